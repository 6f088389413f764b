/*
 * Takes a link typed by the user, loads its page in a web view, hands what the page reports to a
 * parser chosen by keyword, and plays the video the parser finds. onParseClick extracts the first
 * match from the text field, picks the first ParserRegistry entry whose keyword the link contains,
 * resolves the redirect on an io thread and loads the result into webView on the main thread. The
 * web view's HTML callback reaches handleUrl, which gives it to the chosen parser with a
 * ShortVideoWebActivity$1 that starts playback. mParser and the loading dialog link these steps,
 * so onParseClick must run before the page reports back.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityShortVideoWebBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.floating.FloatUtils;
import parser.ParserEntry;
import parser.ParserFactory;
import parser.ParserRegistry;
import parser.VideoParser;
import toast.ToastUtils;
import app.util.UiUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class ShortVideoWebActivity extends BaseActivity<ActivityShortVideoWebBinding> {

	private StandardVideoController controller;
	/**
	 * Empty until a parser delivers an address through setVideoUrl.
	 */
	private String video_url = "";

	/**
	 * Cleared before each new request and in onDestroy, so a redirect still being resolved cannot
	 * load a page after another click or after the screen closes.
	 */
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * Null when no registry keyword occurs in the link; handleUrl checks this before parsing.
	 */
	private VideoParser mParser;

	private final ParserFactory parserFactory = new ParserFactory();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);

		immersionBar.statusBarColor(android.R.color.transparent);

		immersionBar.navigationBarColor(2131035026);
		// 33 = night mode with normal UI type
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, (float) 0.2);

		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, (float) 0.2);

		immersionBar.init();

		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 102));
		binding.ctl.setSubtitle(stringDecrypt("", 102));

		binding.toolbar.setNavigationOnClickListener(view -> onBackClick(view));

		// The ExoPlayer-backed factory is set before the controller is attached.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());

		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new VodControlView(this));

		binding.videoview.setVideoController(controller);
		// Whatever the page reports is routed to handleUrl, which needs mParser set by an earlier
		// onParseClick.
		binding.webView.setHtmlCallback(html -> handleUrl(html));

		binding.textInputLayout.setEndIconOnClickListener(view -> onParseClick(view));
	}

	public void onBackClick(View view) {
		onBackPressed();
	}

	private void onParseClick(View view) {
		// An empty field shows a toast and no loading dialog is opened.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastUtils.makeText(context, stringDecrypt("", 102)).show();
		} else {
			UiUtils.showLoadingDialog(this);
			String url = FloatUtils.findFirstMatch(String.valueOf(binding.textInputEditText.getText()));
			//请求
			parserFactory.getClass();
			final ParserEntry[] additionalProductInfo = ParserRegistry.entries;
			int length = additionalProductInfo.length;
			int i = 0;
			VideoParser info = null;
			// The first matching entry wins, so registry order decides a link containing two
			// keywords: with entries A then B, A's parser is used.
			while (i < length) {
				ParserEntry publishedFilm = additionalProductInfo[i];
				if (url.contains(publishedFilm.keyword)) {
					info = publishedFilm.parser;
					break;
				}
				i++;
			}
			mParser = info;
			// Disposes any request still pending from an earlier click.
			compositeDisposable.clear();

			CompositeDisposable compositeDisposable = this.compositeDisposable;
			// subscribeOn runs emitParsedUrl on an io thread wherever it sits in the chain;
			// observeOn moves the result to the main thread, where loadPage may touch webView.
			Disposable account = Observable.create((ObservableOnSubscribe<String>) emitter -> emitParsedUrl(url, emitter))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(pageUrl -> loadPage(pageUrl));
			compositeDisposable.add(account);
		}
	}

	// Decodes a hex string whose bytes are XOR-chained with a key derived from i
	public static String stringDecrypt(String p, int i) {
		try {
			int length = p.length() / 2;
			char[] P = p.toCharArray();

			byte[] bytes = new byte[length];
			for (int j = 0; j < length; j++) {
				int posParsingA = j * 2;
				int posParsingB = j * 2 + 1;
				byte posByteA = (byte) (("".indexOf(P[posParsingA])) << 4);
				byte posByteB = (byte) ("".indexOf(P[posParsingB]));
				bytes[j] = (byte) (posByteA | posByteB);
			}
			// Only the low eight bits of i count, XORed with 72; the first-byte mask is 32, unlike
			// the constants in the other decoders.
			byte key = (byte) ((byte) i ^ (byte) 72);
			byte byteT = bytes[0];
			byte t = (byte) (byte) ((byte) byteT ^ (byte) 32);
			bytes[0] = (byte) t;
			for (int j = 1; j < length; j++) {
				long long1 = t;
				byte t1 = (byte) (byte) (long1 ^ (long) bytes[j]);
				byte t2 = (byte) (byte) ((byte) t1 ^ (byte) key);
				t = (byte) t2;
				bytes[j] = (byte) t2;
			}
			// The decoded bytes are read as UTF-8; any failure is printed and an empty string is
			// returned.
			String line = new String(bytes, "UTF-8");
			return line;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 当前为非全屏播放时返回键才有效
	 */
	@Override
	public void onBackPressed() {
		if (!binding.videoview.isFullScreen()) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player and drops pending requests, so a late result cannot reach the
		// torn-down views.
		binding.videoview.release();
		compositeDisposable.clear();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Playback follows the screen: paused here and resumed in onResume.
		binding.videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	private void loadPage(String string) {
		binding.webView.loadUrl(string);
	}

	private static void emitParsedUrl(String str, ObservableEmitter<String> flowableEmitter) {
		// Emits the resolved address once and then completes, so each subscription loads one page.
		flowableEmitter.onNext(FloatUtils.resolveRedirect(str));
		flowableEmitter.onComplete();
	}

	public boolean handleUrl(String url) {
		// No parser knows the link's site: the loading ends with nothing to play.
		if (mParser == null) {
			UiUtils.currentDialog.dismiss();
			return false;
		}
		// A new ShortVideoWebActivity$1 is made for every call; the parser's own return value is
		// passed back to the web view's callback.
		return mParser.parse(url, new ShortVideoWebActivity$1(this));
	}

	/**
	 * Static accessors let ShortVideoWebActivity$1 and other code read and set the private
	 * address.
	 */
	public static void setVideoUrl(ShortVideoWebActivity activity, String videoUrl) {
		activity.video_url = videoUrl;
	}

	public static String getVideoUrl(ShortVideoWebActivity activity) {
		return activity.video_url;
	}

	/**
	 * Returns the same stored address as getVideoUrl.
	 */
	public static String getCopyText(ShortVideoWebActivity activity) {
		return activity.video_url;
	}
}
