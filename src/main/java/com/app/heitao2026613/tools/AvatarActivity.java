/*
 * Shows a tabbed pager with one AvatarFragament page per entry of a remote JSON list. initActivity
 * styles the system bars and toolbar, then, unless a VPN interface is present, sends one HTTP
 * request. The success callback parses the body in three chained steps, keeping the intermediate
 * results in the map and listmap fields through static accessors. It then builds one fragment and
 * one tab title per entry. Titles, the URL and the JSON keys come from stringDecrypt or
 * decryptString, which undo a chained XOR over pairs of characters.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityAvatarBinding;
import com.app.heitao2026613.fragment.AvatarFragament;
import com.app.heitao2026613.fragment.CallbackDispatcher;
import com.gyf.immersionbar.ImmersionBar;

import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {
	
	/**
	 * map first holds the whole parsed response and is then replaced by the nested object taken
	 * from it; listmap holds one map per tab. Both start empty, so the getters never return null
	 * before a response arrives.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private void handleBackClick(View view) {
		onBackPressed();
	}
	
	/**
	 * Maps each pair of characters to one byte, using their positions in a lookup string as the
	 * high and low nibble. It then undoes a chain: the first byte is XORed with 0x18, and each
	 * later byte with the previous decoded byte and key ^ 0x1D. For key 35 the mask is 0x23 ^ 0x1D
	 * = 0x3E. An odd trailing character is ignored. Input shorter than two characters makes
	 * bytes[0] throw, which is caught and returns an empty string.
	 */
	public static String stringDecrypt(String encrypted, int key) {
		try {
			// 第一阶段：将字符串转换为字节
			int len = encrypted.length() / 2;
			char[] charArray = encrypted.toCharArray();
			byte[] bytes = new byte[len];
			
			// 每两个字符转成一个字节
			for (int i = 0; i < len; i++) {
				int high = "".indexOf(charArray[2 * i]);
				int low = "".indexOf(charArray[2 * i + 1]);
				bytes[i] = (byte) (high << 4 | low);
			}
			
			// 第二阶段：解密
			byte mask = (byte) (key ^ 0x1D);  // 密钥变种
			
			// 处理第一个字节
			byte prev = (byte) (bytes[0] ^ 0x18);
			bytes[0] = prev;
			
			// 解密后续字节：与前一个解密结果及密钥异或
			for (int i = 1; i < len; i++) {
				// prev already holds the decoded previous byte, so each byte depends on every
				// earlier one and decoding must run left to right.
				prev = (byte) (prev ^ bytes[i] ^ mask);
				bytes[i] = prev;
			}
			
			// 第三阶段：字节转字符串
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// 设置状态栏样式
		ImmersionBar immersionBar = ImmersionBar.with(this);
		
		// 关联工具栏
		immersionBar.titleBar(binding.toolbar);
		
		immersionBar.statusBarColor(android.R.color.transparent);
		
		immersionBar.navigationBarColor(2131035026);
		
		// 33：普通设备的夜间模式
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		
		// Dark icons are chosen for every uiMode value except exactly 33, so night mode on a
		// device type other than normal still gets dark icons.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		
		// 初始化
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 35));
		binding.ctl.setSubtitle(stringDecrypt("", 35));
		binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(12, this));
		// When a VPN interface is reported, this returns before the request is made, so the pager
		// never gets an adapter or tabs.
		if (UiUtils.hasVpnInterface()) {
			return;
		}
		http.HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
		request.url = stringDecrypt("", 35);
		// Both callback branches dismiss the shared UiUtils.currentDialog before doing anything
		// else.
		request.build().enqueue(new callback.RequestCallback(0) {
			@Override
			public final void onSuccess(Object result) {
				String responseBody = (String) result;
				final AvatarActivity activity = AvatarActivity.this;
				UiUtils.currentDialog.dismiss();
				try {
					// Each parse reads the result of the one before, so their order cannot change.
					// The whole body goes into map, then the value under one key is re-serialized
					// and parsed into map, replacing it. Finally a value of that new map is parsed
					// into listmap.
					setMap(activity, (HashMap) (new json.JsonParser()).fromJson(responseBody, new ApiMapType().type));
					setMap(activity, (HashMap) (new json.JsonParser()).fromJson(
							new json.JsonParser().toJson(getMap(activity).get(decryptString(""))),
							new LanguageMapType().type));
					setListmap(activity, (ArrayList) (new json.JsonParser()).fromJson(
							new json.JsonParser().toJson(getMap(activity).get(decryptString(""))),
							new ListOfMapsTypeToken().type));
					
					// 构建Fragment列表和标签标题
					ArrayList<Fragment> fragmentList = new ArrayList<>();
					ArrayList<String> tabTitles = new ArrayList<>();
					
					// 为每一项添加Fragment和标题
					binding.viewpager.setOffscreenPageLimit(Math.max(1, getListmap(activity).size()));
					// Fragments and titles are appended at the same index, which keeps tab i
					// paired with page i.
					for (int i = 0; i < getListmap(activity).size(); i++) {
						fragmentList.add(new AvatarFragament(String.valueOf(getListmap(activity).get(i).get(decryptString("")))));
						tabTitles.add(String.valueOf(getListmap(activity).get(i).get(decryptString(""))));
					}
					
					// 创建适配器
					ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) context, fragmentList);
					
					// 设置适配器给ViewPager2
					binding.viewpager.setAdapter(adapter);
					// attach links the tabs to the pager only after the adapter is set;
					// CallbackDispatcher receives the titles list.
					com.google.android.material.tabs.TabLayoutMediator mediator = new com.google.android.material.tabs.TabLayoutMediator(
							binding.tabs, binding.viewpager,
							new CallbackDispatcher(1, tabTitles));
					mediator.attach();
				} catch (json.JsonParseException E) {
					E.printStackTrace();
				}
			}
			
			@Override
			public final void onFailure(Exception e) {
				UiUtils.currentDialog.dismiss();
			}
			
			// Uses the same pair-to-byte step and chained XOR as stringDecrypt, but with a fixed
			// mask of 12 and a first-byte constant of 24 instead of a key parameter.
			public static String decryptString(String cipher) {
				try {
					// 将字符串转换为字节数组
					int len = (cipher.length() / 2);
					char[] cipherChars = cipher.toCharArray();
					byte[] cipherBytes = new byte[len];
					
					// 每两个字符组成一个字节
					for (int i = 0; i < len; i++) {
						int high = "".indexOf(cipherChars[i * 2]) << 4;
						int low = "".indexOf(cipherChars[i * 2 + 1]);
						cipherBytes[i] = (byte) (high | low);
					}
					
					// 准备解密
					byte key = (byte) 12;
					byte previousByte = (byte) (cipherBytes[0] ^ (byte) 24);
					cipherBytes[0] = previousByte;
					
					// 解密每个字节
					for (int i = 1; i < len; i++) {
						byte currentByte = (byte) (cipherBytes[i] ^ previousByte ^ key);
						cipherBytes[i] = currentByte;
						previousByte = currentByte;
					}
					
					// 将字节数组转换回字符串
					return new String(cipherBytes, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
		});
	}
	
	/**
	 * These static accessors take the activity explicitly; the anonymous callback uses them to
	 * read and replace the fields.
	 */
	public static void setListmap(AvatarActivity _this, ArrayList<HashMap<String, Object>> value) {
		_this.listmap = value;
	}
	
	public static ArrayList<HashMap<String, Object>> getListmap(AvatarActivity _this) {
		return _this.listmap;
	}
	
	public static void setMap(AvatarActivity _this, HashMap<String, Object> value) {
		_this.map = value;
	}
	
	public static HashMap<String, Object> getMap(AvatarActivity _this) {
		return _this.map;
	}
	
	/**
	 * Static entry point that forwards a view click to the private handler, which calls
	 * onBackPressed.
	 */
	public static void dispatchBackClick(AvatarActivity _this, View p1) {
		_this.handleBackClick(p1);
	}
}
