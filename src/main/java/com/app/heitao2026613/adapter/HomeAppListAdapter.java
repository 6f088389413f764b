/*
 * Binds a list of string-keyed maps into a list where every row uses one layout. The base adapter
 * asks getItemViewType for a row's type, passes it to onCreateView to pick the binding class, then
 * calls onBindView to fill that binding. Every map key, the status text and the image prefix are
 * produced at bind time by stringDecrypt, not kept in fields. The row image loads through Glide
 * from a prefix joined to a map value.
 */
package com.app.heitao2026613.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemHomeAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class HomeAppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HomeAppListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row reports type 0, so onCreateView always receives 0 and all rows share one
        // binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int lastType) {
        return ItemHomeAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item,
                              int position, int lastType, ArrayList<HashMap<String, Object>> arr) {

        ItemHomeAppListBinding binding = (ItemHomeAppListBinding) viewBinding;
        // String.valueOf shows a missing key as the text "null" instead of throwing.
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 2))));
        binding.st.setVisibility(View.VISIBLE);
        binding.st.setText(stringDecrypt("", 2));
        binding.st.setTextColor(ContextCompat.getColor(context,R.color.primary));
        // Glide centre-crops the picture and skips the fade animation. It decodes at 200 by 200
        // pixels and keeps both disk and memory caching on.
        Glide.with(context)
        .load(stringDecrypt("", 2) + item.get(stringDecrypt("", 2)))
        .apply(new RequestOptions()
        .centerCrop()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(false)
        .override(200, 200))
        .into(binding.imageview1);
    }
    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encrypted, int lastType) {
        String result = ""; 
        try {
            // The caller's second argument is folded with a fixed constant, and the result becomes
            // the per-byte key for the chaining loop below.
            lastType = lastType ^ 12;
            // Each pair of characters becomes one byte, so integer division drops an odd trailing
            // character.
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] array = encrypted.toCharArray();
            for (int i = 0, k = 0, r = bytes.length; i < r; i++, k += 2)
                bytes[i] = (byte) (("".indexOf(array[k]) << 4) | "".indexOf(array[k + 1]));
            // Only the first byte is unmasked with a constant. Every later byte depends on it,
            // because the loop XORs each byte with the already decoded byte before it.
            bytes[0] = (byte) (bytes[0] ^ 64);
            for (int r = bytes.length, q = 1; q < r; q++) {
                // Example: with key k, if byte 0 decodes to a and the next raw byte is b, the
                // result is a ^ b ^ k, and that result feeds the byte after it.
                bytes[q] = (byte) (bytes[q - 1] ^ bytes[q] ^ lastType);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            // On any failure, such as an index outside the array or an unsupported character set
            // name, the stack trace is printed and the initial empty result is returned.
            e.printStackTrace();
        }
        return result;
    }
}
