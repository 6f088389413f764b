package com.app.heitao2026613.music.fragment;

import android.annotation.SuppressLint;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.fragment.ItemClickListener2;
import com.app.heitao2026613.music.adapter.MusicBangListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import com.google.gson.JsonParseException;
import json.JsonParser;
import util.reflect.TypeToken;

/** The callback of {@link MusicListFragment#getBangList}: shows the songs of a chart. */
public class MusicListFragment$3 extends MusicListFragment.Inner {
    public MusicListFragment$3(MusicListFragment fragment) {
        super(fragment);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object data) {
        String response = (String) data;
        UiUtils.currentDialog.dismiss();
        try {
            HashMap<String, Object> map = new JsonParser().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.type);
            ArrayList<HashMap<String, Object>> temp = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.type);
            MusicListFragment.setListmap(outer,temp);
            TransitionManager.beginDelayedTransition(outer.binding.rv, new AutoTransition());
            MusicBangListAdapter adapter = new MusicBangListAdapter(MusicListFragment.getListmap(outer));
            adapter.setOnItemClickListener(new ItemClickListener2(17, this));
            adapter.setOnMoreClickListener(new ListenerDispatcher(20, this));
            outer.binding.rv.setAdapter(adapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        UiUtils.currentDialog.dismiss();
    }

    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            byte previous = (byte) (0x74 ^ bytes[0]);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                byte current = (byte) (previous ^ bytes[i] ^ ((byte) 120));
                bytes[i] = current;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
