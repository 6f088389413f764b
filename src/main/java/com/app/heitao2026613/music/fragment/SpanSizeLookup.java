/*
 * Gives grid position 0 a span of three columns and every other position a span of one.
 */
package com.app.heitao2026613.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
