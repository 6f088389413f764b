/*
 * Shows a list of history entries for a day. On start it loads one listing, and a Material date
 * picker lets the user load another day. Both loads are skipped when UiUtils.hasVpnInterface() is
 * true. Otherwise they enqueue an HttpRequest whose callback cuts the response text into items,
 * turns each item into a four-entry map appended to listmap, and installs a new HistoryAdapter on
 * the RecyclerView. The activity and those callbacks share map and listmap through static
 * accessors, and the URLs, titles, date patterns and parse markers are decoded from hex at run
 * time.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import app.util.UiUtils;

import com.app.heitao2026613.adapter.HistoryAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityHistoryBinding;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.gyf.immersionbar.ImmersionBar;
import http.HttpRequest;
import callback.RequestCallback;
import json.JsonParseException;
import androidx.activity.result.ufeb5ufeb1ufeedu639;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {
    /**
     * Holds the row being filled while parsing; it is replaced by a fresh map for every item, so
     * each row in listmap is a separate object.
     */
    private HashMap<String, Object> map = new HashMap();
    /**
     * Backs the adapter. The date handler clears it before refilling, while the initial load only
     * appends to it.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Toolbar navigation handler that simply delegates to onBackPressed.
     */
    private void handleBackClick(View backButton) {
        onBackPressed();
    }

    /**
     * Receives the picker's chosen day in epoch milliseconds, shows it as the collapsing toolbar
     * subtitle, then requests that day's listing.
     */
    private void handleDateSelected(Long selectedDate) {
        // the picker gives the day's start in UTC; the formatting below reads local time
        selectedDate = selectedDate - java.util.TimeZone.getDefault().getOffset(selectedDate);
        ((ActivityHistoryBinding) this.binding).ctl.setSubtitle(DateFormat.format(stringDecrypt("", 27), selectedDate.longValue()));
        // With a VPN interface present no request is made, so the subtitle changes but the list
        // keeps its previous rows.
        if (!UiUtils.hasVpnInterface()) {
            HttpRequest httpRequest = ufeb5ufeb1ufeedu639.ﺹﻅﻍز(this.context);
            // The URL is a decoded prefix, the day formatted with the same decoded pattern as the
            // subtitle, and a decoded suffix, so the requested day matches the one displayed.
            httpRequest.url = stringDecrypt("", 27) + DateFormat.format(stringDecrypt("", 27), selectedDate.longValue()) + stringDecrypt("", 27);
            httpRequest.build().enqueue(new HistoryActivity$1(HistoryActivity.this) {
                @Override
                public final void onSuccess(Object value) {
                    // The response body is cast straight to String; any other type would throw a
                    // ClassCastException here.
                    String _url = (String) value;
                    // The dialog is dismissed before parsing, so it closes even if the parse below
                    // throws.
                    UiUtils.currentDialog.dismiss();
                    try {
                        // Both are cleared so a new day replaces the old rows instead of appending
                        // to them.
                        HistoryActivity.getMap(HistoryActivity.this).clear();
                        HistoryActivity.getListmap(HistoryActivity.this).clear();
                        // Takes the text between two markers and splits it on a separator; each
                        // piece becomes one row.
                        for (String _item : UiUtils.substringBetween(_url, decryptString(""), decryptString("")).split(decryptString(""))) {
                            // A new map per item is required because the list stores references;
                            // refilling one shared map would make every row show the last item.
                            HistoryActivity.setMap(HistoryActivity.this, new HashMap<>());
                            HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), UiUtils.substringBetween(_item, decryptString(""), decryptString("")));
                            // This value's start marker is built from another value extracted from
                            // the same item plus a suffix, so it depends on the item's own
                            // content.
                            HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), UiUtils.substringBetween(_item, UiUtils.substringBetween(_item, decryptString(""), decryptString("")) + decryptString(""), decryptString("")));
                            // This entry is a fixed decoded prefix joined to the extracted text.
                            HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), decryptString("") + UiUtils.substringBetween(_item, decryptString(""), decryptString("")));
                            HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), UiUtils.substringBetween(_item, decryptString(""), decryptString("")));
                            HistoryActivity.getListmap(HistoryActivity.this).add(HistoryActivity.getMap(HistoryActivity.this));
                        }
                        // Animates the RecyclerView's layout change caused by setting the new
                        // adapter below.
                        androidx.transition.TransitionManager.beginDelayedTransition(((ActivityHistoryBinding) HistoryActivity.this.binding).rv, new androidx.transition.AutoTransition());
                        HistoryAdapter _adapter = new HistoryAdapter(HistoryActivity.getListmap(HistoryActivity.this));
                        // The dispatcher is given the anonymous callback as its argument, not the
                        // activity.
                        _adapter.setOnItemClickListener(new com.app.heitao2026613.ListenerDispatcher(4, this));
                        ((ActivityHistoryBinding) HistoryActivity.this.binding).rv.setLayoutManager(new androidx.recyclerview.widget.StaggeredGridLayoutManager((int) 2.0d, (int) 1.0d));
                        ((ActivityHistoryBinding) HistoryActivity.this.binding).rv.setAdapter(_adapter);
                    } catch (JsonParseException _exception) {
                        // Parse errors are only logged, and the adapter set by an earlier load
                        // stays on the RecyclerView.
                        _exception.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception _exception) {
                    // A failed request only closes the dialog; rows and adapter are left
                    // unchanged.
                    UiUtils.currentDialog.dismiss();
                }

                // Decodes a hex string and undoes a running XOR chain.
                public static String decryptString(String encryptedHex) {
                    // Two input characters make one byte: the first supplies the high four bits
                    // through its position in the lookup string, and the second supplies the low
                    // four bits.
                    try {
                        int length = encryptedHex.length();
                        int length2 = length / 2;
                        char[] chars = encryptedHex.toCharArray();
                        byte[] data = new byte[length2];
                        for (int i = 0; i < length2; i++) {
                            data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
                        }
                        byte key = (byte) 102;
                        // Only the first byte is XORed with 20. For example, raw 0x30 becomes
                        // 0x24.
                        byte prev = (byte) (data[0] ^ 20);
                        data[0] = prev;
                        for (int i2 = 1; i2 < length2; i2++) {
                            // Each later byte is the previous decoded byte XOR its raw byte XOR
                            // 102. Continuing the example, raw 0x41 gives 0x24^0x41^0x66 = 0x03.
                            prev = (byte) (prev ^ data[i2] ^ key);
                            data[i2] = prev;
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, including empty input where data[0] does not exist, yields
                        // an empty string.
                        return "";
                    }
                }
            });
        }
    }

    /**
     * Builds and shows a single-date picker whose confirmed selection is routed to
     * handleDateSelected.
     */
    private void showDatePicker(View pickerButton) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(stringDecrypt("", 27));
        // Preselects today as UTC midnight milliseconds, the same form that handleDateSelected
        // shifts to local time.
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        // Open at the selected month if it is in bounds, else at the current month, else at the start.
        MaterialDatePicker newInstance = builder.build();
        newInstance.show(getSupportFragmentManager(), stringDecrypt("", 27));
        // The positive-button listener receives the selection as a Long and runs only when the
        // user confirms.
        newInstance.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) l2 -> this.handleDateSelected(l2));
    }

    /**
     * This is the activity-wide decoder used for titles, tags, URLs and date patterns. It pairs
     * hex characters into bytes like the callbacks' decoders, but its mask comes from the key
     * argument.
     */
    public static String stringDecrypt(String encryptedHex, int key) {
        try {
            int length = encryptedHex.length();
            int length2 = length / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] data = new byte[length2];
            for (int i = 0; i < length2; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
            }
            // For the key 27 used throughout, the mask is 0x1B^0x77 = 0x6C.
            byte mask = (byte) (key ^ 0x77);
            // Only the first byte uses 28; each later byte is the previous decoded byte XOR its
            // raw byte XOR the mask.
            byte prev = (byte) (data[0] ^ 28);
            data[0] = prev;
            for (int i2 = 1; i2 < length2; i2++) {
                prev = (byte) (prev ^ data[i2] ^ mask);
                data[i2] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridge that takes the activity explicitly and forwards to the private back handler.
     */
    public static void onBackClicked(HistoryActivity activity, View btn) {
        activity.handleBackClick(btn);
    }

    /**
     * Static bridge that forwards to the private picker launcher.
     */
    public static void onDatePickerClicked(HistoryActivity activity, View btn) {
        activity.showDatePicker(btn);
    }

    /**
     * Static accessors that let the anonymous callbacks read and replace the private row fields.
     */
    public static ArrayList getListmap(HistoryActivity activity) {
        return activity.listmap;
    }

    public static void setMap(HistoryActivity activity, HashMap val) {
        activity.map = val;
    }

    public static HashMap getMap(HistoryActivity activity) {
        return activity.map;
    }

    /**
     * Sets up system bars, the toolbar and its title, today's date as the subtitle, and the back
     * action, then starts the initial load and wires the floating button.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityHistoryBinding) this.binding).toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(2131035026);
        // A uiMode of exactly 33 combines Configuration.UI_MODE_NIGHT_YES with
        // UI_MODE_TYPE_NORMAL; every other value gets dark status and navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(((ActivityHistoryBinding) this.binding).toolbar);
        ((ActivityHistoryBinding) this.binding).ctl.setTitle(stringDecrypt("", 27));
        ((ActivityHistoryBinding) this.binding).ctl.setSubtitle(new SimpleDateFormat(stringDecrypt("", 27)).format(new Date()));
        ((ActivityHistoryBinding) this.binding).toolbar.setNavigationOnClickListener(new com.app.heitao2026613.ClickDispatcher3(12, this));
        ((ActivityHistoryBinding) this.binding).rv.setItemViewCacheSize(999);
        // As with the date handler, no request is sent while a VPN interface exists, and the list
        // stays empty.
        if (!UiUtils.hasVpnInterface()) {
            HttpRequest httpRequest = ufeb5ufeb1ufeedu639.ﺹﻅﻍز(this.context);
            // Unlike the per-day request, this URL is a single decoded constant with no date in
            // it.
            httpRequest.url = stringDecrypt("", 27);
            httpRequest.build().enqueue(new HistoryActivity$1(HistoryActivity.this) {
                @Override
                public final void onSuccess(Object value) {
                    String _url = (String) value;
                    UiUtils.currentDialog.dismiss();
                    try {
                        String[] split = UiUtils.substringBetween(_url, decryptString(""), decryptString("")).split(decryptString(""));
                        // An empty split adds no rows, but the adapter below is still installed
                        // over the current list.
                        if (split.length != 0) {
                            for (String _item : split) {
                                HistoryActivity.setMap(HistoryActivity.this, new HashMap<>());
                                HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), UiUtils.substringBetween(_item, decryptString(""), decryptString("")));
                                HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), UiUtils.substringBetween(_item, UiUtils.substringBetween(_item, decryptString(""), decryptString("")) + decryptString(""), decryptString("")));
                                HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), decryptString("") + UiUtils.substringBetween(_item, decryptString(""), decryptString("")));
                                HistoryActivity.getMap(HistoryActivity.this).put(decryptString(""), UiUtils.substringBetween(_item, decryptString(""), decryptString("")));
                                HistoryActivity.getListmap(HistoryActivity.this).add(HistoryActivity.getMap(HistoryActivity.this));
                            }
                        }
                        androidx.transition.TransitionManager.beginDelayedTransition(((ActivityHistoryBinding) HistoryActivity.this.binding).rv, new androidx.transition.AutoTransition());
                        HistoryAdapter _adapter = new HistoryAdapter(HistoryActivity.getListmap(HistoryActivity.this));
                        // The item-click handler here is an ActionRouter built with the callback,
                        // which differs from the one used for per-day results.
                        _adapter.setOnItemClickListener(new com.app.heitao2026613.ActionRouter(3, this));
                        ((ActivityHistoryBinding) HistoryActivity.this.binding).rv.setAdapter(_adapter);
                    } catch (JsonParseException _exception) {
                        _exception.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception exception) {
                    UiUtils.currentDialog.dismiss();
                }

                // Decodes a hex string and undoes a running XOR chain.
                public static String decryptString(String encryptedHex) {
                    try {
                        int length = encryptedHex.length();
                        int length2 = length / 2;
                        char[] chars = encryptedHex.toCharArray();
                        byte[] data = new byte[length2];
                        for (int i = 0; i < length2; i++) {
                            data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
                        }
                        // Same chain as the other callback's decoder with different constants: the
                        // first byte is XORed with 53 (raw 0x30 becomes 0x05), and each later byte
                        // with the previous decoded byte and 50.
                        byte key = (byte) 50;
                        byte prev = (byte) (data[0] ^ 53);
                        data[0] = prev;
                        for (int i2 = 1; i2 < length2; i2++) {
                            prev = (byte) (prev ^ data[i2] ^ key);
                            data[i2] = prev;
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        ((ActivityHistoryBinding) this.binding).fab.setOnClickListener(new com.app.heitao2026613.ActivityClickDispatcher(17, this));
    }
}
