/*
 * Shows a paged wallpaper list. initActivity fetches the first page, builds WallpaperTwoAdapter on
 * it and registers loadMoreData, which fetches each following page into the same list. Both
 * requests build their URL from decoded pieces, an intent extra and the offset field, and run only
 * when UiUtils.hasVpnInterface() returns false. Each response is read in two hops: the body is
 * parsed to a map, the value under one decoded key is re-serialized and parsed as a map, and the
 * value under a second key is parsed as the row list. The three decoders share one nibble-pair and
 * XOR-chain scheme, each with its own constants.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.WallpaperTwoAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityWallpaperTwoBinding;
import com.gyf.immersionbar.ImmersionBar;

import http.HttpRequest;
import callback.RequestCallback;
import json.JsonParser;
import json.JsonParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
	
	/**
	 * Row offset of the last page requested. It starts at 0 for the first page and moves in steps
	 * of 30, so successive load-more requests ask for 30, 60 and so on.
	 */
	private int offset = 0;
	/**
	 * Reused for both parse hops, so after a response it holds the inner map rather than the whole
	 * body.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Every row shown. The first response replaces this list, and each later page is appended to
	 * it in place.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Holds only the rows of the latest further page; its size gives the length and start of the
	 * inserted range.
	 */
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	
	public void onBackClicked(View v) {
		onBackPressed();
	}
	
	/**
	 * Called by the refresh layout's load-more listener. It ends loading with false when there is
	 * no adapter or the request fails, and with true on any response, even one that then fails to
	 * parse.
	 */
	private void loadMoreData(RefreshLayout apiResponse) {
		if(!UiUtils.hasVpnInterface()){
			// Nothing is listed yet, so there is no list to add a page to.
			if (binding.rv.getAdapter() == null) {
				apiResponse.finishLoadMore(false);
				return;
			}
			// Advances before the request so the URL asks for the next page; after the first page
			// at 0, the first load-more asks for 30.
			offset = offset+30;
			HttpRequest request = new HttpRequest();
			// Same URL shape as the first-page request, differing only in the current offset.
			request.url = stringDecrypt("", 24) + getIntent().getStringExtra(stringDecrypt("", 24))+ stringDecrypt("", 24)+ offset +stringDecrypt("",24);
			request.call().enqueue(new RequestCallback(0) {
				@Override
				public void onFailure(Exception error) {
					// The page that failed is asked for again on the next load.
					offset -= 30;
					binding.srl.finishLoadMore(false);
				}
				
				@Override
				public void onSuccess(Object o) {
					String data = (String) o;
					// Loading is marked successful before parsing, so a parse failure still ends
					// the load-more state but leaves offset advanced.
					binding.srl.finishLoadMore(true);
					try {
						
						map = new JsonParser().fromJson(data, new MapTypeTokenB().type);
						
						// Second hop: the value under a decoded key is turned back into JSON text
						// and parsed again as a map.
						map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decodeLoadMoreKey(""))), new HistoryMapType().type);
						
						// The rows are the inner map's value under another decoded key.
						listmap1 = new JsonParser().fromJson(new JsonParser().toJson(map.get(decodeLoadMoreKey(""))), new ListOfMapsTypeTokenC().type);
						
						listmap.addAll(listmap1);
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						// The new range starts at the old size: with 30 rows shown and 30 added,
						// 60 minus 30 gives start 30 and count 30.
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
					} catch (JsonParseException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * Reads the input two characters at a time, each character's index in a lookup string giving
	 * the high and then the low four bits of a byte; a trailing odd character is dropped. The
	 * first byte is XORed with 0x34, and each later byte with the previous decoded byte and with a
	 * key of charCodeNumber XOR 0xa (24 gives 18). The bytes become a String in the named charset;
	 * any exception is printed and an empty string returned.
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
			byte tmpKey = (byte) (charCodeNumber ^ 0xa);
			byte lastCharCode = (byte) (0x34 ^ bytes[0]);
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
	
	// Decodes the response keys read after loading a further page.
	public static String decodeLoadMoreKey(String s) {
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int highBits = "".indexOf(chars[i * 2]) << 4;
				bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | highBits);
			}
			// Uses a fixed key of 57 in place of stringDecrypt's parameter-derived key, and XORs
			// the first byte with 0x56; otherwise the scheme is the same.
			byte tmpKey = (byte) 57;
			byte lastCharCode = (byte) (bytes[0] ^ 0x56);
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
	
	// Decodes the response keys read after loading the first page.
	public static String decodeInitialKey(String s) {
		try {
			int length = s.length() / 2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int highBits = "".indexOf(chars[i * 2]) << 4;
				bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | highBits);
			}
			// Same scheme again, with a key of 32 and a first-byte mask of 0x2e.
			byte tmpKey = (byte) 32;
			byte lastCharCode = (byte) (bytes[0] ^ 0x2e);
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
		// Dark status-bar text and navigation icons are chosen unless uiMode equals exactly
		// UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL (0x20 | 0x01 = 0x21), so night mode with any
		// other type bits still gets dark icons.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), (float) (0.2));
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), (float) (0.2));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		// The title is a string extra from the launching intent, and the same extra is placed in
		// both request URLs.
		binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 24)));
		binding.toolbar.setNavigationOnClickListener(v -> {onBackClicked(v);});
		// A cache of 9999 keeps nearly every scrolled-off row's view instead of rebinding it.
		binding.rv.setItemViewCacheSize(9999);
		
		if(!UiUtils.hasVpnInterface()){
			HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
			request.url = stringDecrypt("", 24) + getIntent().getStringExtra(stringDecrypt("", 24))+ stringDecrypt("", 24)+ offset +stringDecrypt("",24);
			request.call().enqueue(new RequestCallback(0) {
				
				@Override
				public void onError(Exception error) {
					// The dialog is dismissed on either outcome. On error no adapter is set, so
					// loadMoreData stops at its null-adapter check.
					UiUtils.currentDialog.dismiss();
				}
				
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onSuccess(Object o) {
					String data = (String) o;
					UiUtils.currentDialog.dismiss();
					try {
						
						// Same two-hop read as loadMoreData, but the keys come from
						// decodeInitialKey.
						map = new JsonParser().fromJson(data, new FavoriteMapType().type);
						
						map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decodeInitialKey(""))), new ClipMapType().type);
						
						listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get(decodeInitialKey(""))), new ListOfMapsTypeTokenE().type);
						
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						// The adapter is built on listmap, the list that loadMoreData appends to,
						// and item clicks go to a ListenerDispatcher with code 11 and this
						// activity.
						WallpaperTwoAdapter adapttt_wall = new WallpaperTwoAdapter(listmap);
						adapttt_wall.setOnItemClickListener(new ListenerDispatcher(11, WallpaperTwoActivity.this));
						
						// The adapter is set last, so a parse failure in the steps above leaves
						// getAdapter() null and keeps load-more from proceeding.
						binding.rv.setAdapter(adapttt_wall);
					} catch (JsonParseException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		// Registered whatever the first request's outcome; a load-more only proceeds once an
		// adapter exists.
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
	}

}
