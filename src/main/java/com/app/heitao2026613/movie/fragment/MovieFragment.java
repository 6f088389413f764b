/*
 * Shows a paged movie list in a pull-to-refresh grid, where the page position is an item offset
 * substituted into a URL taken from the fragment arguments. A refresh resets the offset to 0 and
 * hands the response to MovieFragment$2, which replaces listmap and the adapter. A load-more
 * advances the offset by 30 and appends the parsed page to listmap. The static accessors give
 * MovieFragment$2 and the refresh listener access to the private list and request methods.
 * onInitView must run first, since it reads the URL and triggers the first refresh.
 */
package com.app.heitao2026613.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.fragment.FragmentCallbackDispatcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import callback.RequestCallback;
import com.google.gson.JsonParseException;
import json.JsonParser;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    /**
     * All items shown so far; the first-page callback replaces it and each load-more appends to
     * it.
     */
    private ArrayList<HashMap<String,Object>>listmap=new ArrayList<>();
    /**
     * Items of the most recent load-more page, kept to compute the inserted range.
     */
    private ArrayList<HashMap<String,Object>>morelistmap=new ArrayList<>();
    /**
     * Offset of the current page, stepping by 30: 0, 30, 60 and so on.
     */
    private int ye = 0;
    private String url;

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String hex, int i) {
        try { int length = hex.length() / 2;char[] chars = hex.toCharArray();byte[] bArr = new byte[length]; for (int i2 = 0; i2 < length; i2++) {int i3 = i2 * 2;int i4 = ("".indexOf(chars[i3]) << 4) | "".indexOf(chars[i3 + 1]); bArr[i2] = (byte) i4;}byte b = (byte) i;byte b2 = bArr[0];byte b3 = (byte) (b2 ^ 95);bArr[0]=b3;b2=b3; for (int i7 = 1; i7 < length; i7++) {b3 = (byte) (b2 ^ bArr[i7] ^ b);bArr[i7]=b3;b2=b3;}return new String(bArr, ""); } catch (Exception e){ e.printStackTrace(); return ""; }
    }

    public static ArrayList getListmap(MovieFragment movieFragment) {
        return movieFragment.listmap;
    }

    public static void setListmap(MovieFragment movieFragment, ArrayList arrayList) {
        movieFragment.listmap = arrayList;
    }

    public static void setMorelistmap(MovieFragment movieFragment, ArrayList arrayList) {
        movieFragment.morelistmap = arrayList;
    }

    public static void refreshFirstPage(MovieFragment movieFragment, FragmentMovieBinding fragmentMovieBinding, RefreshLayout apiResponse) {
        movieFragment.doRefreshFirstPage(fragmentMovieBinding, apiResponse);
    }

    public static ArrayList getMorelistmap(MovieFragment movieFragment) {
        return movieFragment.morelistmap;
    }

    public static void loadNextPage(MovieFragment movieFragment, FragmentMovieBinding fragmentMovieBinding, RefreshLayout apiResponse) {
        movieFragment.doLoadNextPage(fragmentMovieBinding, apiResponse);
    }

    private void doRefreshFirstPage(final FragmentMovieBinding binding, RefreshLayout refreshLayout) {
       ye=0;
        HttpRequest httpRequest=new HttpRequest();
        // Each occurrence of a decoded marker in url is replaced by the current offset.
        httpRequest.url=url.replace(stringDecrypt("", 2),String.valueOf(ye));
        // The header value is the device's default WebView user agent string.
        httpRequest.addHeader(stringDecrypt("", 2), WebSettings.getDefaultUserAgent(context));
        httpRequest.execute().enqueue(new MovieFragment$2(this, binding));
    }

    private void doLoadNextPage(final FragmentMovieBinding binding, RefreshLayout old) {
        // The offset is advanced before the request; onError takes it back, so a failed load
        // repeats the same offset next time.
        ye=ye+30;
        HttpRequest httpRequest=new HttpRequest();
        httpRequest.url=url.replace(stringDecrypt("", 2),String.valueOf(ye));
        httpRequest.addHeader(stringDecrypt("", 2), WebSettings.getDefaultUserAgent(context));
        httpRequest.execute().enqueue(new RequestCallback(0) {
            // Decodes the response key that holds the item list.
            public static String decryptKey() {
                try { char[] chars = "".toCharArray();byte[] bArr = new byte[8]; for (int i2 = 0; i2 < 8; i2++) {int i3 = i2 * 2;int i4 = ("".indexOf(chars[i3]) << 4) | "".indexOf(chars[i3 + 1]); bArr[i2] = (byte) i4;}byte b = 101;byte b2 = bArr[0];byte b3 = (byte) (b2 ^ 57);bArr[0]=b3;b2=b3; for (int i7 = 1; i7 < 8; i7++) {b3 = (byte) (b2 ^ bArr[i7] ^ b);bArr[i7]=b3;b2=b3;}return new String(bArr, ""); } catch (Exception e){ e.printStackTrace(); return ""; }
            }

            @Override
            public void onSuccess(Object o) {
                String data = (String) o;
                binding.getRoot().finishLoadMore(true);
                try {
                    // The previous page's list is emptied before the new page replaces the field.
                    morelistmap.clear();
                    JsonParser jsonParser = new JsonParser();
                    HashMap<String, Object> map = jsonParser.fromJson(data, new MovieMapToken().type);
                    JsonParser jsonParser2 = new JsonParser();
                    morelistmap =  jsonParser2 .fromJson(jsonParser .toJson(map.get(
                            decryptKey()
                    )), new ListOfMapTypeTokenD().type);
                    listmap.addAll(morelistmap);
                    // The inserted range starts where the new page begins: with 30 items already
                    // shown and 30 received, listmap grows to 60 and rows 30 to 59 are reported.
                    // If no adapter has been set yet, requireNonNull throws and the catch below
                    // absorbs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch ( NullPointerException | JsonParseException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.getRoot().finishLoadMore(false);
                // Undoes the advance made in doLoadNextPage; for example, a failed request for
                // offset 90 leaves ye at 60.
                ye -= 30;
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMovieBinding binding, FragmentActivity activity) {
        // Lets the list keep up to 9999 off-screen item views instead of rebinding them while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // Without arguments url stays null, and the refresh cannot build its request URL.
            url= getArguments().getString(stringDecrypt("", 2));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> refreshFirstPage(MovieFragment.this, binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(new FragmentCallbackDispatcher(5,MovieFragment.this,binding));
        // Listeners are attached first, so this immediate automatic refresh reaches
        // doRefreshFirstPage and loads the first page.
        binding.srl.autoRefresh(0);
    }
}
