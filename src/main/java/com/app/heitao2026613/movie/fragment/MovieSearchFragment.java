/*
 * Shows search results in a pull-to-refresh grid, paging by page number rather than by offset. The
 * request URL is the base url from the arguments followed by the query in string and the page
 * number, each joined by a decoded piece. A refresh resets the page to 1 and hands the response to
 * MovieSearchFragment$2, which replaces listmap and the adapter; a load-more increments the page
 * and appends the parsed items. refresh(String) swaps in a new query and starts a new refresh, and
 * the static accessors let callbacks and listeners reach the private state.
 */
package com.app.heitao2026613.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.MultiDispatchListener;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.fragment.BindingActionDispatcher;
import com.google.android.material.internal.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.WindowInsetsPaddingListener;
import http.HttpRequest;
import callback.RequestCallback;
import com.google.gson.JsonParseException;
import json.JsonParser;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * All results shown for the current query; replaced on refresh and appended to on each
     * load-more.
     */
    private ArrayList<HashMap<String,Object>>listmap=new ArrayList<>();
    /**
     * The most recent load-more page, used to compute the inserted range.
     */
    private ArrayList<HashMap<String,Object>>morelistmap=new ArrayList<>();
    /**
     * One-based page number: refresh sets 1, each load-more adds 1.
     */
    private int ye = 1;
    private String url;
    /**
     * Current search query inserted into every request URL.
     */
    private String string;

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given value.
    public static String stringDecrypt(String hex, int i) {
        try { int length = hex.length() / 2;char[] chars = hex.toCharArray();byte[] bArr = new byte[length]; for (int i2 = 0; i2 < length; i2++) {int i3 = i2 * 2;int i4 = ("".indexOf(chars[i3]) << 4) | "".indexOf(chars[i3 + 1]); bArr[i2] = (byte) i4;}byte b = (byte) (i ^ 124);byte b2 = bArr[0];byte b3 = (byte) (b2 ^ 97);bArr[0]=b3;b2=b3; for (int i7 = 1; i7 < length; i7++) {b3 = (byte) (b2 ^ bArr[i7] ^ b);bArr[i7]=b3;b2=b3;}return new String(bArr, ""); } catch (Exception e){ e.printStackTrace(); return ""; }
    }

    public static ArrayList getListmap(MovieSearchFragment movieSearchFragment) {
        return movieSearchFragment.listmap;
    }

    public static int getPage(MovieSearchFragment movieSearchFragment) {
        return movieSearchFragment.ye;
    }

    public static void setPage(MovieSearchFragment movieSearchFragment, int i) {
        movieSearchFragment.ye = i;
    }

    public static void setListmap(MovieSearchFragment movieSearchFragment, ArrayList arrayList) {
        movieSearchFragment.listmap = arrayList;
    }

    public static void refreshFirstPage(MovieSearchFragment movieSearchFragment, FragmentMovieBinding fragmentMovieBinding, RefreshLayout old) {
        movieSearchFragment.doRefreshFirstPage(fragmentMovieBinding, old);
    }

    public static ArrayList getMorelistmap(MovieSearchFragment movieSearchFragment) {
        return movieSearchFragment.morelistmap;
    }

    public static void loadNextPage(MovieSearchFragment movieSearchFragment, FragmentMovieBinding fragmentMovieBinding, RefreshLayout old) {
        movieSearchFragment.doLoadNextPage(fragmentMovieBinding, old);
    }

    public static void setMorelistmap(MovieSearchFragment movieSearchFragment, ArrayList arrayList) {
        movieSearchFragment.morelistmap = arrayList;
    }

    private void doRefreshFirstPage(final FragmentMovieBinding binding, RefreshLayout old) {
        ye=1;
        HttpRequest httpRequest=new HttpRequest();
        // The URL is built as url, a decoded piece, the query, another decoded piece and the page,
        // so a refresh always asks for page 1. Unlike the load-more request, no header is added
        // here.
        httpRequest.url=url+stringDecrypt("", 68)+string+stringDecrypt("", 68)+ye;
        httpRequest.execute().enqueue(new MovieSearchFragment$2(this, binding));
    }

    private void doLoadNextPage(final FragmentMovieBinding binding, RefreshLayout old) {
        // Incremented before sending; onError decrements it, so a failed request for page 3 is
        // retried as page 3 next time.
        ye++;
        HttpRequest httpRequest=new HttpRequest();
        httpRequest.url=url+stringDecrypt("", 68)+string+stringDecrypt("", 68)+ye;
        // The header value is the device's default WebView user agent string.
        httpRequest.addHeader(stringDecrypt("", 68), WebSettings.getDefaultUserAgent(context));
        httpRequest.execute().enqueue(new RequestCallback(0) {
            // Decodes the response key that holds the item list.
            public static String decryptKey() {
                try { char[] chars = "".toCharArray();byte[] bArr = new byte[4]; for (int i2 = 0; i2 < 4; i2++) {int i3 = i2 * 2;int i4 = ("".indexOf(chars[i3]) << 4) | "".indexOf(chars[i3 + 1]); bArr[i2] = (byte) i4;}byte b = 30;byte b2 = bArr[0];byte b3 = (byte) (b2 ^ 84);bArr[0]=b3;b2=b3; for (int i7 = 1; i7 < 4; i7++) {b3 = (byte) (b2 ^ bArr[i7] ^ b);bArr[i7]=b3;b2=b3;}return new String(bArr, ""); } catch (Exception e){ e.printStackTrace(); return ""; }
            }

            @Override
            public void onSuccess(Object o) {
                String data = (String) o;
                binding.getRoot().finishLoadMore(true);
                try {
                    // Empties the previous page's list before the field is replaced by the new
                    // page.
                    morelistmap.clear();
                    JsonParser jsonParser = new JsonParser();
                    HashMap<String, Object> map= jsonParser.fromJson(data,new MapTypeTokenB().type);
                    JsonParser jsonParser2 = new JsonParser();
                    morelistmap=jsonParser2.fromJson(jsonParser .toJson(map.get(
                            decryptKey()
                    )) , new ListOfMapTypeTokenA().type);
                    listmap.addAll(morelistmap);
                    // Reports only the new rows: with 20 results shown and 20 received, listmap
                    // holds 40 and rows 20 to 39 are inserted. A missing adapter makes
                    // requireNonNull throw, which the catch absorbs.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {
                binding.getRoot().finishLoadMore(false);
                ye--;
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    public void refresh(String string) {
        this.string=string;
        // The query is stored before refreshing so any first-page request sent after this point
        // uses it.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMovieBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // Both the base url and the initial query come from the arguments; without arguments
            // they stay null.
            url= getArguments().getString(stringDecrypt("", 68));
            string=getArguments().getString(stringDecrypt("", 68));
        }
        ViewUtils.doOnApplyWindowInsets(binding.rv, new WindowInsetsPaddingListener(15,binding.rv));
        binding.srl.setOnRefreshListener(new MultiDispatchListener(8,MovieSearchFragment.this,binding));
        binding.srl.setOnLoadMoreListener(new BindingActionDispatcher(3,MovieSearchFragment.this,binding));
        // Listeners are attached before this immediate automatic refresh so it is delivered to
        // them.
        binding.srl.autoRefresh(0);
    }
}
