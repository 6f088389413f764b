/*
 * Shows a row of selectable text buttons, one for each map in the list, and every button uses the
 * same card layout. onBindView reads each label from its map under a key from stringDecrypt, sets
 * the card's corner radii and gives it a background color. The selected field can only be changed
 * through setSelection, and it decides which position gets the highlight color.
 */
package com.app.heitao2026613.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMovieButtonFlBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    // 静态字符串解密（内部使用）
    public static String stringDecrypt(String encrypted, int index) {
    try {
        int length = encrypted.length() / 2;
        char data[] = encrypted.toCharArray();
        byte buffer[] = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each pair of characters becomes one byte: the first gives the high four bits and the
            // second the low four, and a trailing odd character is dropped by the halved length.
            buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
        }
        byte k = (byte) (index ^ 63);
        buffer[0] = (byte) (buffer[0] ^ 68);
        // Each later byte is XORed with k and with the already decoded byte before it, so one
        // wrong byte spoils every byte after it.
        for (int i = 1; i < buffer.length; i++) {
            buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ k);
        }
        return new String(buffer, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
        return "";
}

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int itemType, ArrayList<HashMap<String, Object>> listData) {
        ItemMovieButtonFlBinding binding = (ItemMovieButtonFlBinding) viewBinding;
        // String.valueOf turns a missing value into the text "null", so the button never shows
        // blank for an absent key.
        binding.text.setText(String.valueOf(data.get(stringDecrypt("", 6))));
        binding.text.setGravity(Gravity.CENTER);
        // Only two of the four corner values are non-zero (22), so only those corners of the card
        // are rounded.
        UiUtils.setCardCornerRadii(context, binding.getRoot(), 0, 22, 0, 22);
        // This compares selected with the parameter named position, which is the third argument of
        // this signature. Every other row gets the theme's colorBackground-based color.
        if (selected == position) {
            binding.getRoot().setCardBackgroundColor(UiUtils.getColor(context, 2130903388, 2131035047));
        } else {
            binding.getRoot().setCardBackgroundColor(UiUtils.getColor(context, android.R.attr.colorBackground, 2131035026));
        }
    }

    /**
     * A value of -1 means nothing is selected at first, because no bound position can equal it.
     */
    private int selected = -1;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        // Calling again with the same index does nothing. Otherwise the old row is redrawn
        // unhighlighted and then the new row highlighted, and only those two items are refreshed.
        if (selected != index) {
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(index);
        }
    }

}
