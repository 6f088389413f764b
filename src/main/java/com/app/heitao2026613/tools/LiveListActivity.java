/*
 * Shows a list of live items fetched from a URL passed in the launching intent. initActivity
 * styles the system bars, titles the collapsing toolbar from an intent extra and wires the back
 * arrow. Then, only when UiUtils reports no VPN interface, it sends a request whose success
 * callback turns the JSON body into a list and installs a LiveListAdapter on the RecyclerView.
 * Success and failure both dismiss the shared UiUtils.currentDialog; with a VPN present no request
 * is sent and the list stays empty.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.activity.result.ufeb5ufeb1ufeedu639;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.adapter.LiveListAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityLiveListBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.UiUtils;
import http.HttpRequest;
import callback.RequestCallback;
import json.JsonParseException;
import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveListActivity extends BaseActivity<ActivityLiveListBinding> {
   
 private void onBackClick(View v) {
 onBackPressed();
 }

 /**
  * Static bridge used by the toolbar lambda to reach the private onBackClick, which routes to
  * onBackPressed.
  */
 public static void handleBackClick(LiveListActivity activity, View v) {
 activity.onBackClick(v);
 }


    // Decodes a hex string whose bytes are XOR-chained with the salt
    public static String stringDecrypt(String enHex, int salt) {
        // Each pair of characters becomes one byte, the high nibble from the first and the low
        // nibble from the second, via indexOf in a lookup string; an odd trailing character is
        // ignored.
        try { int L = enHex.length() / 2, k = salt ^ 107; byte[] b = new byte[L]; char[] tk = enHex.toCharArray(); for (int i = 0; i < L; i++) { char hi = tk[i * 2], lo = tk[i * 2 + 1]; b[i] = (byte)(("".indexOf(hi) << 4) | "".indexOf(lo)); }
        // The first byte is XORed with 95 and every later byte with the already decoded previous
        // byte and k, which is salt ^ 107; any exception is printed and yields an empty string.
        b[0] ^= 95; for (int i = 1; i < L; i++) b[i] ^= b[i-1] ^ k; return new String(b, ""); } catch (Exception e) { e.printStackTrace(); return ""; } }

    @Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(com.app.heitao2026613.R.color.theme900);
		// 0x21 is Configuration.UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark bar
		// icons are used in every other mode.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21, 0.2f);
		immersionBar.init();
		setSupportActionBar( binding.toolbar);
		 binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 87)));
		 binding.ctl.setSubtitle(stringDecrypt("", 87));
		 binding.toolbar.setNavigationOnClickListener((v) -> LiveListActivity.handleBackClick(this, v));
		 // Keeps up to 999 off-screen item views cached, so scrolling back to them does not rebind
		 // them.
		 binding.rv.setItemViewCacheSize(999);

		if (!UiUtils.hasVpnInterface()) {
			HttpRequest client = ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
			client.url = getIntent().getStringExtra(stringDecrypt("", 87));

			client.setHeader(stringDecrypt("", 87), WebSettings.getDefaultUserAgent(LiveListActivity.this));

			client.execute()
					.enqueue(new LiveListActivity$1(this) {
								@Override
								public void onSuccess(Object result) {
									String body = (String) result;
									UiUtils.currentDialog.dismiss();
                                    try {
										// The map value under one key is serialized back to JSON
										// and parsed again with the list type token to get typed
										// elements; only JsonParseException is caught, and then no
										// adapter is set.
										HashMap mapResult = (HashMap) new JsonParser().fromJson(body, new ThemeMapType().type);
										ArrayList listResult = (ArrayList) new JsonParser().fromJson(new JsonParser().toJson(mapResult.get(hexXorDecode(""))),new ArticleListTypeToken().type);
										TransitionManager.beginDelayedTransition( binding.getRoot(), new AutoTransition());
										BaseAdapter adapter = new LiveListAdapter(listResult);
                                        adapter.setOnItemClickListener(new MultiCallbackListener(9, this));
										 binding.rv.setAdapter(adapter);

                                    } catch (JsonParseException e) {
                                        e.printStackTrace();
                                    }
								}

								@Override
								public void onFailure(Exception e) {
									UiUtils.currentDialog.dismiss();
								}

								public static String hexXorDecode(String hex) {
									// Same pair-to-byte decoding as stringDecrypt, but with a
									// fixed key of 77 and a first-byte mask of 8.
									try { int L = hex.length() / 2, k = 77; byte[] b = new byte[L]; char[] tk = hex.toCharArray(); for (int i = 0; i < L; i++) { char hi = tk[i * 2], lo = tk[i * 2 + 1]; b[i] = (byte)(("".indexOf(hi) << 4) | "".indexOf(lo)); }
									b[0] ^= 8; for (int i = 1; i < L; i++) b[i] ^= b[i-1] ^ k; return new String(b, ""); } catch (Exception e) { e.printStackTrace(); return ""; } }

								}
					);
		}
	}

}
