/*
 * Plays short videos fetched from a list of remote endpoints and lets the user save, open or copy
 * the current one. The endpoint in use is kept in api, and the video address it resolves to is
 * kept in url. initActivity picks the first endpoint and calls getVideo. The options menu can
 * switch endpoints through handleOptionSelected, which reloads the video. saveVideo's dialog
 * routes to downloadVideo, openVideo or copyVideoUrl, all of which act on url. The activity
 * lifecycle pauses, resumes and releases the player.
 */
package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import callback.RequestCallback;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityRandomBeautiesBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import http.HttpRequest;
import json.JsonParser;
import app.util.FileUtils;
import util.ViewSwapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {
	
	/**
	 * Built once in initActivity with complete, error and prepare components, then attached to the
	 * video view.
	 */
	private StandardVideoController controller;
	/**
	 * Endpoint being queried; stays null if the endpoint list was empty at startup.
	 */
	private String api;
	/**
	 * Address last parsed from a successful response; the save dialog's actions read it.
	 */
	private String url;
	/**
	 * Index of the chosen endpoint, used to preselect the choice list the next time it opens.
	 */
	private int position = 0;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, stringDecrypt("", 85)).setShowAsAction(2);
		menu.add(0, 1, 0, stringDecrypt("", 85)).setIcon(2131165626).setShowAsAction(2);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// Item 0 lists the display value of every endpoint map so the user can pick one; item 1
		// opens the download screen.
		if (item.getItemId() == 0) {
			String[] list = new String[StartActivity.random_beauties_api.size()];
			for (int i = 0; i < (int) (StartActivity.random_beauties_api.size()); i++) {
				list[i] = String.valueOf(StartActivity.random_beauties_api.get((int) (i)).get(stringDecrypt("", 85)));
			}
			MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context)
							.setPositiveButton(stringDecrypt("", 85), new PermissionDialogClickListener(this, 1)
							).setNegativeButton(stringDecrypt("", 85), null
							).setSingleChoiceItems(list, position, null);
			AlertDialog dialog2 = dialog.create();
			dialog2.setTitle(stringDecrypt("", 85));
			dialog2.show();
		}
		if (item.getItemId() == 1) {
			startActivity(new Intent(this, DownActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The player follows the activity lifecycle so playback stops off screen, and the player
		// is released on destroy.
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	void handleOptionSelected(DialogInterface di, int which) {
		// Reads the list's checked row rather than which, so it works from a button click; -1
		// means nothing was chosen.
		int checkedItemPosition = ((AlertDialog) di).getListView().getCheckedItemPosition();
		if (checkedItemPosition != -1) {
			api = String.valueOf(StartActivity.random_beauties_api.get(checkedItemPosition).get(stringDecrypt("", 85)));
			position = checkedItemPosition;
			Toast.makeText(this, stringDecrypt("", 85), 0).show();
			getVideo();
		}
	}
	
	void getVideo() {
		// When a VPN interface is reported, nothing is requested and the current player state is
		// kept.
		if (ViewSwapHelper.hasVpnInterface()) {
			return;
		}
		// Releases the previous stream before the request, so the old video stops even if the
		// request fails.
		binding.videoview.release();
		HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
		// Set default url value
		request.url = api;
		// Set headers
		request.addHeader(stringDecrypt("", 85), WebSettings.getDefaultUserAgent(context));
		request.build().send(new RequestCallback(0) {
			
			@Override
			public void onSuccess(Object it) {
				String res = (String) it;
				try {
					ViewSwapHelper.currentDialog.dismiss();
					HashMap map = (HashMap) new JsonParser()
										.fromJson(res, new MapHolder().type);
					// The body is a JSON object, and the video address sits under the key from
					// resultKey().
					url = (String) map.get(resultKey());
					binding.videoview.setUrl(url);
					binding.videoview.start();
				} catch (Exception e) {
					e.printStackTrace();
					binding.videoview.setUrl(api);
					binding.videoview.start();
				}
			}
			
			@Override
			public void onFailure(Exception it) {
				it.printStackTrace();
				ViewSwapHelper.currentDialog.dismiss();
			}
		});
	}
	
	// Decodes the key of the response map entry
	private static String resultKey() {
		try {
			char[] strChars = "".toCharArray();
			byte[] bytes = new byte[4];
			for (int i = 0; i < 4; i++) {
				bytes[i] = (byte) ("".indexOf(strChars[i * 2]) << 4 | "".indexOf(strChars[i * 2 + 1]));
			}
			byte checksum = (byte) (bytes[0] ^ 0x46);
			bytes[0] = checksum;
			for (int i = 1; i < 4; i++) {
				checksum = (byte) (checksum ^ bytes[i] ^ (byte) 44);
				bytes[i] = checksum;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar i = ImmersionBar.with(this);
		i.transparentStatusBar();
		i.titleBar(binding.toolbar);
		i.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		i.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		i.init();
		binding.toolbar.setTitle(stringDecrypt("", 85));
		binding.toolbar.setSubtitle(stringDecrypt("", 85));
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(4, this));
		
		// An empty endpoint list throws here and is only logged, so getVideo then runs with a null
		// api.
		try {
			api = String.valueOf(StartActivity.random_beauties_api.get((int) (0)).get(stringDecrypt("", 85)));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		binding.videoview.setVideoController(controller);
		binding.button1.setOnClickListener(new ActivityClickDispatcher(5, this));
		binding.button2.setOnClickListener(new ToolClickListener(3, this));
		getVideo();
	
	}
	
	void saveVideo() {
		// The buttons get null listeners at build time and real ones in the show listener, because
		// getButton only returns views after show(). Replacing the click listener this way also
		// removes the automatic dismiss, so each handler dismisses the dialog itself.
		MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this)
					.setPositiveButton(stringDecrypt("", 85), null
					).setNegativeButton(stringDecrypt("", 85), null
					).setNeutralButton(stringDecrypt("", 85), null);
		AlertDialog dialog2 = dialog.create();
		dialog2.setTitle(stringDecrypt("", 85));
		dialog2.setMessage(stringDecrypt("", 85));
		dialog2.setOnShowListener(dialog1 -> {
			View share = dialog2.getButton(DialogInterface.BUTTON_POSITIVE);
			View download = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
			View btn_neutral = dialog2.getButton(DialogInterface.BUTTON_NEUTRAL);
			share.setOnClickListener(new DispatchClickListener(1, this, dialog2));
			download.setOnClickListener(new ActionClickListener(0, this, dialog2));
			btn_neutral.setOnClickListener(v -> copyVideoUrl(dialog2, v));
		});
		dialog2.show();
		WindowManager.LayoutParams layoutParams = dialog2.getWindow().getAttributes();
		// Divides before multiplying, so the width is nine tenths rounded down in tenths: 1080
		// gives 108*9=972, and 1085 also gives 972. It is set after show() so the shown window
		// gets it.
		layoutParams.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
		dialog2.getWindow().setAttributes(layoutParams);
	}
	
	void downloadVideo(AlertDialog dialog2, View v) {
		dialog2.dismiss();
		// Aria queues a download of url without its own permission check and even if the path is
		// already claimed. The file name embeds the current time formatted by SimpleDateFormat, so
		// separate saves usually get distinct names.
		Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
				.setExtendField(stringDecrypt("", 85))
				.setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 85)
				+ getString(2131820600) + stringDecrypt("", 85)
				+ new SimpleDateFormat(stringDecrypt("", 85)).format(new Date())
				+ stringDecrypt("", 85)).create();
		startActivity(new Intent(context, DownActivity.class));
	}
	
	/**
	 * Hands url as the intent's data to whatever activity handles the decoded action.
	 */
	void openVideo(AlertDialog dialog2, View v) {
		dialog2.dismiss();
		Uri uri = Uri.parse(url);
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 85));
		intent.setData(uri);
		startActivity(intent);
	}
	
	/**
	 * Copies url as plain text with a decoded label, then shows a toast.
	 */
	private void copyVideoUrl(AlertDialog dialog2, View v) {
		dialog2.dismiss();
		((ClipboardManager) context.getSystemService(stringDecrypt("", 85)))
				.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 85),
				url));
		Toast.makeText(context, stringDecrypt("", 85), 0).show();
	}
	
	// Decodes an encoded string constant
	public static String stringDecrypt(String str, int key) {
		try {
			int length = str.length() / 2;
			char[] strChars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) ("".indexOf(strChars[i * 2]) << 4 | "".indexOf(strChars[i * 2 + 1]));
			}
			byte check = (byte) (key ^ 0x17);
			byte checksum = (byte) (bytes[0] ^ 0x12);
			bytes[0] = checksum;
			
			for (int i = 1; i < length; i++) {
				checksum = (byte) (checksum ^ bytes[i] ^ check);
				bytes[i] = checksum;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
