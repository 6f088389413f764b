/*
 * Binds file rows for images and videos, each showing a name, a formatted size and a thumbnail.
 * onBindView tests map values against two decoded markers. An image match hides the play badge and
 * loads the picture with Glide. A video match shows the badge and hands a ShortVideoBindRunnable
 * to a new cached thread pool. decodeThumbnail, reached through loadThumbnail, takes a frame with
 * UiUtils.getVideoFrame and posts it through the activity's runOnUiThread to setBitmap, which
 * writes it into the image view. This path needs context to be an Activity.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.util.UiUtils;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Touches a view, so it must run on the main thread.
     */
    private static void applyBitmap(ItemShortVideoBinding viewBinding, Bitmap bitmap) {
        viewBinding.image.setImageBitmap(bitmap);
    }

    /**
     * Runs on a worker thread because extracting a frame can be slow. The cast throws
     * ClassCastException if context is not an Activity.
     */
    private void decodeThumbnail(HashMap<String, Object> item, ItemShortVideoBinding viewBinding) {
        Bitmap bitmap = UiUtils.getVideoFrame(String.valueOf(item.get(stringDecrypt("", 41))));
        ((Activity) context).runOnUiThread(() -> setBitmap(viewBinding, bitmap));
    }

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> listData) {
        super(listData);
    }

    public static String stringDecrypt(String str, int seed) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte)(("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
            }
            data[0] = (byte)(data[0] ^ 0x14);
            for (int i = 1; i < length; i++) {
                data[i] = (byte)(data[i] ^ data[i - 1] ^ (seed ^ 0x22));
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points for the runnables posted from onBindView
    public static void setBitmap(ItemShortVideoBinding viewBinding, Bitmap bitmap) {
        applyBitmap(viewBinding, bitmap);
    }

    /**
     * Takes a raw HashMap and passes it on without checking its type.
     */
    public static void loadThumbnail(ShortVideoAdapter adapter, HashMap item, ItemShortVideoBinding viewBinding) {
        adapter.decodeThumbnail(item, viewBinding);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every position is a distinct view type, so no two rows share one.
        return position;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> listData) {
        ItemShortVideoBinding itemShortVideoBinding = (ItemShortVideoBinding) viewBinding;
        itemShortVideoBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 41))));

        // The size string gets one replacement, is parsed as a double, rounded to a long and then
        // formatted; for example "1536.4" becomes 1536. A non-numeric value throws
        // NumberFormatException during the bind.
        itemShortVideoBinding.size.setText(UiUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 41))).replace(stringDecrypt("", 41), stringDecrypt("", 41))))));

        // The two checks are independent. If a row matches both, the second block runs last and
        // decides the content text and the badge visibility.
        if (String.valueOf(item.get(stringDecrypt("", 41))).contains(stringDecrypt("", 41))) {
            itemShortVideoBinding.content.setText(stringDecrypt("", 41));
            //图片显示，隐藏播放图标
            itemShortVideoBinding.playCard.setVisibility(View.INVISIBLE);
            //图片
            Glide.with(context)
                    .load(String.valueOf(item.get(stringDecrypt("", 41))))
                    .fitCenter()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemShortVideoBinding.image);
        }
        if (String.valueOf(item.get(stringDecrypt("", 41))).contains(stringDecrypt("", 41))) {
            itemShortVideoBinding.content.setText(stringDecrypt("", 41));
            //视频显示，显示播放图标
            itemShortVideoBinding.playCard.setVisibility(View.VISIBLE);
            // A new cached pool is created for each bind of a video row.
            Executors.newCachedThreadPool().execute(new ShortVideoBindRunnable(this, item, itemShortVideoBinding, 0));
        }
    }
}
