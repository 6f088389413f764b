/*
 * Shows one movie card for each map in the list, using the same layout as MovieItemAdapter. Here
 * the title and label are always filled straight from the map without hiding anything. Every field
 * is read under a key produced by stringDecrypt, and all rows share view type 0.
 */
package com.app.heitao2026613.movie.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    // 静态字符串解密（内部使用）
    public static String stringDecrypt(String encrypted, int index) {
    try {
        int length = encrypted.length() / 2;
        char data[] = encrypted.toCharArray();
        byte buffer[] = new byte[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
        }
        // This uses the same decoding scheme, with 122 mixed into k and 87 applied to the first
        // byte.
        byte k = (byte) (index ^ 122);
        buffer[0] = (byte) (buffer[0] ^ 87);
        for (int i = 1; i < buffer.length; i++) {
            buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ k);
        }
        return new String(buffer, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
        return "";
}

    public MovieOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int itemType, int position, ArrayList<HashMap<String, Object>> listData) {
        ItemMovieOneBinding binding = (ItemMovieOneBinding) viewBinding;

        binding.text.setText(String.valueOf(data.get(stringDecrypt("", 101))));
        // The label is always visible here. A missing value shows as the text "null" instead of
        // being hidden.
        binding.position.setText(String.valueOf(data.get(stringDecrypt("", 101))));

        // The image loads at its original size and is fitted by fitCenter, with immediate priority
        // and a cross-fade.
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 101)))).fitCenter().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade()).into(binding.image);
    }
}
