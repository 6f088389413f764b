/*
 * Closes the shared loading dialog once the WebView reports 100 percent progress. Any failure,
 * such as no dialog being held, is printed and ignored, so repeated 100 reports stay harmless.
 */
package com.app.heitao2026613.tools;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import app.util.UiUtils;

public final class ProgressChromeClient extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            try {
                UiUtils.currentDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
