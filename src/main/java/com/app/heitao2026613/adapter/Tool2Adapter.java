/*
 * Binds map-backed rows into ItemHomeOneToolBinding tiles: two texts, an icon drawable and a
 * diagonal two-colour gradient background. All of them are read from the row map under keys
 * produced by stringDecrypt. The gradient string must hold at least two colour parts joined by the
 * decoded separator.
 */
package com.app.heitao2026613.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class Tool2Adapter extends BaseAdapter<HashMap<String, Object>> {

    public Tool2Adapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    @
Override
    public int getItemViewType(int position, HashMap<String, Object> item){
        return position;
    }

    @
Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneToolBinding.class;
    }

    @
Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> icicle) {
        ItemHomeOneToolBinding binding = (ItemHomeOneToolBinding) _binding;

        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 18))));

        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 18))));

        // The value must already be a Drawable or null; any other type throws ClassCastException.
        binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 18)));

        // The same value is split twice, and parts 0 and 1 become the start and end colours from
        // top-left to bottom-right. Fewer than two parts throws ArrayIndexOutOfBoundsException,
        // and a part Color.parseColor cannot read throws IllegalArgumentException.
        binding.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(String.valueOf(item.get(stringDecrypt("", 18))).split(stringDecrypt("", 18))[0]), Color.parseColor(String.valueOf(item.get(stringDecrypt("", 18))).split(stringDecrypt("", 18))[1])}));
    }

    // Decodes a hex-encoded string that was obfuscated with a chained XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] charArray = encrypted.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int left = (byte) ((byte) stringDecrypt16.indexOf(charArray[i * 2]) << 4);
                int right = (byte) stringDecrypt16.indexOf(charArray[(i * 2) + 1]);
                byte tmp = (byte) (left | right);
                result[i] = (byte) tmp;
            }
            // Key 18 (0x12) gives a mask of 0x12 ^ 0x55 = 0x47. Unlike the other adapters here,
            // this one leaves the first byte as it came from the hex pairs.
            byte keyByte = (byte) (key ^ 0x55);
            for (int i = 1; i < length; i++) {
                result[i] = (byte) (result[i - 1] ^ result[i] ^ keyByte);
            }
            return new String(result, stringDecrypt256);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static final String stringDecrypt256 = "";

    private static final String stringDecrypt16 = "";
}
