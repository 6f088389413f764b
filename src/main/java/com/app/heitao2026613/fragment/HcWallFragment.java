package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.heitao2026613.MultiDispatchListener;
import com.app.heitao2026613.adapter.HcWallAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentWallBinding;
import com.app.heitao2026613.widget.KWebView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wallpaper search through a web page: the result page for the keyword is loaded in a KWebView,
 * and the images of its HTML fill a two-column grid. Load more asks for the next page.
 */
public class HcWallFragment extends BaseFragment<FragmentWallBinding> {
    private static final Pattern IMAGE = Pattern.compile("<img[^>]+src=[\"'](https?://[^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String keyword;
    private KWebView webView;
    private int page = 1;

    public HcWallFragment(String keyword) {
        this.keyword = keyword;
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        setArguments(args);
    }

    // The system re-creates a restored page with this and hands back the arguments that hold its keyword.
    public HcWallFragment() {
        this("");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        keyword = requireArguments().getString("keyword");
        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rv.setAdapter(new HcWallAdapter(listmap));
        webView = new KWebView(context);
        webView.setHtmlCallback(new MultiDispatchListener(0, this, binding)::onWallKeyword);
        binding.srl.setOnRefreshListener(new androidx.activity.result.ActivityResultDispatcher(6, this));
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            webView.loadUrl(pageUrl());
        });
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    private String pageUrl() {
        return stringDecrypt("", 73) + keyword + stringDecrypt("", 73) + page;
    }

    public static void onRefresh(HcWallFragment fragment, RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.webView.loadUrl(fragment.pageUrl());
    }

    /** Takes the images of a loaded result page: the first page replaces the grid, later ones add to it. */
    @SuppressLint("NotifyDataSetChanged")
    public static boolean onHtmlResult(HcWallFragment fragment, FragmentWallBinding binding, String html) {
        if (fragment.page == 1) {
            fragment.listmap.clear();
        }
        Matcher matcher = IMAGE.matcher(html == null ? "" : html);
        while (matcher.find()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(HcWallAdapter.stringDecrypt("", 30), matcher.group(1));
            fragment.listmap.add(map);
        }
        binding.rv.getAdapter().notifyDataSetChanged();
        binding.srl.finishRefresh(true);
        binding.srl.finishLoadMore(true);
        return true;
    }

    // Decodes a hex string and undoes the chained XOR of the hidden strings.
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte mask = (byte) (key ^ 0x2e);
            bytes[0] = (byte) (bytes[0] ^ 0x5a);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
