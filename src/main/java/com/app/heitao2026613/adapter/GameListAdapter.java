/*
 * Binds app-list rows from string-keyed maps into ItemAppListBinding, choosing between a pinned
 * look and a normal one. onBindView first reads a Boolean flag under a decoded key. Pinned rows
 * hide the free and size views, show a colored status label and tint the button. Other rows show
 * the label only when isTodayApp finds that the row's date text begins with today's formatted
 * date. Name, size and a Glide-loaded icon are set for every row, and all rows share view type 0.
 */
package com.app.heitao2026613.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemAppListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;



public class GameListAdapter extends BaseAdapter<HashMap<String, Object>> {


    // 按字符对解码为字节，再与密钥做链式异或还原字符串
    public static String stringDecrypt(String str, int key) {
		        try {
					        // Uses the same pair-to-byte decoding and chained XOR as the other
					        // adapters, but with this class's own pair of constants.
					        int n = str.length() / 2;
					        char[] chars = str.toCharArray();
					        byte[] bytes = new byte[n];
					        for (int i = 0; i < n; i++) {
						            // The high four bits come from the first character's alphabet
						            // index and the low four bits from the second; for example,
						            // indexes 3 and 1 give 0x31, which is 49.
						            int c1 = "".indexOf(chars[i * 2]) << 4;
						            int c2 = "".indexOf(chars[i * 2 + 1]);
						            bytes[i] = (byte) (c1 | c2);
						        }
					        byte k = (byte) key;
					        k ^= 113;
					        byte t = bytes[0];
					        t ^= 50;
					        bytes[0] = t;
					        // Each byte is XORed with the previous decoded byte and the mixed key,
					        // so one wrong byte corrupts every byte after it.
					        for (int i = 1; i < n; i++) {
						            byte c = bytes[i];
						            c ^= t;
						            c ^= k;
						            bytes[i] = c;
						            t = c;
						        }
					        return new String(bytes,"");
					    } catch (Exception e) {
						        // Any failure is printed and yields an empty string.
						        e.printStackTrace();
						        return "";
						    }
	}

public boolean isTodayApp(HashMap<String, Object> item) {
        // Formats the current date with the default locale and compares by prefix, so a stored
        // value made of that formatted date followed by a time still counts as today; a missing
        // value gives false.
        String today = new SimpleDateFormat(stringDecrypt("", 67), Locale.getDefault()).format(new Date());
        Object dateObj = item.get(stringDecrypt("", 67));
        return dateObj != null && String.valueOf(dateObj).startsWith(today);
    }

    public GameListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int itemViewType, ArrayList<HashMap<String, Object>> data) {
    	 var binding = (ItemAppListBinding) viewBinding;
    	 // containsKey guards an absent key, but a key that is present with a null or non-Boolean
    	 // value throws on the cast or the unboxing.
    	 boolean isPinned = item.containsKey(stringDecrypt("", 67)) && (Boolean) item.get(stringDecrypt("", 67));

        if (isPinned) {
            binding.free.setVisibility(View.GONE);
            binding.size.setVisibility(View.GONE);
            binding.st.setVisibility(View.VISIBLE);
            binding.st.setText(stringDecrypt("", 67));
            // The color is looked up by a raw resource id, and the same id is reused for the
            // button tint below so the label and the button match.
            binding.st.setTextColor(ContextCompat.getColor(context, 2131035125));
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 67))));
            binding.materialbutton1.setText(stringDecrypt("", 67));
            binding.materialbutton1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, 2131035125)));
        } else {
            // In the non-pinned branch the status label is explicitly hidden when the date check
            // fails, so a recycled view does not keep a label from an earlier row.
            if (isTodayApp(item)) {
                binding.st.setVisibility(View.VISIBLE);
                binding.st.setText(stringDecrypt("", 67));
                binding.st.setTextColor(ContextCompat.getColor(context, 2131034180));
            } else {
                binding.st.setVisibility(View.GONE);
            }
            binding.content.setText(String.valueOf(item.get(stringDecrypt("", 67))));
        }
        // Name and size are set after the branch, so both pinned and normal rows get them.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 67))));
        binding.size.setText(String.valueOf(item.get(stringDecrypt("", 67))));
        // Glide loads the icon center-cropped at 200×200 pixels, with no animation and every
        // variant cached on disk; String.valueOf turns a missing URL into the text "null".
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 67))))
                .apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200))
                .into(binding.imageview1);
    }
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }
}
