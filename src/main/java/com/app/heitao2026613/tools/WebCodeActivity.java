/*
 * Fetches whatever URL the user types and shows the raw response body as text. Tapping the input's
 * end icon runs onSubmitClicked, which shows a toast with a decoded message on empty input.
 * Otherwise it sends a request carrying the device's default WebView user agent under a decoded
 * header name. UiUtils.currentDialog is dismissed on either outcome, and on success the body goes
 * into binding.text after a layout transition.
 */
package com.app.heitao2026613.tools;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityWebCodeBinding;
import com.gyf.immersionbar.ImmersionBar;

import toast.ToastUtils;
import http.HttpRequest;
import callback.RequestCallback;
import app.util.UiUtils;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {
	
	public void onBackClicked(View v) {
		onBackPressed();
	}
	
	public void onSubmitClicked(View v) {
		// TextUtils.isEmpty treats null and zero-length text alike, so both stop here with the
		// toast.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastUtils.makeText(context, stringDecrypt("", 39)).show();
		}
		else {
			HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
			request.url = String.valueOf(binding.textInputEditText.getText());
			// The value comes from WebSettings.getDefaultUserAgent, so the server sees the user
			// agent this device's WebView would send.
			request.header(stringDecrypt("", 39), WebSettings.getDefaultUserAgent(context));
			request.call().enqueue(new RequestCallback(0) {
				@Override
				public void onError(Exception error) {
					UiUtils.currentDialog.dismiss();
				}
				
				@Override
				public void onSuccess(Object o) {
					String data = (String) o;
					UiUtils.currentDialog.dismiss();
					try {
						// Any exception from the transition or from setText is printed, and the
						// text view keeps its previous content.
						TransitionManager.beginDelayedTransition(binding.getRoot(),  new AutoTransition());
						binding.text.setText(data);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * Same nibble-pair and XOR-chain decoding as WallpaperTwoActivity.stringDecrypt, except that
	 * the key is charCodeNumber XOR 0x43 (39 gives 100) and the first byte is XORed with 0xc.
	 */
	public static String stringDecrypt(String objectCryptorString, int charCodeNumber) {
		try {
			int length = objectCryptorString.length() / 2;
			char[] chars = objectCryptorString.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int highBits = "".indexOf(chars[i * 2]) << 4;
				int lowBits = "".indexOf(chars[i * 2 + 1]);
				bytes[i] = (byte) (highBits | lowBits);
			}
			byte tmpKey = (byte) (charCodeNumber ^ 0x43);
			byte lastCharCode = (byte) (0xc ^ bytes[0]);
			bytes[0] = lastCharCode;
			for (int i = 1; i < length; i++) {
				lastCharCode = (byte) (lastCharCode ^ bytes[i] ^ tmpKey);
				bytes[i] = lastCharCode;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(R.color.bg);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), (float) (0.2));
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), (float) (0.2));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		// Title and subtitle are both decoded once here, and nothing in this class changes them
		// later.
		binding.ctl.setTitle(stringDecrypt("", 39));
		binding.ctl.setSubtitle(stringDecrypt("", 39));
		binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
		binding.textInputLayout.setEndIconOnClickListener(v -> onSubmitClicked(v));
	}
	
}
