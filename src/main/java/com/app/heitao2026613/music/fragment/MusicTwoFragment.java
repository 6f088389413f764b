package com.app.heitao2026613.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;


import http.HttpRequest;
import app.util.UiUtils;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
    }

    @Override
    public void lazyLoad() {
        UiUtils.showLoadingDialog(context);
        String url = stringDecrypt("", 21);
        getPlayList(url);
    }

    public void getPlayList(String url) {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 21) + url;
        request.addHeader(stringDecrypt("", 21), WebSettings.getDefaultUserAgent(context));
        request.execute().enqueue(new MusicTwoFragment$1(this));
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
