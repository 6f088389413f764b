package androidx.collection;

import android.content.Intent;
import android.view.View;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.fragment.VxatAppFragment;

import java.util.HashMap;

/** The item listener of the scraped app search rows: a row opens its app's page in the browser. */
public final class AppItemClickListener implements BaseAdapter.OnItemClickListener {

    @Override
    public void onItemClick(View view, int position, Object item) {
        HashMap map = (HashMap) item;
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        intent.putExtra(VxatAppFragment.decodeString(""), String.valueOf(map.get(VxatAppFragment.decodeString(""))));
        view.getContext().startActivity(intent);
    }
}
