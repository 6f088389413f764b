/*
 * Forwards list item clicks to one of two music screens. Index 0 goes to MusicKgActivity and any
 * other index to MusicQqActivity, each receiving the target activity and all four click arguments
 * unchanged.
 */
package com.app.heitao2026613;

import android.view.View;
import android.widget.AdapterView;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.tools.MusicQqActivity;

public final class ListItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int index;
    /**
     * Typed only as BaseActivity; the cast in each case needs it to be the activity that matches
     * index.
     */
    public final BaseActivity target;

    public ListItemClickDispatcher(BaseActivity baseActivity, int i) {
        this.index = i;
        this.target = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long j) {
        switch (this.index) {
            case 0:
                MusicKgActivity.onItemClick((MusicKgActivity) this.target, adapterView, view, position, j);
                break;
            default:
                MusicQqActivity.onItemClick((MusicQqActivity) this.target, adapterView, view, position, j);
                break;
        }
    }
}
