/*
 * Shows a list of tool entries and opens a matching screen when one is tapped. onInitView builds
 * twelve rows. Each row is a map holding three decoded strings and one drawable. It hands the rows
 * to Tool2Adapter and wires the adapter's click callback to dispatchItemClick. dispatchItemClick
 * reads one decoded entry from the tapped row and compares it, in a fixed order, with decoded
 * labels to choose which activity to start. Keys and labels all pass through stringDecrypt at run
 * time, so rows and routing match only when both sides decode the same inputs with the same
 * offset.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.BuyerWeifareActivity;
import com.app.heitao2026613.MusicKgActivity;
import com.app.heitao2026613.QqBindingActivity;
import com.app.heitao2026613.RandomBeautiesActivity;
import com.app.heitao2026613.ShortVideoActivity;
import com.app.heitao2026613.VideoParseActivity;
import com.app.heitao2026613.adapter.Tool2Adapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentToolBinding;
import com.app.heitao2026613.movie.activity.MovieActivity;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.NewsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tool menu screen built on BaseFragment with the FragmentToolBinding view binding, whose rv
 * RecyclerView holds the rows.
 */
public class ToolFragment extends BaseFragment<FragmentToolBinding> {

    /**
     * Turns each pair of input characters into one byte and XORs the first byte with a fixed mask.
     * Each later byte is XORed with the previous decoded byte and a key derived from offset, and
     * the bytes are then read as text.
     */
    public static String stringDecrypt(String input, int offset) {
        try {
            String charset = "";
            int i, len;
            // There is one output byte per two input characters; an odd trailing character is
            // dropped because len / 2 rounds down.
            byte[] b = new byte[(len = input.length()) / 2];
            char[] array = input.toCharArray();
            // The first character's position in the charset alphabet gives the high nibble and the
            // second's gives the low nibble; for positions 3 and 10 the byte is 3 << 4 | 10 =
            // 0x3A.
            for (i = 0; i < len / 2; i++)
                b[i] = (byte) (charset.indexOf(array[i * 2]) << 4 | charset.indexOf(array[2 * i + 1]));
            // After the byte cast only the low eight bits of offset matter; the offset 5 used by
            // every caller here becomes 5 ^ 0x18 = 0x1D.
            offset = (byte) (offset ^ (byte) 0x18);
            b[0] = (byte) (b[0] ^ (byte) 0x5c);
            // This loop must run in ascending order because each byte is unmixed with b[i - 1],
            // which the previous step already decoded. A change to one input byte therefore alters
            // every later output byte.
            for (i = 1; i < len / 2; i++)
                b[i] = (byte) (b[i] ^ b[i - 1] ^ offset);
            // The charset string names the encoding used to turn the decoded bytes into text.
            String result = new String(b, "");
            return result;
        } catch (Exception e) {
            // Failures are printed and returned as an empty string rather than rethrown, so
            // callers never receive an exception from decoding.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding bind, FragmentActivity activity) {

        // Each row map gets four entries under decoded keys; dispatchItemClick later reads one of
        // the string entries back by its key.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map0 = new HashMap<>();
        map0.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map0.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map0.put(stringDecrypt("", 5), stringDecrypt("", 5));
        // The fourth entry holds the row's icon, loaded from a compiled resource id through the
        // fragment's context.
        map0.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165483));
        list.add(map0);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map1.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map1.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map1.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165482));
        list.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map2.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map2.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map2.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165504));
        list.add(map2);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map3.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map3.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map3.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165497));
        list.add(map3);
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map4.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map4.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map4.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165494));
        list.add(map4);
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map5.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map5.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map5.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165495));
        list.add(map5);
        HashMap<String, Object> map6 = new HashMap<>();
        map6.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map6.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map6.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map6.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165474));
        list.add(map6);
        HashMap<String, Object> map7 = new HashMap<>();
        map7.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map7.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map7.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map7.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165507));
        list.add(map7);
        HashMap<String, Object> map8 = new HashMap<>();
        map8.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map8.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map8.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map8.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165511));
        list.add(map8);
        HashMap<String, Object> map9 = new HashMap<>();
        map9.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map9.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map9.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map9.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165498));
        list.add(map9);
        HashMap<String, Object> map10 = new HashMap<>();
        map10.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map10.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map10.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map10.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165501));
        list.add(map10);
        HashMap<String, Object> map11 = new HashMap<>();
        map11.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map11.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map11.put(stringDecrypt("", 5), stringDecrypt("", 5));
        map11.put(stringDecrypt("", 5), ContextCompat.getDrawable(context, 2131165470));
        list.add(map11);

        // The list is passed to the adapter in the order it was built, map0 through map11.
        BaseAdapter<HashMap<String, Object>> adapter = new Tool2Adapter(list);
        // A tap forwards the tapped row's map to dispatchItemClick, together with the clicked view
        // and the row position.
        adapter.setOnItemClickListener((view, position, map) -> dispatchItemClick(activity, view, map, position));
        // This cache is far larger than the twelve rows, so row views that scroll off screen are
        // kept and RecyclerView does not rebind them.
        bind.rv.setItemViewCacheSize(999);
        bind.rv.setAdapter(adapter);
    }

    /**
     * Routes a tap by text matching, comparing the value stored under one decoded key with each
     * decoded label in turn; the first equal label picks the activity. String.valueOf turns a
     * missing entry into the text "null" instead of throwing, and if no label matches, no activity
     * starts.
     */
    public void dispatchItemClick(FragmentActivity activity, View view, HashMap map, int position) {
            // Branch order matters only when two labels decode to the same text, in which case the
            // earlier branch wins.
            if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, MusicActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, MusicKgActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, MusicQqActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, MusicNeteaseActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, MovieActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, VideoParseActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, ShortVideoActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, NewsActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, QqBindingActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, BuyerWeifareActivity.class));
            } else if (String.valueOf(map.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                startActivity(new Intent(activity, RandomBeautiesActivity.class));
            }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * A static forwarder that lets code holding a ToolFragment reference trigger the same routing
     * as a tap, passing its arguments through unchanged.
     */
    public static void dispatchItemClick(ToolFragment fragment, FragmentActivity activity, View view, HashMap map, int position) {
        fragment.dispatchItemClick(activity, view, map, position);
    }
}
