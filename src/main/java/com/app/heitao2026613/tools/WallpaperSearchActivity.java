/*
 * Runs a paged wallpaper search. Tapping the input field's end icon calls search, which requests
 * the first page for the typed text and puts a new WallpaperTwoAdapter on the list. Pulling up
 * past the end calls loadMore, which requests the next page at a 30-item offset and appends it to
 * the same list. Both requests parse the response in three steps: the top-level map, a nested map
 * under one key, then the item list under another key. pageOffset and listmap are shared between
 * the two paths, so loadMore only works after search has set an adapter.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.WallpaperTwoAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityWallpaperSearchBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;
import com.gyf.immersionbar.ImmersionBar;

import app.util.UiUtils;
import http.HttpRequest;
import toast.ToastUtils;
import callback.RequestCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.google.gson.JsonParseException;
import json.JsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {


    /**
     * Holds the parsed response. It is overwritten at each parsing step, first with the whole
     * response and then with its nested map.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Items the adapter displays. search replaces this list, and loadMore appends each new page to
     * it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Item offset of the last requested page. search resets it to 0, and each loadMore adds 30, so
     * the third page is requested at offset 60.
     */
    private int pageOffset = 0;



    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.colorPrimaryDark);
        // Dark status-bar text and dark navigation icons are used whenever the whole uiMode value
        // differs from 33, not only when a single flag differs.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 59));
        binding.ctl.setSubtitle(stringDecrypt("", 59));
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        // Keeps up to 9999 off-screen rows cached rather than rebinding them, so scrolling back
        // does not reload their views.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputLayout.setEndIconOnClickListener(v -> search(v));

        binding.srl.setOnLoadMoreListener(this::loadMore);
    }

    public void goBack(View v) {
        onBackPressed();
    }

    public void search(View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 59)).show();
        }
        else {
            // When UiUtils reports a VPN interface, the search does nothing and shows no message.
            if (UiUtils.hasVpnInterface()) {
                return;
            }
            UiUtils.showLoadingDialog(context);
            // A new search starts from the first page, so a later loadMore continues from this
            // query rather than the previous one.
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            // The URL is built as a prefix, then the raw typed text, a middle part, the offset and
            // a suffix. The text is added without encoding.
            request.url = stringDecrypt("", 59) + binding.textInputEditText.getText() + stringDecrypt("", 59) + pageOffset + stringDecrypt("", 59);

            request.execute().enqueue(new RequestCallback(0) {
                // Builds the JSON keys that onSuccess reads. It returns an empty string if
                // anything throws.
                public String decryptKey(String str){ try{int str_len = str.length()/2; char[] str_char = str.toCharArray(); byte[] bytes = new byte[str_len]; for(int i=0;i<str_len;i++){ int p = 2*i; bytes[i] = (byte)(("".indexOf(str_char[p])<<4)|("".indexOf(str_char[p+1]))); } byte xor_key = (byte) 100; bytes[0] ^= 0x1f; byte xor_cur = bytes[0]; for(int i=1;i<str_len;i++){ xor_cur = (byte)(xor_cur^bytes[i]^xor_key); bytes[i] = xor_cur; } return new String(bytes, "");}catch(Exception e){e.printStackTrace();return "";}}

                @Override
                @SuppressLint("SimpleDateFormat")
                public final void onSuccess(Object v) {
                    final String result = (String) v;
                    // The loading dialog shown before the request is closed first, so it also goes
                    // away when parsing later fails.
                    UiUtils.currentDialog.dismiss();
                    
                    JsonConverter json = new JsonConverter();
                    try {
                        map = json.fromJson(result, new UserMapTypeToken().type);

                        map = json.fromJson(json.toJson(map.get(decryptKey(""))), new ShareNoteMapType().type);

                        listmap = json.fromJson(json.toJson(map.get(decryptKey(""))), new FavoriteListTypeToken().type);

                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A fresh adapter replaces any earlier one, which drops the pages loaded
                        // for the previous query.
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        // Item clicks are routed through CallbackDispatcher with selector 9 and
                        // this activity.
                        adapter.setOnItemClickListener(new CallbackDispatcher(9, WallpaperSearchActivity.this));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public final void onFailure(Exception e)
                {
                    // A failed search only closes the dialog. Any list already on screen stays as
                    // it was.
                    UiUtils.currentDialog.dismiss();
                }
            });
        }
    }


    public void loadMore(final RefreshLayout refreshLayout) {
        if (UiUtils.hasVpnInterface()) {
        } else {
            // Nothing is searched yet, so there is no list to add a page to.
            if (binding.rv.getAdapter() == null) {
                // Reporting a failed load stops the footer spinner without changing pageOffset.
                refreshLayout.finishLoadMore(false);
                return;
            }
            pageOffset += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 59) + binding.textInputEditText.getText() + stringDecrypt("", 59) + pageOffset + stringDecrypt("", 59);

            request.execute().enqueue(new RequestCallback(0) {
                // Same shape as the search callback's decryptKey, but with its own constants.
                public String decryptKey(String str){ try{int str_len = str.length()/2; char[] str_char = str.toCharArray(); byte[] bytes = new byte[str_len]; for(int i=0;i<str_len;i++){ int p = 2*i; bytes[i] = (byte)(("".indexOf(str_char[p])<<4)|("".indexOf(str_char[p+1]))); } byte xor_key = (byte) 6; bytes[0] ^= 0x7a; byte xor_cur = bytes[0]; for(int i=1;i<str_len;i++){ xor_cur = (byte)(xor_cur^bytes[i]^xor_key); bytes[i] = xor_cur; } return new String(bytes, "");}catch(Exception e){e.printStackTrace();return "";}}

                @Override
                public final void onSuccess(Object v) {
                    final String result = (String) v;
                    
                    // The footer is finished before parsing, so the spinner stops even if the JSON
                    // turns out to be malformed.
                    binding.srl.finishLoadMore(true);
                    JsonConverter json = new JsonConverter();
                    try {
                        map = json.fromJson(result, new VideoMapTypeToken().type);

                        map = json.fromJson(json.toJson(map.get(decryptKey(""))), new HistoryMapTypeToken().type);

                        listmap1 = json.fromJson(json.toJson(map.get(decryptKey(""))), new ListOfMapsTypeTokenD().type);

                        // The page is appended after the existing items, and the adapter is told
                        // only about the new range.
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        // The inserted range starts at the old size. With 30 items shown and 30
                        // new ones, listmap grows to 60, and the call inserts 30 items starting at
                        // 30.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public final void onFailure(Exception e)
                {
                    // The page that failed is asked for again on the next load.
                    pageOffset -= 30;
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }
    
    // Decodes the hex-encoded, XOR-chained string constants.
    public static String stringDecrypt(String str, int key){ try{int str_len = str.length()/2; char[] str_char = str.toCharArray(); byte[] bytes = new byte[str_len]; for(int i=0;i<str_len;i++){ int p = 2*i; bytes[i] = (byte)(("".indexOf(str_char[p])<<4)|("".indexOf(str_char[p+1]))); } byte xor_key = (byte) (20^key); bytes[0] ^= 0x4f; byte xor_cur = bytes[0]; for(int i=1;i<str_len;i++){ xor_cur = (byte)(xor_cur^bytes[i]^xor_key); bytes[i] = xor_cur; } return new String(bytes, "");}catch(Exception e){e.printStackTrace();return "";}}

}
