/*
 * Looks up the word typed in the search field. Tapping the end icon sends a first HTTP request
 * built from the query; its response is cut between two markers, parsed into a map, and a field of
 * that map decides which of two follow-up requests is sent, handled by DictionaryQueryCallback or
 * DictionaryLoadCallback. The follow-up callbacks receive the anonymous callback. A MediaPlayer
 * created in initActivity lives until onDestroy. Static accessors expose the player, the parsed
 * map and the list of maps to code that holds an activity reference.
 */
package com.app.heitao2026613.tools;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityDictionaryBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import net.RequestCallback;
import toast.ToastUtils;
import app.util.UiUtils;

public class DictionaryActivity extends BaseActivity<ActivityDictionaryBinding> {
    private MediaPlayer mediaPlayer;
    /**
     * Last parsed response; replaced only when parsing succeeds, so a failed parse leaves the
     * previous map in place.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initActivity created the player; releasing it ends its use for the rest of this
        // activity's life.
        mediaPlayer.release();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.navigationBarColor);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 109));
        binding.ctl.setSubtitle(stringDecrypt("", 109));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        mediaPlayer = new MediaPlayer();
        // Keeps up to 9999 off-screen item views cached instead of recycling them, so rebinding on
        // scroll is avoided at the cost of memory.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(v -> onSearchClick(v));
    }

    private void onSearchClick(View v) {
        // An empty query only shows an error toast and sends nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.error(context, stringDecrypt("", 109)).show();
        } else if (!UiUtils.hasVpnInterface()) {
            HttpRequest requestJson1 = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
            // The query text is appended to the URL as typed.
            requestJson1.url = stringDecrypt("", 109) + binding.textInputEditText.getText();
            requestJson1.build().enqueue(new DictionaryActivity$1(DictionaryActivity.this) {
                // Uses the same nibble-pair and chained-XOR scheme as stringDecrypt, but with
                // fixed constants instead of a key parameter.
                public static String decodeHexXor(String hexString) {
                    try {
                        int m = hexString.length() / 2;
                        char[] c = hexString.toCharArray();
                        byte[] array = new byte[m];
                        String str1 = "";
                        int i = 0;
                        while (i < m) {
                            // each pair of characters is looked up in the table and packed into one byte
                            byte a1 = (byte) (str1.indexOf(c[i * 2]) << 4);
                            byte a2 = (byte) (str1.indexOf(c[i * 2 + 1]));
                            array[i] = (byte) (a1 | a2);
                            i++;
                        }

                        byte a_last = (byte) (106);
                        byte b_last = (byte) (array[0] ^ 76);
                        array[0] = b_last;

                        for (i = 1; i < m; i++) {
                            b_last = (byte) (array[i] ^ b_last ^ a_last);
                            array[i] = b_last;
                        }
                        String result = new String(array, "");
                        return result;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return "";
                    }
                }
                @Override
                public final void onSuccess(Object _param1) {
                    // The callback assumes the response body arrives as a String; any other type
                    // would throw ClassCastException here.
                    String _responseStr = (String) _param1;

                    try {
                        // The text between the two markers, with a suffix appended, is parsed into
                        // a map; HelpMapListType supplies the target type.
                        map = new JsonParser().fromJson(UiUtils.substringBetween(_responseStr, decodeHexXor(""), decodeHexXor("")).concat(decodeHexXor("")), new HelpMapListType().type);
                        // String.valueOf turns a missing key into the text null, so an absent
                        // field takes the else branch unless the marker matches that text.
                        if (String.valueOf(map.get(decodeHexXor(""))).contains(decodeHexXor(""))) {
                            HttpRequest s = new HttpRequest();
                            s.url = decodeHexXor("") + binding.textInputEditText.getText();
                            // Each branch appends the same query text to a different base URL and
                            // hands this callback to the follow-up handler.
                            s.build().enqueue(new DictionaryQueryCallback(this));
                        } else {
                            HttpRequest s = new HttpRequest();
                            s.url = decodeHexXor("") + binding.textInputEditText.getText();
                            s.build().enqueue(new DictionaryLoadCallback(this));
                        }
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public final void onFailure(Exception _param1) {
                    // On failure only the shared UiUtils.currentDialog is dismissed; no message is
                    // shown to the user.
                    UiUtils.currentDialog.dismiss();
                }
            });
        }
    }
    public static String stringDecrypt(String str, int key) {
        try {
            int m = str.length() / 2;
            char[] c = str.toCharArray();
            byte[] array = new byte[m];
            String str1 = "";
            int i = 0;
            while (i < m) {
                // each pair of characters is looked up in the table and packed into one byte
                byte a1 = (byte) (str1.indexOf(c[i * 2]) << 4);
                byte a2 = (byte) (str1.indexOf(c[i * 2 + 1]));
                array[i] = (byte) (a1 | a2);
                i++;
            }

            // For the key 109 used in this class, the key-derived byte is 109 ^ 81 = 60, and the
            // first byte is XORed with 3.
            byte a_last = (byte) (key ^ 81);
            byte b_last = (byte) (array[0] ^ 3);
            array[0] = b_last;

            for (i = 1; i < m; i++) {
                b_last = (byte) (array[i] ^ b_last ^ a_last);
                array[i] = b_last;
            }
            String result = new String(array, "");
            return result;

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    public static void onSearchClick(DictionaryActivity activity, View v) {
        activity.onSearchClick(v);
    }

    /**
     * Despite its name this forwards to the navigation handler, which performs a back press.
     */
    public static void onDictionaryClick(DictionaryActivity activity, View v) {
        activity.onNavigationClick(v);
    }

    public static MediaPlayer getMediaPlayer(DictionaryActivity activity) {
        return activity.mediaPlayer;
    }

    /**
     * These accessors hand out the live fields rather than copies, so changes made through them
     * affect this activity directly.
     */
    public static HashMap getMap(DictionaryActivity activity) {
        return activity.map;
    }

    public static void setMap(DictionaryActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getListmap(DictionaryActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(DictionaryActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }
}
