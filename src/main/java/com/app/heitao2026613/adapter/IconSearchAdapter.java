/*
 * Shows icons next to titles, where each icon arrives as SVG markup inside a map. onBindView sets
 * the title, parses the markup with AndroidSVG and gives the parsed SVG to the row's image view.
 * Keys come from stringDecrypt, which turns pairs of hex characters into bytes and undoes an XOR
 * chain over them.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemIconSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IconSearchAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Type 0 for every row means onCreateView always returns the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int lastType) {
        return ItemIconSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int lastType, ArrayList<HashMap<String, Object>> arr) {
        ItemIconSearchBinding binding = (ItemIconSearchBinding) viewBinding;
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 107))));
        try {
            // The markup is parsed again on the calling thread each time a row is bound. A missing
            // value becomes the text "null", which does not parse as SVG.
            SVG svg = SVG.getFromString(String.valueOf(item.get(stringDecrypt("", 107))));
            binding.img.setSVG(svg);
        } catch (SVGParseException e) {
            // On a parse error only the trace is printed. The image view keeps its earlier
            // content, which in a reused row belongs to another item.
            e.printStackTrace();
        }
    }
    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encrypted, int lastType) {
        String result = ""; 
        try {
            // The caller's argument XORed with this constant is the chaining key for every byte
            // after the first.
            lastType = lastType ^ 62;
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] array = encrypted.toCharArray();
            for (int i = 0, k = 0, r = bytes.length; i < r; i++, k += 2)
                bytes[i] = (byte) (("".indexOf(array[k]) << 4) | "".indexOf(array[k + 1]));
            // Only byte 0 is unmasked with a constant, and the loop below recovers each later byte
            // from its predecessor.
            bytes[0] = (byte) (bytes[0] ^ 111);
            for (int r = bytes.length, q = 1; q < r; q++) {
                bytes[q] = (byte) (bytes[q - 1] ^ bytes[q] ^ lastType);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result stays empty if any step threw.
        return result;
    }
}
