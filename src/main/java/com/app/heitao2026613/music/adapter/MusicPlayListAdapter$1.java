package com.app.heitao2026613.music.adapter;

import com.app.heitao2026613.databinding.ItemMusicHeaderBinding;
import com.app.heitao2026613.music.fragment.SongListTypeToken;
import com.app.heitao2026613.music.fragment.SongMapType;
import com.app.heitao2026613.music.fragment.StringObjectMapType;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import json.JsonParser;

/** The callback of the playlist page's header: shows the charts in the header's strip. */
public final class MusicPlayListAdapter$1 extends RequestCallback {
    public final MusicPlayListAdapter this$0;
    public final ItemMusicHeaderBinding mb;

    public MusicPlayListAdapter$1(MusicPlayListAdapter adapter, ItemMusicHeaderBinding mb) {
        super(0);
        this.this$0 = adapter;
        this.mb = mb;
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        HashMap<String, ArrayList<HashMap<String, Object>>> respObj = (HashMap<String, ArrayList<HashMap<String, Object>>>) new JsonParser().fromJson(json, new SongMapType().getType());
        ArrayList<HashMap<String, ArrayList<HashMap<String, Object>>>> mainList = (ArrayList<HashMap<String, ArrayList<HashMap<String, Object>>>>) new JsonParser().fromJson(new JsonParser().toJson(respObj.get(MusicPlayListAdapter.decryptKey(""))), new SongListTypeToken().getType());
        ArrayList<HashMap<String, Object>> subList = (ArrayList<HashMap<String, Object>>) new JsonParser().fromJson(new JsonParser().toJson(mainList.get(0).get(MusicPlayListAdapter.decryptKey(""))), new StringObjectMapType().getType());
        MusicPlayListTwoAdapter adapter = new MusicPlayListTwoAdapter(subList);
        adapter.setOnItemClickListener(new androidx.activity.result.ufeddu628u640u642_2(13, this));
        mb.rv.setItemViewCacheSize(99);
        mb.rv.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
    }

    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "".indexOf(charArray[i * 2]), low = "".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) ((high << 4) | low);
            }
            byteArray[0] = (byte) (byteArray[0] ^ (byte) 0x31);
            for (int i = 1; i < byteArray.length; i++) {
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ (byte) 0x4e);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
