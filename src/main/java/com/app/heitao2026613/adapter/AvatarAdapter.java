/*
 * Displays avatar images in a single-layout grid, loading each row's image with Glide from a map
 * value whose key comes from stringDecrypt.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemWallpaperTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 头像适配器
 */
public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {
    public AvatarAdapter(ArrayList<HashMap<String, Object>> list) {

        super(list);
    }

    /**
     * Decodes character pairs to bytes through indexOf on a lookup string, XORs the first byte
     * with 0x7B and each later one with (key ^ 0x0E) and the previous output byte. With key 2 the
     * mask is 0x0C. Any exception is printed and gives the empty string.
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
            byte k = (byte) (key ^ 0xe);
            tmp[0] ^= 0x7b;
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

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemInfo) {
        // One view type for all rows, so every row uses ItemWallpaperTwoBinding.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;

    }

    @Override
    public void onBindView(ViewBinding itemBinding, HashMap<String, Object> itemInfo, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        var binding = ((ItemWallpaperTwoBinding) itemBinding);
        // The image is fitted inside the view without cropping, requested at IMMEDIATE priority
        // and faded in; a missing key turns into the text "null" passed to Glide as the source.
        Glide.with(context).load(String.valueOf(itemInfo.get(stringDecrypt("", 2)))).fitCenter().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade()).into(binding.image);
    }
}
