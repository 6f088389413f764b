/*
 * Turns an adapter item click into a call to FourFragment.handleIconSelected, adding the fragment,
 * dialog and position captured at construction to the clicked view, item and index.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.base.BaseAdapter;

import java.util.HashMap;

/**
 * 列表项点击监听器
 */
public final class FourFragmentItemListener implements BaseAdapter.OnItemClickListener {
    public final FourFragment fragment;
    public final AlertDialog dialog;
    public final int position;

    public FourFragmentItemListener(FourFragment fragment, AlertDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onItemClick(View view, int index, Object item) {
        // The cast throws a ClassCastException if the adapter's item is not a HashMap.
        FourFragment.handleIconSelected(fragment, dialog, position, view, (HashMap) item, index);
    }
}
