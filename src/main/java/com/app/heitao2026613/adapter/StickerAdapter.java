/*
 * Shows sticker images with one binding class and a view type per position. onBindView builds each
 * URL from a decoded prefix plus a map value, and asks Glide for a fixed size whose width and
 * height are two numeric map values rounded to ints.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> listData) {
        super(listData);
    }

    /**
     * Uses the same pairwise nibble decoding and chained XOR as the other adapters, with this
     * class's own constants.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte)(("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
            }
            data[0] = (byte)(data[0] ^ 0x4a);
            for (int i = 1; i < length; i++) {
                data[i] = (byte)(data[i] ^ data[i - 1] ^ (seed ^ 0x52));
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> listData) {
        ItemImageBinding itemImageBinding = (ItemImageBinding) viewBinding;
        //图片
        Glide.with(context)
                .load(stringDecrypt("", 66) + String.valueOf(item.get(stringDecrypt("", 66))))
                .fitCenter()
                .override((int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 66))))), (int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 66))))))
                .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
                .into(itemImageBinding.image);
    }
}
