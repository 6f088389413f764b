/*
 * Fetches a page over HTTP, pulls a title, a subtitle and a body from it with Jsoup selectors, and
 * shows them in the collapsing toolbar and the text view. initActivity sets up the bars and the
 * toolbar and calls get once. Choosing the menu item whose title matches a decoded string calls
 * get again. get shows the loading dialog and enqueues the request, and its callback passes the
 * body to handleResponse or handleFailure, both of which dismiss that dialog first.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityRandomArticleBinding;
import com.gyf.immersionbar.ImmersionBar;

import callback.RequestCallback;
import http.HttpRequest;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RandomArticleActivity extends BaseActivity<ActivityRandomArticleBinding> {

    public void handleBackClick(View view) {
        onBackPressed();
    }

    private void get() {
        // This check runs before the loading dialog is shown, so a reported VPN interface never
        // leaves a dialog open.
        if(UiUtils.hasVpnInterface()){
            return;
        }
        UiUtils.showLoadingDialog(this);
        HttpRequest requestB = new HttpRequest();
        requestB.url = stringDecrypt("",15);
        // The header's value is the device's default WebView user agent.
        requestB.addHeader(stringDecrypt("",15), WebSettings.getDefaultUserAgent(context));
        requestB
        .build()
        .enqueue(
        new RequestCallback(0) {
            @Override
            public final void onSuccess(Object obj) {
                RandomArticleActivity.this.handleResponse((String) obj);
            }

            @Override
            public final void onFailure(Exception exc) {
                RandomArticleActivity.this.handleFailure(exc);
            }
        });
    }

    private void handleResponse(String html) {
        UiUtils.currentDialog.dismiss();
        try {
            Document bangMap = Jsoup.parse(html);
            Element titleNode = bangMap.selectFirst(decodeText(""));
            // Each node that is not found falls back to a fixed default text instead of failing.
            String title = titleNode != null ? titleNode.text() : decodeText("");
            Element subtitleNode = bangMap.selectFirst(decodeText(""));
            String subtitle = subtitleNode != null ? subtitleNode.text() : decodeText("");
            Element textNode = bangMap.selectFirst(decodeText(""));
            String text = textNode != null ? textNode.text() : decodeText("");
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.ctl.setTitle(title.trim());
            // The subtitle shown is a fixed prefix followed by the trimmed subtitle text.
            binding.ctl.setSubtitle(decodeText("")+subtitle.trim());
            binding.text.setText(Html.fromHtml(text));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleFailure(Exception exc) {
        // A failure only closes the loading dialog and leaves the last article shown.
        UiUtils.currentDialog.dismiss();
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(RandomArticleActivity.this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",15));
        binding.ctl.setSubtitle(stringDecrypt("",15));
        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(view));
        get();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_2, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title text, so the refresh runs only when the menu item's title
        // equals the decoded string.
        String title = (String)item.getTitle();
        if(title.equals(stringDecrypt("",15))){
            get();
        }
        return super.onOptionsItemSelected(item);
    }

    // Decodes a hex-encoded, XOR-chained string.
    private static String decodeText(String str) {
        // Uses the same pairing and chaining as stringDecrypt below, but the first byte is XORed
        // with 0x27 and the chain key is 113; empty or failing input returns an empty string.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int k = 0; k < len; k++) {
                int i = k * 2;
                int high = "".indexOf(chars[i]) << 4;
                int low = "".indexOf(chars[i + 1]);
                bytes[k] = (byte) (high | low);
            }

            byte xorKey = (byte) 113;
            byte prev = (byte) (bytes[0] ^ 0x27);
            bytes[0] = prev;
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ bytes[j] ^ xorKey);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Decodes a hex-encoded, XOR-chained string with the given key.
    public static String stringDecrypt(String str, int key) {
        // Each two characters make one byte from their indices in the alphabet string. The first
        // byte is XORed with 0x5D, and each later byte with the previous result and key ^ 0x01,
        // which is 14 for the 15 passed in this class. Any exception, including the one thrown at
        // bytes[0] on empty input, yields an empty string.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int k = 0; k < len; k++) {
                int i = k * 2;
                int high = "".indexOf(chars[i]) << 4;
                int low = "".indexOf(chars[i + 1]);
                bytes[k] = (byte) (high | low);
            }

            byte xorKey = (byte) (key ^ 0x01);
            byte prev = (byte) (bytes[0] ^ 0x5D);
            bytes[0] = prev;
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ bytes[j] ^ xorKey);
                bytes[j] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
