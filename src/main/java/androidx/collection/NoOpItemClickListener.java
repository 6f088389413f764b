package androidx.collection;

import android.view.View;

import com.app.heitao2026613.base.BaseAdapter;

/** The item listener of lists whose rows take no action on a click: it captures nothing and does nothing. */
public final class NoOpItemClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, int position, Object item) {
    }
}
