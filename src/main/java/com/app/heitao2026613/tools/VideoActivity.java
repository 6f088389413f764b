/*
 * Screen that shows video lists as tabs, each tab built from a server response. It styles the
 * system bars, then fills the title and subtitle from intent extras. If no VPN interface is
 * reported, it posts to a URL taken from the intent. The response section is cut out and split
 * into segments, and each segment gives a tab title and a VideoListFragment. Extra keys and
 * response markers are decoded by stringDecrypt or by the callback's own copy.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.activity.result.ufeb5ufeb1ufeedu639;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;

import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.PagerAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityVideoBinding;
import com.app.heitao2026613.fragment.VideoListFragment;
import com.gyf.immersionbar.ImmersionBar;

import http.HttpRequest;

import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoActivity extends BaseActivity<ActivityVideoBinding>{
    /**
     * Tab titles, kept index-for-index with fragments; replaced on each successful response.
     */
    private ArrayList<String> strings;
    /**
     * Raw segments of the response section; replaced as a whole in onSuccess.
     */
    private ArrayList<String> listFl = new ArrayList<>();
    /**
     * One fragment per segment, in the same order as strings; both lists go to PagerAdapter
     * together.
     */
    private ArrayList<Fragment> fragments;
    private PagerAdapter pagerAdapter;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 33 == UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.navigation_bar_color);
        // Any uiMode other than exactly 33 gets dark status-bar text, including night mode
        // combined with a non-normal type.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 21)));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 21)));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // When a VPN interface is reported, the method returns before the request, so no adapter
        // is set and no tabs appear.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
        request.url = getIntent().getStringExtra(stringDecrypt("", 21));
        request.addHeader(stringDecrypt("", 21), WebSettings.getDefaultUserAgent(this));
        request.post().enqueue(new RequestCallback(0) {
            // Same scheme as stringDecrypt, with this callback's own key constants.
            private String responseStringDecrypt(String chiperText) {
                try {
                    // An odd trailing character is dropped by the integer division. An input
                    // shorter than two characters makes the array empty, so the index-0 access
                    // throws, the exception is caught, and the method returns the catch value.
                    int length = chiperText.length() / 2;
                    char[] chars = chiperText.toCharArray();
                    byte[] charAsciiCode = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int doubledIndex = 2 * index;
                        charAsciiCode[index] = (byte) (("".indexOf(chars[doubledIndex]) << 4) | "".indexOf(chars[doubledIndex + 1]));
                    }
                    byte keyTextAsciiCode = (byte) 1;
                    charAsciiCode[0] = (byte) (charAsciiCode[0] ^ 6);
                    for (int index = 1; index < length; index++) {
                        // The chain uses the byte already decoded at index-1. With key 1, a
                        // decoded byte 0x41 followed by a raw 0x20 gives 0x20 ^ (0x41 ^ 0x01) =
                        // 0x60.
                        charAsciiCode[index] = (byte) (charAsciiCode[index] ^ (charAsciiCode[index - 1] ^ keyTextAsciiCode));
                    }
                    return new String(charAsciiCode, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onSuccess(Object o) {
                String bodyString = (String) o;
                // The dialog is dismissed before parsing, so it closes even when the parsing below
                // throws.
                UiUtils.currentDialog.dismiss();
                try {
                strings = new ArrayList<>();
                fragments = new ArrayList<>();
                    // A segment or marker that fails to parse throws inside this try; the catch
                    // only logs, and the pager stays without an adapter.
                    listFl = new ArrayList<>(Arrays.asList(UiUtils.substringBetween(bodyString, responseStringDecrypt(""), responseStringDecrypt("")).split(responseStringDecrypt(""))));
                    for (int i = 0; i < listFl.size(); i++) {
                        strings.add(UiUtils.substringBetween(listFl.get(i), responseStringDecrypt(""), responseStringDecrypt("")).trim());
                // Each fragment URL is the intent extra plus the part of the segment between two
                // markers plus a fixed suffix.
                fragments.add(new VideoListFragment(getIntent().getStringExtra(responseStringDecrypt("")) + UiUtils.substringBetween(listFl.get(i), responseStringDecrypt(""), responseStringDecrypt("")) + responseStringDecrypt("")));
                    }
                    // This animates the layout changes caused by setting the adapter and tabs
                    // below.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, strings);
                    binding.viewpager.setAdapter(pagerAdapter);
                    // The tabs are linked to the pager after the adapter is set, so they match its
                    // pages.
                    binding.tabs.setupWithViewPager(binding.viewpager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                UiUtils.currentDialog.dismiss();
                // On failure, the exception text is shown in a confirm dialog in place of the
                // tabs.
                UiUtils.showConfirmDialog(VideoActivity.this.context, "", e.toString());
            }

        });
    }

    public void onBackClick(View v){
        onBackPressed();
    }

    // Decodes an obfuscated string: character pairs are mapped to bytes through an
    // alphabet lookup, then each byte is XOR-chained with the previous one and the key.
    public static String stringDecrypt(String chiperText, int keyText) {
        try {
            int length = chiperText.length() / 2;
            char[] chars = chiperText.toCharArray();
            byte[] charAsciiCode = new byte[length];
            for (int index = 0; index < length; index++) {
                int doubledIndex = 2 * index;
                charAsciiCode[index] = (byte) (("".indexOf(chars[doubledIndex]) << 4) | "".indexOf(chars[doubledIndex + 1]));
            }
            // With the key 21 used throughout this class, the key byte is 21 ^ 16 = 5.
            byte keyTextAsciiCode = (byte) (keyText ^ 16);
            // The first byte is XORed only with a constant, because it has no previous byte to
            // chain with.
            charAsciiCode[0] = (byte) (charAsciiCode[0] ^ 47);
            for (int index = 1; index < length; index++) {
                charAsciiCode[index] = (byte) (charAsciiCode[index] ^ (charAsciiCode[index - 1] ^ keyTextAsciiCode));
            }
            // An unsupported charset name throws, and the method falls through to the catch value
            // like any other failure.
            return new String(charAsciiCode, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }
}
