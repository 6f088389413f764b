/*
 * Shows a list of sections, each with a title and its own nested horizontal list of movies. For
 * every section, onBindView picks a request path from the section's fields and sets the title. It
 * then sends an HTTP request built from that path. When the response arrives, the parsed list is
 * handed to a new MovieItemAdapter on the row's nested RecyclerView. Each bind starts its own
 * request, and the callback writes into the binding that was captured when that bind happened.
 */
package com.app.heitao2026613.movie.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMovieHotBinding;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParser;

public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {

    // 静态字符串解密（内部使用）
    public static String stringDecrypt(String encrypted, int index) {
    try {
        int length = encrypted.length() / 2;
        char data[] = encrypted.toCharArray();
        byte buffer[] = new byte[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
        }
        // The key k mixes the caller's index with a constant, so the same input decodes
        // differently for different indexes.
        byte k = (byte) (index ^ 1);
        buffer[0] = (byte) (buffer[0] ^ 52);
        for (int i = 1; i < buffer.length; i++) {
            buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ k);
        }
        return new String(buffer, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
        return "";
}

    // 网络回调中使用的字符串解密（固定密钥）
    public static String stringDecrypt(String encrypted) {
    // This uses the same hex-pair and XOR-chain scheme as the two-argument overload, but with
    // fixed constants in place of an index, so the result depends only on the input.
    try {
        int length = encrypted.length() / 2;
        char data[] = encrypted.toCharArray();
        byte buffer[] = new byte[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (byte) (("".indexOf(data[i * 2]) << 4) | "".indexOf(data[i * 2 + 1]));
        }
        byte k = (byte) 108;
        buffer[0] = (byte) (buffer[0] ^ 123);
        for (int i = 1; i < buffer.length; i++) {
            buffer[i] = (byte) (buffer[i] ^ buffer[i - 1] ^ k);
        }
        return new String(buffer, "");
    } catch (Exception e) {
        e.printStackTrace();
    }
        return "";
}

    public MovieHotAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses
        // one row's view holder for another position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieHotBinding.class;
    }

    @Override
    @SuppressLint({"RestrictedApi", ""})
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int itemType, int position, ArrayList<HashMap<String, Object>> listData) {
        ItemMovieHotBinding binding = (ItemMovieHotBinding) viewBinding;

        // A large cache lets the nested list keep up to 99 item views off screen instead of
        // rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(99);

        binding.newGo.setOnClickListener(view -> {
        });

        // requestData starts at a default and is replaced only when one of the two field
        // comparisons matches. If neither matches, the title is left as it was.
        String requestData = stringDecrypt("", 36);
        if (String.valueOf(data.get(stringDecrypt("", 36))).equals(stringDecrypt("", 36))) {
            requestData = stringDecrypt("", 36);
            binding.title.setText("" + data.get(stringDecrypt("", 36)) + data.get(stringDecrypt("", 36)));
        } else if (String.valueOf(data.get(stringDecrypt("", 36))).equals(stringDecrypt("", 36))) {
            requestData = stringDecrypt("", 36);
            binding.title.setText("" + data.get(stringDecrypt("", 36)));
        }


        // The URL is made by joining decoded constants with requestData and one field of the
        // section map.
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 36) + requestData + stringDecrypt("", 36) + data.get(stringDecrypt("", 36))  + stringDecrypt("", 36);
        // The header value is the device's default WebView user agent, taken from the adapter's
        // context.
        request.addHeader(stringDecrypt("", 36), WebSettings.getDefaultUserAgent(context));
        // The request runs asynchronously, and its results are applied in the callback methods
        // below.
        request.build().enqueue(new MovieHotAdapter$1(this){
            @Override
            public void onSuccess(Object result) {
                String responseData = (String) result;

                // The whole response is parsed into a map first. Then one entry is converted to
                // JSON and parsed again, which turns that untyped value into a typed list of maps.
                HashMap<String, Object> map = new JsonParser().fromJson(responseData, new MovieMapTypeToken().type);

                ArrayList<HashMap<String, Object>> arrayList = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))), new MovieListTypeToken().type);

                // Starting a delayed transition before setAdapter animates the nested list's
                // layout change when the new items appear.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                MovieItemAdapter newAdapter = new MovieItemAdapter(arrayList);
                // Inside this anonymous callback, this refers to the callback object, not to
                // MovieHotAdapter.
                newAdapter.setOnItemClickListener(new ListenerDispatcher(19, this));

                binding.rv.setAdapter(newAdapter);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
