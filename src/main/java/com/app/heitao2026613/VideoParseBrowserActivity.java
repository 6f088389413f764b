package com.app.heitao2026613;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityVideoParseBrowserBinding;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import parser.SongMapType;

/**
 * Sniffing browser opened from a movie row of {@link VideoParseActivity}: it shows the movie site
 * and keeps the last media address a page requests. The parse button offers that address (or,
 * when the page requested none, the parse API's link for the page) in a dialog: play, open with
 * another app, or copy.
 */
public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {
    private String mediaUrl;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(7, this));
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String address = request.getUrl().toString();
                if (SongMapType.isMedia(address)) mediaUrl = address;
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.toolbar.setTitle(view.getTitle());
            }
        });
        binding.fab.setOnClickListener(new ToolClickListener(8, this));
        // The row's link comes under the key VideoParseActivity puts it.
        binding.webView.loadUrl(String.valueOf(getIntent().getStringExtra(VideoParseActivity.stringDecrypt("", 65))));
    }

    public static void onParseClick(VideoParseBrowserActivity activity, View view) {
        activity.showParseDialog();
    }

    private void showParseDialog() {
        String url = mediaUrl;
        if (url == null) {
            String api = "";
            try {
                api = String.valueOf(StartActivity.movies_api.get(0).get(VideoParseActivity.stringDecrypt("", 65)));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            url = api + binding.webView.getUrl();
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(url)
                .setPositiveButton("Play", null)
                .setNegativeButton("Open with", null)
                .setNeutralButton("Copy", null)
                .create();
        // Play, open with and copy are wired when the dialog shows.
        dialog.setOnShowListener(new DialogShowListener2(this, dialog, url));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
