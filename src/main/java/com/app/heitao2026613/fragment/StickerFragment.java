/*
 * Shows a paged wall of items in a two-column staggered grid with pull-to-refresh and load-more.
 * Each refresh or load-more sends a GET whose url carries the offset ye and the string given at
 * construction. The JSON body is parsed into a list of maps, which either replaces the list and
 * adapter or is appended to them. ye starts at 0 on refresh and steps by 100 per load-more,
 * stepping back when a load fails. lazyLoad starts the first refresh through the refresh layout,
 * so onInitView must have registered the listeners first.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.StickerAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonMapper;
import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Items currently shown; the adapter is built from this list, and load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent page from load-more, kept so that its size gives the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent with each request: 0 after a refresh, then 100, 200 and so on.
     */
    private int ye = 0;
    private String string;

    public StickerFragment(String string) {
        this.string = string;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public StickerFragment() {
        this("");
    }

    public static ArrayList getListmap(StickerFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(StickerFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setListmap1(StickerFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }

    private void refreshData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page, whatever offset load-more had reached.
        ye = 0;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 108) + ye + stringDecrypt("", 108) + string;
        request.addHeader(stringDecrypt("", 108), stringDecrypt("", 108));
        request.get().enqueue(new RequestCallback(0) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onSuccess(Object object) {
                String body = (String) object;
                // The refresh header is closed before parsing, so it stops even when the body
                // fails to parse.
                binding.srl.finishRefresh(true);
                try {
                    // Replaces the list outright rather than appending, so a refresh drops
                    // everything loaded before.
                    setListmap(StickerFragment.this,
                            (ArrayList) new JsonMapper().fromJson(body, new ListMapTypeTokenB2().type));
                    // Animates the grid change caused by swapping in the new adapter.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new StickerAdapter(getListmap(StickerFragment.this));
                    adapter.setOnItemClickListener((view, position, item) -> {
                    });
                    // Two spans laid out vertically (orientation 1). Gap strategy 0 is
                    // GAP_HANDLING_NONE, so items are not moved between spans to close gaps.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
                    manager.setGapStrategy(0);
                    binding.rv.addOnScrollListener(new StaggeredScrollListener(manager));
                    binding.rv.setLayoutManager(manager);
                    binding.rv.setItemAnimator(new DefaultItemAnimator());
                    binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Ends the refresh as failed; ye is already 0, so there is nothing to undo.
                binding.srl.finishRefresh(false);
            }
        });
    }

    public static void onRefresh(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) { fragment.refreshData(binding, refreshLayout); }

    public static ArrayList getListmap1(StickerFragment fragment) {
        return fragment.listmap1;
    }

    private void loadMoreData(FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // Moves to the next page before sending; onFailure steps back, so a retry asks for the
        // same offset.
        ye += 100;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 108) + ye + stringDecrypt("", 108) + string;
        request.addHeader(stringDecrypt("", 108), stringDecrypt("", 108));
        request.get().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object object) {
                String body = (String) object;
                binding.srl.finishLoadMore(true);
                try {
                    setListmap1(StickerFragment.this,
                            (ArrayList) new JsonMapper().fromJson(body, new ListOfMapTypeTokenTwo().type));
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Example: with 100 items shown and 100 new ones, the list grows to 200. The
                    // inserted range then starts at 200 - 100 = 100, with a count of 100.
                    getListmap(StickerFragment.this).addAll(getListmap1(StickerFragment.this));
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    // Load-more needs an earlier refresh to have set an adapter. Without one this
                    // throws, and the catch below logs it, but only after the new items were
                    // already appended.
                    Objects.requireNonNull(adapter);
                    adapter.notifyItemRangeInserted(getListmap(StickerFragment.this).size()
                                    - getListmap1(StickerFragment.this).size(),
                            getListmap1(StickerFragment.this).size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.srl.finishLoadMore(false);
                // Undoes the step taken at the start, for example 200 back to 100.
                ye -= 100;
            }
        });
    }

    public static void onLoadMore(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) { fragment.loadMoreData(binding, refreshLayout); }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener, which runs refreshData for the first page.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity currentActivity) {
        // A very large cache keeps the views of items scrolled off screen instead of rebinding
        // them.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(this, binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(this, binding, refreshLayout));

    }

    /**
     * Converts each pair of characters into one byte by looking both up in an index string, then
     * undoes a chain of XORs. The first byte is XORed with a fixed constant, and each later byte
     * with a key derived from seed and with the byte produced just before it. Any exception is
     * logged and an empty string is returned.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                data[i] = (byte) (("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1]));
            }
            byte key = (byte) (seed ^ 0x35);
            byte keyByte = (byte) (data[0] ^ 0x50);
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
}
