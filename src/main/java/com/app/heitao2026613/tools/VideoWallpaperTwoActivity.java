/*
 * Shows a paged list under a collapsing toolbar whose title and request URL both take a value from
 * the launching Intent. initActivity fetches the first page, parses the body in three steps (the
 * whole body, then a nested object, then a list inside it) and installs a WallpaperTwoAdapter over
 * listmap. onLoadMore then fetches later pages by raising pageOffset in steps of 30 and appends
 * them to the same list. Both paths run only while UiUtils.hasVpnInterface() is false, and
 * onLoadMore turns later pages away until the first page has set an adapter.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.UiUtils;

import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.WallpaperTwoAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityVideoWallpaperTwoBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class VideoWallpaperTwoActivity extends BaseActivity<ActivityVideoWallpaperTwoBinding> {

    /**
     * Reused for each parse step: it first holds the whole response, then the nested object the
     * list is read from.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Every item listed so far; the first response replaces it and each later page is appended to
     * it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the most recent extra page, kept so its size gives the range to report as inserted.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent in the URL: 0 for the first page, raised by 30 for each load-more request and
     * lowered again if that request fails.
     */
    private int pageOffset = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status bar font and navigation icons are dark unless the configuration's uiMode is
        // exactly 33.
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.statusbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 92)));
        binding.ctl.setSubtitle(stringDecrypt("", 92));
        binding.toolbar.setNavigationOnClickListener(this::backClick);

        // Keeps up to 9999 off-screen item views cached instead of recycling them, so rows
        // scrolled past are not bound again.
        binding.rv.setItemViewCacheSize(9999);
     
        if(!UiUtils.hasVpnInterface()) {
            HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
            // The URL joins decoded fixed parts with an Intent extra and the current pageOffset,
            // which is still 0 here.
            request.url = stringDecrypt("", 92) + getIntent().getStringExtra(stringDecrypt("", 92)) + stringDecrypt("", 92) + pageOffset + stringDecrypt("", 92);
            request.build().enqueue(new RequestCallback(0){
                // Decodes a hex encoded, xor chained string constant
                public static String decryptLocal(String encoded) {
                    try {
                        // Each pair of characters becomes one byte: the first character's index in
                        // the alphabet string gives the high four bits and the second's gives the
                        // low four. So 8 characters yield 4 bytes, and an odd last character is
                        // dropped.
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Chained decoding: byte 0 is XORed with 0x47, and each later byte is
                        // XORed with the previous decoded byte and the mask 87, so one wrong input
                        // byte corrupts every byte after it.
                        byte mask = (byte) 87;
                        byte current = (byte) (bytes[0] ^ 0x47);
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
                @SuppressLint("SimpleDateFormat")
                public final void onSuccess(Object response) {
                    String body = (String) response;
                    // The dialog is dismissed before parsing, so it closes even when parsing
                    // throws.
                    UiUtils.currentDialog.dismiss();
                    try {
                        // Three steps: parse the body into a map, then serialize the value under
                        // one key and parse it as a map, then do the same for a key inside that
                        // map to get the item list.
                        map = new JsonParser().fromJson(body, new MapTypeToken().type);
                        map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptLocal(""))), new MapTypeTokenD().type);
                        listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptLocal(""))), new ThemeListType().type);
                        // Animates the list's layout change when the adapter is set.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new CallbackDispatcher(8, VideoWallpaperTwoActivity.this));
                        adapter.setOnLongItemClickListener(new androidx.core.view.inputmethod.MenuCallbackDispatcher(5, this));
                        // Once this adapter is set, onLoadMore stops turning requests away.
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }

                // Only dismisses the dialog; the list stays without an adapter and no retry is
                // made.
                @Override
                public final void onError(Exception error) {
                    UiUtils.currentDialog.dismiss();
                }
            });
        }
        // Load-more is registered even when the first request is skipped; pulling up then reaches
        // the null-adapter check in onLoadMore.
        binding.srl.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Handler for the navigation icon; behaves like the system back button.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        if(!UiUtils.hasVpnInterface()) {
            // Nothing is listed yet, so there is no list to add a page to.
            if (binding.rv.getAdapter() == null) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            // The offset is raised before the request so that the URL asks for the next page: from
            // 0, the second page uses 30 and the third uses 60.
            pageOffset += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 92) + getIntent().getStringExtra(stringDecrypt("", 92)) + stringDecrypt("", 92) + pageOffset + stringDecrypt("", 92);
            request.build().enqueue(new RequestCallback(0){
                // Decodes a hex encoded, xor chained string constant
                public static String decryptLocal(String encoded) {
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        // Same scheme as the first callback's decoder, but byte 0 is XORed with
                        // 0x7e and the mask is 37.
                        byte mask = (byte) 37;
                        byte current = (byte) (bytes[0] ^ 0x7e);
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
                    // Load-more is marked successful as soon as a body arrives, before parsing.
                    binding.srl.finishLoadMore(true);
                    try {
                        // Parsed with the same three steps as the first page; only this page's
                        // items go into listmap1.
                        map = new JsonParser().fromJson(body, new CommentMapTypeToken().type);
                        map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptLocal(""))), new ArticleMapTypeToken().type);
                        listmap1 = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptLocal(""))), new ThemeListType().type);
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The reported range starts where the new block begins: with 30 items
                        // listed and 30 appended, listmap.size() is 60, so positions 30 to 59 are
                        // reported. requireNonNull throws if the adapter is gone by the time the
                        // response arrives.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception error) {
                    // The page that failed is asked for again on the next load.
                    pageOffset -= 30;
                    // Reports the failed load so the layout can stop its load-more indicator.
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }

    // Decodes a hex encoded, xor chained string constant
    public static String stringDecrypt(String encoded, int key) {
        // Uses the same hex-pair and chained-XOR scheme as the callbacks' decoders, but the mask
        // comes from key: with key 92 the mask is 92 ^ 0x38 = 100. Byte 0 is XORed with 0x69.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x38);
            byte current = (byte) (bytes[0] ^ 0x69);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Failures are logged and yield an empty string, which then goes into the title,
            // subtitle or URL unchanged.
            e.printStackTrace();
            return "";
        }
    }
}
