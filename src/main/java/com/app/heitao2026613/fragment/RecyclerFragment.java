/*
 * Shows a list of row maps, handed in at construction, in a recycler view and turns a tap on a row
 * into an activity launch. The adapter is built in lazyLoad rather than onInitView, under an
 * animated layout transition. dispatchItemClick is a static handler that receives the fragment,
 * the tapped view and the row explicitly.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ListCallbackDispatcher;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.adapter.InformListAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerFragment extends BaseFragment<FragmentRecyclerBinding> {
    /**
     * Row maps given straight to the adapter as the same list object; the no-argument constructor
     * leaves it empty.
     */
    private ArrayList<HashMap<String, Object>> webs;

    public RecyclerFragment(ArrayList<HashMap<String, Object>> webs) {
        this.webs = webs;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public RecyclerFragment() {
        this(new ArrayList<>());
    }

    /**
     * Turns the input into text. Each pair of characters becomes one byte: the first character's
     * index in a lookup string gives the high four bits and the second's the low four, so an odd
     * trailing character is dropped. The first byte is then XORed with a fixed constant, and each
     * later byte with the already restored byte before it and a key made from code XOR a constant.
     * The bytes are read with a named charset, and any exception is printed and yields an empty
     * string.
     */
    public static String stringDecrypt(String input, int code) {
        try {
            int l = (input.length() / 2);
            char[] b = input.toCharArray();
            byte[] b2 = new byte[l];
            for (int i = 0; i < l; i++)
                b2[i] = (byte) (("".indexOf(b[2 * i]) << 4) | "".indexOf(b[2 * i + 1]));
            byte p = (byte) (code ^ 0x1f);
            b2[0] ^= 0x32;
            for (int i = 1; i < l; i++) {
                b2[i] ^= b2[i - 1] ^ p;
            }
            return new String(b2, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void lazyLoad() {
        try {
            // Starting the delayed transition before the adapter is set lets the rows that appear
            // be animated as one layout change.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            InformListAdapter informListAdapter = new InformListAdapter(webs);
            informListAdapter.setOnItemClickListener(new ListCallbackDispatcher(4, this));
            binding.rv.setAdapter(informListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A row's click: a link row opens in the app's browser, any other in the app its address names. */
    public static void dispatchItemClick(RecyclerFragment fragment, View v, HashMap<String, Object> _data, int _position) {
        // String.valueOf turns a missing key into the text null instead of throwing, and equals
        // compares the whole text exactly, case included.
        if (String.valueOf(_data.get(stringDecrypt("", 113))).equals(stringDecrypt("", 113))) {
            Intent intent = new Intent(v.getContext(), BrowserActivity.class);
            // Two values from the row are copied into the intent as text extras for
            // BrowserActivity.
            intent.putExtra(stringDecrypt("", 113), String.valueOf(_data.get(stringDecrypt("", 113))));
            intent.putExtra(stringDecrypt("", 113), String.valueOf(_data.get(stringDecrypt("", 113))));
            fragment.startActivity(intent);
        } else {
            // Only this branch is guarded, so an intent that no activity can handle is printed
            // here instead of crashing.
            try {
                Uri uri = Uri.parse(String.valueOf(_data.get(stringDecrypt("", 113))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 113));
                intent.setData(uri);
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentRecyclerBinding binding, FragmentActivity context) {

    }
}
