/*
 * Debug screen that shows a string passed in the launching Intent and offers a button that opens a
 * link. After the same bar setup as the date calculator, the text extra is displayed as received.
 * The floating button starts an Intent built from a decoded action and a URI assembled from three
 * decoded pieces. The private handlers are reached through public static methods that take the
 * activity explicitly.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickRelay;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityDebugBinding;
import com.gyf.immersionbar.ImmersionBar;

// 调试页面
public class DebugActivity extends BaseActivity<ActivityDebugBinding> {
        /**
         * If the Intent carries no such extra, getStringExtra returns null and the text view shows
         * nothing.
         */
        @Override
        public void initActivity(Bundle savedInstanceState) {
            // 设置沉浸式状态栏和导航栏适配
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.titleBar(binding.toolbar);
            immersionBar.statusBarColor(android.R.color.transparent);
            immersionBar.navigationBarColor(2131035026);
            // uiMode 33：夜间模式下的普通设备
            immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
            immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
            immersionBar.init();
            setSupportActionBar(binding.toolbar);
        
            // 初始化
            binding.ctl.setTitle(stringDecrypt("", 56));
            binding.ctl.setSubtitle(stringDecrypt("", 56));           
        
            // 设置返回按钮
            binding.toolbar.setNavigationOnClickListener(new ClickRelay(11, this));
                 
            // 显示 Intent 传入的文本
            binding.text.setText(getIntent().getStringExtra(stringDecrypt("", 56)));

            // 打开链接
            binding.fab.setOnClickListener(new ActivityClickDispatcher(13, this));
        }        
        
        
        
        
        private void handleNavigationClick(View view) {
            onBackPressed();
        }

        private void startLinkActivity(View view) {
            // The URI is the three decoded pieces joined left to right with concat, and the action
            // together with that URI decides which app the system picks to handle it.
            startActivity(new Intent(stringDecrypt("", 56), Uri.parse(stringDecrypt("", 56).concat(stringDecrypt("", 56).concat(stringDecrypt("", 56))))));
        }
        
        /**
         * Same nibble and chained-XOR decoding as in the date calculator, with its own constants:
         * k is token ^ 0x1b, so token 56 gives k = 35, and the first byte is XORed with 9.
         */
        public static String stringDecrypt(String text, int token) {
            try {
                // Reconstruct original string length
                int len = text.length() / 2;
                char[] chars = text.toCharArray();
                byte[] data = new byte[len];
                    
                // Convert hex string back to byte array
                for (int i = 0; i < len; i++) {
                    int index = i * 2;
                    byte high = (byte) ("".indexOf(chars[index]) << 4);
                    byte low = (byte) "".indexOf(chars[index + 1]);
                    data[i] = (byte) (high | low);
                }
                    
                // Reverse XOR decryption with token
                byte k = (byte) (token ^ 0x1b);
                data[0] ^= 9;                        
                for (int i = 1; i < len; i++) {
                    data[i] ^= data[i - 1] ^ k;
                }
                    
                return new String(data, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        
        /**
         * These public static bridges let listener objects built with this activity reach its
         * private handlers.
         */
        public static void navigateBack(DebugActivity activity, View v) {
            activity.handleNavigationClick(v);
        }
        
        public static void openLink(DebugActivity activity, View v) {
            activity.startLinkActivity(v);
        }
        
}
