/*
 * Fills a list where every row uses one layout and shows a title, a description and an image, all
 * read from one map per row. Keys are produced by stringDecrypt at bind time. The image goes to
 * Glide, which fits it inside the view at immediate priority with a cross-fade.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemHomeTools2Binding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeToolsAdapter2 extends BaseAdapter<HashMap<String, Object>> {

    public HomeToolsAdapter2(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row reports type 0, so one binding class serves all rows.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int lastType) {
        return ItemHomeTools2Binding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int lastType, ArrayList<HashMap<String, Object>> arr) {
        ItemHomeTools2Binding binding = (ItemHomeTools2Binding) viewBinding;

        // String.valueOf shows non-string values by their toString form and missing values as
        // "null".
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 58))));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 58))));
        // fitCenter scales the image without cropping. IMMEDIATE asks Glide to start this load
        // ahead of lower-priority requests, and the cross-fade blends the image in once it
        // arrives.
        Glide.with(context)
        .load(String.valueOf(item.get(stringDecrypt("", 58))))
        .fitCenter()
        .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
        .into(binding.imageview1);
    }
    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encrypted, int lastType) {
        String result = ""; 
        try {
            // The caller's argument is folded with this file's constant to give the chaining key.
            lastType = lastType ^ 84;
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] array = encrypted.toCharArray();
            for (int i = 0, k = 0, r = bytes.length; i < r; i++, k += 2)
                bytes[i] = (byte) (("".indexOf(array[k]) << 4) | "".indexOf(array[k + 1]));
            // Only the first byte is unmasked with a constant. Every later byte is recovered from
            // its predecessor by the loop below.
            bytes[0] = (byte) (bytes[0] ^ 35);
            for (int r = bytes.length, q = 1; q < r; q++) {
                // For example, if byte 0 decodes to a and the next raw byte is b, the next byte
                // becomes a ^ b ^ key, which then feeds the byte after it.
                bytes[q] = (byte) (bytes[q - 1] ^ bytes[q] ^ lastType);
            }
            // Any exception leaves the empty result and prints the trace.
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
