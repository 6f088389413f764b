/*
 * Binds map-backed rows into ItemImageOneBinding items: a title plus an image loaded through
 * Glide. Both are read from the row map under keys produced by stringDecrypt.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemImageOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoParseAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @
Override
    public int getItemViewType(int position, HashMap<String, Object> item){
        // A single view type serves every row, matching the one binding class returned below.
        return 0;
    }

    @
Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageOneBinding.class;
    }

    @
Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> icicle) {
        ItemImageOneBinding binding = (ItemImageOneBinding) _binding;

        // A missing value shows as "null" because of String.valueOf.
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 113))));

        // Glide receives the value as a string, fits the image inside the view with fitCenter, and
        // raises its priority to IMMEDIATE.
        Glide.with(context)
                        .load(String.valueOf(item.get(stringDecrypt("", 113))))
                        .fitCenter().priority(Priority.IMMEDIATE).into(binding.image);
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
            // Key 113 (0x71) gives 0x71 ^ 0x73 = 0x02, so beyond the chaining the mask flips only
            // bit 1. The first byte is unmasked with 0x70.
            byte keyByte = (byte) (key ^ 0x73);
            result[0] = (byte) (result[0] ^ 0x70);
            for (int i = 1; i < length; i++) {
                // Decoded byte i-1 is used to unmask byte i, so the loop cannot run in any other
                // order.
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
