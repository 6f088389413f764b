/*
 * Shows a web page in an AgentWeb-managed WebView, with the title, url and icon taken from intent
 * extras. initActivity reads the extras, styles the bars, wires the three buttons and builds the
 * WebView in initWebView, which loads url only if it is non-blank. The chrome client updates the
 * toolbar title and the view client keeps navigation inside this WebView. Downloads are handed to
 * Aria, after which DownActivity opens. Back walks the WebView history before finishing, and the
 * pause, resume and destroy callbacks are forwarded to AgentWeb's lifecycle.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import app.util.FileUtils;
import app.util.UiUtils;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    public AgentWeb mAgentWeb;
    /**
     * Filled once from extras in initActivity; url is read by initWebView, while title and icon
     * are read by the download listener.
     */
    private String icon, url, title;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The extras must be read before initWebView, which uses url at once and captures title
        // and icon in the download listener.
        title = getIntent().getStringExtra(stringDecrypt("", 63));
        url = getIntent().getStringExtra(stringDecrypt("", 63));
        icon = getIntent().getStringExtra(stringDecrypt("", 63));

        ImmersionBar immersionBar = ImmersionBar.with(this);
        // With fitsSystemWindows off, content draws under the status bar, and setTitleBar below
        // offsets appBarLayout by the status bar height.
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarColor(2131034157);
        immersionBar.navigationBarColor(2131034176);
        immersionBar.statusBarDarkFont(false, 0.2f);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        ImmersionBar.setTitleBar(this, ImmersionBar.getStatusBarHeight(this), new View[]{binding.appBarLayout});

        binding.back.setOnClickListener(new ActivityClickDispatcher(1, this));
        UiUtils.setCardCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // Initial text from the extra; onReceivedTitle replaces it once the page reports a usable
        // title.
        binding.title.setText(title);
        initWebView();
        binding.switchLayout.setOnClickListener(new ToolClickListener(1, this));
        binding.iconCard.setOnClickListener(new ClickDispatcher(1, this));

        initData();
    }

    private void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(WebView mWebView) {
        // 启动 JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 启动 DOM 存储功能
        mWebView.getSettings().setDomStorageEnabled(true);
        // 启动 数据库读写功能
        mWebView.getSettings().setDatabaseEnabled(true);
        // 自动载入图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // 将图片调整到适合WebView的大小
        mWebView.getSettings().setUseWideViewPort(true);
        // Works with the wide viewport setting so a page wider than the screen first appears
        // zoomed out to fit.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 启用内置缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);
        // 开启对缩放的支持
        mWebView.getSettings().setSupportZoom(true);
        // 开启 缓存功能
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // TEXT_AUTOSIZING lets WebView enlarge small text blocks to keep them readable at overview
        // zoom.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // 安全页面不加载混合内容
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 允许网页通过 file 访问本地文件
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowContentAccess(true);
        // File access is on, but pages loaded from file URLs may not read other file URLs or
        // content from any other origin.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Created as a field initializer, so it exists before initWebView passes it to AgentWeb;
     * binding is only read when callbacks fire.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress can pass 95 more than once per load, so this may post several delayed
            // runnables, each run 1000 ms later.
            if (newProgress >= 95) {
                view.postDelayed(new androidx.core.widget.PostedTaskRunnable(2, view), 1000);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Null, blank or titles with either decoded prefix are ignored, and the previous
            // toolbar text stays.
            if (title == null || title.trim().isEmpty() || title.startsWith(decryptString("")) || title.startsWith(decryptString(""))) {
                return;
            }
            binding.title.setText(title);
        }

        // Same hex decode and chained XOR as stringDecrypt, here with a fixed key of 98 and a
        // first-byte mask of 0x1c.
        String decryptString(String encoded) {
            try {
                byte[] bytes = new byte[encoded.length() / 2];
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
                }
                byte key = (byte) 98;
                bytes[0] = (byte) (bytes[0] ^ 0x1c);
                for (int i2 = 1; i2 < bytes.length; i2++) {
                    bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key));
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops that load instead of continuing.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including in-page navigations, 1200 ms later.
            view.postDelayed(new androidx.core.view.PageLoadRunnable(1, view), 1200);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the link itself; both overloads are covered so
            // older and newer API levels behave the same.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    };

    private void initWebView() {
        // Adds the WebView to binding.scroll at full width and height (-1, -1), with a progress
        // indicator and both clients. go(null) builds it without loading a page; the real load
        // happens at the end of this method.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.colorPrim))
                .setWebChromeClient(mWebChromeClient) 
                .setWebViewClient(mWebViewClient) 
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(null);
        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
        initWebSettings(mWebView);
        // Turns off overscroll glow and stretch at the edges.
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        mWebView.setDownloadListener((u, s, s1, s2, l) -> {
            // The file path is external storage, decoded separators, the app name and the page
            // title; a null title becomes the text "null" through concatenation. The icon is
            // stored in the task's extended field, and permission and occupied-path checks are
            // skipped.
            Aria.download(context).load(u).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(icon).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 63) + getString(R.string.app_name) + stringDecrypt("", 63) + title + stringDecrypt("", 63)).create();
            startActivity(new Intent(context, DownActivity.class));
        });

        // A null or blank url leaves the WebView empty; the title from the extra still shows.
        if (url == null || url.trim().isEmpty()) return;
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // 支持网页返回上一级
        if (mAgentWeb == null || mAgentWeb.getWebCreator() == null || mAgentWeb.getWebCreator().getWebView() == null || !mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            finish();
            return;
        }
        mAgentWeb.getWebCreator().getWebView().goBack();
    }

    @Override
    public void onDestroy() {
        // mAgentWeb is set only in initWebView, so each lifecycle forwarder checks for null before
        // calling into it.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    // 十六进制解码后逐字节异或还原
    public static String stringDecrypt(String encoded, int key) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
            }
            // The chain key is the caller's key XOR 16; for the key 63 used in this class, 0x3F ^
            // 0x10 = 0x2F (47).
            byte key2 = (byte) (key ^ 16);
            // Byte 0 is unmasked with 0x24 before the chain runs over the remaining bytes.
            bytes[0] = (byte) (bytes[0] ^ 0x24);
            for (int i2 = 1; i2 < bytes.length; i2++) {
                bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key2));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 点击 back 图标回调
     */
    public static void onBackClick(BrowserActivity context, View view) {
        // Static forwarders like this one take the activity explicitly and call the matching
        // private handler.
        context.handleBackClick(view);
    }

    /**
     * 点击 switch_layout 图标回调
     */
    public static void onSwitchClick(BrowserActivity context, View view) {
        context.handleSwitchClick(view);
    }

    /**
     * 点击 icon_card 图标回调
     */
    public static void onReloadClick(BrowserActivity context, View view) {
        context.handleReloadClick(view);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleSwitchClick(View view) {
        // switchLayout is hidden first, then the container transform runs with the root,
        // switchCard and iconCard; nothing in this class makes switchLayout visible again.
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.playContainerTransform(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    private void handleReloadClick(View view) {
        if (mAgentWeb != null) {
            // Reloads the current page; before initWebView has run, mAgentWeb is null and the
            // click does nothing.
            mAgentWeb.getUrlLoader().reload();
        }
    }
}
