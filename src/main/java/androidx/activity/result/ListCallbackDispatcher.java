/*
 * Routes callbacks from four interfaces (tab setup, slider label formatting, list item clicks and
 * pull-to-refresh) to code on a single target object. The int kind, fixed at construction, picks
 * which branch runs, and each branch casts target to the type that branch expects. A kind and
 * target that don't match are only caught when a callback fires, as a ClassCastException at the
 * cast. onRefresh ignores kind entirely.
 */
package androidx.activity.result;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.heitao2026613.SearchActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.fragment.MusicOneFragment;
import com.app.heitao2026613.fragment.MusicOneFragment$3;
import com.app.heitao2026613.fragment.RecyclerFragment;
import com.app.heitao2026613.fragment.ThreeFragment;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.adapter.MusicPlayListAdapter;
import com.app.heitao2026613.music.adapter.MusicPlayListAdapter$1;
import com.app.heitao2026613.music.fragment.MusicTwoFragment$1;
import com.app.heitao2026613.tools.GameSearchActivity;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.IconSearchActivity$2;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.SearchToolActivity;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;





public final class ListCallbackDispatcher implements TabLayoutMediator.TabConfigurationStrategy, LabelFormatter, BaseAdapter.OnItemClickListener, OnRefreshListener {
    // Selects which callback body runs for the shared target.
    public final int kind;
    /**
     * Its concrete type depends on kind, so it must be paired with the kind that casts it
     * correctly.
     */
    public final Object target;

    /**
     * Performs no check that kind and target fit together.
     */
    public ListCallbackDispatcher(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.google.android.material.slider.LabelFormatter
    public String getFormattedValue(float f) {
        // Kind 3 expects an inner class of the fragment and formats through its outer instance;
        // every other kind treats target as the activity.
        switch (kind) {
            case 3:
                // The cast truncates toward zero, so a slider value of 12.7 is formatted as 12.
                return ((MusicOneFragment$3) target).outer.formatTime((int) f);
            default:
                return MusicQqActivity.formatProgressLabel((MusicQqActivity) target, f);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Any instance receiving refresh events must hold an IconSearchActivity, whatever its
        // kind.
        IconSearchActivity.onRefresh((IconSearchActivity) target, refreshLayout);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // Only kind 2 goes to SearchActivity; every other kind, not just one value, falls through
        // to ThreeFragment.
        switch (this.kind) {
            case 2:
                SearchActivity.setTabTitleThird((SearchActivity) target, tab, i);
                return;
            default:
                ThreeFragment.configureTab((ThreeFragment) target, tab, i);
                return;
        }
    }

    @Override // com.app.heitao2026613.base.BaseAdapter.OnItemClickListener
    public void onItemClick(View view, int i, Object obj) {
        // Each branch casts obj to HashMap, so the adapter must supply row data as a map.
        switch (this.kind) {
            case 4:
                RecyclerFragment.dispatchItemClick((RecyclerFragment) target, view, (HashMap) obj, i);
                return;
            case 6:
                GameSearchActivity.onResultItemClick((GameSearchActivity) target, view, (HashMap) obj, i);
                return;
            case 8:
                // Here target is an inner class, so the dialog is shown on its outer activity;
                // view and position are not used.
                IconSearchActivity$2 iconSearchActivity$2 = (IconSearchActivity$2) target;
                HashMap hashMap = (HashMap) obj;
                IconSearchActivity.showExportDialog(iconSearchActivity$2.outer, hashMap);
                return;
            case 10:
                SearchToolActivity.onToolItemClick((SearchToolActivity) target, view, (HashMap) obj, i);
                return;
            case 13:
                // The pager moves to page 0 before the list loads, so the loaded rows appear on
                // the visible page.
                MusicPlayListAdapter$1 musicPlayListAdapter$1 = (MusicPlayListAdapter$1) target;
                HashMap hashMap2 = (HashMap) obj;
                MusicPlayListAdapter musicPlayListAdapter = musicPlayListAdapter$1.outer;
                ((MusicActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(hashMap2.get(MusicPlayListAdapter$1.stringDecrypt("2871776a7c6b6160"))));
                return;
            default:
                // Any kind not listed above lands here and must carry a MusicTwoFragment$1 target.
                MusicTwoFragment$1 musicTwoFragment$1 = (MusicTwoFragment$1) target;
                HashMap hashMap3 = (HashMap) obj;
                Fragment fragment = musicTwoFragment$1.outer;
                // A click at position 0 does nothing; any other position switches to page 0 and
                // loads the list for that row.
                if (i != 0) {
                    ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap3.get(MusicTwoFragment$1.decryptText("120d"))));
                    return;
                }
                return;
        }
    }
}
