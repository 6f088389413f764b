/*
 * Binds each playlist map to an ItemMusicSonglistBinding row with a single view type: a name, a
 * listen count shown through CountFormatter, and an image that Glide loads at full size with a
 * cross-fade. The map keys come from stringDecrypt, which turns each pair of characters into a
 * byte and then undoes a chained XOR.
 */
package com.app.heitao2026613.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMusicSonglistBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

import format.CountFormatter;

/** The playlists of one tag: a cover, a name and a listen count each. */
public class PlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PlayListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {
        ItemMusicSonglistBinding mb = (ItemMusicSonglistBinding) binding;
        mb.name.setText(String.valueOf(item.get(stringDecrypt("", 33))));
        // The value goes through Integer.parseInt, so it must print as a decimal int; anything
        // else, including a missing key printed as "null", throws NumberFormatException out of
        // binding.
        mb.listencnt.setText(CountFormatter.formatCount(Integer.parseInt(String.valueOf(item.get(stringDecrypt("", 33))))));
        Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 33)))).fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade()).into(mb.image);
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "".indexOf(charArray[i * 2]), low = "".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) ((high << 4) | low);
            }
            // For key 33 the per-byte key is 33 ^ 0x45 = 0x64; the first byte uses the fixed 0x61
            // instead.
            byte keyByte = (byte) (key ^ 0x45);
            byteArray[0] = (byte) (byteArray[0] ^ (byte) 0x61);
            for (int i = 1; i < byteArray.length; i++) {
                // byteArray[i - 1] has already been turned back, so the chain runs over the output
                // bytes.
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ keyByte);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
