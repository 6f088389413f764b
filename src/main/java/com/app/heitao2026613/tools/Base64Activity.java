/*
 * Encodes or decodes the text field's content with Android Base64 and shows the result below it,
 * with an action that copies that result to the clipboard. initActivity styles the bars and
 * attaches listener objects to the toolbar and three buttons, and static dispatch methods forward
 * to the private click handlers. Encode and decode both reject empty input with a toast, animate
 * the layout change and show a fallback message if the conversion throws. The UI strings and the
 * charset come from stringDecrypt.
 */
package com.app.heitao2026613.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.ToolClickListener;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityBase64Binding;
import com.gyf.immersionbar.ImmersionBar;

import toast.ToastUtils;

import java.io.UnsupportedEncodingException;

public class Base64Activity extends BaseActivity<ActivityBase64Binding> {
	
	private void handleBackClick(View view) {
		onBackPressed();
	}
	
	/**
	 * Uses the same scheme as AvatarActivity's helper, but the mask is key ^ 0x6B and the
	 * first-byte constant is 0x06. For key 84 the mask is 0x54 ^ 0x6B = 0x3F.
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
			byte mask = (byte) (key ^ 0x6B);  // 密钥变种
			
			// 处理第一个字节
			byte prev = (byte) (bytes[0] ^ 0x06);
			bytes[0] = prev;
			
			// 解密后续字节：与前一个解密结果及密钥异或
			for (int i = 1; i < len; i++) {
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
	
	private void handleDecodeClick(View view) {
		// Null or empty text shows a toast and leaves the previous result on screen.
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastUtils.makeText(context, stringDecrypt("", 84)).show();
			return;
		}
		// The transition starts before setText so that the change in the text view's size is
		// animated.
		androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
		// Base64.decode throws IllegalArgumentException on malformed input; this is caught and a
		// fallback message replaces the output.
		try {
			binding.textview.setText(base64Decode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 84)));
		} catch (Exception e) {
			e.printStackTrace();
			binding.textview.setText(stringDecrypt("", 84));
		}
	}
	
	private void handleEncodeClick(View view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastUtils.makeText(context, stringDecrypt("", 84)).show();
			return;
		}
		androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
		try {
			binding.textview.setText(base64Encode(String.valueOf(binding.textInputEditText.getText()), stringDecrypt("", 84)));
		} catch (Exception e) {
			e.printStackTrace();
			binding.textview.setText(stringDecrypt("", 84));
		}
	}
	
	/**
	 * Copies exactly what the text view shows, including any fallback error message, as a
	 * plain-text clip.
	 */
	private void handleCopyClick(View view) {
		((ClipboardManager) context.getSystemService(stringDecrypt("", 84))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 84), binding.textview.getText().toString()));
		ToastUtils.success(this, stringDecrypt("", 84)).show();
	}
	
	/**
	 * An empty charset falls back to a default name. If the charset is not supported, the method
	 * returns an empty string instead of throwing.
	 */
	private String base64Decode(String content, String charset) {
		String c = charset;
		if (TextUtils.isEmpty(c)) {
			c = stringDecrypt("", 84);
		}
		byte[] bytes = Base64.decode(content, Base64.DEFAULT);
		try {
			return new String(bytes, c);
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		return "";
	}
	
	private String base64Encode(String content, String charset) {
		String c = charset;
		if (TextUtils.isEmpty(c)) {
			c = stringDecrypt("", 84);
		}
		
		try {
			// The DEFAULT flag wraps output every 76 characters and appends a newline. Every 3
			// input bytes become 4 characters, so 6 bytes give 8 characters plus the newline.
			return Base64.encodeToString(content.getBytes(c), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		return "";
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
		
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		
		// 初始化
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 84));
		binding.ctl.setSubtitle(stringDecrypt("", 84));
		// The toolbar listener gets code 12, and each of the three buttons gets its own listener
		// class with code 11.
		binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(12, this));
		binding.button1.setOnClickListener(new ToolClickListener(11, this));
		binding.button2.setOnClickListener(new ClickDispatcher(11, this));
		binding.copy.setOnClickListener(new ClickDispatcher4(11, this));
	}
	
	/**
	 * Static entry points that pass the activity explicitly and forward to the matching private
	 * click handler.
	 */
	public static void dispatchCopyClick(Base64Activity _this, View p1) {
		_this.handleCopyClick(p1);
	}
	
	public static void dispatchBackClick(Base64Activity _this, View p1) {
		_this.handleBackClick(p1);
	}
	
	public static void dispatchDecodeClick(Base64Activity _this, View p1) {
		_this.handleDecodeClick(p1);
	}
	
	public static void dispatchEncodeClick(Base64Activity _this, View p1) {
		_this.handleEncodeClick(p1);
	}
}
