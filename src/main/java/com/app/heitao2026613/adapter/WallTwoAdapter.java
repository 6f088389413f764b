/*
 * Binds HashMap rows into ItemWallTwoBinding views. Glide loads a URL built from a map value plus
 * a decoded suffix, with both strings from stringDecrypt with key 47. The image is decoded at its
 * stored size without downsampling, at immediate priority, and cross-faded into binding.image.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemWallTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;


public class WallTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> alBean) {
        // Each position is its own view type, so rows report distinct types.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding baseBinding, HashMap<String, Object> alBean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemWallTwoBinding binding = (ItemWallTwoBinding) baseBinding;
        
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL; combined with
                // DownsampleStrategy.NONE, the full-size bitmap is kept. A missing map value
                // becomes the text "null" ahead of the suffix.
                Glide.with(context)
                        .load(alBean.get(stringDecrypt("",47))+
                stringDecrypt("",47))
                        .set(
                                Downsampler.DOWNSAMPLE_STRATEGY,
                                DownsampleStrategy.NONE
                        )
                        .override(
                                Integer.MIN_VALUE,
                                Integer.MIN_VALUE
                        )
                        .priority(
                                Priority.IMMEDIATE
                        )
        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.image);

    }
    /**
     * The first loop reads two characters per byte, taking each character's position in the lookup
     * string as a nibble. The second loop XORs byte 0 with 'D', and each later byte with the
     * previous decoded byte and k. For key 47, k = 47 ^ 'f' = 0x49. Errors are printed and return
     * an empty string.
     */
    public static String stringDecrypt(String encrypted,int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            byte p,c,k = (byte)(key^'f');
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte)("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }
            p = (byte)(bytes[0]^'D');
            bytes[0] = p;
            for (int i = 1; i < len; i++) {
                c = (byte)(bytes[i]);
                p = (byte)(c^p^k);
                bytes[i] = p;
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
