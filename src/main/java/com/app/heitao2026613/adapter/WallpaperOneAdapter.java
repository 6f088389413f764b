/*
 * Binds HashMap rows into ItemWallpaperOneBinding views: one map value is shown as text and is
 * also given to Glide as the image address. The key comes from stringDecrypt with key 81. All rows
 * share a single view type, so views are recycled across positions.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemWallpaperOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallpaperOneAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> alBean) {
        // A constant type means every row uses the same layout and shares one recycled view pool.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding baseBinding, HashMap<String, Object> alBean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemWallpaperOneBinding binding = (ItemWallpaperOneBinding) baseBinding;

        // The same map value fills both the text and the image source below; a missing key shows
        // "null".
        binding.text.setText(String.valueOf(alBean.get(stringDecrypt(
                "", 81))));
        
                // fitCenter scales the image to fit inside the view, and IMMEDIATE priority moves
                // the load ahead of others that are queued.
                Glide.with(context)
                        .load(String.valueOf(alBean.get(stringDecrypt(
                                "", 81))))
                        .fitCenter()
                        .priority(
                                Priority.IMMEDIATE
                        )
        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.image);
    }

    /**
     * Converts character pairs to bytes by lookup-string position, first char the high nibble. It
     * XORs byte 0 with '-', then each byte with its decoded predecessor and k. For key 81, k = 81
     * ^ 'n' = 0x3F. Any exception prints and returns an empty string.
     */
    public static String stringDecrypt(String encrypted,int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            byte p,c,k = (byte)(key^'n');
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte)("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }
            p = (byte)(bytes[0]^'-');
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
