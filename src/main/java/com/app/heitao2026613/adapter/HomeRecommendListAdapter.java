/*
 * Shows a list of string-keyed maps either as linear rows or as a grid, and the mode can be
 * switched at runtime. setLinear stores the mode in isLinear and forces a full rebind.
 * getItemViewType then reports that mode for every row, onCreateView maps it to one of two binding
 * classes, and onBindView fills whichever binding it receives. Map keys are produced at bind time
 * by stringDecrypt. Images load through Glide with the same 200-by-200 centre-crop options in both
 * modes.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemAppListBinding;
import com.app.heitao2026613.databinding.ItemAppListGridBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class HomeRecommendListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * TYPE_LINE and TYPE_GRID are the only values getItemViewType returns.
     */
    private final int TYPE_LINE = 0;
    private final int TYPE_GRID = 1;

    public HomeRecommendListAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int lastType) {
        // Any type other than TYPE_GRID falls through to the linear row layout.
        if (lastType == TYPE_GRID)
            return ItemAppListGridBinding.class;
        else
            return ItemAppListBinding.class;
    }

    /**
     * All items share one type, so flipping the flag changes every row at once. No single position
     * changes, so notifyDataSetChanged is used to make the list ask each row for its type again
     * and bind it in the new layout.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setLinear(boolean b) {
        isLinear = b;
        notifyDataSetChanged();
    }

    /**
     * Starts as true, so a new adapter shows linear rows until setLinear(false) is called.
     */
    boolean isLinear = true;

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The position and item are ignored, and the type depends only on the shared mode flag.
        return isLinear ? TYPE_LINE : TYPE_GRID;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item,
                              int position, int lastType, ArrayList<HashMap<String, Object>> arr) {

        // The binding's class, not lastType, picks the branch. The grid branch returns early so
        // the linear title styling below is never applied to it.
        if (viewBinding instanceof ItemAppListGridBinding) {
            // Grid mode: the grid row shows the same fields.
            ItemAppListGridBinding grid = (ItemAppListGridBinding) viewBinding;
            grid.name.setText(String.valueOf(item.get(stringDecrypt("", 89))));
            // The value is cast, not converted, so it must be a CharSequence or null. Any other
            // type throws ClassCastException here, and the same holds for the linear row.
            grid.size.setText((CharSequence) item.get(stringDecrypt("", 89)));
            grid.content.setText(String.valueOf(item.get(stringDecrypt("", 89))));
            grid.st.setVisibility(View.GONE);
            Glide.with(context).load(item.get(stringDecrypt("", 89))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).override(200, 200)).into(grid.imageview1);
            return;
        }
        ItemAppListBinding binding = (ItemAppListBinding) viewBinding;
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 89))));
        // Only the linear row sets a 15sp bold title, and the grid row keeps its layout's own
        // styling.
        binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        binding.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.size.setText((CharSequence) item.get(stringDecrypt("", 89)));
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 89))));
        binding.st.setVisibility(View.GONE);
        Glide.with(context).load(item.get(stringDecrypt("", 89)))
        .apply(new RequestOptions()
        .centerCrop()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(false)
        .override(200, 200))
        .into(binding.imageview1);
    }
    private <T extends ViewBinding> void bindCommon(T binding, HashMap<String, Object> item) {
    }
    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encrypted, int lastType) {
        String result = ""; 
        try {
            // The second argument is XORed with this file's constant to form the chaining key.
            // Each adapter's copy of the decoder uses its own constants.
            lastType = lastType ^ 91;
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] array = encrypted.toCharArray();
            for (int i = 0, k = 0, r = bytes.length; i < r; i++, k += 2)
                bytes[i] = (byte) (("".indexOf(array[k]) << 4) | "".indexOf(array[k + 1]));
            // The first byte is unmasked with a constant, and the loop below chains every later
            // byte from it.
            bytes[0] = (byte) (bytes[0] ^ 83);
            for (int r = bytes.length, q = 1; q < r; q++) {
                bytes[q] = (byte) (bytes[q - 1] ^ bytes[q] ^ lastType);
            }
            // Any exception, such as an unsupported character set name, leaves the empty result in
            // place and prints the trace.
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
