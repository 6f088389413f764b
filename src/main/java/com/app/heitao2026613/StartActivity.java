/*
 * Startup screen: it requests an encrypted configuration from one of several lines, decrypts and
 * parses it into public static maps that other screens can read, then fills in the splash image
 * and texts and starts a countdown. The request callback handles both outcomes. On success it
 * schedules the timer. On a parse failure or network failure it increments tries and shows a line
 * picker. Once every line has failed, parse failures close the app and network failures show a
 * backup-link dialog. The timer is shared between the countdown and onDestroy, which cancels it.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import app.util.UiUtils;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityStartBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用启动页 / 引导页。
 *
 * <p>负责：</p>
 * <ul>
 *   <li>从配置线路拉取应用配置（首页、通知、更新、启动图、其他）并缓存到内存。</li>
 *   <li>展示启动图与启动文案，开启倒计时。</li>
 *   <li>处理线路切换、网络失败兜底、白天/黑夜模式沉浸式状态栏适配。</li>
 * </ul>
 */
public class StartActivity extends BaseActivity<ActivityStartBinding> {

    // ==================== 全局配置缓存（由 JSON 配置填充） ====================
    @Keep public static HashMap<String, Object> config = new HashMap<>();

    /**
     * Reassigned in onSuccess from the sub-maps of config. They stay empty until a response
     * parses, and after a partial parse failure the earlier ones are already replaced.
     */
    public static HashMap<String, Object> pageConfig = new HashMap<>();
    public static HashMap<String, Object> noticeConfig = new HashMap<>();
    public static HashMap<String, Object> updateConfig = new HashMap<>();
    public static HashMap<String, Object> startConfig = new HashMap<>();
    public static HashMap<String, Object> otherConfig = new HashMap<>();

    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qq_music_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> netease_music_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> random_beauties_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qq_query_binding_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> buyer_weifar_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> homeRecommend = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();

    /** 配置线路地址（加密），运行期解密用 */
    public static String urls[] = {
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
    };

    /** 引导页展示时长（秒） */
    private int duration = 3;

    /** 启动页倒计时相关 */
    private Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so onSuccess must reach timer.schedule at most once
     * per activity or Timer throws IllegalStateException.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        @SuppressLint("")
        public void run() {
            // run() executes on the Timer's background thread, so the work is posted with
            // runOnUiThread to touch views on the main thread.
            androidx.appcompat.widget.ActivityStepRunnable runnable = new androidx.appcompat.widget.ActivityStepRunnable(3,StartActivity.this);runOnUiThread(runnable);
        }
    };

    /** 线路名称（加密），运行期解密用 */
    private String titles[] = {
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
        stringDecrypt("", 83),
    };

    /** 最大尝试次数：线路数 */
    private final int MAX_TRIES = urls.length;
    /** 当前尝试的线路序号 */
    private int tries = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 沉浸式状态栏：透明背景，深色模式下切换图标深浅（33：普通设备上的深色模式）
        com.gyf.immersionbar.ImmersionBar barcolor = com.gyf.immersionbar.ImmersionBar.with(this);
        barcolor.statusBarColor(android.R.color.transparent);
        barcolor.navigationBarColor(2131034176);
        // Any uiMode other than 33, such as night mode on a non-normal UI type, gets dark status
        // and navigation icons.
        barcolor.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        barcolor.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        barcolor.init();

        UiUtils.applyShadowBackground(context,((ActivityStartBinding)binding).bottomLayout, 0, 0, 30 , 30);

        // Always starts with the first line, which matches the initial tries value of 0.
        makeHttpRequest(urls[0]);

    }

    /**
     * 线路请求：获取应用完整配置 JSON。
     * <p>
     * 解析缓存首页/通知/更新/启动图/其他配置；
     * 解析成功后加载启动图与启动文案，开启倒计时。
     * </p>
     *
     * @param url 配置服务地址
     */
    public void makeHttpRequest(String url) {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        http.HttpRequest request = new http.HttpRequest();
        request.url= url;
        request.newCall().enqueue(new callback.RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                // 配置返回前已离开启动页：不再开始倒计时
                if (isDestroyed()) {
                    return;
                }
                // The response is trimmed first so leading or trailing whitespace and newlines
                // never reach decryption.
                String r = (String) result;
                try {
                    // Only the four exception types in the catch turn into a line retry; any other
                    // exception thrown while parsing or binding propagates out of the callback.
                    config = (HashMap) new json.JsonParser().fromJson(
                            crypto.CryptoUtils.decrypt(r.trim(), decryptString(""), decryptString("")),
                            new MapHolder().type
                    );
                    pageConfig = json.JsonUtils.toMap(config.get(decryptString("")));
                    noticeConfig = json.JsonUtils.toMap(config.get(decryptString("")));
                    updateConfig = json.JsonUtils.toMap(config.get(decryptString("")));
                    startConfig = json.JsonUtils.toMap(config.get(decryptString("")));
                    otherConfig = json.JsonUtils.toMap(config.get(decryptString("")));
                    // 加载启动图
                    ((com.bumptech.glide.RequestBuilder<Drawable>) ((com.bumptech.glide.RequestBuilder<Drawable>) com.bumptech.glide.Glide.with(StartActivity.this)
                            .load(String.valueOf(startConfig.get(decryptString(""))))
                            .fitCenter()).priority(com.bumptech.glide.Priority.IMMEDIATE))
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().build()))
                            .into(((ActivityStartBinding) binding).image);
                    // 启动图点击事件
                    ((ActivityStartBinding) binding).image.setOnClickListener(new ClickDispatcher4(3, StartActivity.this));
                    // 加载文字
                    ((ActivityStartBinding) binding).name.setText(String.valueOf(startConfig.get(decryptString(""))));
                    // 其它文字
                    ((ActivityStartBinding) binding).content.setText(String.valueOf(startConfig.get(decryptString(""))));
                    // 倒计时时长
                    duration = Integer.parseInt(String.valueOf(startConfig.get(decryptString(""))));
                    // 跳过按钮
                    ((ActivityStartBinding) binding).skip.setOnClickListener(new ViewClickRouter(3, StartActivity.this));
                    ((ActivityStartBinding) binding).motionLayout.transitionToEnd();
                    // The first tick comes one second after success, then every second after that.
                    timer.schedule(timerTask,1000,1000);
                } catch (com.google.gson.JsonParseException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // For example, with six lines the sixth consecutive parse failure makes tries
                    // 6, which equals MAX_TRIES, so the app closes. Below that, the picker opens
                    // with line index tries preselected.
                    tries++;
                    if(tries >= MAX_TRIES) {
                        finishAffinity();
                    }else {
                        pickLine(tries);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // Same counting as the parse path, but exhausting all lines shows the backup
                // dialog instead of closing the app.
                tries++;
                if(tries >= MAX_TRIES) {
                    showBackupLine();
                }else {
                    pickLine(tries);
                }
            }
        });
    }

    /** 离开启动页时停止倒计时，之后不再打开主页 */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled Timer rejects new schedules. The isDestroyed check in onSuccess keeps a late
        // response from scheduling onto it.
        timer.cancel();
    }

    /** 启动页倒计时的计时器（跳过按钮取消它） */
    public static Timer getTimer(StartActivity activity) {
        // Exposes the private timer so code outside the activity can cancel the countdown.
        return activity.timer;
    }

    /** 倒计时每秒一次：跳过按钮显示剩余秒数，归零后进入主页 */
    public static void countDown(StartActivity activity) {
        // Decrements before displaying. With duration 3 the ticks show 2, 1, 0, and the third tick
        // opens MainActivity. A configured 0 becomes -1, is shown as 0, and leaves on the first
        // tick.
        activity.duration--;
        ((ActivityStartBinding) activity.binding).skip.setText(String.valueOf(Math.max(activity.duration, 0)));
        if (activity.duration <= 0) {
            // The timer is cancelled before navigating so no further tick runs against the
            // finishing activity.
            activity.timer.cancel();
            activity.startActivity(new Intent(activity.context, MainActivity.class));
            activity.finish();
        }
    }

    /** 弹出线路选择框，确认后请求所选线路 */
    private void pickLine(int checked) {
        // 准备对话框内容
        String[] dialogTitles = new String[MAX_TRIES];
        // Both copies have MAX_TRIES entries, which is urls.length, so titles must be at least as
        // long as urls.
        String[] dialogUrls = new String[MAX_TRIES];
        for (int i = 0; i < MAX_TRIES; i++) {
            dialogTitles[i] = titles[i];
            dialogUrls[i] = urls[i];
        }

        // 创建备选线路选择弹窗
        AlertDialog alertDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 83), (dialog, which) -> {
                    // The position is -1 when nothing is checked; in that case no request is made.
                    int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (pos != -1) {
                        String selectedUrl = dialogUrls[pos];
                        makeHttpRequest(selectedUrl);
                        // tries takes the chosen index, so later failures count on from that line.
                        // Picking index 4 means the next failure sets tries to 5 and the one after
                        // ends the retries.
                        tries = pos;
                    }
                })
                .setNegativeButton(stringDecrypt("", 83), (dialog, which) -> finishAll(dialog, which))
                .setSingleChoiceItems(dialogTitles, checked, null)
                .setCancelable(false)
                .create();
        alertDialog.setTitle(stringDecrypt("", 83));
        alertDialog.show();
        // 获取屏幕宽度并设置对话框宽度
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Integer division: a 1080-pixel-wide screen gives 1080 / 10 * 9 = 972 pixels.
        attributes.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        android.support.v4.media.DialogWindowStyler.styleWindow(alertDialog, attributes, 2131886404);
    }

    /** 所有线路均失败后显示备用线路弹窗 */
    private void showBackupLine() {
        String title = stringDecrypt("", 83);
        String message = stringDecrypt("", 83);

        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(stringDecrypt("", 83), this::startBackupLink)
                .setNegativeButton(stringDecrypt("", 83), new ActivityDialogClickListener(this, 0));
        builder.show();
    }

    /** 打开备用链接 */
    private void startBackupLink(DialogInterface dialog, int which) {
        String backupLink = stringDecrypt("", 83);
        // The intent action and the URI both come from decrypted strings and are resolved by
        // whatever app handles them.
        Intent intent = new Intent(stringDecrypt("", 83), Uri.parse(backupLink));
        startActivity(intent);
    }

    /** 打开另一个备用链接 */
    void startAltBackupLink(DialogInterface dialog, int which) {
        String altBackupLink = stringDecrypt("", 83);
        Intent intent = new Intent(stringDecrypt("", 83), Uri.parse(altBackupLink));
        startActivity(intent);
    }

    /** 退出全部 Activity */
    private void finishAll(DialogInterface dialog, int which) {
        // Closes this activity and every activity below it in the task that shares its affinity.
        finishAffinity();
    }

    /**
     * 字符串解密：Hex → 链式异或解密 → 转 String。
     *
     * <p>用于解密线路地址、弹窗文案等字符串。</p>
     *
     * @param hexString Hex 编码的密文
     * @param mode      密钥扰动因子
     * @return 解密后的明文；失败返回空串
     */
    public static String stringDecrypt(String hexString, int mode) {

        // Parses hex pairs into bytes, then undoes a chained XOR. The first byte is XORed with
        // 0x5e. Each later byte is XORed with the previous plaintext byte and with key = mode ^
        // 0x57, which for mode 83 (0x53) is 0x04. Any exception returns an empty string.
        try {
            /*
             * 1 将16进制密文转成byte数组
             */
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] keybyte = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "".indexOf(hexChars[j]) << 4;
                // The even character supplies the high nibble, shifted left four bits, and the odd
                // character the low nibble.
                keybyte[i] = (byte) ("".indexOf(hexChars[j + 1]) | high);
            }

            /*
             * 2 密钥异或混淆，链式解密
             */
            byte key = (byte) (mode ^ 0x57);
            // Input shorter than two characters leaves the array empty, so this read throws and
            // the method returns an empty string.
            byte last = (byte) (keybyte[0] ^ 0x5e);
            keybyte[0] = last;
            for (int i = 1; i < length; i++) {
                // Each plaintext byte depends on the previous one, so a single corrupted
                // ciphertext byte alters every byte after it.
                last = (byte) (last ^ keybyte[i] ^ key);
                keybyte[i] = last;
            }
            // An unsupported charset name throws UnsupportedEncodingException, which the catch
            // turns into an empty result.
            return new String(keybyte,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same hex and chained-XOR scheme as stringDecrypt, but with a fixed key of 0x5b and
     * 0x77 for the first byte. It decrypts the config keys and the decryption parameters.
     */
    private static String decryptString(String hexString) {

        try {
            /*
             * 1 将16进制密文转成byte数组
             */
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] keybyte = new byte[length];
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                int high = "".indexOf(hexChars[j]) << 4;
                keybyte[i] = (byte) ("".indexOf(hexChars[j + 1]) | high);
            }

            /*
             * 2 密钥异或混淆，链式解密
             */
            byte key = (byte) 0x5b;
            byte last = (byte) (keybyte[0] ^ 0x77);
            keybyte[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ keybyte[i] ^ key);
                keybyte[i] = last;
            }
            return new String(keybyte,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
