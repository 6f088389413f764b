package com.app.heitao2026613.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that hands the HTML of every page it finishes loading to its callback, on the main
 * thread. Screens use it to read pages that build their content with scripts.
 */
public class KWebView extends WebView {

    /** Gets the page's HTML; the return value tells whether the callback took it. */
    public interface OnUrlListener {
        boolean onUrl(String html);
    }

    /** The same callback as a wallpaper search's HTML result. */
    public interface OnKeywordListener {
        boolean onWallKeyword(String html);
    }

    private OnUrlListener htmlCallback;

    public KWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new HtmlBridge(), "kwebview");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript("window.kwebview.onHtml(document.documentElement.outerHTML)", null);
            }
        });
    }

    public void setHtmlCallback(OnUrlListener callback) {
        htmlCallback = callback;
    }

    private final class HtmlBridge {
        @JavascriptInterface
        public void onHtml(String html) {
            // on the main looper, not View.post: a KWebView that reads pages is often never attached
            new Handler(Looper.getMainLooper()).post(() -> {
                if (htmlCallback != null) {
                    htmlCallback.onUrl(html);
                }
            });
        }
    }
}
