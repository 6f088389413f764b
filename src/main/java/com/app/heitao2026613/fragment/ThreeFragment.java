/*
 * Builds a tabbed page from a configuration map taken from StartActivity.pageConfig. The title and
 * subtitle are set from that map, and each entry of its class list becomes one RecyclerFragment
 * page with its own tab title. The pages are built on a background thread, and the pager is then
 * set up on the UI thread, where TabLayoutMediator names each tab from titles by position. A card
 * click opens a share chooser filled from StartActivity.otherConfig.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentThreeBinding;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonUtils;
import json.JsonMapper;
import reflect.TypeHolder;
import app.util.UiUtils;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {

    private ViewPager2Adapter mAdapter;
    /**
     * Static, so every instance shares it, and each onInitView overwrites it.
     */
    public static HashMap<String, Object> fkConfig = new HashMap<>();
    public AgentWeb mAgentWeb;
    public static ArrayList<HashMap<String, Object>> classs = new ArrayList<>();
    /**
     * Pages and titles are filled together and must keep the same length and order, since tab i is
     * titled titles.get(i).
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private void configureTabItem(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setupPager(FragmentThreeBinding binding) {
        mAdapter = new ViewPager2Adapter(context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one built, so nearby tabs are not rebuilt
        // when swiped to.
        binding.viewpager.setOffscreenPageLimit(2);
        // attach() calls configureTabItem once for each page the adapter reports.
        new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager, this::configureTabItem).attach();
    }

    private void loadTabPages(FragmentThreeBinding binding) {
        // A new view lists its tabs anew.
        mFragments.clear();
        titles.clear();
        for (int i = 0; i < classs.size(); i++) {
            // Serialises the entry's value and parses it back, turning it into a typed list of
            // maps to hand to RecyclerFragment.
            String sumString = new JsonMapper().toJson(classs.get(i).get(stringDecrypt("",88)));
            ArrayList<HashMap<String, Object>> sumList = (ArrayList) new JsonMapper().fromJson(sumString,
                    new TypeHolder<ArrayList<HashMap<String, Object>>>() {}.type);
            mFragments.add(new RecyclerFragment(sumList));
            titles.add(String.valueOf(classs.get(i).get(stringDecrypt("",88))));
        }

        // The lists were filled on a worker thread, but the pager and tabs are views, so they are
        // set up on the UI thread.
        context.runOnUiThread(() -> {
            setupPager(binding);
        });
    }

    private void openShareChooser(View v) {
        Intent textIntent = new Intent();
        textIntent.setAction(stringDecrypt("",88));
        textIntent.putExtra(stringDecrypt("",88), String.valueOf(StartActivity.otherConfig.get(stringDecrypt("",88))));
        textIntent.setType(stringDecrypt("",88));
        // Wraps the intent in a chooser, so the user picks the receiving app each time.
        startActivity(Intent.createChooser(textIntent , stringDecrypt("",88)));
    }

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as StickerFragment's stringDecrypt, with a
     * key taken from seed and different constants; failures give an empty string.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                data[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte key = (byte) (seed ^ 0x78);
            byte keyByte = (byte) (data[0] ^ 0x65);
            data[0] = keyByte;
            for (int i = 1; i < len; i++) {
                keyByte = (byte) (key ^ data[i] ^ keyByte);
                data[i] = keyByte;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void loadTabs(ThreeFragment fragment, FragmentThreeBinding binding) {
        fragment.loadTabPages(binding);
    }

    public static void configureTab(ThreeFragment fragment, TabLayout.Tab tab, int position) {
        fragment.configureTabItem(tab, position);
    }

    public static void shareApp(ThreeFragment fragment, View v) { fragment.openShareChooser(v); }

    public static void setupViewPager(ThreeFragment fragment, FragmentThreeBinding binding) {
        fragment.setupPager(binding);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity currentActivity) {
        View[] views = new View[] {binding.appBarLayout};
        // Pads the app bar by the status bar height so it sits below the status bar.
        com.gyf.immersionbar.ImmersionBar.setTitleBar(getActivity(), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity()), views);

        // Must run before the tabs are built, since loadTabPages reads classs.
        fkConfig = JsonUtils.toMap(StartActivity.pageConfig.get(stringDecrypt("",88)));
        classs = JsonUtils.toList(fkConfig.get(stringDecrypt("",88)));
        binding.title.setText(String.valueOf(fkConfig.get(stringDecrypt("",88))));
        binding.subtitle.setText(String.valueOf(fkConfig.get(stringDecrypt("",88))));

        // 设置圆角
        UiUtils.setCardCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        // Tab pages are built off the UI thread; loadTabPages posts the pager setup back once they
        // are ready.
        singleThreadExecutor.execute(() -> {
            loadTabPages(binding);
        });
        binding.iconCard.setOnClickListener(view -> shareApp(this, view));
    }

}
