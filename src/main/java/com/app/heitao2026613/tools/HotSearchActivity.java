/*
 * Shows a hot-search list fetched from one of six remote addresses, chosen by the selected tab.
 * Selecting a tab stores its index in position and starts the pull-to-refresh layout, whose
 * listener calls refreshHotSearch. That method requests url[position] only when
 * UiUtils.hasVpnInterface() is false, parses the JSON reply and installs a fresh HotSearchAdapter.
 * The static stringDecrypt helpers turn hex-pair text into strings through a chained XOR, and they
 * supply the title, the subtitle, the addresses and the JSON key.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.adapter.HotSearchAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityHotSearchBinding;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.UiUtils;

public class HotSearchActivity extends BaseActivity<ActivityHotSearchBinding> {

    /**
     * One address per tab; position indexes this array directly, so tab order and array order must
     * match.
     */
    private String[] url = {
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
            stringDecrypt("", 38),
    };

    //当前tab位置
    private int position = 0;
    /**
     * Holds the last parsed reply and the list taken from it; each successful refresh replaces
     * both.
     */
    private HashMap<String,Object> map = new HashMap(); // 临时
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList(); // 临时

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(2131035026);
        // Dark status bar text is used unless uiMode equals exactly 33, and the same test sets the
        // navigation icon colour below.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 38));
        binding.ctl.setSubtitle(stringDecrypt("", 38));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // autoRefresh shows the refresh header and fires this listener, so the first load and
        // every tab change both go through refreshHotSearch.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshHotSearch(refreshLayout));
        //刚进入自动刷新
        binding.srl.autoRefresh();

        //各tab点击事件
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // position must be stored before autoRefresh, because the refresh reads
                // url[position] when it builds the request.
                position = tab.getPosition();
                binding.srl.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Takes characters in pairs, maps each through a lookup string to a high and a low nibble,
     * then undoes a chained XOR: the key is 0x38 ^ t, and byte i becomes the previous plain byte ^
     * byte i ^ key. With t = 38 the key is 0x1E, so bytes 0x10, 0x20 give 0x7E ^ 0x10 = 0x6E, then
     * 0x6E ^ 0x20 ^ 0x1E = 0x50. An odd trailing character is dropped, and any exception returns
     * an empty string.
     */
    public static String stringDecrypt(String encodedString, int t) { // 将十六进制字符串转为字节数组
        try {
            t = 0x38 ^ t;
            int len = encodedString.length() / 2;
            char[] chars = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("" // 把十六进制字符串转为字节数组
                        .indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            int key = t; // 密钥
            byte key1 = (byte)key;
            byte prev = (byte) (0x7e ^ bytes[0]);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key1);
                bytes[i] = prev;
            }
            String s = new String(bytes, ""); // 最后按字节数组输出字符串（解密过程）
            return s;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same scheme with a fixed key of 111 and 0x24 as the first-byte mask; inside the
     * request callback it supplies the JSON key.
     */
    public static String stringDecrypt(String encodedString) { // 将十六进制字符串转为字节数组
        try {
            int len = encodedString.length() / 2;
            char[] chars = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("" // 把十六进制字符串转为字节数组
                        .indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            int key = 111; // 密钥
            byte key1 = (byte)key;
            byte prev = (byte) (0x24 ^ bytes[0]);     //根据第一个密文的byte值和密钥异或算出明文
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {          //从第二个密文的byte值开始,解密
                prev = (byte) (prev ^ bytes[i] ^ key1);
                bytes[i] = prev;
            }
            String s = new String(bytes, ""); // 最后按字节数组输出字符串（解密过程）
            return s;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * When UiUtils.hasVpnInterface() is true, the refresh ends as failed and no request is sent;
     * otherwise the result arrives later in the callback below.
     */
    private void refreshHotSearch(RefreshLayout data) {
        if (!UiUtils.hasVpnInterface()) {
            HttpRequest httpRequest = new HttpRequest();
            // 设置请求地址
            httpRequest.url = url[position];
            httpRequest.build().enqueue(new HotSearchActivity$2(this) {

                @Override
                public void onSuccess(Object data) {
                    String body = (String) data;
                    // The header is closed as successful before parsing, so a malformed body
                    // leaves the previous list on screen and only logs the parse error.
                    binding.srl.finishRefresh(true);
                    try {
                        // 解析json
                        map = new JsonParser().fromJson(body, new SearchMapTypeToken().type);
                        // The value under one key is written back to JSON and parsed again with a
                        // list type token, which turns the generic nested object into the list of
                        // maps the adapter takes.
                        listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))),
                                new HistoryListTypeToken().type);
                        // Starts an automatic transition so the adapter swap on the next lines is
                        // animated.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapters = new HotSearchAdapter(listmap);
                        // Inside this anonymous class, this is the request callback object, not
                        // the activity; it is passed to MultiCallbackListener together with 7.
                        adapters.setOnItemClickListener(new MultiCallbackListener(7, this));
                        binding.rv.setAdapter(adapters);
                    } catch (JsonParseException jpe) {
                        jpe.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // A failed request only closes the header as failed, and the current list
                    // stays.
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            binding.srl.finishRefresh(false);
        }
    }

    public static void onBackClicked(HotSearchActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * Static forwarder, so code that holds only the activity can start the same refresh.
     */
    public static void refreshHotSearch(HotSearchActivity activity, RefreshLayout refreshLayout) {
        activity.refreshHotSearch(refreshLayout);
    }
}
