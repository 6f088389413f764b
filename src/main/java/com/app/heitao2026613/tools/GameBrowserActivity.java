/*
 * Shows a full-screen AgentWeb page whose URL arrives as a string extra on the launching intent.
 * Setup opens the shared loading dialog, which ProgressChromeClient closes when the page reports
 * full progress. It then loads the URL into the binding's root and adjusts the WebView. Back
 * presses finish the activity directly.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityGameBrowserBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

import app.util.UiUtils;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
    private AgentWeb mAgentWeb;
    /**
     * Created with the instance so it already exists when initActivity hands it to AgentWeb.
     */
    private WebChromeClient mWebChromeClient = new ProgressChromeClient();

    /**
     * Key is seed XOR 0x26, so the seed 92 used for the intent extra key gives 0x7A. The first
     * byte is XORed with 0x60 before starting the chain, and any exception yields the empty
     * string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];

            // Hex decoding
            for (int i = 0; i < len; i++) {
                // High 4 bits
                int high = "".indexOf(chars[i * 2]) << 4;
                // Low 4 bits
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // XOR key derived from the seed
            byte key = (byte) (seed ^ 0x26);

            // The first byte is XORed with a fixed mask
            byte prev = (byte) (bytes[0] ^ 0x60);
            bytes[0] = prev;

            // Each byte is XORed with the previous decoded byte and the key
            for (int i = 1; i < len; i++) {
                byte current = bytes[i];
                byte decrypted = (byte) (current ^ prev ^ key);

                bytes[i] = decrypted;
                prev = decrypted;
            }

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // Opened before loading so the dismissal at progress 100 has a dialog to close.
        UiUtils.showLoadingDialog(this);
        // The web view fills the root (-1 is MATCH_PARENT for both sides) and the progress
        // indicator is transparent. OpenOtherPageWays.DISALLOW keeps links from being handed to
        // other apps.
        this.mAgentWeb = AgentWeb.with(this).setAgentWebParent(((ActivityGameBrowserBinding) this.binding).root, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator(getResources().getColor(android.R.color.transparent)).setWebChromeClient(this.mWebChromeClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).createAgentWeb().ready().go(getIntent().getStringExtra(stringDecrypt("",92)));
        // Mode 2 is View.OVER_SCROLL_NEVER, so no over-scroll effect is drawn.
        this.mAgentWeb.getWebCreator().getWebView().setOverScrollMode(2);
        // Resets the user agent to the system WebView default.
        this.mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    /**
     * Finishing at once means back never steps through the page history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
