/*
 * Shows a web page in an AgentWeb view and, as the page loads each resource, hands that resource's
 * url to MediaSniffer.sniff on a worker thread. A successful result comes back as a String array
 * and is posted to the UI thread in a SniffResultRunnable. Image, video and audio lists are kept
 * here and exposed through static getters. Each new page start empties those lists, clears the
 * matching sniff fragments of the host SearchActivity and resets the labels of tabs 1 to 3, so
 * results from one page never mix with the next. The host must be a SearchActivity, since every
 * reset casts requireActivity() to it.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.SearchActivity;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;

import callback.RequestCallback;
import app.util.UiUtils;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    public AgentWeb mAgentWeb;
    /**
     * Filled per page and emptied in onPageStarted; code outside this class reaches it through
     * getImageList.
     */
    private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
    /**
     * An empty subclass, so the chrome client behaves exactly as AgentWeb's WebChromeClient does.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

    };

    private final WebViewClient mWebViewClient = new SniffWebFragment$1(this) {

        @Override
        public void onLoadResource(WebView view, String url) {
            // Called for every resource the WebView requests, so the sniffing is moved off this
            // callback thread onto a cached pool. The url is passed both to the sniffer and to the
            // callback, so a result can be tied to the resource it came from.
            Executors.newCachedThreadPool().execute(() -> MediaSniffer.sniff(url, new SniffWebFragment$1$1(this, url) {
                @SuppressLint({"", "NotifyDataSetChanged"})
                @Override
                public void onSuccess(Object object) {
                    String[] result = (String[]) object;
                    // Views may only be changed on the UI thread, so the result, its url and 0 are
                    // handed to SniffResultRunnable there.
                    context.runOnUiThread(new SniffResultRunnable(this, result, url, 0));
                }

                // A failed sniff is dropped, so a resource that cannot be checked simply adds
                // nothing.
                @Override
                public void onFailure(Exception e) {

                }

                // Uses the same chained-XOR scheme as the page client's stringDecrypt below, with
                // its own key and first-byte constant.
                public static String stringDecrypt(String str) {
                    try {
                        int len = str.length() / 2;
                        char[] chars = str.toCharArray();
                        byte[] data = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int pos = i * 2;
                            data[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
                        }
                        byte key = (byte) 8;
                        byte keyByte = (byte) (data[0] ^ 0x38);
                        data[0] = keyByte;
                        for (int i = 1; i < len; i++) {
                            keyByte = (byte) (key ^ data[i] ^ keyByte);
                            data[i] = keyByte;
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }));
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {

            //清空图片列表，并重置标签文字
            imageList.clear();
            ((SearchActivity) requireActivity()).sniffImageFragment.removeDataAll();
            // getTabAt returns null when the tab bar has fewer tabs, so requireNonNull turns a
            // missing tab into an immediate NullPointerException rather than a silent skip; tabs 1
            // to 3 must exist.
            Objects.requireNonNull(((SearchActivity) requireActivity()).getBinding().tabs.getTabAt(1)).setText(stringDecrypt(""));

            //清空视频列表，并重置标签文字
            videoList.clear();
            ((SearchActivity) requireActivity()).sniffVideoFragment.removeDataAll();
            Objects.requireNonNull(((SearchActivity) requireActivity()).getBinding().tabs.getTabAt(2)).setText(stringDecrypt(""));

            //清空音频列表，并重置标签文字
            audioList.clear();
            ((SearchActivity) requireActivity()).sniffAudioFragment.removeDataAll();
            Objects.requireNonNull(((SearchActivity) requireActivity()).getBinding().tabs.getTabAt(3)).setText(stringDecrypt(""));
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        // Reads the string two characters per byte, then undoes a running XOR chain. The first
        // byte is XORed with a fixed constant, and each later byte with the key and with the byte
        // produced just before it. Any exception is logged and an empty string is returned.
        public String stringDecrypt(String str) {
            try {
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] data = new byte[len];
                for (int i = 0; i < len; i++) {
                    int pos = i * 2;
                    data[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
                }
                byte key = (byte) 13;
                byte keyByte = (byte) (data[0] ^ 0x31);
                data[0] = keyByte;
                for (int i = 1; i < len; i++) {
                    keyByte = (byte) (key ^ data[i] ^ keyByte);
                    data[i] = keyByte;
                }
                return new String(data, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    };
    /**
     * Start url, loaded once in onInitView; the no-argument constructor leaves it empty.
     */
    private String url;


    public SniffWebFragment(String url) {
        this.url = url;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public SniffWebFragment() {
        this("");
    }

    /**
     * Returns the live list, not a copy, so callers see and can change what onPageStarted clears.
     */
    public static ArrayList getVideoList(SniffWebFragment fragment) {
        return fragment.videoList;
    }

    public static ArrayList getImageList(SniffWebFragment fragment) {
        return fragment.imageList;
    }

    public static ArrayList getAudioList(SniffWebFragment fragment) {
        return fragment.audioList;
    }

    @Override
    public void lazyLoad() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity currentActivity) {
        // Builds the browser inside the binding root at MATCH_PARENT (-1) in both directions and
        // wires in both clients above, so sniffing and resets happen from the first load onward.
        // Only then does it start loading url. This must run before the getWebCreator call below,
        // which needs the created view.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(UiUtils.getColor(context, android.R.attr.colorPrimary, 2131034180))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)// 不允许打开其他应用
                .interceptUnkownUrl()// 拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url);

        // Turns off the overscroll glow at the page edges.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);

    }


}
