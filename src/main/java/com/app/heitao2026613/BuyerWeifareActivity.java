/*
 * Shows one picture fetched from an endpoint chosen from StartActivity.buyer_weifar_api, lets the
 * user switch endpoints, and saves the shown picture to shared storage. initActivity takes the
 * first entry's endpoint and calls getImage. getImage requests that endpoint, passes the response
 * text to extractImageUrl, and hands the resulting link, or the endpoint itself, to Glide with a
 * bitmap callback. The api and position fields carry the current choice between the options
 * dialog, onApiSelected and getImage. Saving runs on a background thread started by the second
 * button and ends in onImageSaved, which posts a UI-thread task with the saved path; the save
 * closes UiUtils.currentDialog whether or not a file is written.
 */
package com.app.heitao2026613;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.profileinstaller.UiTaskRunnable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import net.RequestCallback;
import util.reflect.TypeToken;
import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 求毛活动
 */
public class BuyerWeifareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {
    /**
     * Index into StartActivity.buyer_weifar_api of the current endpoint; it preselects the dialog
     * row and changes only in onApiSelected.
     */
    private int position = 0; // position用于记录用户点的哪一个，初始默认值是0
    /**
     * Stays null if buyer_weifar_api is empty, since initActivity catches the
     * IndexOutOfBoundsException.
     */
    private String api;
    
    // 提取图片链接的辅助方法
    private String extractImageUrl(String responseData) {
        // 首先尝试直接作为URL返回
        if (responseData.trim().startsWith(stringDecrypt("", 118))) {
            // The whole body already has the link prefix, so it is returned without any JSON
            // parsing.
            return responseData.trim();
        }
        
        // 尝试从JSON响应中提取图片链接
        try {
            JsonParser parser = new JsonParser();
            // A JsonParseException skips the field search and falls through to the raw-body check
            // below.
            HashMap<String, Object> map = (HashMap<String, Object>) parser.fromJson(responseData, new TypeToken<HashMap<String, Object>>() {}.type);
            
            // 获取所有可能的图片链接字段
            String[] urlFields = {stringDecrypt("", 118), stringDecrypt("", 118), stringDecrypt("", 118), stringDecrypt("", 118), stringDecrypt("", 118), stringDecrypt("", 118), stringDecrypt("", 118)};
            // Named fields are tried in array order, and the first value with the prefix wins.
            for (String field : urlFields) {
                Object urlObj = map.get(field);
                if (urlObj != null && urlObj.toString().trim().startsWith(stringDecrypt("", 118))) {
                    return urlObj.toString().trim();
                }
            }
            
            // 遍历所有value查找URL
            for (Object value : map.values()) {
                // Fallback scan over every value; HashMap order is unspecified, so when several
                // values match, which one is returned is not fixed.
                if (value == null) {
                    continue;
                }
                String valueStr = value.toString().trim();
                if (valueStr.startsWith(stringDecrypt("", 118))) {
                    return valueStr;
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        
        // 如果以上方法都失败，检查响应内容是否为URL
        if (responseData.trim().startsWith(stringDecrypt("", 118))) {
            return responseData.trim();
        }
        
        // Null makes getImage load the endpoint address itself as the picture.
        return null;
    }
    
    /**
     * Fetches the current endpoint asynchronously and shows the result through Glide; the image
     * view keeps its old picture until a load succeeds.
     */
    private void getImage() {
        // No request is made while UiUtils reports a VPN interface.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest httpRequest = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
        httpRequest.url = api;
        // The header value is the WebView default user agent for this device.
        httpRequest.setHeader(stringDecrypt("", 118), WebSettings.getDefaultUserAgent(context));
        httpRequest.execute().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object response) {
                String atRoot = (String) response;
                try {
                    // The dialog is closed first, so it closes even if extraction or the Glide
                    // call throws below.
                    UiUtils.currentDialog.dismiss();
                    String url = extractImageUrl(atRoot);
                    // Both null and empty links fall back to loading the endpoint URL directly.
                    if (url != null && !url.isEmpty()) {
                        RequestBuilder<Bitmap> callback = Glide.with(context).asBitmap().load(url);
                        callback.into(new BuyerWeifareImageCallback(BuyerWeifareActivity.this));
                    } else {
                        // 如果URL提取失败，直接加载接口地址
                        RequestBuilder<Bitmap> callback = Glide.with(context).asBitmap().load(api);
                        callback.into(new BuyerWelfareImageCallback(BuyerWeifareActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the error is only logged and the dialog closed; api and the shown
                // picture stay unchanged.
                e.printStackTrace();
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 使用沉浸式状态栏工具类
        ImmersionBar immersionBar = ImmersionBar.with(this);

        immersionBar.transparentStatusBar();

        immersionBar.titleBar(binding.toolbar);


        // Dark status-bar text is requested unless the configuration's uiMode is exactly 33; the
        // navigation icons follow the same test.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);


        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);


        immersionBar.init();

        binding.toolbar.setTitle(stringDecrypt("", 118)); // 设置主标题 toolbar 上方的标题
        binding.toolbar.setSubtitle(stringDecrypt("", 118)); // 设置子标题 toolbar 上方的标题

        // 设置为支持 toolbar
        setSupportActionBar(binding.toolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true); //显示返回按钮
        actionBar.setHomeButtonEnabled(true); //启用返回按钮
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        try {
            // Only the first entry is used at start, matching the default position of 0.
            api = String.valueOf(StartActivity.buyer_weifar_api.get(0).get(stringDecrypt("", 118)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        binding.button1.setOnClickListener(view -> getImage());
        binding.button2.setOnClickListener(view -> onSecondButtonClick(view));

        // Loads once on open; button1 repeats the fetch for the same endpoint.
        getImage();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the ones onOptionsItemSelected tests for.
        menu.add(0, 0, 0, stringDecrypt("", 118)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 118)).setIcon(R.drawable.ic_app_config).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // 界面单选列表 ↓
            String[] items = new String[StartActivity.buyer_weifar_api.size()];
            for (int i = 0; i < StartActivity.buyer_weifar_api.size(); i++) {
                // Rows are built in list order, so a checked row index is also an index into
                // buyer_weifar_api, which onApiSelected relies on.
                items[i] = String.valueOf(StartActivity.buyer_weifar_api.get(i).get(stringDecrypt("", 118)));
            }
            // 创建构建单选列表对象 ↓
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 118), (dialogInterface, i1) -> onApiSelected(dialogInterface, i1)).setNegativeButton(stringDecrypt("", 118), null).setSingleChoiceItems(items, position, null).create();
            dialog.setTitle(stringDecrypt("", 118));
            dialog.show();
            // 点击事件是在相应回调方法中进行实现的，所以这里不写点击时间
        }

        if (item.getItemId() == 1) {
            startActivity(new Intent(this, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the worker thread started by onSecondButtonClick, so it must not touch views except
     * to read the drawable.
     */
    private void saveImageToGallery() {
        // No picture has loaded yet, or its load failed: there is nothing to save.
        if (!(binding.img.getDrawable() instanceof BitmapDrawable)) {
            UiUtils.currentDialog.dismiss();
            return;
        }
        Bitmap image = ((BitmapDrawable) binding.img.getDrawable()).getBitmap();
        // The file name embeds the current time formatted by SimpleDateFormat; a null path from
        // saveBitmap means nothing was written.
        String path = UiUtils.saveBitmap(image, stringDecrypt("", 118) + context.getString(R.string.app_name) + stringDecrypt("", 118), stringDecrypt("", 118) + new SimpleDateFormat(stringDecrypt("", 118)).format(new Date()) + stringDecrypt("", 118));
        if (path != null) {
            // The scan callback is handed to onImageSaved, which then moves work to the UI thread.
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    (path1, uri) -> {
                        // 扫描完成后的回调
                        // path1是文件路径, uri是内容提供者的URI
                        onImageSaved(path1, path, uri);

                    });
        } else {
            UiUtils.currentDialog.dismiss();
        }
    }
    /**
     * Broadcasts the scanned content URI, closes the loading dialog, then queues UiTaskRunnable
     * with the file path on the UI thread.
     */
    public void onImageSaved(String path1, String path, Uri uri) {
        // 发送广播
        Intent mediaScanIntent = new Intent(stringDecrypt("", 118));
        Uri contentUri = uri;
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

       UiUtils.currentDialog.dismiss();
        runOnUiThread(new UiTaskRunnable(1, this, path));
    }

    public void showMessage(String path) {
        // The toast shows only the part of the path after the external storage root.
        ToastUtils.makeText(context, stringDecrypt("", 118) + UiUtils.substringBetween(path, FileUtils.getExternalStoragePath(), "")).show();
    }

    private void onApiSelected(DialogInterface dialogInterface, int which) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        ListView listView = dialog.getListView();
        // Returns -1 when no row is checked; then the endpoint, position and picture all stay as
        // they were.
        int i = listView.getCheckedItemPosition(); // 选中位置是从0开始编号的
        if (i != -1) {
            api = String.valueOf(StartActivity.buyer_weifar_api.get(i).get(stringDecrypt("", 118)));
            position = i;
            Toast.makeText(BuyerWeifareActivity.this, stringDecrypt("", 118), Toast.LENGTH_SHORT).show();
            getImage();
        }
    }

    /**
     * Decodes the first len characters of hex in pairs, each pair turned into one byte through
     * index lookups; byte 0 is XORed with a fixed mask, each later byte with the already-decoded
     * previous byte and key ^ 0x12, and any exception gives back an empty string.
     */
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[len];

            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }

            byte keyByte = (byte) (key ^ 0x12);
            data[0] = (byte) (data[0] ^ 0x70);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ keyByte);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The loading dialog is shown before the thread starts, and saveImageToGallery or onImageSaved
     * closes it.
     */
    void onSecondButtonClick(View view) {
        UiUtils.showLoadingDialog(context);
        new Thread(() -> saveImageToGallery()).start();
    }

}
