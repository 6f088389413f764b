/*
 * Shows one page of app entries, chosen by position from a configuration list, in a
 * pull-to-refresh RecyclerView that switches between a two-column staggered grid and a single
 * column. The constructor parses the page's entries once. onInitView starts a refresh at once, and
 * each refresh runs showAppList on a worker thread, reports a badge count, then moves to the main
 * thread for setupRecyclerView. The rows come from app_top then app, while list is parsed again on
 * each load and feeds only the badge count and the details screen. Taps reach dispatchItemClick,
 * which opens a browser screen, an external intent or the details screen.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.heitao2026613.AppDetailsActivity;
import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.adapter.AppListAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import listener.BadgeListener;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {

    /**
     * The list handed to the adapter; it is cleared and refilled on the main thread on every load.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<String> str;
    private int position;
    private ArrayList<HashMap<String, Object>> app = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    AppListAdapter appListAdapter;
  private  ArrayList<HashMap<String, Object>> config;
    private BadgeListener badgeListener;
   /**
    * position must be a valid index into the parsed config list, or get throws
    * IndexOutOfBoundsException here. app_top and app are parsed only here, so later refreshes show
    * the same rows.
    */
   public AppListFragment(HashMap<String, Object> config, int position, BadgeListener badgeListener) {
       this.position = position;
       this.config= JsonUtils.toList(config.get(stringDecrypt("",45)));
       app_top=JsonUtils.toList(this.config.get(position).get(stringDecrypt("",45)));
       app=JsonUtils.toList(this.config.get(position).get(stringDecrypt("",45)));
       this.badgeListener = badgeListener;
    }

    // The system re-creates a restored page with this; TwoFragment then builds its pages anew.
    public AppListFragment() {
        // With a null listener, showAppList skips the badge count for this page.
        this(TwoFragment.appConfig, 0, null);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 切换布局类型
     */
    public void onLayoutTypeChanged(boolean isLinear) {
        // Returns silently until the first load has built the adapter; setupRecyclerView calls
        // back here afterwards, so a saved choice is still applied.
        if (binding == null || binding.rv == null || appListAdapter == null) {
            return;
        }

        // Drops cached view holders made for the previous layout so that none is reused under the
        // new one.
        binding.rv.getRecycledViewPool().clear();
        
        if (isLinear) {
            // 线性布局
            binding.rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        } else {
            // 网格布局
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Stops items from moving between the two columns to fill gaps when rows change.
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            binding.rv.setLayoutManager(manager);
        }
        appListAdapter.setLinear(isLinear);
        appListAdapter.notifyDataSetChanged();
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Starts a refresh with no delay, running the same load path as a pull.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentAppListBinding binding, @NonNull FragmentActivity activity) {
        binding.gdtz.setContent(String.valueOf(this.config.get(position).get(stringDecrypt("",45))));
        binding.srl.setOnRefreshListener(refreshLayout -> submitLoadTask(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(new AppListFragment$1(binding));
        binding.srl.autoRefresh(0);
    }

    public void submitLoadTask(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
            // Each refresh gets its own single-thread executor, so parsing runs off the main
            // thread.
            Executors.newSingleThreadExecutor().execute(() -> showAppList(binding));
    }

    public void showAppList(FragmentAppListBinding binding) {
                list.clear();
                // Replaces list with a fresh parse of the same page entry; the null check below
                // covers a null result.
                list = JsonUtils.toList(config.get(position).get(stringDecrypt("",45)));
                binding.srl.finishRefresh(true);
                if (badgeListener != null) {
                    // 统计需要显示角标的条目数
                    int count = 0;
                    if (list != null) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            HashMap<String, Object> item = list.get(i);
                            // Items without this field are skipped. Example: three items, two of
                            // whose formatted text contains any of the four markers, give a count
                            // of 2 for this position.
                            if (item.get(stringDecrypt("",45)) != null) {
                                String s = TimeFormatter.format(String.valueOf(item.get(stringDecrypt("",45))));
                                if (s.contains(stringDecrypt("",45))
                                        || s.contains(stringDecrypt("",45))
                                        || s.contains(stringDecrypt("",45))
                                        || s.contains(stringDecrypt("",45))) {
                                    count++;
                                }
                            }
                        }
                    }
                    badgeListener.onBadgeCountChanged(position, count);
                }
                // The adapter and views must change on the main thread, so the rest is posted
                // there.
                context.runOnUiThread(() -> setupRecyclerView(binding));
    }

    public void setupRecyclerView(FragmentAppListBinding binding) {
                    // 列表与视图只在主线程改动
                    listmap.clear();
                    // Top entries come first and nothing is de-duplicated: 2 top entries and 5
                    // others give 7 rows.
                    listmap.addAll(app_top);
                    listmap.addAll(app);
                    binding.layout.setVisibility(View.GONE);
                    binding.rv.setVisibility(View.VISIBLE);
                    // A new adapter is built on every load, and onLayoutTypeChanged then works on
                    // this one.
                    appListAdapter = new AppListAdapter(listmap);
                    appListAdapter.setOnItemClickListener((view, index, map) -> dispatchItemClick(view, map, index));
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    // The grid is the default; the call below may swap it for a single column, and
                    // with no saved preference (false) the grid stays.
                    binding.rv.setLayoutManager(manager);
                    binding.rv.setAdapter(appListAdapter);
                    // A reload keeps the layout chosen on the store page.
                    onLayoutTypeChanged(Application.prefs.getBoolean(TwoFragment.stringDecrypt("", 55), false));
    }

    public void dispatchItemClick(View view, HashMap<String, Object> map, int index) {
                        // The equals test sits inside the contains test, so an exact match opens
                        // the in-app browser and any other value containing the marker goes to an
                        // external intent.
                        if (String.valueOf(map.get(stringDecrypt("",45))).contains(stringDecrypt("",45))) {
                            if (String.valueOf(map.get(stringDecrypt("",45))).equals(stringDecrypt("",45))) {
                                Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                                intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                                intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                                intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                                startActivity(intent);
                                return;
                            }
                            // If no activity handles the intent, startActivity throws and the tap
                            // only logs the error.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(stringDecrypt("",45));
                                intent.setData(Uri.parse(String.valueOf(map.get(stringDecrypt("",45)))));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(config.get(position).get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(map.get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), String.valueOf(config.get(position).get(stringDecrypt("",45))));
                        intent.putExtra(stringDecrypt("",45), JsonUtils.toList(map.get(stringDecrypt("",45))));
                        // Sends the whole page list from the last load as JSON, with the page
                        // index below.
                        intent.putExtra(stringDecrypt("",45), new Gson().toJson(list));
                        intent.putExtra(stringDecrypt("",45), position);
                        startActivity(intent);
    }

    /**
     * 字符串解密
     */
    public static String stringDecrypt(String cipherHex, int offset) {
        try {
            // Each pair of characters gives one byte, so with an odd length the last character is
            // dropped. A character's value is its index in the lookup string, and the first of
            // each pair is shifted four bits for the high half.
            byte[] cipherBytes = new byte[cipherHex.length() / 2];
            char[] hexChars = cipherHex.toCharArray();

            for (int i = 0; i < cipherBytes.length; i++) {
                cipherBytes[i] = (byte) ((("").indexOf(hexChars[i * 2]) << 4) | (("").indexOf(hexChars[i * 2 + 1])));
            }

            // Offset 45 gives key 0x2D ^ 0x53 = 0x7E; offset 55 gives 0x64.
            byte key = (byte) (offset ^ 0x53);
            // Only the lowest bit of the first byte is flipped. Each later byte is the previous
            // plain byte XOR its cipher byte XOR the key, so one wrong byte spoils all that follow
            // it.
            byte previousCipherBlock = (byte) (cipherBytes[0] ^ 0x01);
            cipherBytes[0] = previousCipherBlock;

            for (int i = 1; i < cipherBytes.length; i++) {
                previousCipherBlock = (byte) (previousCipherBlock ^ cipherBytes[i] ^ key);
                cipherBytes[i] = previousCipherBlock;
            }

            return new String(cipherBytes, "");
        } catch (Exception e) {
            // Any failure prints the stack trace and yields an empty string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
