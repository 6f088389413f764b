/*
 * Shows one ViewPager2 page per category and pairs each page with a TabLayout tab. onInitView
 * reads the page config from StartActivity.pageConfig into the static appConfig and classs and
 * restores the saved layout mode. It then builds the child fragments and titles on a background
 * thread and posts back to the UI thread to attach the adapter and TabLayoutMediator. Child
 * AppListFragments report counts through postTabBadge, which sets tab badges on the UI thread. The
 * layout toggle and refresh buttons act on the child fragments found through the child
 * FragmentManager.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import json.JsonUtils;
import app.util.UiUtils;

import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.R;
import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentTwoBinding;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {

    private ViewPager2Adapter mAdapter;
    /**
     * Index-aligned with titles: the fragment at index i is shown under the tab labelled
     * titles.get(i), and loadClassTabs fills both.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private boolean isLinear = false;

    /**
     * Static, so every onInitView overwrites these for all instances.
     */
    public static HashMap<String, Object> appConfig = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> classs = new ArrayList<>();

    /**
     * Handed to each AppListFragment as its badge callback, which may fire off the main thread, so
     * the TabLayout is only touched after hopping to the UI thread.
     */
    private void postTabBadge(int position, int count) {
        context.runOnUiThread(() -> updateTabBadge(position, count));
    }


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {
        View[] views = {binding.appBarLayout};
        FragmentActivity hostActivity = getActivity();
        ImmersionBar.setTitleBar(hostActivity, ImmersionBar.getStatusBarHeight(hostActivity), views);

        // Map keys come from stringDecrypt; classs holds one map per category, and each map
        // becomes one tab.
        appConfig = JsonUtils.toMap(StartActivity.pageConfig.get(stringDecrypt("", 55)));
        classs = JsonUtils.toList(appConfig.get(stringDecrypt("", 55)));
        // Defaults to false, so the grid icon shows until the user switches layouts.
        isLinear = Application.prefs.getBoolean(stringDecrypt("", 55), false);

        binding.title.setText(String.valueOf(appConfig.get(stringDecrypt("", 55))));
        binding.subtitle.setText(String.valueOf(appConfig.get(stringDecrypt("", 55))));
        UiUtils.setCardCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Children are built off the main thread, and loadClassTabs posts back for the view work.
        Executors.newSingleThreadExecutor().execute(() -> loadClassTabs(binding));
        binding.searchCard.setOnClickListener(l -> onDownloadClick(l));
        binding.layout.setImageDrawable(AppCompatResources.getDrawable(requireContext(), isLinear ? R.drawable.ic_list_skin_off : R.drawable.ic_grid_skin_off));
        binding.layoutType.setOnClickListener(l -> onLayoutTypeClick(binding, l));
        binding.refreshCard.setOnClickListener(l -> onRefreshClick(l));
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Must run on the UI thread after mFragments and titles are filled. The offscreen limit keeps
     * every page alive, for example 5 for five categories, and Math.max keeps it at 1 when there
     * are none, since ViewPager2 rejects 0.
     */
    public void setupViewPager(FragmentTwoBinding binding) {
        mAdapter = new ViewPager2Adapter(this, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        binding.viewpager.setOffscreenPageLimit(Math.max(1, mFragments.size()));

        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> setTabTitle(tab, position));
        mediator.attach();
    }

    // 按分类创建列表页和标题，子页面通过回调更新对应 Tab 的角标
    private void loadClassTabs(FragmentTwoBinding binding) {
        // A new view lists its tabs anew.
        mFragments.clear();
        titles.clear();
        for (int i = 0; i < classs.size(); i++) {
            TitleListTypeToken titleListType = new TitleListTypeToken();
            ClassListTypeToken classListType = new ClassListTypeToken();
            // Index i gives the child both its category and the tab position its badge updates
            // use.
            Fragment fragment = new AppListFragment(appConfig, i, this::postTabBadge);
            mFragments.add(fragment);
            // String.valueOf shows a missing title as the text "null" instead of throwing.
            titles.add(String.valueOf(classs.get(i).get(stringDecrypt("", 55))));
        }
        context.runOnUiThread(() -> {
            // A page restored by the system is removed again while its tabs load.
            if (!isAdded()) {
                return;
            }
            setupViewPager(binding);
        });
    }

    private void setTabTitle(TabLayout.Tab tab, int i) {
        tab.setText(titles.get(i));
    }

    /**
     * Flips the mode and pushes it only to children that are still added. The icon mapping matches
     * onInitView, so switching from false to true shows the list icon.
     */
    public void onLayoutTypeClick(FragmentTwoBinding binding, View view) {
        isLinear = !isLinear;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AppListFragment && fragment.isAdded()) {
                ((AppListFragment) fragment).onLayoutTypeChanged(isLinear);
            }
        }
        int drawable = isLinear ? R.drawable.ic_list_skin_off : R.drawable.ic_grid_skin_off;
        Drawable icon = AppCompatResources.getDrawable(requireContext(), drawable);
        if (icon != null) {
            binding.layout.setImageDrawable(icon);
        }
        // Persisted so the next onInitView starts in the same mode.
        Application.prefs.edit().putBoolean(stringDecrypt("", 55), isLinear).apply();
    }

    public void onRefreshClick(View view) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof AppListFragment && fragment.isResumed()) {
                ((AppListFragment) fragment).reloadData();
                // Stops after the first resumed child, so at most one page reloads per click.
                break;
            }
        }
    }

    public void onDownloadClick(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }


    private void updateTabBadge(int position, int count) {
        try {
            // The binding can be gone if the view was destroyed before a queued badge update runs.
            if (binding == null || binding.tabs == null) return;
            TabLayout.Tab tab = binding.tabs.getTabAt(position);
            // The position may have no tab yet, for example when a child reports before the
            // mediator is attached.
            if (tab == null) return;
            // A count of 3 shows 3 on the badge; zero or a negative count removes it.
            if (count > 0) {
                BadgeDrawable badgeDrawable = tab.getOrCreateBadge();
                // 角标文字改为数量
                badgeDrawable.setNumber(count);
                // 红色背景
                badgeDrawable.setBackgroundColor(-65536);
                // 白色文字
                badgeDrawable.setBadgeTextColor(-1);
                badgeDrawable.setVisible(true);
            } else {
                // 移除角标
                tab.removeBadge();
            }
        } catch (Exception e) {
            // Errors are only logged, so a failed badge update cannot crash the UI thread.
            e.printStackTrace();
        }
    }

    // 解密内嵌字符串
    public static String stringDecrypt(String string, int key) {
        // Every two input characters become one byte, each character's position in a lookup string
        // giving a nibble. For key 55 the XOR mask is 55 ^ 64 = 119.
        try {
            byte xorKey = (byte) (key ^ 64);
            byte[] bytes = new byte[string.length() / 2];
            char[] charArray = string.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
            }
            // The first byte is XORed with 4, and each later byte is XORed with the previous
            // decoded byte and the mask, so bytes must be processed in order.
            byte current = (byte) (bytes[0] ^ 4);
            bytes[0] = current;
            for (int i2 = 1; i2 < bytes.length; i2++) {
                current = (byte) ((bytes[i2] ^ current) ^ xorKey);
                bytes[i2] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged, and the caller gets an empty string instead of an exception.
            return "";
        }
    }
}
