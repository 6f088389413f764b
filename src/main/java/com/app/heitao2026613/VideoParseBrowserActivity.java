package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityVideoParseBrowserBinding;
import com.app.heitao2026613.tools.PlayerActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import parser.SongMapType;

/**
 * Sniffing browser opened from a movie row of {@link VideoParseActivity}: it shows the movie site
 * and keeps the last media address a page requests. The parse button offers that address (or,
 * when the page requested none, the parse API's link for the page) to play, open with another app,
 * or copy.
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
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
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
        final String link = url;
        new MaterialAlertDialogBuilder(this)
                .setTitle(link)
                .setItems(new String[]{"Play", "Open with", "Copy"}, (dialog, which) -> {
                    if (which == 0) play(link);
                    if (which == 1) openWith(link);
                    if (which == 2) copy(link);
                })
                .show();
    }

    private void play(String link) {
        // PlayerActivity reads the address and the title under its own keys.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra(PlayerActivity.stringDecrypt("", 70), link);
        startActivity(intent);
    }

    private void openWith(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copy(String link) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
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
