/*
 * Shows a list under a collapsing toolbar with a fixed title and subtitle, loaded once with no
 * paging. initActivity requests a single URL, parses the body in three steps (the whole body, then
 * a nested object, then a list inside it) and installs a WallpaperOneAdapter over listmap. The
 * request runs only while UiUtils.hasVpnInterface() is false. The options menu adds a search entry
 * that opens WallpaperSearchActivity when the selected item's title matches a decoded string.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import app.util.UiUtils;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.WallpaperOneAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityWallpaperOneBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    /**
     * Holds the whole parsed body first, then is replaced by the nested object the list is read
     * from.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status bar font and navigation icons are dark unless uiMode is exactly 33.
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.statusbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 48));
        binding.ctl.setSubtitle(stringDecrypt("", 48));
        binding.toolbar.setNavigationOnClickListener(this::backClick);

        // Caches up to 999 off-screen item views before recycling starts.
        binding.rv.setItemViewCacheSize(999);
     
        if(!UiUtils.hasVpnInterface()) {
            HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
            // The whole URL is one decoded constant, with no offset and no Intent value.
            request.url = stringDecrypt("", 48);
            request.build().enqueue(new RequestCallback(0){
                // Decodes a hex encoded, xor chained string constant
                public static String decryptLocal(String encoded) {
                    try {
                        // Two characters make one byte, with their indexes in the alphabet string
                        // supplying the high and low four bits; an odd last character is dropped.
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Byte 0 is XORed with 0x70, and each later byte with the previous decoded
                        // byte and the mask 93.
                        byte mask = (byte) 93;
                        byte current = (byte) (bytes[0] ^ 0x70);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ mask);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onSuccess(Object response) {
                    String body = (String) response;
                    // Dismissed before parsing so the dialog closes even when the body is not
                    // valid JSON.
                    UiUtils.currentDialog.dismiss();
                    try {
                        // Each step serializes one map value and parses it again with a narrower
                        // type, ending with the list of item maps.
                        map = new JsonParser().fromJson(body, new RecordMapType().type);
                        map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptLocal(""))), new VoiceMapType().type);
                        listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptLocal(""))), new ShareListType().type);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        WallpaperOneAdapter mAdapter = new WallpaperOneAdapter(listmap);
                        mAdapter.setOnItemClickListener(new ListenerDispatcher(10, WallpaperOneActivity.this));
                        binding.rv.setAdapter(mAdapter);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Exception error) {
                    // On a request error the dialog closes and the list is left without an
                    // adapter.
                    UiUtils.currentDialog.dismiss();
                }
            });
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search menu; its entry is handled by the title comparison in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_search_material, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the item by its title text against a decoded string; a match opens
        // WallpaperSearchActivity, and the default handling runs either way.
        if(((String) item.getTitle()).equals(stringDecrypt("", 48))) startActivity(new Intent(context,WallpaperSearchActivity.class));
        return super.onOptionsItemSelected(item);
    }

    // Decodes a hex encoded, xor chained string constant
    public static String stringDecrypt(String encoded, int key) {
        // Same hex-pair and chained-XOR decoding as decryptLocal, with byte 0 XORed with 0x44 and
        // the mask set to key ^ 0x25; for key 48 that is 21.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x25);
            byte current = (byte) (bytes[0] ^ 0x44);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Errors are logged and yield an empty string, which is then used as the title, URL or
            // compared menu title.
            e.printStackTrace();
            return "";
        }
    }
}
