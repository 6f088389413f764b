/*
 * Shows the result of a parse started by VideoParseActivity in that activity's views. On success
 * it closes the shared loading dialog, reveals the result layout with an animation, plays the
 * returned URL and hands the parsed result to the two result buttons. On failure it closes the
 * dialog and shows a toast. Toast text comes from decryptText.
 */
package com.app.heitao2026613;

import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;

/**
 * An instance is assigned as the parser's listener in VideoParseActivity.getVideoUrl before each
 * parse starts.
 */
public final class ParseResultListener implements parser.SongMapType.SongListType {
	public final VideoParseActivity owner;

	public ParseResultListener(VideoParseActivity activity) {
		owner = activity;
	}

	@Override
	public final void onSuccess(parser.SongListTypeToken mPBeanUrl_url) {
		// Closes the dialog opened by UiUtils.showLoadingDialog before the parse began.
		UiUtils.currentDialog.dismiss();
		VideoParseActivity outer = owner;
		// The transition must begin before the visibility change so AutoTransition can animate the
		// layout appearing.
		TransitionManager.beginDelayedTransition(outer.binding.getRoot(), new AutoTransition());
		outer.binding.layout.setVisibility(View.VISIBLE);
		Toast.makeText(outer.context, decryptText(""), Toast.LENGTH_SHORT).show();
		outer.binding.videoview.setUrl(mPBeanUrl_url.getUrl());
		outer.binding.videoview.start();
		// Both button listeners get this listener and the same parsed result, so they act on the
		// URL now playing.
		outer.binding.button1.setOnClickListener(new com.app.heitao2026613.MultiClickListener(2, this, mPBeanUrl_url));
		outer.binding.button2.setOnClickListener(new com.app.heitao2026613.ActionClickListener2(1, this, mPBeanUrl_url));
	}

	@Override
	public final void onFailure() {
		UiUtils.currentDialog.dismiss();
		VideoParseActivity outer = owner;
		Toast.makeText(outer.context, decryptText(""), Toast.LENGTH_SHORT).show();
	}

	public static String decryptText(String input) {
		try {
			int len = input.length() / 2;
			char[] encryptedChars = input.toCharArray();
			byte[] decryptedBytes = new byte[len];
			// Two input characters make one byte, high four bits then low four; len rounds down,
			// so an odd trailing character is skipped.
			for (int i = 0; i < len; i++) {
				int charIndex = i << 1;
				decryptedBytes[i] = (byte) ((("".indexOf(encryptedChars[charIndex]) << 4) | "".indexOf(encryptedChars[charIndex + 1])));
			}
			final int key = 0x0b;
			final int chainKey = 0x78;
			// The first byte is XORed with 0x0b alone.
			decryptedBytes[0] = (byte) (decryptedBytes[0] ^ key);
			// Each later byte is XORed with the already decoded byte before it and 0x78, so
			// decoding must go left to right.
			for (int j = 1; j < len; j++) {
				decryptedBytes[j] = (byte) ((decryptedBytes[j] ^ decryptedBytes[j - 1]) ^ chainKey);
			}
			return new String(decryptedBytes, "");
		} catch (final Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
