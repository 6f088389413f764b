/*
 * Shows a shared folder's listing with pull-to-refresh and load-more paging. A refresh fetches the
 * page at the URL passed in the intent, cuts paging parameters and an optional description out of
 * the returned HTML, and adds the folder entries to listmap. It then posts those parameters to a
 * second URL built from the intent URL; external callbacks receive that reply and reach this
 * activity's lists through the static getters. Load-more reuses the parameters kept in fields from
 * the last refresh and changes only pg, so a refresh must succeed first. Tapping the description
 * card opens a bottom sheet that can copy its text.
 */
package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultDispatcher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;

import callback.RequestCallback;

import http.HttpRequest;
import http.StringObjectMapType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityLanzouFolderBinding;
import com.app.heitao2026613.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
	HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows shown by the list. A refresh clears it before refetching, then appends folder entries;
	 * the request callbacks reach it through getListmap.
	 */
	ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Cleared on every refresh; external callbacks reach it through getList.
	 */
	ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * Folder entries parsed from the latest refresh. They are copied into listmap in one addAll
	 * once the whole page is parsed.
	 */
	private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
	HashMap<String, Object> map1 = new HashMap<>();
	ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

	private String rep;
	private String t;
	private String k;
	private String lx;
	/**
	 * Page counter as a decimal string, cut from the page on refresh and raised by one on each
	 * load-more, for example "3" becomes "4".
	 */
	String pg;
	private String fid;
	private String up;
	private String uid;
	private String str;
	private String vip;

	/**
	 * Static access to the row lists for the separate callback classes, which only hold a
	 * reference to this activity.
	 */
	public static ArrayList<HashMap<String, Object>> getListmap(LanzouFolderActivity activity) {
		return activity.listmap;
	}

	public static ArrayList<HashMap<String, Object>> getList(LanzouFolderActivity activity) {
		return activity.list;
	}

	/**
	 * Reads the input two characters at a time and turns each pair into one byte by looking both
	 * characters up in a table, as high and low nibbles. It then undoes a chained XOR in place. If
	 * the input has odd length, its last character is ignored.
	 */
	public static String stringDecrypt(String str, int key) {
		try {
			int len = str.length();
			byte[] bytes = new byte[len / 2];
			char[] chars = str.toCharArray();

			for (int i = 0; i < len / 2; i++) {
				String cur = String.valueOf(chars[i * 2]) + String.valueOf(chars[i * 2 + 1]);
				// The first character's table index fills the high four bits and the second
				// character's index fills the low four bits.
				bytes[i] = (byte) (("".indexOf(cur.charAt(0)) << 4) | ("".indexOf(cur.charAt(1))));
			}
			for (int i = 0; i < bytes.length; i++) {
				if (i == 0) {
					bytes[i] = (byte) (bytes[i] ^ 28);
				} else {
					// bytes[i - 1] has already been decoded, so each byte depends on the one
					// before it. With key 14, the mask is prev ^ 79. Raw 0x30, 0x50 decode to
					// 0x30^0x1C = 0x2C, then 0x50^0x2C^0x4F = 0x33.
					bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key ^ 65);
				}
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a bad charset name, is logged and gives "" instead of throwing.
			return "";
		}
	}

	private void initData() {
		// autoRefresh starts the first load as soon as the screen opens, so both listeners must be
		// set before it runs.
		binding.srl.setOnRefreshListener(new ActivityResultDispatcher(2, this));
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
		binding.srl.autoRefresh();
	}

	void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true);
		immersionBar.statusBarColor(R.color.white);
		immersionBar.navigationBarColor(R.color.black_two);
		immersionBar.statusBarDarkFont(false, 0.2f);
		// 33 is UI_MODE_TYPE_NORMAL (1) with UI_MODE_NIGHT_YES (32). Navigation icons are dark
		// unless uiMode equals exactly this value.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		binding.back.setOnClickListener(this::onBackClick);
		// 设置卡片左上和右上圆角
		UiUtils.setCardCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
		UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
		initData();
		// The description card only becomes visible after a refresh finds a description, so this
		// tap can only happen after that.
		binding.contentCard.setOnClickListener(this::showContentSheet);
	}

	// 底部栏相关
	void setupSheet(BottomSheetDialog dialog, DialogTextBinding dialogBinding, DialogInterface dialogInterface) {
		FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
		// Throws if the dialog has no design sheet view. That can happen if this runs before the
		// dialog is shown, which is why it is called from the show listener.
		Objects.requireNonNull(bottomSheet);
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
		// Opens the sheet fully expanded instead of at its peek height.
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.addBottomSheetCallback(
				new BottomSheetBehavior.BottomSheetCallback() {
					@Override
					public void onStateChanged(@NonNull View view, int i) {
					}

					@Override
					public void onSlide(@NonNull View view, float v) {
						ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dialogBinding.line.getLayoutParams();
						// The handle grows with the slide offset. It is 0dp when hidden (v = -1),
						// 40dp when collapsed (v = 0) and 80dp when fully expanded (v = 1).
						params.width = UiUtils.dpToPx(context, 40 * (v + 1)); // 实现宽度动态变化
						dialogBinding.line.setLayoutParams(params);
					}
				});
	}

	static void onCancelClick(BottomSheetDialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * Copies the description shown in the activity, not the sheet's own text, though both hold the
	 * same string.
	 */
	private void onCopyClick(BottomSheetDialog dialog, View v) {
		dialog.dismiss();
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 14));
		cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 14), String.valueOf(binding.content.getText())));
		Toast.makeText(context, stringDecrypt("", 14), Toast.LENGTH_SHORT).show();
	}

	void showContentSheet(View v) {
		DialogTextBinding dialogBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
		final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.ShareBottomSheetDialog);
		dialog.setContentView(dialogBinding.getRoot());
		dialog.setOnShowListener(dial -> setupSheet(dialog, dialogBinding, dial));
		dialog.show();
		// Set after show(), so it affects later animations of this window, such as closing.
		dialog.getWindow().setWindowAnimations(R.style.ShareBottomSheetAnimation);
		// 设置卡片左上和右上圆角
		UiUtils.setCardCornerRadii(context, dialogBinding.getRoot(), 24, 24, 0, 0);

		// The sheet repeats the description so it can be read in full before copying.
		dialogBinding.subTitle.setText(String.valueOf(binding.content.getText()));

		dialogBinding.button1.setOnClickListener(view -> onCancelClick(dialog, view));
		dialogBinding.button2.setOnClickListener(view -> onCopyClick(dialog, view));
	}

	// 刷新和加载
	public void refreshList(final RefreshLayout refreshLayout) {
		// All three lists are emptied before the request, so a failed refresh leaves the screen
		// with no rows.
		listmap.clear();
		list.clear();
		folder.clear();
		try {
			// 创建请求对象
			HttpRequest request1 = new HttpRequest();
			// 设置请求URL
			request1.url = getIntent().getStringExtra(stringDecrypt("", 14));
			// 设置请求头
			request1.addHeader(stringDecrypt("", 14), WebSettings.getDefaultUserAgent(context));
			// 发送请求
			request1.build().execute(new LanzouFolderActivity$2(this) {

				// 解码十六进制字符串并逐字节异或
				public static String decodeHexXor(String str) {
					// Same decoding scheme as stringDecrypt, but with fixed masks: 0x57 on the
					// first byte and previous ^ 118 on each later byte.
					try {
						int len = str.length();
						byte[] bytes = new byte[len / 2];
						char[] chars = str.toCharArray();

						for (int i = 0; i < len / 2; i++) {
							bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
						}
						for (int i = 0; i < bytes.length; i++) {
							if (i == 0) {
								bytes[i] = (byte) (bytes[i] ^ 0x57);
							} else {
								bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 118);
							}
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public final void onSuccess(Object response) {
					String result1 = (String) response;
					// 处理返回内容
					try {
						// data1d4 is the page segment that holds most of the parameters. lx, fid,
						// uid, rep and up are cut from it directly.
						String data1d4 = UiUtils.substringBetween(result1, decodeHexXor(""), decodeHexXor(""));
						lx = UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor(""));
						fid = UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor(""));
						uid = UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor(""));
						// pg, t and k use a two-step lookup: a name cut from data1d4, plus a fixed
						// suffix, becomes the start marker searched in the full page.
						pg = UiUtils.substringBetween(result1, UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor("")) + decodeHexXor(""), decodeHexXor(""));
						rep = UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor(""));
						t = UiUtils.substringBetween(result1, UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor("")) + decodeHexXor(""), decodeHexXor(""));
						k = UiUtils.substringBetween(result1, UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor("")) + decodeHexXor(""), decodeHexXor(""));
						up = UiUtils.substringBetween(data1d4, decodeHexXor(""), decodeHexXor(""));

						// The card fades in with a 400 ms AutoTransition only when the page
						// contains the description marker; otherwise it is removed from the
						// layout.
						if(result1.contains(decodeHexXor(""))){
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
							binding.contentCard.setVisibility(View.VISIBLE);
							binding.content.setText(UiUtils.substringBetween(result1, decodeHexXor(""), decodeHexXor("")));
						}else{
							binding.contentCard.setVisibility(View.GONE);
						}
						// A parse error in the folder entries is only logged, so the second
						// request below still runs.
						try{
							if(result1.contains(decodeHexXor(""))){
								// This local string hides the field of the same name, which is why
								// the loop adds to LanzouFolderActivity.this.folder.
								String folder = UiUtils.substringBetween(result1, decodeHexXor(""), "");
								String[] folderjson = folder.split(decodeHexXor(""));
								if(folderjson.length != 0) {
									for(String json:folderjson){
										HashMap<String, Object> map = new HashMap<>();
										map.put(decodeHexXor(""), UiUtils.substringBetween(json, decodeHexXor(""), decodeHexXor("")));
										map.put(decodeHexXor(""), UiUtils.substringBetween(json, decodeHexXor(""), decodeHexXor("")));
										map.put(decodeHexXor(""), UiUtils.substringBetween(json, decodeHexXor(""), decodeHexXor("")));
										// The fourth key always gets a fixed value, unlike the
										// other three, which are cut from each chunk.
										map.put(decodeHexXor(""), decodeHexXor(""));
										LanzouFolderActivity.this.folder.add(map);
									}
									listmap.addAll(LanzouFolderActivity.this.folder);
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						// The URL keeps the part of the intent URL between two markers. If the
						// extra is missing, requireNonNull throws, and the catch below ends the
						// refresh as failed. The eight parameters go out in a fixed order from the
						// fields filled just above.
						StringObjectMapType hashMap = new StringObjectMapType();
						// 设置请求URL
						hashMap.url = decodeHexXor("") + UiUtils.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decodeHexXor(""))), decodeHexXor(""), decodeHexXor("")) + decodeHexXor("");
						// 设置请求头
						hashMap.addHeader(decodeHexXor(""), WebSettings.getDefaultUserAgent(context));
						// 设置请求参数
						hashMap.addParam(decodeHexXor(""), lx);
						hashMap.addParam(decodeHexXor(""), fid);
						hashMap.addParam(decodeHexXor(""), uid);
						hashMap.addParam(decodeHexXor(""), pg);
						hashMap.addParam(decodeHexXor(""), rep);
						hashMap.addParam(decodeHexXor(""), t);
						hashMap.addParam(decodeHexXor(""), k);
						hashMap.addParam(decodeHexXor(""), up);

						// 发起请求
						hashMap.build().execute(new LanzouFolderLoadCallback2(this));
					} catch (Exception e) {
						e.printStackTrace();
						// Any parse or request-build error ends the refresh indicator as failed.
						binding.srl.finishRefresh(false);
					}
				}

				@Override
				public final void onFailure(Exception e) {
					// A network failure on the first page ends the refresh as failed and leaves
					// the lists empty.
					binding.srl.finishRefresh(false);
				}
			});
		} catch (Exception e) {
			// An error while building or sending the first request is only logged.
			e.printStackTrace();
		}
	}

	void loadMore(final RefreshLayout refreshLayout) {
		try {
			// Fails with NumberFormatException if no refresh has set pg yet, for example when pg
			// is null. pg is raised before any request, so a failed load still leaves it advanced.
			pg = String.valueOf(Integer.parseInt(pg) + 1);
			// 创建请求对象
			HttpRequest request1 = new HttpRequest();
			// 设置请求URL
			request1.url = getIntent().getStringExtra(stringDecrypt("", 14));
			// 设置请求头
			request1.addHeader(stringDecrypt("", 14), WebSettings.getDefaultUserAgent(context));
			// 发送请求
			request1.build().execute(new LanzouFolderLoadListener(this) {

				// 解码十六进制字符串并逐字节异或
				public static String decodeHexXor(String str) {
					try {
						int len = str.length();
						byte[] bytes = new byte[len / 2];
						char[] chars = str.toCharArray();

						for (int i = 0; i < len / 2; i++) {
							bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
						}
						for (int i = 0; i < bytes.length; i++) {
							if (i == 0) {
								bytes[i] = (byte) (bytes[i] ^ 0x6a);
							} else {
								bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 14);
							}
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}

				@Override
				public final void onSuccess(Object response) {
					String result1 = (String) response;
					// 处理返回内容
					try {
						// The folder page is fetched again, but every parameter sent below comes
						// from the fields saved by refresh, with only pg new.
						String data1d4 = UiUtils.substringBetween(result1, decodeHexXor(""), decodeHexXor(""));
						StringObjectMapType hashMap = new StringObjectMapType();
						// 设置请求URL
						hashMap.url = decodeHexXor("") + UiUtils.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decodeHexXor(""))), decodeHexXor(""), decodeHexXor("")) + decodeHexXor("");
						// 设置请求头
						hashMap.addHeader(decodeHexXor(""), WebSettings.getDefaultUserAgent(context));
						// 设置请求参数
						hashMap.addParam(decodeHexXor(""), lx);
						hashMap.addParam(decodeHexXor(""), fid);
						hashMap.addParam(decodeHexXor(""), uid);
						hashMap.addParam(decodeHexXor(""), pg);
						hashMap.addParam(decodeHexXor(""), rep);
						hashMap.addParam(decodeHexXor(""), t);
						hashMap.addParam(decodeHexXor(""), k);
						hashMap.addParam(decodeHexXor(""), up);
						// 发起请求
						hashMap.build().execute(new LanzouFolderLoadCallback(this));
					} catch (Exception e) {
						e.printStackTrace();
						// Parse errors and network failures both end through the same failure
						// handler of the load callback.
						LanzouFolderLoadCallback.onLoadFailed(LanzouFolderActivity.this);
					}
				}

				@Override
				public final void onFailure(Exception e) {
					LanzouFolderLoadCallback.onLoadFailed(LanzouFolderActivity.this);
				}
			});
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// A page counter that cannot be parsed ends the load-more indicator as failed without
			// sending any request.
			binding.srl.finishLoadMore(false);
		}
	}

}
