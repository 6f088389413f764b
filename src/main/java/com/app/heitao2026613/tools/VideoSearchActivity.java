/*
 * Runs a keyword search against a remote page and shows the matches in a list. A tap on the
 * input's end icon reaches search through the shared click dispatcher; search checks the input,
 * sends an HTTP request and, on success, parses the returned HTML with Jsoup into one map per hit,
 * kept in listmap. Each successful response replaces listmap's contents and installs a fresh
 * VideoSearchAdapter over it. The two string helpers turn encoded text into the prompts, URL
 * parts, CSS queries and map keys used along the way.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.ToolClickListener;
import com.app.heitao2026613.adapter.VideoSearchAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityVideoSearchBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import http.HttpRequest;
import toast.ToastUtils;
import app.util.UiUtils;

import json.JsonParseException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VideoSearchActivity extends BaseActivity<ActivityVideoSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Results of the latest search. The list is cleared at the start of each successful response
     * and handed to the adapter built for it, so rows from an earlier search are not mixed with
     * new ones.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void goBack(View view){
        onBackPressed();
    }

    private void search(View view){
        // An empty or null query shows a toast and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 13)).show();
            return;
        }
        // The request is built and sent only when UiUtils reports no VPN interface; otherwise the
        // tap does nothing further.
        if (!UiUtils.hasVpnInterface()) {
            HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
            // The URL is the query text placed between a fixed prefix and a fixed suffix.
            request.url = stringDecrypt("", 13) + binding.textInputEditText.getText() + stringDecrypt("", 13);
            request.execute().enqueue(new RequestCallback(0) {
                        @Override
                        public void onFailure(Exception ex) {
                            ex.printStackTrace();
                            // Both outcomes dismiss UiUtils.currentDialog without a null check, so
                            // that dialog must be set before the response arrives.
                            UiUtils.currentDialog.dismiss();
                        }
                        @Override
                        public void onSuccess(Object o) {
                            String result = (String) o;
                            UiUtils.currentDialog.dismiss();
                            // The list is cleared before parsing, so a response with no matches
                            // still ends with an empty list bound to a new adapter.
                            listmap.clear();
                            try {
                                Document e = Jsoup.parse(result);
                                String dataQuery = decryptKey("");
                                // The page is walked in three levels: outer blocks picked by one
                                // query, items inside each block by a second, and the first
                                // element inside each item that matches a third; items without
                                // that element are skipped.
                                Elements dataList = e.select(dataQuery);
                                int dataCount = dataList.size();
                                for (int i = 0; i < dataCount; i++) {
                                    Element data = dataList.get(i);
                                    String itemQuery = decryptKey("");
                                    Elements items = data.select(itemQuery);
                                    int itemCount = items.size();
                                    for (int k = 0; k < itemCount; k++) {
                                        Element j = items.get(k).selectFirst(decryptKey(""));
                                        if (j != null) {
                                            String title = j.attr(decryptKey(""));
                                            String votes = j.attr(decryptKey(""));
                                            String coverPath = j.attr(decryptKey(""));
                                            // stat falls back to an empty string when the child
                                            // element is missing, so the entry still gets a value
                                            // for it.
                                            String stat = "";
                                            Element jj = j.selectFirst(decryptKey(""));
                                            if (jj != null) {
                                                stat = jj.text();
                                            }
                                            HashMap<String, Object> entry = new HashMap<>();
                                            entry.put(decryptKey(""), votes);
                                            // One value is the title with a fixed string in front,
                                            // and the last put stores a constant that is the same
                                            // for every entry.
                                            entry.put(decryptKey(""), decryptKey("") + title);
                                            entry.put(decryptKey(""), coverPath);
                                            entry.put(decryptKey(""), stat);
                                            entry.put(decryptKey(""), decryptKey(""));
                                            listmap.add(entry);
                                        }
                                    }
                                }
                                // The list change is animated, then a new adapter is bound to
                                // listmap; item taps go through ListenerDispatcher with this
                                // activity.
                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                VideoSearchAdapter adapter = new VideoSearchAdapter(listmap);
                                adapter.setOnItemClickListener(new ListenerDispatcher(8, VideoSearchActivity.this));
                                binding.rv.setAdapter(adapter);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }

                        }

                        // Decodes the keys used to read the search response.
                        private String decryptKey(String ciphertext) {
                            // Same scheme as stringDecrypt, but with a fixed mask of 49 and a
                            // first-byte key of 8. Pairs of characters become bytes, then each
                            // byte is XORed with the previous decoded byte and the mask.
                            try {
                                int len = ciphertext.length() / 2;
                                byte[] data = new byte[len];
                                char[] chars = ciphertext.toCharArray();
                                for (int i = 0; i < len; i++) {
                                    int high = "".indexOf(chars[i * 2]);
                                    int low = "".indexOf(chars[i * 2 + 1]);
                                    data[i] = (byte) ((high << 4) | low);
                                }

                                byte mask = (byte) 49;

                                byte initkey = (byte) (data[0] ^ 8);
                                data[0] = initkey;

                                for (int i = 1; i < len; i++) {
                                    initkey = (byte) (initkey ^ data[i] ^ mask);
                                    data[i] = initkey;
                                }
                                return new String(data, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return "";
                        }
                    });
        }

    }

    // Entry points for the shared click dispatchers.
    public static void callGoBack(VideoSearchActivity activity, View view) {
        activity.goBack(view);
    }

    public static void callSearch(VideoSearchActivity activity, View view) {
        activity.search(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The status bar is made transparent with the toolbar padded below it; dark status and
        // navigation icons are chosen whenever uiMode differs from 33.
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .barColor(2131035026)
                .statusBarDarkFont((getResources().getConfiguration().uiMode != 33), 0.2f)
                .navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33), 0.2f)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 13));
        binding.ctl.setSubtitle(stringDecrypt("", 13));
        // Navigation icon taps go to ActivityClickDispatcher and taps on the input's end icon go
        // to ToolClickListener, each given this activity and a number.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(28, this));
        // A cache size of 9999 keeps nearly every off-screen row view instead of rebinding it on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(new ToolClickListener(27,this));
    }

    /**
     * Each pair of characters becomes one byte: the first character gives the high nibble and the
     * second the low nibble, both found by position in a lookup alphabet, and an odd trailing
     * character is dropped. The first byte is XORed with 0x1c, and each later byte with the
     * previous decoded byte and key ^ 0x4e. For key 13 the mask is 0x43, so bytes 0x10, 0x20
     * decode to 0x0C, then 0x0C ^ 0x20 ^ 0x43 = 0x6F.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            int len = ciphertext.length() / 2;
            byte[] data = new byte[len];
            char[] chars = ciphertext.toCharArray();
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]);
                int low = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) ((high << 4) | low);
            }

            byte mask = (byte) (key ^ 0x4e);

            // Input shorter than two characters gives a zero-length array, so this read throws and
            // the catch returns an empty string.
            byte initkey = (byte) (data[0] ^ 0x1c);
            data[0] = initkey;

            // Chaining makes each output byte depend on all earlier ones, so the bytes must be
            // decoded in order.
            for (int i = 1; i < len; i++) {
                initkey = (byte) (initkey ^ data[i] ^ mask);
                data[i] = initkey;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
