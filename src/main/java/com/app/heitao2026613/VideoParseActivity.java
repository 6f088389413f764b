/*
 * Takes a video page address from the user, appends it to the chosen parse API prefix and hands it
 * to the shared parser.SongMapType instance, whose listener plays the result in a video view with
 * a hand-built control bar. initActivity wires the toolbar, buttons and list to listener objects
 * that reach the private handlers through the static dispatch methods. StartActivity.movies_api
 * provides the initial api and the options-menu chooser list, with the chosen index kept in
 * position. Two right-side drawers set playback speed and scale type and record the choice in
 * speed and proportion, which later openings use to highlight the current option.
 */
package com.app.heitao2026613;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;
import app.util.WindowInsetsPaddingListener;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityVideoParsseBinding;
import com.app.heitao2026613.widget.VodControlView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {
	/**
	 * URL prefix of the selected parse service; getVideoUrl appends the user's input to it.
	 */
	private String api;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Index into StartActivity.movies_api of the selected service, preselected in the chooser; 0
	 * matches the entry initActivity reads first.
	 */
	private int position = (int) 0;
	private StandardVideoController controller;
	/**
	 * speed and proportion hold the label of the current drawer choice; each drawer compares its
	 * rows' labels with them when it opens.
	 */
	private String speed = stringDecrypt("", 65);
	private String proportion = stringDecrypt("", 65);

	@Override
	public void initActivity(final Bundle _savedInstanceState) {
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark status-bar text and dark navigation icons are requested whenever uiMode is not 33.
		immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33), 0.2f);
		immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33), 0.2f);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 65));
		binding.ctl.setSubtitle(stringDecrypt("", 65));
		binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(6, this));
		// Pads binding.linear from window insets through the listener.
		com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.linear, new WindowInsetsPaddingListener(0, binding.linear));
		// Playback runs on the ExoPlayer backend.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		// The standard controller layers title, completion, error, prepare and gesture overlays
		// before the custom bottom bar is added.
		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new GestureView(this));
		// The bottom bar's flags are set and its layout inflated into itself, then its child views
		// are looked up and stored in its fields here.
		VodControlView view = new VodControlView(this);
		view.showBottomProgress = true;
		view.showSpeed = true;
		view.showProportion = true;
		view.setVisibility(View.GONE);
		LayoutInflater.from(view.getContext()).inflate(view.getLayoutId(), view, true);
		view.fullScreenButton = view.findViewById(R.id.fullscreen);
		// Fullscreen, play and seek bar events go back to the bar itself.
		view.fullScreenButton.setOnClickListener(view);
		view.bottomContainer = view.findViewById(R.id.bottomContainer);
		view.seekBar = view.findViewById(R.id.seek_bar);
		view.seekBar.setOnSeekBarChangeListener(view);
		view.totalTimeText = view.findViewById(R.id.totalTime);
		view.currentTimeText = view.findViewById(R.id.currTime);
		view.playButton = view.findViewById(R.id.ivPlay);
		view.playButton.setOnClickListener(view);
		view.bottomProgress = view.findViewById(2131230855);
		view.speedButton = view.findViewById(2131231536);
		view.proportionButton = view.findViewById(2131231399);
		// On API 22 and below the seek bar height is set to wrap_content.
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) view.seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The speed and proportion buttons get listeners that hold this activity.
		view.findViewById(2131231536).setOnClickListener(new ClickDispatcher4(4, this));
		view.findViewById(2131231399).setOnClickListener(new ViewClickRouter(4, this));
		controller.addControlComponent(view);
		// The controller is attached only after every component has been added.
		binding.videoview.setVideoController(controller);
		// Reads the first service entry, so movies_api needs at least one entry before this
		// activity starts.
		api = String.valueOf(StartActivity.movies_api.get((int) 0).get((stringDecrypt("", 65))));
		binding.textInputEditText.addTextChangedListener(new android.text.TextWatcher() {

			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// Any edit clears the error that submitVideoUrl shows for empty input.
				binding.textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {

			}

			@Override
			public void afterTextChanged(android.text.Editable _param1) {
			}
		});
		// The fab and the field's end icon each get a listener holding this activity.
		binding.fab.setOnClickListener(new ClickDispatcher5(8, this));
		binding.textInputLayout.setEndIconOnClickListener(new ClickDispatcher3(8, this));
		TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
		// The list shows StartActivity.movies; item clicks pass the clicked map and index through
		// a listener holding this activity.
		BaseAdapter adapter = new com.app.heitao2026613.adapter.VideoParseAdapter(StartActivity.movies);
		adapter.setOnItemClickListener(new androidx.core.view.inputmethod.MenuCallbackDispatcher(1, this));
		binding.moviesRv.setAdapter(adapter);
	}

	/**
	 * Goes through onBackPressed so the toolbar arrow leaves fullscreen before closing the screen.
	 */
	private void navigateBack(View strategy0) {
		onBackPressed();
	}

	/**
	 * Replaces the field's text with the clipboard text; submitting is a separate step.
	 */
	private void pasteClipboardUrl(View strategy0) {
		binding.textInputEditText.setText(UiUtils.getClipboardText(context));
	}

	/**
	 * Non-empty text is sent with the current api; empty text shows an error on the input layout,
	 * which clears on the next edit.
	 */
	private void submitVideoUrl(View strategy0) {
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
		} else {
			binding.textInputLayout.setErrorEnabled(true);
			binding.textInputLayout.setError(stringDecrypt("", 65));
		}
	}

	/**
	 * Opens VideoParseBrowserActivity with one value from the clicked item's map as an extra.
	 */
	private void openParseBrowser(View strategy0, HashMap strategy1, int index) {
		startActivity(new Intent(context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 65), String.valueOf(strategy1.get(stringDecrypt("", 65)))));
	}

	/**
	 * Opens the speed drawer from the right; isDestroyOnDismiss is set, so each opening builds a
	 * new view whose onCreate reads the current speed.
	 */
	private void openRightDrawerOne(View strategy0) {
		com.lxj.xpopup.core.PopupInfo xpopupInfo = new com.lxj.xpopup.core.PopupInfo();
		Boolean trueValue = true;
		xpopupInfo.popupPosition = com.lxj.xpopup.enums.PopupPosition.Right;
		xpopupInfo.hasStatusBarShadow = trueValue;
		xpopupInfo.isDestroyOnDismiss = trueValue;
		BasePopupView xpopupView = new CustomDrawerPopupView(context);
		xpopupView.popupInfo = xpopupInfo;
		xpopupView.show();
	}

	/**
	 * Same setup as the speed drawer, but opens the scale-type drawer.
	 */
	private void openRightDrawerTwo(View strategy0) {
		com.lxj.xpopup.core.PopupInfo xpopupInfo = new com.lxj.xpopup.core.PopupInfo();
		Boolean trueValue = true;
		xpopupInfo.popupPosition = com.lxj.xpopup.enums.PopupPosition.Right;
		xpopupInfo.hasStatusBarShadow = trueValue;
		xpopupInfo.isDestroyOnDismiss = trueValue;
		BasePopupView xpopupView = new CustomDrawerPopupView1(context);
		xpopupView.popupInfo = xpopupInfo;
		xpopupView.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu m) {
		// The settings item gets id Menu.NONE, the id onOptionsItemSelected checks for.
		m.add(Menu.NONE, Menu.NONE, Menu.NONE, (stringDecrypt("", 65))).setIcon(R.drawable.ic_settings_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(m);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem _item) {
		int _id = _item.getItemId();
		if (_id == Menu.NONE) {
			// Collects one display name per service, in movies_api order, so a list row's index is
			// also its movies_api index.
			String[] api_string = new String[StartActivity.movies_api.size()];
			for (int _repeat15 = 0; _repeat15 < (int)(StartActivity.movies_api.size()); _repeat15++) {
				api_string[(int)_repeat15] = String.valueOf(StartActivity.movies_api.get((int)_repeat15).get((stringDecrypt("", 65))));
			}
			// The list's own click listener is null, so a choice applies only when the positive
			// button runs onApiChosen; the row at position is preselected.
			androidx.appcompat.app.AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 65), new ActivityDialogClickListener(this, 1)).setNegativeButton(stringDecrypt("", 65), null).setSingleChoiceItems(api_string, position, null).create();
			dialog.setTitle(stringDecrypt("", 65));
			dialog.show();
		}
		return super.onOptionsItemSelected(_item);
	}

	@Override
	public void onBackPressed() {
		// Outside fullscreen the activity finishes with its transition; in fullscreen back only
		// leaves fullscreen and unlocks orientation.
		if (!binding.videoview.isFullScreen()) {
			supportFinishAfterTransition();
		} else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				binding.videoview.stopFullScreen();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Playback is released once the activity is destroyed.
		binding.videoview.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		// resume and pause keep the video in step with the activity's visibility.
		binding.videoview.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.videoview.pause();
	}

	/**
	 * Starts a parse; the loading dialog shown here is dismissed by ParseResultListener in both
	 * outcomes.
	 */
	private void getVideoUrl(String api_string, final String videourl) {
		// Returns at once when a VPN interface is present, with no dialog, toast or parse.
		if (UiUtils.hasVpnInterface()) return;
		UiUtils.showLoadingDialog(context);
		// Releases the current video so playback stops while the new address is parsed.
		binding.videoview.release();
		Toast.makeText(context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		parser.SongMapType mbWebParseUtil_INSTANCE;
        mbWebParseUtil_INSTANCE = parser.SongMapType.instance;
		// Creates the parser on first use and stores it in the static instance, so later calls
		// reuse it.
		if (mbWebParseUtil_INSTANCE == null) {
			parser.SongMapType created = new parser.SongMapType(activity);
			parser.SongMapType.instance = created;
			mbWebParseUtil_INSTANCE = created;
		}
		// Timeout of 15000 ms, that is 15 seconds.
		mbWebParseUtil_INSTANCE.timeout = 15000L;
		parser.SongMapType.userAgent = WebSettings.getDefaultUserAgent(context);
		// A new listener bound to this activity replaces the previous one on every call.
		mbWebParseUtil_INSTANCE.listener = new ParseResultListener(this);
		mbWebParseUtil_INSTANCE.handler = new android.os.Handler(android.os.Looper.getMainLooper());
		// Plain concatenation with no separator: api "prefix?x=" and input "abc" give
		// "prefix?x=abc".
		mbWebParseUtil_INSTANCE.url = api_string + videourl;
		// All fields are assigned before start so the parse runs with this call's settings.
		mbWebParseUtil_INSTANCE.start();
	}

	/**
	 * Speed drawer with five rows for 0.75, 1, 1.25, 1.5 and 2 times speed.
	 */
	public class CustomDrawerPopupView extends DrawerPopupView {
		public CustomDrawerPopupView(@NonNull Context ctx) {
			super(ctx);
		}

		@Override
		public int getImplLayoutId() {
			return 2131427667;
		}

		@Override
		public void onCreate() {
			super.onCreate();
			TextView textview0 = findViewById(R.id.textview1);
			TextView textview1 = findViewById(R.id.textview2);
			TextView textview2 = findViewById(R.id.textview3);
			TextView textview3 = findViewById(R.id.textview4);
			TextView textview4 = findViewById(R.id.textview5);
			// The row whose label equals the activity's speed is coloured on open.
			if (VideoParseActivity.getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 48))) {
				textview0.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			}
			if (VideoParseActivity.getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 48))) {
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			}
			if (VideoParseActivity.getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 48))) {
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			}
			if (VideoParseActivity.getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 48))) {
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			}
			if (VideoParseActivity.getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 48))) {
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			}
			// Each listener gets the clicked row first and the other four after; the last two rows
			// call applySpeed3 and applySpeed4 directly.
			findViewById(2131230885).setOnClickListener(new DrawerClickListener(this, textview0, textview1, textview2, textview3, textview4, 0));
			findViewById(2131230886).setOnClickListener(new DrawerClickRouter(this, textview1, textview0, textview2, textview3, textview4, 0));
			findViewById(2131230887).setOnClickListener(new DrawerClickListener2(this, textview2, textview1, textview0, textview3, textview4, 0));
			findViewById(2131230888).setOnClickListener((v) -> applySpeed3(textview3, textview1, textview2, textview0, textview4, v));
			findViewById(2131230889).setOnClickListener((v) -> applySpeed4(textview4, textview1, textview2, textview3, textview0, v));
		}

		/**
		 * Sets 0.75 times speed, stores the row label in the activity's speed and recolours all
		 * five rows, clicked row first; the other applySpeed methods differ only in rate.
		 */
		private void applySpeed0(TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed05) {
			binding.videoview.setSpeed(0.75f);
			VideoParseActivity.setSpeed(VideoParseActivity.this, stringDecrypt("", 48));
			i0.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i1.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i2.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i3.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i4.setTextColor(Color.parseColor(stringDecrypt("", 48)));
		}

		private void applySpeed1(TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed10) {
			binding.videoview.setSpeed(1f);
			VideoParseActivity.setSpeed(VideoParseActivity.this, stringDecrypt("", 48));
			i0.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i1.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i2.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i3.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i4.setTextColor(Color.parseColor(stringDecrypt("", 48)));
		}

		private void applySpeed2(TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed125) {
			binding.videoview.setSpeed(1.25f);
			VideoParseActivity.setSpeed(VideoParseActivity.this, stringDecrypt("", 48));
			i0.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i1.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i2.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i3.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i4.setTextColor(Color.parseColor(stringDecrypt("", 48)));
		}

		private void applySpeed3(TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed15) {
			binding.videoview.setSpeed(1.5f);
			VideoParseActivity.setSpeed(VideoParseActivity.this, stringDecrypt("", 48));
			i0.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i1.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i2.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i3.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i4.setTextColor(Color.parseColor(stringDecrypt("", 48)));
		}

		private void applySpeed4(TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed20) {
			binding.videoview.setSpeed(2f);
			VideoParseActivity.setSpeed(VideoParseActivity.this, stringDecrypt("", 48));
			i0.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i1.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i2.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i3.setTextColor(Color.parseColor(stringDecrypt("", 48)));
			i4.setTextColor(Color.parseColor(stringDecrypt("", 48)));
		}

		/**
		 * Same byte pairing as the activity's stringDecrypt, but the first byte is XORed with 75
		 * and the chain mask is key XOR 34: key 48 gives 18.
		 */
		public static String stringDecrypt(String hex, int key) {
			try {
				int n = hex.length() / 2;
				char[] cArr = hex.toCharArray();
				byte[] bArr = new byte[n];
				for (int i = 0; i < n; i++) {
					int i2 = i * 2;
					bArr[i] = (byte) (("".indexOf(cArr[i2]) << 4) | "".indexOf(cArr[i2 + 1]));
				}
				byte b = (byte) (key ^ 34);
				bArr[0] = (byte) (bArr[0] ^ 75);
				for (int i = 1; i < n; i++) {
					bArr[i] = (byte) ((bArr[i] ^ bArr[i - 1]) ^ b);
				}
				return new String(bArr, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		/**
		 * These static methods let listener objects outside this class call the private applySpeed
		 * methods.
		 */
		public static void dispatchOnCreate0(CustomDrawerPopupView target, TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed05) {
			target.applySpeed0(i0, i1, i2, i3, i4, speed05);
		}

		public static void dispatchOnCreate1(CustomDrawerPopupView target, TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed10) {
			target.applySpeed1(i0, i1, i2, i3, i4, speed10);
		}

		public static void dispatchOnCreate2(CustomDrawerPopupView target, TextView i0, TextView i1, TextView i2, TextView i3, TextView i4, View speed125) {
			target.applySpeed2(i0, i1, i2, i3, i4, speed125);
		}
	}

	/**
	 * Scale-type drawer whose five rows apply screen scale types 0, 1, 3, 4 and 5 and store the
	 * row label in proportion.
	 */
	public class CustomDrawerPopupView1 extends DrawerPopupView {
		public CustomDrawerPopupView1(@NonNull Context ctx) {
			super(ctx);
		}

		@Override
		public int getImplLayoutId() {
			return 2131427666;
		}

		@Override
		public void onCreate() {
			super.onCreate();
			TextView textview0 = findViewById(R.id.textview1);
			TextView textview1 = findViewById(R.id.textview2);
			TextView textview2 = findViewById(R.id.textview3);
			TextView textview3 = findViewById(R.id.textview4);
			TextView textview4 = findViewById(R.id.textview5);
			// The row whose label equals the activity's proportion is coloured on open.
			if (VideoParseActivity.getProportion(VideoParseActivity.this).equals(stringDecrypt("", 39))) {
				textview0.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			}
			if (VideoParseActivity.getProportion(VideoParseActivity.this).equals(stringDecrypt("", 39))) {
				textview1.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			}
			if (VideoParseActivity.getProportion(VideoParseActivity.this).equals(stringDecrypt("", 39))) {
				textview2.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			}
			if (VideoParseActivity.getProportion(VideoParseActivity.this).equals(stringDecrypt("", 39))) {
				textview3.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			}
			if (VideoParseActivity.getProportion(VideoParseActivity.this).equals(stringDecrypt("", 39))) {
				textview4.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			}
			// The first two rows call applyScaleType0 and applyScaleType1 directly; the rest go
			// through listener objects that get this view.
			findViewById(2131230885).setOnClickListener((v) -> applyScaleType0(textview0, textview1, textview2, textview3, textview4, v));
			findViewById(2131230886).setOnClickListener((v) -> applyScaleType1(textview1, textview0, textview2, textview3, textview4, v));
			findViewById(2131230887).setOnClickListener(new DrawerClickListener(this, textview2, textview1, textview0, textview3, textview4, 1));
			findViewById(2131230888).setOnClickListener(new DrawerClickRouter(this, textview3, textview1, textview2, textview0, textview4, 1));
			findViewById(2131230889).setOnClickListener(new DrawerClickListener2(this, textview4, textview1, textview2, textview3, textview0, 1));
		}

		/**
		 * Sets scale type 0, records the label and recolours the five rows, clicked row first; the
		 * other applyScaleType methods differ only in the type passed.
		 */
		private void applyScaleType0(TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view05) {
			binding.videoview.setScreenScaleType(0);
			VideoParseActivity.setProportion(VideoParseActivity.this, stringDecrypt("", 39));
			p0.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p1.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p2.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p3.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p4.setTextColor(Color.parseColor(stringDecrypt("", 39)));
		}

		private void applyScaleType1(TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view10) {
			binding.videoview.setScreenScaleType(1);
			VideoParseActivity.setProportion(VideoParseActivity.this, stringDecrypt("", 39));
			p0.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p1.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p2.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p3.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p4.setTextColor(Color.parseColor(stringDecrypt("", 39)));
		}

		private void applyScaleType3(TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view125) {
			binding.videoview.setScreenScaleType(3);
			VideoParseActivity.setProportion(VideoParseActivity.this, stringDecrypt("", 39));
			p0.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p1.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p2.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p3.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p4.setTextColor(Color.parseColor(stringDecrypt("", 39)));
		}

		private void applyScaleType4(TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view15) {
			binding.videoview.setScreenScaleType(4);
			VideoParseActivity.setProportion(VideoParseActivity.this, stringDecrypt("", 39));
			p0.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p1.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p2.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p3.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p4.setTextColor(Color.parseColor(stringDecrypt("", 39)));
		}

		private void applyScaleType5(TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view20) {
			binding.videoview.setScreenScaleType(5);
			VideoParseActivity.setProportion(VideoParseActivity.this, stringDecrypt("", 39));
			p0.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p1.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p2.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p3.setTextColor(Color.parseColor(stringDecrypt("", 39)));
			p4.setTextColor(Color.parseColor(stringDecrypt("", 39)));
		}

		/**
		 * Chain mask is key XOR 41 and the first byte is XORed with 18: key 39 gives a mask of 14.
		 */
		public static String stringDecrypt(String hex, int key) {
			try {
				int n = hex.length() / 2;
				char[] cArr = hex.toCharArray();
				byte[] bArr = new byte[n];
				for (int i = 0; i < n; i++) {
					int i2 = i * 2;
					bArr[i] = (byte) (("".indexOf(cArr[i2]) << 4) | "".indexOf(cArr[i2 + 1]));
				}
				byte b = (byte) (key ^ 41);
				bArr[0] = (byte) (bArr[0] ^ 18);
				for (int i = 1; i < n; i++) {
					bArr[i] = (byte) ((bArr[i] ^ bArr[i - 1]) ^ b);
				}
				return new String(bArr, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		/**
		 * dispatchOnCreate2 applies type 4, dispatchOnCreate3 type 3 and dispatchOnCreate4 type 5.
		 */
		public static void dispatchOnCreate2(CustomDrawerPopupView1 target, TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view15) {
			target.applyScaleType4(p0, p1, p2, p3, p4, view15);
		}

		public static void dispatchOnCreate3(CustomDrawerPopupView1 target, TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view125) {
			target.applyScaleType3(p0, p1, p2, p3, p4, view125);
		}

		public static void dispatchOnCreate4(CustomDrawerPopupView1 target, TextView p0, TextView p1, TextView p2, TextView p3, TextView p4, View view20) {
			target.applyScaleType5(p0, p1, p2, p3, p4, view20);
		}
	}

	/**
	 * Reads the checked row instead of which; -1 (no row checked) leaves api and position as they
	 * were.
	 */
	private void onApiChosen(DialogInterface dialog, int which) {
		int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
		if (checked != -1) {
			api = String.valueOf(StartActivity.movies_api.get(checked).get(stringDecrypt("", 65)));
			// Storing the index makes the next chooser open with this row preselected.
			position = checked;
			Toast.makeText(context, stringDecrypt("", 65), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Two characters become one byte, the first byte is XORed with 18, and each later byte with
	 * the previous one and key XOR 67: key 65 gives a mask of 2.
	 */
	public static String stringDecrypt(String hex, int key) {
		try {
			int n = hex.length() / 2;
			char[] cArr = hex.toCharArray();
			byte[] bArr = new byte[n];
			for (int i = 0; i < n; i++) {
				int i2 = i * 2;
				bArr[i] = (byte) (("".indexOf(cArr[i2]) << 4) | "".indexOf(cArr[i2 + 1]));
			}
			byte b = (byte) (key ^ 67);
			bArr[0] = (byte) (bArr[0] ^ 18);
			for (int i = 1; i < n; i++) {
				bArr[i] = (byte) ((bArr[i] ^ bArr[i - 1]) ^ b);
			}
			return new String(bArr, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Static accessors let the drawers and listener objects read and write the private speed and
	 * proportion fields.
	 */
	public static void setProportion(VideoParseActivity target, String value) {
		target.proportion = value;
	}

	public static String getSpeed(VideoParseActivity target) {
		return target.speed;
	}

	/**
	 * These static methods let listener objects outside this class reach the private click
	 * handlers.
	 */
	public static void dispatchInitActivity4(VideoParseActivity target, View strategy0) {
		target.pasteClipboardUrl(strategy0);
	}

	public static void dispatchInitActivity1(VideoParseActivity target, View strategy0) {
		target.openRightDrawerOne(strategy0);
	}

	public static void dispatchInitActivity2(VideoParseActivity target, View strategy0) {
		target.openRightDrawerTwo(strategy0);
	}

	public static void dispatchOptionsItem6(VideoParseActivity target, DialogInterface dialog, int which) {
		target.onApiChosen(dialog, which);
	}

	public static void dispatchInitActivity0(VideoParseActivity target, View strategy0) {
		target.navigateBack(strategy0);
	}

	/**
	 * Forwards the clicked list item's map and index to openParseBrowser.
	 */
	public static void dispatchInitActivity5(VideoParseActivity target, View strategy0, HashMap data, int position) {
		target.openParseBrowser(strategy0, data, position);
	}

	public static void setSpeed(VideoParseActivity target, String value) {
		target.speed = value;
	}

	public static String getProportion(VideoParseActivity target) {
		return target.proportion;
	}

	public static void dispatchInitActivity3(VideoParseActivity target, View strategy0) {
		target.submitVideoUrl(strategy0);
	}
}
