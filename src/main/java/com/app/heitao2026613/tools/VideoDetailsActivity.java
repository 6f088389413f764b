/*
 * Shows a details screen for one item. It sets up a collapsing toolbar and a blurred header image
 * from intent extras, downloads a page and adds one tab for each matching HTML block, filling a
 * three-column grid with the links found under the selected block. Tapping a grid item fetches
 * that link's page, searches its tag contents with a regular expression and opens PlayerActivity
 * with the captured URL. The first downloaded response is kept by the tab listener so that
 * switching tabs re-parses it instead of fetching again. onDestroy tears down the shared
 * PlayerHolder singleton.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.VideoDetailsAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityVideoDetailsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import callback.RequestCallback;
import http.HttpRequest;
import playback.PlayerHolder;
import toast.ToastUtils;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.BlurTransformation;

import json.JsonParseException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {
	/**
	 * Backing list for the grid adapter; setListmap clears and refills it on every call, so each
	 * new adapter is built from this same instance.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(2131035026);
		immersionBar.statusBarDarkFont(false, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		// init() must come last because ImmersionBar applies the accumulated settings only when it
		// is called.
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 44)));
		binding.ctl.setCollapsedTitleTextColor(ContextCompat.getColor(context, R.color.white));
		binding.ctl.setExpandedTitleTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
		binding.toolbar.setNavigationOnClickListener(v -> onBackClick(VideoDetailsActivity.this, v));
		RequestBuilder<Drawable> imageRequest = Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 44)));
		// Blur radius 25; bitmapTransform makes this the only transformation applied to the header
		// image.
		BlurTransformation transformation = new BlurTransformation(25);
		imageRequest.apply(RequestOptions.bitmapTransform(transformation))
				.into(binding.image);
		// The page request is only made when hasVpnInterface() returns false; otherwise the screen
		// keeps just its header and no tabs are built.
		if (!UiUtils.hasVpnInterface()) {
			HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
			request.url = getIntent().getStringExtra(stringDecrypt("", 44));
			request.build().enqueue(new RequestCallback(0) {
				// Decodes a hex-encoded, xor-chained string.
				public static String decodeText(String str) {
					try {
						byte key = (byte) 89;
						int len = str.length() / 2;
						char[] chars = str.toCharArray();
						byte[] bytes = new byte[len];
						for (int i = 0; i < len; i ++) {
							int k = i * 2;
							// Each output byte comes from two input characters, read as its high
							// and low nibble.
							bytes[i] = (byte) ((("").indexOf(chars[k]) << 4) | ("").indexOf(chars[k + 1]));
						}
						bytes[0] ^= 0x2b;
						for (int i = 1; i < len; i ++) {
							bytes[i] ^= bytes[i - 1] ^ key;
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return "";
				}

				@Override
				public final void onSuccess(Object _response) {
					String response = (String) _response;
					// The loading dialog is dismissed in both onSuccess and onFailure, so it
					// closes whichever way the request ends.
					UiUtils.currentDialog.dismiss();
					try {
						Document document = Jsoup.parse(response);
						String className = decodeText("");
						Elements items = document.getElementsByClass(className);
						// The bound size() - 2 leaves out the last two matched elements; with 5
						// matches only indices 0 to 2 become tabs, and with 2 or fewer no tabs are
						// added.
						for (int index = 0; index < items.size() - 2; index++) {
							Element bangMapType = items.get(index).selectFirst(decodeText(""));
							if (bangMapType != null) {
								String tabName = bangMapType.text();
								TabLayout tabs = binding.tabs;
								TabLayout.Tab tab = binding.tabs.newTab();
								tab.setText(tabName.trim());
								// The second argument is true only for the first tab added, so
								// that tab starts selected.
								tabs.addTab(tab, tabs.getTabCount() == 0);
								if (index == 0) {
									// The grid is filled up front only when element 0 has the
									// child; otherwise a later tab is selected but the grid stays
									// empty until the user switches tabs.
									loadListmap(VideoDetailsActivity.this, response, tabName.trim(), 0);
								}
							}
						}
						// The listener is registered after all tabs exist, so selecting the first
						// tab during addTab does not fire it.
						binding.tabs.addOnTabSelectedListener(new VideoTabSelectedListener(VideoDetailsActivity.this, response));
					} catch (JsonParseException e) {
						e.printStackTrace();
					}
				}

				@Override
				public final void onFailure(Exception _e) {
					_e.printStackTrace();
					UiUtils.currentDialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * Re-parses the whole cached response on each call; items.get throws if _tabIndex is not below
	 * the number of matched elements.
	 */
	private void setListmap(String _response, String _className, int _tabIndex) {
		listmap.clear();
		Document document = Jsoup.parse(_response);
		String className = stringDecrypt("", 44);
		Elements items = document.getElementsByClass(className);
		Element tabElement = items.get(_tabIndex);
		String query = stringDecrypt("", 44);
		Elements links = tabElement.select(query);
		for (int index = 0; index < links.size(); index++) {
			Element link = links.get(index).selectFirst(stringDecrypt("", 44));
			// Entries without the matching child are skipped, so listmap can be shorter than
			// links.
			if (link != null) {
				String playUrl = link.attr(stringDecrypt("", 44));
				String playName = link.text();
				HashMap<String, Object> map = new HashMap<>();
				map.put(stringDecrypt("", 44), playName.trim());
				map.put(stringDecrypt("", 44), stringDecrypt("", 44) + playUrl.trim());
				listmap.add(map);
			}
		}
		// Starting the transition before the adapter is swapped animates the change in the grid's
		// layout.
		TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
		BaseAdapter adapter = new VideoDetailsAdapter(listmap);
		adapter.setOnItemClickListener((view, position, item) -> onItemClick(VideoDetailsActivity.this, view, (HashMap) item, position));
		// The cache size equals the item count, so every item view stays cached once it has been
		// created.
		binding.rv.setItemViewCacheSize(listmap.size());
		binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		binding.rv.setAdapter(adapter);
	}

	/**
	 * Static forwarder that lets lambdas and callbacks reach the private method through an
	 * explicit activity reference.
	 */
	public static void loadListmap(VideoDetailsActivity o, String s, String s2, int i) {
		o.setListmap(s, s2, i);
	}

	private void handleBackClick(View view) {
		onBackPressed();
	}
	
	/**
	 * Static forwarder to the private back handler.
	 */
	public static void onBackClick(VideoDetailsActivity o, View v) {
		o.handleBackClick(v);
	}
	private void handleItemClick(View view, HashMap item, int position) {
		// Shows the dialog that both request callbacks below dismiss.
		UiUtils.showLoadingDialog(context);
		ToastUtils.makeText(context, stringDecrypt("", 44)).show();
		HttpRequest request = new HttpRequest();
		// String.valueOf turns a missing key into the text "null" instead of throwing.
		request.url = String.valueOf(item.get(stringDecrypt("", 44)));
		request.build().enqueue(new RequestCallback(0) {
			// Decodes a hex-encoded, xor-chained string.
			public static String decodeText(String str) {
				try {
					byte key = (byte) 30;
					int len = str.length() / 2;
					char[] chars = str.toCharArray();
					byte[] bytes = new byte[len];
					for (int i = 0; i < len; i ++) {
						int k = i * 2;
						bytes[i] = (byte) ((("").indexOf(chars[k]) << 4) | ("").indexOf(chars[k + 1]));
					}
					bytes[0] ^= 0x3d;
					for (int i = 1; i < len; i ++) {
						bytes[i] ^= bytes[i - 1] ^ key;
					}
					return new String(bytes, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "";
			}

			@Override
			public final void onSuccess(Object _response) {
				String response = (String) _response;
				UiUtils.currentDialog.dismiss();
				
				Document document = Jsoup.parse(response);
				String tagName = decodeText("");
				Elements items = document.getElementsByTag(tagName);
				// Only the first tag whose contents match the pattern launches the player, and
				// break stops the scan; if nothing matches, the request ends silently after the
				// dialog closes.
				for (int index = 0; index < items.size(); index++) {
					String videoScript = items.get(index).data();
					Matcher matcher = Pattern.compile(decodeText("")).matcher(videoScript);
					if (matcher.find()) {
						// The pattern must define a capture group, because group(1) is read.
						String videoUrl = matcher.group(1);
						Intent intent = new Intent();
						intent.putExtra(decodeText(""), videoUrl.replace(decodeText(""), ""));
						// The player title joins an extra from this activity's intent, a separator
						// and a value from the tapped item.
						intent.putExtra(decodeText(""), getIntent().getStringExtra(decodeText("")) + decodeText("") + item.get(decodeText("")));
						intent.putExtra(decodeText(""), false);
						intent.setClass(context, PlayerActivity.class);
						startActivity(intent);
						break;
					}
				}
			}
			
			@Override
			public final void onFailure(Exception _e) {
				_e.printStackTrace();
				UiUtils.currentDialog.dismiss();
			}
		});
	}
	public static void onItemClick(VideoDetailsActivity o, View v, HashMap b, int p) {
		o.handleItemClick(v, b, p);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release the shared player and drop its pending view callbacks.
		PlayerHolder player = PlayerHolder.instance;
		if (player != null) {
			// The engine is destroyed before its reference is dropped.
			player.engine.destroy();
			player.engine = null;
			player.owner = null;
			player.listener = null;
			player.callback = null;
			// Callback removal needs player.view, so both removals run before view is nulled
			// below.
			PlayerHolder.PendingTask pendingTask = player.pendingTask;
			if (pendingTask != null) {
				View view = player.view;
				if (view != null) {
					view.removeCallbacks(pendingTask);
				}
			}
			PlayerHolder.UpdateTask updateTask = player.updateTask;
			if (updateTask != null) {
				View view = player.view;
				if (view != null) {
					view.removeCallbacks(updateTask);
				}
			}
			player.pendingTask = null;
			player.updateTask = null;
			player.view = null;
			player.host = null;
			player.container = null;
			// The singleton is cleared last, after all of its fields have been released.
			PlayerHolder.instance = null;
		}
	}
	
	/**
	 * Key is addMax ^ 2, so 44 gives 46 (0x2e). Input that is shorter than two characters yields
	 * an empty array, so bytes[0] throws and the catch returns an empty string.
	 */
	public static String stringDecrypt(String str, int addMax) {
		try {
			byte key = (byte) (addMax ^ 2); // 加密符
			int len = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i ++) {
				int k = i * 2;
				bytes[i] = (byte) ((("").indexOf(chars[k]) << 4) | ("").indexOf(chars[k + 1]));
			}
			// Only the first byte uses the fixed mask; each later byte is XORed with the
			// already-decoded previous byte and the key. For example, 0x10 and 0x20 with key 0x2e
			// give 0x10 ^ 0x5a = 0x4a, then 0x20 ^ 0x4a ^ 0x2e = 0x44.
			bytes[0] ^= 0x5a;
			for (int i = 1; i < len; i ++) {
				bytes[i] ^= bytes[i - 1] ^ key;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
