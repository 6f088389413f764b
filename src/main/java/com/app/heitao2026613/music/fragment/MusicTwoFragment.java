/*
 * Loads a play list once the page is first shown and lays it out as a three-column grid. lazyLoad
 * opens the shared loading dialog and passes a decoded path to getPlayList, which appends it to a
 * decoded base address and sends the request asynchronously. On success the reply is parsed into
 * nested maps, the entry list two levels down gets a null placed at its head, and it is bound to a
 * MusicPlayListAdapter. Both callbacks close the dialog, so it must already be open when
 * getPlayList runs.
 */
package com.app.heitao2026613.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.music.adapter.MusicPlayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParser;
import json.TypeToken;
import app.util.UiUtils;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views bound, so scrolling back reuses them instead of
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);
    }

    @Override
    public void lazyLoad() {
        UiUtils.showLoadingDialog(context);
        // Decoded with key 21, which stringDecrypt turns into 21 ^ 0x26 = 0x33.
        String url = stringDecrypt("", 21);
        getPlayList(url);
    }

    public void getPlayList(String url) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 21) + url;
        // The header name is decoded; its value is the default WebView user agent for this
        // context.
        request.addHeader(stringDecrypt("", 21), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new MusicTwoFragment$1(this) {
            // Decodes a hex string with a chained XOR
            public static String decryptText(String str) {
                try {
                    // Two characters make one byte, so a 6-character input gives 3 bytes and an
                    // odd last character is dropped.
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        // The high nibble is the first character's position in the lookup string
                        // and the low nibble is the second's.
                        bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
                    }
                    byte key = (byte) 0;
                    byte last = (byte) (bytes[0] ^ 0x7b);
                    bytes[0] = last;
                    for (int i3 = 1; i3 < length; i3++) {
                        // The key is 0 here, so each byte is XORed only with the byte decoded
                        // before it; for example, with 0x41 decoded and 0x03 stored, the next byte
                        // is 0x42.
                        last = (byte) (last ^ bytes[i3] ^ key);
                        bytes[i3] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    // Empty input fails at bytes[0] and lands here, as does an unsupported
                    // charset, giving an empty string.
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onSuccess(Object o) {
                String content = (String) o;
                // Closed before parsing, so the dialog is gone even if the parsing below throws.
                UiUtils.currentDialog.dismiss();
                JsonParser parser = new JsonParser();
                HashMap<String, Object> map = (HashMap<String, Object>) parser.fromJson(content, new TypeToken<HashMap<String, Object>>() {}.type);
                // Re-serialising the inner value and parsing it again yields a plain HashMap
                // whatever type the parser first produced.
                HashMap<String, Object> map2 = (HashMap<String, Object>) parser.fromJson(new JsonParser().toJson(map.get(decryptText(""))), new TypeToken<HashMap<String, Object>>() {}.type);
                ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) parser.fromJson(new JsonParser().toJson(map2.get(decryptText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.type);
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // The null head shifts every entry one place, so n entries become n + 1 adapter
                // positions.
                data.add(0, null);
                BaseAdapter<HashMap<String, Object>> adapter = new MusicPlayListAdapter(data);
                adapter.setOnItemClickListener(new androidx.activity.result.ListCallbackDispatcher(15, this));
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                layoutManager.setSpanSizeLookup(new SpanSizeLookup());
                // Caching span indexes saves recomputing them for every row while the grid
                // scrolls.
                layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
                binding.rv.setLayoutManager(layoutManager);
                binding.rv.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                // On failure the dialog closes and no adapter is set, so the grid stays empty.
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    // Decodes a hex string with a chained XOR keyed by i
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            // The key derives from i; i = 21 gives 0x33, and the first byte is XORed with the
            // fixed value 5 instead.
            byte key = (byte) (i ^ 0x26);
            byte last = (byte) (bytes[0] ^ 5);
            bytes[0] = last;
            for (int i3 = 1; i3 < length; i3++) {
                last = (byte) (last ^ bytes[i3] ^ key);
                bytes[i3] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
