/*
 * Stores the owner, the dialog and the list it is given, all as final public fields, for use where
 * a HoroscopeAdapter item-click listener is expected.
 */
package com.app.heitao2026613.fragment;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.adapter.HoroscopeAdapter;

import java.util.ArrayList;

/**
 * 星座选择点击监听器
 */
public final class HoroscopeItemListener implements HoroscopeAdapter.OnItemClickListener {
    public final HomeToolsFragment$2 owner;
    public final AlertDialog dialog;
    public final ArrayList list;

    public HoroscopeItemListener(HomeToolsFragment$2 owner, AlertDialog dialog, ArrayList list) {
        this.owner = owner;
        this.dialog = dialog;
        this.list = list;
    }
}
