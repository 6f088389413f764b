/*
 * Hosts a web page inside the fragment, with a title, subtitle and ticker text filled from a
 * config map read out of StartActivity.pageConfig. The config's list of named URLs falls back to
 * one built-in entry when absent or empty, and its first entry is loaded into an AgentWeb view.
 * Pause, resume and destroy are forwarded to that view. Three cards reload the page, open a
 * single-choice dialog that switches to another configured URL, or start the search screen. The
 * static helpers forward to the private handlers so code outside the class can call them.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.SearchActivity;
import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentFiveBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import json.JsonUtils;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FiveFragment extends BaseFragment<FragmentFiveBinding> {
    public AgentWeb mAgentWeb;
    /**
     * Position in urlList of the page currently loaded; it changes only when the dialog's positive
     * button is pressed.
     */
    private int currentUrlIndex = 0;

    /**
     * Static, so every instance shares these; each onInitView overwrites both from the page
     * config.
     */
    public static HashMap<String, Object> gameConfig = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> urlList = new ArrayList<>();

    @Override
    public void lazyLoad() {
    }

    /**
     * Same pair-to-byte and chained XOR scheme as elsewhere, with a key of keyValue XOR 0x68 and a
     * different first-byte constant; with keyValue 83 the key is 0x3B.
     */
    public static String stringDecrypt(String hexStr, int keyValue) {
        try {
            byte[] byteBuf = new byte[hexStr.length() / 2];
            char[] charArray = hexStr.toCharArray();
            for (int i = 0; i < byteBuf.length; i++) {
                byteBuf[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
            }
            byte key = (byte) (keyValue ^ 0x68);
            byteBuf[0] = (byte) (0x15 ^ byteBuf[0]);
            for (int i = 1; i < byteBuf.length; i++) {
                byteBuf[i] = (byte) (byteBuf[i] ^ byteBuf[i - 1] ^ key);
            }
            return new String(byteBuf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // mAgentWeb is null until onInitView runs, so each lifecycle forward is guarded. The web
        // view is torn down before the fragment's own destroy.
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, FragmentFiveBinding views, FragmentActivity activity) {
        ImmersionBar.setTitleBar(getActivity(), ImmersionBar.getStatusBarHeight(getActivity()), views.appBarLayout);

        // The config is nested: one entry of pageConfig becomes a map, and one entry of that map
        // becomes the URL list.
        gameConfig = JsonUtils.toMap(StartActivity.pageConfig.get(stringDecrypt("", 83)));
        urlList = JsonUtils.toList(gameConfig.get(stringDecrypt("", 83)));

        views.title.setText(String.valueOf(gameConfig.get(stringDecrypt("", 83))));
        views.subtitle.setText(String.valueOf(gameConfig.get(stringDecrypt("", 83))));

        UiUtils.setCardCornerRadii(context, views.cardOne, 12, 12, 0, 0);
        UiUtils.setCardCornerRadii(context, views.cardTwo, 24, 24, 24, 24);

        views.gdtz.setContent(String.valueOf(gameConfig.get(stringDecrypt("", 83))));


        // 没有配置地址时使用默认地址
        if (urlList == null || urlList.isEmpty()) {
            // Fallback list with a single entry, so urlList.get(0) below always has an element.
            urlList = new ArrayList<>();
            HashMap<String, Object> defaultUrl = new HashMap<>();
            defaultUrl.put(stringDecrypt("", 83), stringDecrypt("", 83));
            defaultUrl.put(stringDecrypt("", 83), stringDecrypt("", 83));
            urlList.add(defaultUrl);
        }

        // Fills the container in both directions (-1 is MATCH_PARENT), forbids opening other apps
        // for links and intercepts unknown URL schemes, then loads the first entry's address.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(views.webContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(UiUtils.getColor(context, android.R.attr.colorPrimary, R.color.white))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(String.valueOf(urlList.get(0).get(stringDecrypt("", 83))));

        views.refreshCard.setOnClickListener(new ClickDispatcher4(5, this));
        views.iconCard.setOnClickListener(new ViewClickRouter(5, this));
        views.searchCard.setOnClickListener(v -> startActivity(new Intent(context, SearchActivity.class)));
    }

    /**
     * Reloads whatever page the web view currently shows, not necessarily the entry at
     * currentUrlIndex.
     */
    private void reloadWebPage(View v) {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().reload();
        }
    }

    private void showUrlPicker(View v) {
        String[] urlNames = new String[urlList.size()];
        for (int i = 0; i < urlList.size(); i++) {
            urlNames[i] = String.valueOf(urlList.get(i).get(stringDecrypt("", 83)));
        }

        // A one-slot array lets the dialog callbacks write the pending choice. Cancelling leaves
        // currentUrlIndex and the loaded page unchanged.
        int[] tempSelectedIndex = {currentUrlIndex};
        new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 83))
                .setSingleChoiceItems(urlNames, currentUrlIndex, new DialogActionListener(0, tempSelectedIndex))
                .setPositiveButton(stringDecrypt("", 83), (dialog, which) -> {
                    // The choice is committed only on confirm, then the chosen entry's address is
                    // loaded.
                    currentUrlIndex = tempSelectedIndex[0];
                    mAgentWeb.getUrlLoader().loadUrl(String.valueOf(urlList.get(currentUrlIndex).get(stringDecrypt("", 83))));

                })
                .setNegativeButton(stringDecrypt("", 83), null)
                .show();
    }

    /**
     * Static wrapper so code outside the class can open the private URL picker.
     */
    public static void openUrlPicker(FiveFragment fragment, View v) {
        fragment.showUrlPicker(v);
    }

    public static void reloadPage(FiveFragment fragment, View v) {
        fragment.reloadWebPage(v);
    }

    /**
     * Stores the row index from a dialog click into the pending-choice slot; nothing is loaded
     * until the positive button is pressed.
     */
    public static void selectUrlIndex(int[] tempSelectedIndex, DialogInterface dialog2, int which) {
        tempSelectedIndex[0] = which;
    }


}
