/*
 * Shows the details of one movie from string extras in the launching intent: a poster loaded with
 * Glide, several text fields, and a list of buttons built by splitting one extra into one map per
 * item. Tapping a button opens a dialog for that item, and its three buttons are wired only once
 * it is showing. The handlers can start PlayerActivity, hand the item's value to another app or
 * copy it to the clipboard. Listener classes outside the activity reach these private handlers
 * through the public static dispatch methods, and most texts are produced at run time by
 * stringDecrypt.
 */
package com.app.heitao2026613.movie.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ClickDispatcher2;
import com.app.heitao2026613.DialogClickListener;
import com.app.heitao2026613.DialogShowListener;
import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMovieDetailsBinding;
import com.app.heitao2026613.movie.adapter.MovieButtonAdapter;
import com.app.heitao2026613.tools.PlayerActivity;
import com.app.heitao2026613.tools.ToolbarClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;
import app.util.WindowInsetsPaddingListener;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

	/**
	 * Holds one map per button, filled once in initActivity from the split extra and handed to
	 * MovieButtonAdapter; each map holds two parts cut from one piece.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// 33 is UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES, so the bars use dark icons except in
		// exactly that combination; a night-mode device with any other UI type still gets dark
		// icons.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		
		binding.toolbar.setTitle(stringDecrypt("",72));
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(new ToolbarClickListener(6, this));
		ViewUtils.doOnApplyWindowInsets(binding.rv,
		    new WindowInsetsPaddingListener(15, binding.rv)
		);
		// A cache of 9999 means scrolled-off buttons are practically never rebound; the list is
		// built once and never changes afterwards.
		binding.rv.setItemViewCacheSize(9999);
		// Runs on every app bar move; verticalOffset is 0 when fully expanded and grows negative
		// as it collapses, so the header layout fades out once the bar has moved 60 px or more and
		// fades back in below that.
		binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
			TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
			if (Math.abs(verticalOffset) >= 60) {
				binding.layout.setVisibility(View.INVISIBLE);
			} else {
				binding.layout.setVisibility(View.VISIBLE);
			}
		});
		((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(context)
		    .load(getIntent().getStringExtra(stringDecrypt("",72)))
		    .fitCenter())
		    .centerCrop())
		    .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
		    .priority(Priority.IMMEDIATE)).transition(DrawableTransitionOptions.withCrossFade())
		    .into(binding.image);
		binding.name.setText(getIntent().getStringExtra(stringDecrypt("",72)));
		// getStringExtra returns null for an absent extra, so this line requires the extra; every
		// occurrence of one marker is removed before the rest is parsed as HTML in compact mode.
		binding.content.setText(HtmlCompat.fromHtml(getIntent().getStringExtra(stringDecrypt("",72)).replace(stringDecrypt("",72), ""),HtmlCompat.FROM_HTML_MODE_COMPACT));
		binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("",72)));
		binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("",72)));
		// Each separator-delimited piece becomes one button: the text before a marker and the text
		// after it are stored under two keys of the same map.
		for(String data : getIntent().getStringExtra(stringDecrypt("",72)).split(stringDecrypt("",72))) {
			HashMap<String, Object> map = new HashMap<>();
			map.put(stringDecrypt("",72), UiUtils.substringBetween((String)data, "",stringDecrypt("",72)));
			map.put(stringDecrypt("",72), UiUtils.substringBetween((String)data, stringDecrypt("",72),""));
			listmap.add(map);
		}
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		MovieButtonAdapter adapter = new MovieButtonAdapter(listmap);
		adapter.setOnItemClickListener(new MultiCallbackListener(17, this));
		binding.rv.setAdapter(adapter);
	}

	/**
	 * The dialog is dismissed before PlayerActivity starts. Two map entries are passed as strings,
	 * and String.valueOf turns a missing entry into the text "null" instead of failing; the third
	 * extra is fixed to false.
	 */
	private void playVideo(AlertDialog _dialog, HashMap _data, View view) {
		_dialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra(stringDecrypt("",72), String.valueOf(_data.get(stringDecrypt("",72))));
		intent.putExtra(stringDecrypt("",72), String.valueOf(_data.get(stringDecrypt("",72))));
		intent.putExtra(stringDecrypt("",72), false);
		intent.setClass(context, PlayerActivity.class);
		startActivity(intent);
	}

    private void navigateBack(View _view) {
        this.onBackPressed();
    }
	

	/**
	 * Builds an intent from a run-time action, the item's value parsed as a Uri, and a MIME type.
	 * If no app handles it, startActivity throws ActivityNotFoundException, which is only logged,
	 * so the tap has no visible effect; the dialog stays open.
	 */
	private void openExternal(HashMap _data, View view) {
		try {
			Intent inte=new Intent();
			inte.setAction(stringDecrypt("",72));
			inte.setDataAndType(Uri.parse(String.valueOf(_data.get(stringDecrypt("",72)))),stringDecrypt("",72));
			startActivity(inte);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Dismisses first, then copies one map entry to the clipboard as labelled plain text and
	 * confirms with a short toast.
	 */
	private void copyLink(AlertDialog _dialog, HashMap _data, View view) {
		_dialog.dismiss();
		((ClipboardManager)context.getSystemService(stringDecrypt("",72))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("",72), String.valueOf(_data.get(stringDecrypt("",72)))));
		Toast.makeText(context, stringDecrypt("",72), Toast.LENGTH_SHORT).show();
	}
	

	/**
	 * Called once the dialog is showing, since getButton returns null before show(). A click
	 * listener set directly on a dialog button replaces AlertDialog's automatic dismiss, so each
	 * action decides itself whether the dialog closes; the neutral button goes to copyLink.
	 */
	private void bindDialogButtons(AlertDialog _dialog, HashMap _data, DialogInterface _dialogInterface) {
		Button btn1 = _dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		Button btn2 = _dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button btn3 = _dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		btn1.setOnClickListener(new DialogClickListener(
						    this,
					    _dialog,
					    _data,
					    1));
		btn2.setOnClickListener(new ClickDispatcher2(3, this, _data));
		btn3.setOnClickListener(v -> dispatchCopyLink(
		    this, _dialog, _data, v));
	}
	

	/**
	 * Null listeners still make AlertDialog create all three buttons, and the real ones are
	 * attached from the show callback. The message is one entry of the tapped item's map; position
	 * is unused.
	 */
	private void showDetailDialog(View view, HashMap _data, int _position) {
		AlertDialog dialog2 = new MaterialAlertDialogBuilder(context)
		    .setNeutralButton(stringDecrypt("",72), null)
		    .setNegativeButton(stringDecrypt("",72), null)
		    .setPositiveButton(stringDecrypt("",72), null)
		    .create();
		dialog2.setTitle(stringDecrypt("",72));
		dialog2.setMessage(String.valueOf(_data.get(stringDecrypt("",72))));
		dialog2.setOnShowListener(new DialogShowListener(this, dialog2, _data, 4));
		dialog2.show();
	}

	// Entry points called by the listener classes created in initActivity and the dialog
	public static void dispatchShowDetailDialog(MovieDetailsActivity activity, View view, HashMap map, int position) {
		activity.showDetailDialog(view, map, position);
	}

	public static void dispatchOpenExternal(MovieDetailsActivity activity, HashMap map, View view) {
		activity.openExternal(map, view);
	}

	public static void dispatchCopyLink(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, View view) {
		activity.copyLink(dialog, map, view);
	}

	public static void dispatchPlayVideo(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, View view) {
		activity.playVideo(dialog, map, view);
	}

	public static void dispatchBindDialogButtons(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, DialogInterface dialogInterface) {
		activity.bindDialogButtons(dialog, map, dialogInterface);
	}

	public static void dispatchNavigateBack(MovieDetailsActivity activity, View view) {
		activity.navigateBack(view);
	}
	

	/**
	 * Each pair of characters becomes one byte: the high nibble is the first character's index in
	 * the alphabet string, the low nibble the second's, and an odd trailing character is dropped.
	 * The first byte is XORed with 0x4E, and each later byte with the previous decoded byte and k,
	 * so the bytes must be decoded in order. For keyByte 72, k is 0x48 ^ 0x1D = 0x55. Any
	 * exception is logged and the fallback value is returned.
	 */
	public static String stringDecrypt(String cipher, int keyByte) {
            final String aesKey = "";
            try {
                byte[] bytes = new byte[cipher.length() / 2];
                char[] chars = cipher.toCharArray();
                for (int i = 0, j = 0; i < bytes.length; i++, j += 2) {
                    bytes[i] = (byte) ((aesKey.indexOf(chars[j]) << 4) | aesKey.indexOf(chars[j + 1]));
                }

                byte k = (byte)(keyByte ^ 0x1D);
                byte prev = (byte)(bytes[0] ^ 0x4E);
                bytes[0] = prev;
                for (int i = 1; i < bytes.length; i++) {
                    prev = (byte)(prev ^ bytes[i] ^ k);
                    bytes[i] = prev;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
}
