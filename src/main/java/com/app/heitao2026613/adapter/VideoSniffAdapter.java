/*
 * Binds HashMap rows into ItemVideoSniffBinding views, showing a name, fixed content text, a
 * formatted size and a video frame. For each bind, a worker thread reads the frame with
 * UiUtils.getVideoFrame and posts it back through the Activity's runOnUiThread. Map keys and fixed
 * texts all come from stringDecrypt, and context, inherited from BaseAdapter, must be an Activity
 * for the post to work.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.profileinstaller.UiTaskRunnable;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.util.UiUtils;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> alBean) {
        // Returns the position itself, so each row reports its own distinct view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding baseBinding, HashMap<String, Object> alBean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemVideoSniffBinding binding = (ItemVideoSniffBinding) baseBinding;
        Runnable runnable = () -> loadThumbnail(alBean, binding);
        // A new cached pool is created on every bind, so frame extraction runs off the main thread
        // and the text setup below does not wait for it.
        var executor = Executors.newCachedThreadPool();
        executor.execute(runnable);

        binding.name.setText(String.valueOf(alBean.get(stringDecrypt("", 1))));
        binding.content.setText(stringDecrypt("", 1));
        // The size text has one decoded substring replaced by another, is parsed as a double and
        // is rounded to a long for formatting; text that does not parse throws
        // NumberFormatException from onBindView.
        binding.size.setText(UiUtils.formatFileSize(
                Math.round(Double.parseDouble(String.valueOf(alBean.get(stringDecrypt("", 1))).replace(stringDecrypt("", 1), stringDecrypt("", 1))))));
    }

    // Runs on a worker thread; the frame is applied on the UI thread
    public void loadThumbnail(HashMap alBean, ItemVideoSniffBinding binding) {
        // Runs on the worker thread; the cast means the adapter's context must be an Activity, or
        // this throws ClassCastException before anything is posted.
        Bitmap bitmap = UiUtils.getVideoFrame(String.valueOf(alBean.get(stringDecrypt("", 1))));
        ((Activity)context).runOnUiThread(new UiTaskRunnable(3, binding, bitmap));
    }

    public static void applyBitmap(ItemVideoSniffBinding binding, Bitmap bitmap) {
        binding.image.setImageBitmap(bitmap);
    }

    /**
     * Turns each character pair into one byte, using the pair's positions in a lookup string as
     * high and low nibble. The first byte is XORed with a constant, and each later byte is XORed
     * with the previous result and with k. For key 1, k = 1 ^ 'v' = 0x77, so input 0x20 after an
     * output of 0x10 gives 0x47. Any exception is printed and returns an empty string.
     */
    public static String stringDecrypt(String encrypted,int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            byte p,c,k = (byte)(key^'v');
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte)("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }
            p = (byte)(bytes[0]^'F');
            bytes[0] = p;
            for (int i = 1; i < len; i++) {
                c = (byte)(bytes[i]);
                p = (byte)(c^p^k);
                bytes[i] = p;
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
