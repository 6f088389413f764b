/*
 * Runs an app search from a text field: pressing the keyboard's search action hides the keyboard
 * and either opens an empty game result list at once or asks the user to pick one entry of the
 * shared StartActivity.lanzou list. Picking an entry runs lanZouSearch, which GETs that entry's
 * first url, cuts a value out of the page and POSTs it with the query text;
 * SearchAppResultCallback handles the reply. A loading dialog is shown before each search and
 * dismissed on every end path shown here. Static accessors let code outside the class read and
 * replace the private url, map and listmap fields.
 */
package com.app.heitao2026613;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.UiUtils;
import toast.ToastUtils;
import com.app.heitao2026613.adapter.GameListAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import http.FormRequest;
import http.HttpRequest;
import callback.RequestCallback;
import reflect.MapTypeToken;
import json.JsonConverter;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    /**
     * Labels for the single-choice dialog, rebuilt from StartActivity.lanzou on each search so
     * index i matches list entry i.
     */
    String[] strings;
    /**
     * Set by lanZouSearch before its GET and read back through getUrl inside the response
     * callback, so it must be assigned before the request is enqueued.
     */
    private String url;
    @Override
    public void initActivity(Bundle savedInstanceState) {

        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarColor(R.color.search_toolbar);
        immersionBar.navigationBarColor(R.color.navigation_bar_bg);
        immersionBar.statusBarDarkFont(false, 0.2f);
        // Dark navigation icons are used unless uiMode equals exactly night-yes combined with the
        // normal type; any other mode bits make the comparison unequal.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
        immersionBar.init();

        // Since fitsSystemWindows is false, the app bar is offset by the status bar height so it
        // is not drawn under the status bar.
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), ((ActivitySearchAppBinding) binding).appBarLayout);

        ((ActivitySearchAppBinding) binding).back.setOnClickListener(new ClickDispatcher5(6, this));

        UiUtils.setCardCornerRadii(context, ((ActivitySearchAppBinding) binding).cardOne, 18, 18, 0, 0);
        UiUtils.setCardCornerRadii(context, ((ActivitySearchAppBinding) binding).cardTwo, 24, 24, 24, 24);


        // Registers the search listener only after the bars and cards are styled.
        initData();
    }

    private void initData() {


        ((ActivitySearchAppBinding) binding).searchText.setOnEditorActionListener((v, actionId, event) -> {

            // Only the search action is consumed; every other editor action returns false so the
            // view keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query still returns true below, so pressing search does nothing
                // visible.
                if (!TextUtils.isEmpty(String.valueOf(((ActivitySearchAppBinding) binding).searchText.getText()))) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 50));
                    //判断输入法是否处于活动状态
                    if (mInputMethodManager.isActive()) {
                        //隐藏键盘
                        mInputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // When this intent extra matches, the source dialog is skipped and the game
                    // list opens straight away with position 0.
                    String stringExtra = getIntent().getStringExtra(stringDecrypt("", 50));
                    if (stringExtra != null && stringExtra.equals(stringDecrypt("", 50))) {
                        UiUtils.showLoadingDialog(context);
                        gameSearch(0);
                        return true;
                    }
                    strings = new String[StartActivity.lanzou.size()];

                    for (int i1 = 0; i1 < StartActivity.lanzou.size(); i1++) {
                        strings[i1] = String.valueOf(StartActivity.lanzou.get(i1).get(stringDecrypt("", 50)));
                    }

                    // The item listener is null, so the choice is only read back from the list
                    // view when the positive button is pressed.
                    AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 50), (dialog, which) -> {
                        AlertDialog ad = (AlertDialog) dialog;
                        int i1 = ad.getListView().getCheckedItemPosition();
                        // A position of -1 means nothing is checked; the preselected item 0
                        // normally prevents that, and then no loading dialog is shown.
                        if (i1 != -1) {
                            UiUtils.showLoadingDialog(context);

                            if (stringExtra != null && stringExtra.equals(stringDecrypt("", 50))) {
                                gameSearch(i1);
                                return;
                            }

                            lanZouSearch(i1);
                        }
                    }).setNegativeButton(stringDecrypt("", 50), null).setSingleChoiceItems(strings, 0, null).create();
                    alertDialog.setTitle(stringDecrypt("", 50));
                    alertDialog.show();
                    WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    // Integer division floors before scaling, so a width of 1085 pixels gives 108
                    // * 9 = 972.
                    layoutParams.width = (width / 10) * 9;
                    android.support.v4.media.DialogWindowStyler.styleWindow(alertDialog, layoutParams, R.style.MyDialogStyle);

                }
                // Returning true for any search action, with or without a query, keeps the editor
                // from handling it further.
                return true;
            }
            return false;
        });

    }

    /**
     * Installs a linear layout, a view cache of 20 items and a new adapter over an empty list,
     * then closes the loading dialog.
     */
    private void gameSearch(int position) {
        ((ActivitySearchAppBinding) binding).rv.setLayoutManager(new LinearLayoutManager(context));
        ((ActivitySearchAppBinding) binding).rv.setItemViewCacheSize(20);
        GameListAdapter gameListAdapter = new GameListAdapter(new ArrayList<>());
        ((ActivitySearchAppBinding) binding).rv.setAdapter(gameListAdapter);
        // Ends the wait started by showLoadingDialog before this call.
        UiUtils.currentDialog.dismiss();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Replaced and read from outside only through the static setters and getters below.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    ArrayList<HashMap<String, Object>> categories = new ArrayList<>();

    private void lanZouSearch(int position) {


        MapTypeToken<ArrayList<String>> token = new MapTypeToken<ArrayList<String>>() {
        };

        // The entry's value is written to JSON and parsed back as a list of strings; its first
        // element becomes the request url, so the entry must hold at least one.
        url = (String) ((ArrayList) new JsonConverter().fromJson(new JsonConverter().toJson(StartActivity.lanzou.get(position).get(stringDecrypt("", 50))), token.type)).get(0);


        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = url;
        // Sends the platform WebView default User-Agent with the GET.
        httpRequest.addHeader(stringDecrypt("", 50), WebSettings.getDefaultUserAgent(context));
        httpRequest.get().enqueue(new RequestCallback(0) {
            @Override
            public final void onSuccess(Object o) {
                String response = (String) o;

                try {
                    // Takes the text between two markers in the page; the POST below depends on
                    // this piece being found.
                    String pephon = UiUtils.substringBetween(response, decryptString(""), decryptString(""));
                    FormRequest httpRequest2 = new FormRequest();
                    // Builds the POST address from a fixed prefix, a part of the url stored above
                    // and a fixed suffix.
                    httpRequest2.url = decryptString("") + UiUtils.substringBetween(SearchAppActivity.getUrl(SearchAppActivity.this), decryptString(""), decryptString("")) + decryptString("");
                    // Uses a second cut of the extracted piece, with one substring removed, as a
                    // form parameter beside the query text.
                    httpRequest2.addParam(decryptString(""), UiUtils.substringBetween(pephon, decryptString(""), decryptString("")).replace(decryptString(""), ""));
                    httpRequest2.addParam(decryptString(""), String.valueOf(((ActivitySearchAppBinding) binding).searchText.getText()));
                    httpRequest2.addHeader(decryptString(""), WebSettings.getDefaultUserAgent(context));
                    // The selected position is passed on so the result callback can tie the reply
                    // to the chosen list entry.
                    httpRequest2.post().enqueue(new SearchAppResultCallback(SearchAppActivity.this, position));
                } catch (Exception e) {
                    e.printStackTrace();
                    UiUtils.currentDialog.dismiss();
                    ToastUtils.makeText(context, String.valueOf(e.getMessage())).show();
                }
            }

            @Override
            public final void onError(Exception e) {
                e.printStackTrace();
                UiUtils.currentDialog.dismiss();
                ToastUtils.makeText(context, String.valueOf(e.getMessage())).show();
            }

            // Uses the same pairing and chaining as stringDecrypt, but with a fixed seed of 50 and
            // the first byte XORed with 26.
            public static String decryptString(String src) {
                try {
                    // Two characters make one byte, so an odd trailing character is dropped.
                    int len = src.length() / 2;
                    char[] chars = src.toCharArray();
                    byte[] bytes = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int index = i * 2;
                        int high = "".indexOf(chars[index]) << 4;
                        int low = "".indexOf(chars[index + 1]);
                        bytes[i] = (byte) (high | low);
                    }
                    byte seed = (byte) 50;
                    byte key = (byte) (bytes[0] ^ 26);
                    bytes[0] = key;
                    for (int i = 1; i < len; i++) {
                        // Each output byte is the previous output XOR the current byte XOR the
                        // seed; with seed 50 (0x32), previous 0x41 and byte 0x10, the result is
                        // 0x41 ^ 0x10 ^ 0x32 = 0x63.
                        key = (byte) (key ^ bytes[i] ^ seed);
                        bytes[i] = key;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Turns character pairs into bytes, then chains them with XOR so each result depends on all
     * earlier ones.
     */
    public static String stringDecrypt(String src, int param) {
        try {
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                int low = "".indexOf(chars[index + 1]);
                bytes[i] = (byte) (high | low);
            }
            // With the param of 50 used throughout this class, the seed is 50 ^ 42 = 24.
            byte seed = (byte) (param ^ 42);
            byte key = (byte) (bytes[0] ^ 83);
            bytes[0] = key;
            for (int i = 1; i < len; i++) {
                key = (byte) (key ^ bytes[i] ^ seed);
                bytes[i] = key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList getListmap(SearchAppActivity activity) {
        return activity.listmap;
    }

    public static String getUrl(SearchAppActivity activity) {
        return activity.url;
    }

    /**
     * Routes a back click to onBackClick, which performs the normal back-press handling.
     */
    public static void dispatchBackClick(SearchAppActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void setListmap(SearchAppActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static void setMap(SearchAppActivity activity, HashMap map) {
        activity.map = map;
    }

    public static HashMap getMap(SearchAppActivity activity) {
        return activity.map;
    }

}
