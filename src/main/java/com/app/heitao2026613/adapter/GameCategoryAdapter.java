/*
 * Backs a list of category rows, each a string-keyed map, and tracks one selected position plus a
 * badge count per row. setSelectPosition and updateBadge change that state, then redraw only the
 * rows they affect. onBindView reads the row map to set the label, shows or hides the badge, and
 * marks the row selected when its position equals selectedPosition. Every row uses view type 0 and
 * the ItemCategoryBinding layout, and stringDecrypt supplies the map keys and badge text used
 * while binding.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class GameCategoryAdapter extends BaseAdapter<HashMap<String, Object>> {


    // 按字符对解码为字节，再与密钥做链式异或还原字符串
    public static String stringDecrypt(String str, int key) {
		        try {
					        // Reads the input two characters at a time, so a trailing odd
					        // character is dropped; an input shorter than two characters leaves no
					        // first byte, the access to it throws, and the catch returns an empty
					        // string.
					        int n = str.length() / 2;
					        char[] chars = str.toCharArray();
					        byte[] bytes = new byte[n];
					        for (int i = 0; i < n; i++) {
						            // Each character's index in the lookup alphabet gives four
						            // bits: the first supplies the high half shifted left by four,
						            // the second the low half, joined by OR. For example, indexes
						            // 4 and 10 give 0x4A, which is 74.
						            int c1 = "".indexOf(chars[i * 2]) << 4;
						            int c2 = "".indexOf(chars[i * 2 + 1]);
						            bytes[i] = (byte) (c1 | c2);
						        }
					        byte k = (byte) key;
					        // The caller's key is mixed with a per-class constant, and every byte
					        // after the first is XORed with it.
					        k ^= 120;
					        byte t = bytes[0];
					        t ^= 48;
					        bytes[0] = t;
					        // Each output byte is XORed with the previous decoded byte, so the
					        // bytes must be decoded strictly in order; changing one input pair
					        // changes every byte after it.
					        for (int i = 1; i < n; i++) {
						            byte c = bytes[i];
						            c ^= t;
						            c ^= k;
						            bytes[i] = c;
						            t = c;
						        }
					        return new String(bytes,"");
					    } catch (Exception e) {
						        // Any failure is printed and turned into an empty string, so
						        // callers never see an exception from decoding.
						        e.printStackTrace();
						        return "";
						    }
	}

    /**
     * Starts at 0, so the first row is drawn as selected before any call to setSelectPosition.
     */
    private int selectedPosition = 0;

    public GameCategoryAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectPosition(int position) {
        // Reselecting the current row does nothing and skips a redundant redraw; otherwise both
        // the old and the new row are notified so the old one loses its highlight.
        if (selectedPosition == position) return;
        int previousPosition = selectedPosition;
        selectedPosition = position;
        // 刷新之前选中的分类和新选中的分类
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * 更新指定分类的徽章数
     */
    public void updateBadge(int position, int count) {
        // A negative or past-the-end position is ignored silently rather than throwing.
        if (position < 0 || position >= getData().size()) return;
        HashMap<String, Object> item = getData().get(position);
        // Writes the count into the shared row map in place, so it survives later rebinds of this
        // row.
        item.put(stringDecrypt("", 70), count);
        notifyItemChanged(position);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemCategoryBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int itemViewType, ArrayList<HashMap<String, Object>> data) {
        var binding = (ItemCategoryBinding) viewBinding;
        binding.tvCategory.setText(String.valueOf(item.get(stringDecrypt("", 70))));
        Object badgeObj = item.get(stringDecrypt("", 70));
        // The value is parsed from its string form, so a non-numeric entry throws during binding;
        // a count of 0 or below hides the badge. For example, a count of 3 shows the badge as the
        // decoded prefix followed by 3.
        if (badgeObj != null && Integer.parseInt(String.valueOf(item.get(stringDecrypt("", 70)))) > 0) {
            binding.tvBadge.setVisibility(View.VISIBLE);
            binding.tvBadge.setText(stringDecrypt("", 70) + item.get(stringDecrypt("", 70)));
        } else {
            binding.tvBadge.setVisibility(View.GONE);
        }
        // The selected state is recomputed on every bind because row views are recycled; without
        // it a reused view would keep a stale highlight.
        binding.getRoot().setSelected(position == selectedPosition);
        binding.tvCategory.setSelected(position == selectedPosition);
    }




    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }
}
