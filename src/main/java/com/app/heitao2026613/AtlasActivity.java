/*
 * Loads a short-video list screen. initActivity styles the system bars and builds a RecyclerView
 * backed by listmap through ShortVideoAdapter, then calls initData. initData picks one entry of
 * StartActivity.atlas_api, chosen by an int intent extra, and passes its fields to getVideoUrl.
 * getVideoUrl sends an HTTP request through one of two request types, selected by the platform
 * string. On a matching response, each callback reveals the list and the floating button, splits
 * part of the body into pieces, and hands each piece to a background task. The static getters give
 * code holding an instance access to the same list and adapter.
 */
package com.app.heitao2026613;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.ShortVideoAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityAtlasBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import callback.RequestCallback;
import app.floating.FloatUtils;
import http.HttpRequest;
import http.StringObjectMapType;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import json.JsonParser;
import reflect.MapTypeToken;
import app.util.UiUtils;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
    /**
     * Stays null until initActivity creates it; getShortVideoAdapter returns this field as it is
     * at call time.
     */
    private ShortVideoAdapter shortVideoAdapter;
    /**
     * Passed to the ShortVideoAdapter constructor; getListmap returns this same list reference,
     * typed as a raw ArrayList.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public static ArrayList getListmap(AtlasActivity atlasActivity) {
        return atlasActivity.listmap;
    }

    public static ShortVideoAdapter getShortVideoAdapter(AtlasActivity atlasActivity) {
        return atlasActivity.shortVideoAdapter;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // ImmersionBar collects these settings and applies them only when init() is called, so
        // init() must stay last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(2131034157);
        immersionBar.navigationBarColor(2131034176);
        immersionBar.statusBarDarkFont(false, 0.2f);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        binding.back.setOnClickListener(new ClickDispatcher3(1, this));
        // cardOne gets radius 18 on the first two corner arguments and 0 on the last two; cardTwo
        // gets 24 on all four.
        UiUtils.setCardCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // RecyclerView keeps up to 9999 off-screen item views cached, so scrolling back reuses
        // them without rebinding.
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        shortVideoAdapter.setOnItemClickListener((view, itemData, position) -> {
        });
        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
        // Items inserted into the adapter slide in from below over 200 ms; other animation
        // durations keep their defaults.
        itemAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(itemAnimator);
        binding.rv.setAdapter(shortVideoAdapter);
        // Runs after the adapter is attached to rv, so the request starts only once the list is
        // set up.
        initData();
    }

    private void initData() {
        // Arguments map in order to api, platform, headers, params and path. The first three are
        // fields read with String.valueOf from the selected atlas_api entry, using an int extra
        // that defaults to 0. Both map arguments come from JSON parsed into HashMap<String,
        // String>; the params JSON first has a token replaced by FloatUtils.findFirstMatch of a
        // string extra. The last argument is a string extra. A missing key yields the text "null"
        // through String.valueOf.
        getVideoUrl(String.valueOf(StartActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("", 58), 0)).get(stringDecrypt("", 58))), String.valueOf(StartActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("", 58), 0)).get(stringDecrypt("", 58))), (HashMap) new JsonParser().fromJson(String.valueOf(StartActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("", 58), 0)).get(stringDecrypt("", 58))), new MapTypeToken<HashMap<String, String>>() {
        }.type), (HashMap) new JsonParser().fromJson(String.valueOf(StartActivity.atlas_api.get(getIntent().getIntExtra(stringDecrypt("", 58), 0)).get(stringDecrypt("", 58))).replace(stringDecrypt("", 58), FloatUtils.findFirstMatch(getIntent().getStringExtra(stringDecrypt("", 58)))), new MapTypeToken<HashMap<String, String>>() {
        }.type), getIntent().getStringExtra(stringDecrypt("", 58)));
    }

    private void getVideoUrl(String api, String platform, HashMap<String, String> hashMap, HashMap<String, String> hashMap2, String path) {
        // The two platform checks are separate ifs, not else-if, so each is tested on its own; if
        // neither matches, no request is sent.
        if (platform.equals(stringDecrypt("", 58))) {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.headers = hashMap;
            httpRequest.params = hashMap2;
            // This path appends findFirstMatch(path) to the base api; the second path sends api
            // unchanged.
            httpRequest.url = new StringBuilder(api).append(FloatUtils.INSTANCE.findFirstMatch(path)).toString();
            httpRequest.build().enqueue(new RequestCallback(0) {
                @Override
                public void onSuccess(Object o) {
                    String result = (String) o;
                    try {
                        // rv and fab are made visible only when the body contains the decoded
                        // marker; otherwise the response is dropped.
                        if (result.contains(decryptString(""))) {
                            // The transition must start before the visibility changes so they
                            // animate as a 400 ms slide from the bottom.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                            binding.rv.setVisibility(View.VISIBLE);
                            binding.fab.setVisibility(View.VISIBLE);
                            String url = UiUtils.substringBetween(result, decryptString(""), "");
                            // Each split piece goes to a newly created cached thread pool,
                            // together with a new AtlasActivity$1 built on this activity.
                            for (String s : url.split(decryptString(""))) {
                                Executors.newCachedThreadPool().execute(new RunnableRouter(0, new AtlasActivity$1(AtlasActivity.this), s));
                            }
                            // Set on every matching response, so the listener from the latest
                            // response replaces any earlier one.
                            binding.fab.setOnClickListener(new ClickDispatcher(0, new AtlasActivity$1(AtlasActivity.this)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception result) {
                }

                // Reads each pair of characters as high and low nibble through an index lookup,
                // then undoes a chained XOR in place. Byte 0 is XORed with 0x14, and each later
                // byte with (already decoded previous byte ^ 104). Example: previous decoded 0x41
                // and raw 0x2B give 0x2B ^ (0x41 ^ 0x68) = 0x2B ^ 0x29 = 0x02. An odd trailing
                // character is ignored. Input shorter than two characters leaves the array empty,
                // so the bytes[0] access throws and the catch returns an empty string.
                String decryptString(String encoded) {
                    try {
                        byte[] bytes = new byte[encoded.length() / 2];
                        char[] chars = encoded.toCharArray();
                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
                        }
                        byte key = (byte) 104;
                        bytes[0] = (byte) (bytes[0] ^ 0x14);
                        for (int i2 = 1; i2 < bytes.length; i2++) {
                            bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key));
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        // Uses StringObjectMapType with execute() instead of HttpRequest with build(), and the url
        // is api alone, without path.
        if (platform.equals(stringDecrypt("", 58))) {
            StringObjectMapType request = new StringObjectMapType();
            request.headers = hashMap;
            request.params = hashMap2;
            request.url = api;
            request.execute().enqueue(new RequestCallback(0) {
                @Override
                public void onSuccess(Object o) {
                    String result = (String) o;
                    try {
                        if (result.contains(decryptString(""))) {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                            binding.rv.setVisibility(View.VISIBLE);
                            binding.fab.setVisibility(View.VISIBLE);
                            String url = UiUtils.substringBetween(result, decryptString(""), "");
                            for (String s : url.split(decryptString(""))) {
                                // Same per-piece dispatch as the first path, but with
                                // DispatchRunnable and AtlasActivity$3.
                                Executors.newCachedThreadPool().execute(new DispatchRunnable(0, new AtlasActivity$3(AtlasActivity.this), s));
                            }
                            binding.fab.setOnClickListener(new ClickDispatcher5(1, new AtlasActivity$3(AtlasActivity.this)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception result) {
                }

                // Same chained XOR as the first callback's helper, here with key 87 and a
                // first-byte mask of 0x22.
                String decryptString(String encoded) {
                    try {
                        byte[] bytes = new byte[encoded.length() / 2];
                        char[] chars = encoded.toCharArray();
                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
                        }
                        byte key = (byte) 87;
                        bytes[0] = (byte) (bytes[0] ^ 0x22);
                        for (int i2 = 1; i2 < bytes.length; i2++) {
                            bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key));
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    // 十六进制解码后逐字节异或还原
    public static String stringDecrypt(String encoded, int key) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
            }
            // The chain key is the caller's key XOR 83; for the key 58 used in this class, 0x3A ^
            // 0x53 = 0x69 (105).
            byte key2 = (byte) (key ^ 83);
            // Byte 0 is unmasked on its own with 0x5a; each later byte then chains on its decoded
            // predecessor XOR key2.
            bytes[0] = (byte) (bytes[0] ^ 0x5a);
            for (int i2 = 1; i2 < bytes.length; i2++) {
                bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key2));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 点击 back 图标回调
     */
    public static void onBackClick(AtlasActivity context, View view) {
        // Static entry point that forwards to the instance handler; the view argument is passed
        // along but not used.
        context.handleBackClick(view);
    }

    private void handleBackClick(View view) {
        // Leaves through the Activity's standard back handling.
        onBackPressed();
    }

    public static void onItemCallback(View view, HashMap itemData, int position) {
        handleItemClick(view, itemData, position);
    }

    private static void handleItemClick(View view, HashMap itemData, int position) {
    }
}
