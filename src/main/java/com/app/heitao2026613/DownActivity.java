/*
 * Lists Aria download tasks in reverse of the order Aria returns them, and updates rows as Aria
 * events reach the task methods here through DownActivity$$DownloadListenerProxy. initActivity
 * styles the bars, fills a notice view from StartActivity.pageConfig, and then calls initData.
 * initData registers for Aria events, loads the task list into mData and builds a two-option
 * panel. Choosing either option removes every Aria task, clears mData and notifies the list
 * adapter. The two options differ only in the boolean passed to removeAllTask.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.heitao2026613.adapter.DownAdapter;
import com.app.heitao2026613.adapter.SwitchListAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 下载列表页面
 */
public class DownActivity extends BaseActivity<ActivityDownBinding> {

    /**
     * The list handed to DownAdapter; onSwitchOptionClick clears it and then notifies the adapter.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    private DownAdapter mAdapter;

    /**
     * Registers this activity with Aria first, so event methods can reach mAdapter once it is
     * built below; then it fills the list and wires the option panel.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        //下载监听注册
        Aria.download(context).register();

        // Up to 9999 off-screen rows are kept bound instead of being rebound on scroll.
        binding.rv.setItemViewCacheSize(9999);
        //获取下载列表
        List<AbsEntity> temp = Aria.download(this).getTotalTaskList();
        if (temp != null && !temp.isEmpty()) {
            mData.addAll(temp);
        }
        // Reversed in place, after the copy and before the adapter sees the list.
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

        // Each panel row map holds one value and one type, both at matching indexes;
        // onSwitchOptionClick later compares a row's stored value with values[0] and values[1] to
        // decide the action.
        String[] values = new String[]{stringDecrypt("", 64), stringDecrypt("", 64)};
        String[] types = new String[]{stringDecrypt("", 64), stringDecrypt("", 64)};
        ArrayList<HashMap<String, Object>> listArray = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 64), values[i]);
            map.put(stringDecrypt("", 64), types[i]);
            listArray.add(map);
        }
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(listArray);
        // 设置item点击事件
        switchListAdapter.setOnItemClickListener((holderView, position, itemMap) -> onSwitchOptionClick(values, holderView, itemMap, position));
        binding.switchRv.setAdapter(switchListAdapter);
        binding.switchLayout.setOnClickListener(view -> hideSwitchPanel(view));
        binding.iconCard.setOnClickListener(view -> showSwitchPanel(view));

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.navigationBarColor(R.color.black);
        immersionBar.statusBarDarkFont(false, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        View[] topView = new View[]{binding.appBarLayout};
        // Pads the app bar by the status-bar height, because fitsSystemWindows is turned off
        // above.
        ImmersionBar.setTitleBar(this, ImmersionBar.getStatusBarHeight(this), topView);

        binding.back.setOnClickListener(view -> onBackClick(view));


        UiUtils.setCardCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // The notice text comes from a pageConfig entry converted to a map; String.valueOf turns a
        // missing inner value into the text null.
        binding.gdtz.setContent(String.valueOf(json.JsonUtils.toMap(StartActivity.pageConfig.get(stringDecrypt("", 64))).get(stringDecrypt("", 64))));
        initData();
    }


    public void onPre(DownloadTask task) {
        // State events call updateState with the task entity; only taskRunning uses setProgress
        // instead.
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this)
                .getAllNotCompleteTask(); //获取所有未完成的任务
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskFail(DownloadTask task) {
        // Only the failure path checks for a missing task or entity before updating.
        if (task == null || task.getEntity() == null) {
            return;
        }

        mAdapter.updateState(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskRunning(DownloadTask task) {
        mAdapter.setProgress(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }


    /**
     * Same pair-wise hex decoding and chained XOR as in BuyerWeifareActivity, but with key ^ 0x27
     * and a first-byte mask of 0x75.
     */
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }

            byte keyByte = (byte) (key ^ 0x27);
            data[0] = (byte) (data[0] ^ 0x75);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ keyByte);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    void onSwitchOptionClick(String[] values, View view, HashMap<String, Object> stringObjectHashMap, int position1) {
        // Hides the panel and animates switchCard back into iconCard, as hideSwitchPanel does.
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.playContainerTransform(binding.getRoot(), binding.switchCard, binding.iconCard);
        // The first option removes all tasks with false and the second with true; either way mData
        // is emptied and the list redrawn.
        if (values[0].equals(stringObjectHashMap.get(stringDecrypt("", 64)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (values[1].equals(stringObjectHashMap.get(stringDecrypt("", 64)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    void hideSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.playContainerTransform(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Reverse of hideSwitchPanel: the panel becomes visible and iconCard expands into switchCard.
     */
    void showSwitchPanel(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        UiUtils.playContainerTransform(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

}
