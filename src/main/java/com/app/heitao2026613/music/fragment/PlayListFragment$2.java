package com.app.heitao2026613.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentPlaylistBinding;
import com.app.heitao2026613.music.adapter.PlayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;

/** The callback of a playlist page's refresh: shows the page's first playlists. */
public final class PlayListFragment$2 extends RequestCallback {
    public final PlayListFragment this$0;
    public final FragmentPlaylistBinding binding;

    public PlayListFragment$2(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(0);
        this.this$0 = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object obj) {
        String resp = (String) obj;
        binding.srl.finishRefresh(true);

        HashMap<String, Object> map = new com.google.gson.Gson()
                .fromJson(resp, new ResponseMapType2().getType());
        HashMap<String, Object> map1 = new com.google.gson.Gson()
                .fromJson(new com.google.gson.Gson().toJson(map.get(decryptString(""))), new PathConstants().getType());
        ArrayList<HashMap<String, Object>> list = new com.google.gson.Gson()
                .fromJson(new com.google.gson.Gson().toJson(map1.get(decryptString(""))), new DictionaryActivityHolder().getType());

        PlayListFragment.setListmap(this$0, list);

        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

        GridLayoutManager manager = new GridLayoutManager(this$0.context, 2);
        binding.rv.setLayoutManager(manager);

        BaseAdapter<HashMap<String, Object>> adapter = new PlayListAdapter(PlayListFragment.getListmap(this$0));
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.ufeddu628u640u642_2(14, this));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    // Hex-decodes the input and undoes the chained XOR with a fixed key
    public static String decryptString(String hexData) {
        try {
            int length = hexData.length() / 2;
            char[] hexChars = hexData.toCharArray();
            byte[] unhexed = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                byte highNibble = (byte) (PlayListFragment.getIndexOfChar(hexChars[index]) << 4);
                byte lowNibble = (byte) PlayListFragment.getIndexOfChar(hexChars[index + 1]);
                unhexed[i] = (byte) (highNibble | lowNibble);
            }

            byte key = (byte) 119;
            byte prevByte = (byte) (unhexed[0] ^ 0x06);
            unhexed[0] = prevByte;

            for (int i = 1; i < length; i++) {
                prevByte = (byte) (prevByte ^ unhexed[i] ^ key);
                unhexed[i] = prevByte;
            }

            return new String(unhexed, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
