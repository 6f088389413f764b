/*
 * Shows app entries from maps either as a list or as a grid; isLinear decides which layout
 * onCreateView supplies, through getItemViewType. onBindView fills the name, size and formatted
 * time text, loads an icon with Glide, and shows or hides a status label by comparing map values
 * against keys and markers produced by stringDecrypt. The map values must have the expected types,
 * since the size is cast straight to CharSequence.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemAppListBinding;
import com.app.heitao2026613.databinding.ItemAppManagerBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;



import app.util.TimeFormatter;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * View types handed out by getItemViewType: TYPE_LINE selects ItemAppListBinding and TYPE_GRID
     * selects ItemAppManagerBinding.
     */
    private final int TYPE_LINE = 0;
    private final int TYPE_GRID = 1;
    /**
     * Defaults to grid mode when the single-argument constructor is used.
     */
    boolean isLinear = false;

    private <T extends ViewBinding> void bindCommon(T binding, HashMap<String, Object> itemInfo) {}

    /**
     * Same pair-to-byte scheme as the other adapters, with 0x54 applied to the first byte and (key
     * ^ 0x79) to the rest. Every call here passes key 72, so the mask is 0x48 ^ 0x79 = 0x31, and
     * each output byte is also XORed with the one before it.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] tmp = new byte[len];
            for (int i = 0; i < len; i++) {
                int p = i * 2;
                tmp[i] = (byte) ("".indexOf(chars[p]) << 4 | "".indexOf(chars[p + 1]));
            }
            byte k = (byte) (key ^ 0x79);
            tmp[0] ^= 0x54;
            for (int i = 1; i < len; i++) {
                tmp[i] ^= k;
                tmp[i] ^= tmp[i - 1]; // xor cross
            }
            return new String(tmp, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AppListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    public AppListAdapter(ArrayList<HashMap<String, Object>> list, boolean isLinear) {
        super(list);
        this.isLinear = isLinear;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GRID) {
            return ItemAppManagerBinding.class;
        } else {
            return ItemAppListBinding.class;
        }
    }

    /**
     * Only stores the flag; the new layout is used for rows that are bound after getItemViewType
     * is asked again.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setLinear(boolean linear) {
        isLinear = linear;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemInfo) {
        return isLinear ? TYPE_LINE : TYPE_GRID;
    }

    @Override
    public void onBindView(ViewBinding itemBinding, HashMap<String, Object> itemInfo, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        {
            var binding = ItemAppManagerBinding.bind(itemBinding.getRoot());

            // Both branches set the name from the same lookup, so the name text does not depend on
            // this comparison.
            if (String.valueOf(itemInfo.get(stringDecrypt("", 72))).equals(stringDecrypt("", 72))) {
                binding.name.setText(String.valueOf(itemInfo.get(stringDecrypt("", 72))));
            } else {
                binding.name.setText(String.valueOf(itemInfo.get(stringDecrypt("", 72))));
            }
            // Throws ClassCastException if the stored value is not a CharSequence, and passes null
            // through to setText when the key is absent.
            binding.size.setText(((CharSequence) itemInfo.get(stringDecrypt("", 72))));
            binding.content.setText(TimeFormatter.format(String.valueOf(itemInfo.get(stringDecrypt("", 72)))));
            // The icon is decoded at 200 by 200 pixels, center-cropped and cached on disk and in
            // memory, which keeps grid rows cheap to rebind.
            Glide.with(context).load(itemInfo.get(stringDecrypt("", 72))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(binding.imageview1);
            // The matching case loads the image again from the string value and swaps the free
            // marker for the status label.
            if (String.valueOf(itemInfo.get(stringDecrypt("", 72))).equals(stringDecrypt("", 72))) {
                Glide.with(context).load(String.valueOf(itemInfo.get(stringDecrypt("", 72)))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(binding.imageview1);
                binding.free.setVisibility(View.GONE);
                binding.st.setVisibility(View.VISIBLE);
                binding.st.setText(stringDecrypt("", 72));
                // The colour is given as a raw resource id, so it must match the compiled
                // resources of this build.
                binding.st.setTextColor(ContextCompat.getColor(context, 2131035125));
            } else {
                String content = TimeFormatter.format(String.valueOf(itemInfo.get(stringDecrypt("", 72))));
                // Any of the four markers found in the formatted time text shows the label;
                // otherwise it is hidden so a recycled row does not keep a stale label.
                if (content.contains(stringDecrypt("", 72)) || content.contains(stringDecrypt("", 72)) || content.contains(stringDecrypt("", 72)) || content.contains(stringDecrypt("", 72))) {
                    binding.st.setVisibility(View.VISIBLE);
                    binding.st.setText(stringDecrypt("", 72));
                    binding.st.setTextColor(ContextCompat.getColor(context, 2131034180));
                } else {
                    binding.st.setVisibility(View.GONE);
                }
            }
        } 
    }
}
