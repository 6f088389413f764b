/*
 * Lets the user pick a file, uploads it, and shows the text the server returns, which can then be
 * copied. The picker's result is resolved to a path and put into a text view. That text is the
 * only thing uploadPath reads, and the upload response goes into a second text view, which is what
 * copyResultUrl copies. All fixed strings, including the upload URL and form key, come from
 * stringDecrypt.
 */
package com.app.heitao2026613.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;
import toast.ToastUtils;
import upload.FileUploader;
import app.util.FileUtils;
import app.util.UiUtils;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureUrlBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {

    @Override
    public void initActivity(Bundle Bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 65));
        binding.ctl.setSubtitle(stringDecrypt("", 65));
        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v));

        // A cancelled pick gives a null uri, which showSelectedPath skips, so an earlier path
        // stays in place.
        ActivityResultLauncher<String> getFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> showSelectedPath(uri));
        binding.button1.setOnClickListener(v -> openFilePicker(getFileLauncher, v));
        binding.button2.setOnClickListener(v -> uploadPath(v));
        binding.copy.setOnClickListener(v -> copyResultUrl(v));
    }

    public void navigateBack(View view) {
        this.onBackPressed();
    }

    public void showSelectedPath(Uri uri) {
        if (uri != null) {
            androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            // The resolved path is stored only as view text; uploadPath rebuilds the File from it.
            binding.path.setText(FileUtils.getFilePath(context, uri));
        }
    }

    public static void openFilePicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 65));
    }

    public void uploadPath(View view) {
        // Without a selected path, this shows a toast and returns before any dialog opens.
        if (TextUtils.isEmpty(binding.path.getText())) {
            ToastUtils.makeText(this, stringDecrypt("", 65)).show();
            return;
        }
        UiUtils.showLoadingDialog(this);
        // 创建上传请求
        FileUploader uploader = new FileUploader();
        uploader.url = stringDecrypt("", 65);
        String key = stringDecrypt("", 65);
        // The upload's file name is the last segment of the same path text used for the File on
        // the next line.
        String filename = new File(String.valueOf(binding.path.getText())).getName();
        File file = new File(String.valueOf(binding.path.getText()));
        FileUploader.UploadItem item = new FileUploader.UploadItem();
        item.key = key;
        item.fileName = filename;
        item.file = file;
        // A single item is queued, so each upload sends exactly one file under the fixed key.
        uploader.items.add(item);
        uploader.build().execute(new RequestCallback(0) {
            @Override
            public final void onSuccess(Object result) {
                // The result is cast to String and shown verbatim; copyResultUrl later copies
                // exactly this text.
                String text = (String) result;
                UiUtils.currentDialog.dismiss();
                // 上传成功
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.textview.setText(text);
            }

            @Override
            public final void onError(Exception e) {
                // 上传失败
                String message = e.toString();
                // The error text is the exception's toString, which is its class name plus its
                // message. The loading dialog is closed after the message dialog is shown.
                UiUtils.showConfirmDialog(PictureUrlActivity.this, "", message);
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    /**
     * Copies whatever the result view holds, even if no upload has succeeded yet, and confirms
     * with a toast.
     */
    public void copyResultUrl(View v) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 65));
        // 创建剪贴数据
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 65), String.valueOf(binding.textview.getText()));
        // 将数据放入剪贴板
        clipboard.setPrimaryClip(clip);
        ToastUtils.makeText(this, stringDecrypt("", 65)).show();
    }

    /**
     * Uses the same hex-to-bytes and chained XOR scheme as the sketch activity's version, with
     * different constants. With keyNum 65 the key is 65 ^ 91 = 26, and the first byte is unmasked
     * with 112.
     */
    public static String stringDecrypt(String encryptedString, int keyNum) {
            try {

                // Chuyển chuỗi hex thành mảng byte
                int len = encryptedString.length() / 2;
                char[] hexChars = encryptedString.toCharArray();
                byte[] data = new byte[len];

                for (int i = 0; i < len; i++) {
                    int pos = i * 2;
                    data[i] = (byte) ("".indexOf(hexChars[pos + 1]) | ("".indexOf(hexChars[pos]) << 4));
                }

                // Giải mã
                byte secretKey = (byte) (keyNum ^ 91);
                byte[] str = data;

                str[0] = (byte) (str[0] ^ 112); // Remove initial XOR
                for (int i = 1; i < str.length; i++) {
                    // Each byte uses the already restored previous byte, so the loop has to run
                    // from the start forward.
                    str[i] = (byte) (str[i] ^ str[i-1] ^ secretKey);  // Remove chaining XOR
                }
                return new String(str, "");
            } catch (Exception e) {
                // Any Exception is logged and becomes an empty string, so callers never receive a
                // thrown exception from here.
                e.printStackTrace();
                return "";
            }
    }
}
