package com.app.heitao2026613.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.adapter.HoroscopeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 星座选择点击监听器
 */
public final class HoroscopeItemListener implements HoroscopeAdapter.OnItemClickListener {
    public final HomeToolsFragment$2 owner;
    public final AlertDialog dialog;
    public final ArrayList list;

    /**
     * All three references are stored as given, with no null checks or copying.
     */
    public HoroscopeItemListener(HomeToolsFragment$2 owner, AlertDialog dialog, ArrayList list) {
        this.owner = owner;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        dialog.dismiss();
        HomeToolsFragment fragment = owner.this$0;
        // Remember the chosen item, then show it in the fragment
        fragment.context.getSharedPreferences(HomeToolsFragment$2.decrypt(""), 0).edit()
                .putString(HomeToolsFragment$2.decrypt(""),
                        String.valueOf(((HashMap) list.get(position)).get(HomeToolsFragment$2.decrypt("")))).apply();
        fragment.horoscope(String.valueOf(((HashMap) list.get(position)).get(HomeToolsFragment$2.decrypt(""))));
    }
}
