/*
 * Binds song cards that show a name, an artist list and a cover image loaded by Glide. The artist
 * value is serialized and then parsed with the type captured by MusicTwoAdapter$1, so whatever
 * list the map holds becomes an ArrayList<String>. getItemViewType returns the position, so each
 * row has its own type.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import json.JsonParser;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> listData) {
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
            data[0] = (byte)(data[0] ^ 0x30);
            for (int i = 1; i < length; i++) {
                data[i] = (byte)(data[i] ^ data[i - 1] ^ (seed ^ 0x48));
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> listData) {
        ItemMusicTwoBinding itemMusicTwoBinding = (ItemMusicTwoBinding) viewBinding;
        //歌名
        itemMusicTwoBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 112))));
        //歌手
        ArrayList<String> singer = new JsonParser().fromJson(new JsonParser().toJson(item.get(stringDecrypt("", 112))), new MusicTwoAdapter$1().type);
        // Arrays.toString adds brackets and commas: two names A and B show as "[A, B]".
        itemMusicTwoBinding.content.setText(Arrays.toString(singer.toArray(new String[0])));


        // The image source is the string form of a map value, and the load is tied to the
        // context's lifecycle.
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 112))))
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
                .into(itemMusicTwoBinding.image);
    }
}
