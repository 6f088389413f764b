/*
 * Handles the first-page response of a search. It parses the JSON body into a map, converts one
 * entry into a list of item maps, stores it in the owning MovieSearchFragment and installs a fresh
 * two-column staggered grid adapter over it. The fragment and binding are captured when the
 * request is sent. The load-more callback in MovieSearchFragment appends to the list stored here
 * and notifies the adapter installed here, so it needs this to have succeeded first.
 */
package com.app.heitao2026613.movie.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.movie.adapter.MovieOneAdapter;

import java.util.HashMap;

import callback.RequestCallback;
import json.JsonParseException;
import json.JsonParser;

public final class MovieSearchFragment$2 extends RequestCallback {
    public final FragmentMovieBinding val$binding;
    public final MovieSearchFragment this$0;


    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decryptString(String hex) {
        try { int length = hex.length() / 2;char[] chars = hex.toCharArray();byte[] bArr = new byte[length]; for (int i2 = 0; i2 < length; i2++) {int i3 = i2 * 2;int i4 = ("".indexOf(chars[i3]) << 4) | "".indexOf(chars[i3 + 1]); bArr[i2] = (byte) i4;}byte b =  80;byte b2 = bArr[0];byte b3 = (byte) (b2 ^ 85);bArr[0]=b3;b2=b3; for (int i7 = 1; i7 < length; i7++) {b3 = (byte) (b2 ^ bArr[i7] ^ b);bArr[i7]=b3;b2=b3;} return new String(bArr, ""); } catch (Exception e){ e.printStackTrace(); return ""; }
    }
    public MovieSearchFragment$2(MovieSearchFragment fragment, FragmentMovieBinding binding) {
        super(0);
        this.this$0 = fragment;
        this.val$binding = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        String data = (String) o;
        // The refresh indicator is closed before parsing, so it stops even when parsing fails.
        this.val$binding.getRoot().finishRefresh(true);
        try {
            HashMap<String, Object>map=new JsonParser().fromJson(data,new MovieSearchMapToken().type);
            // The entry is written back to JSON and reparsed with a list-of-maps type to obtain
            // the list the adapter needs.
            MovieSearchFragment.setListmap(this.this$0,   new JsonParser() .fromJson(new JsonParser().toJson(map.get(
                    decryptString(
                            ""
                    )
            )), new ListOfMapTypeTokenB().type));
            TransitionManager.beginDelayedTransition(this.val$binding.rv, new AutoTransition());
            this.val$binding. rv. setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            BaseAdapter baseAdapter = new MovieOneAdapter(MovieSearchFragment.getListmap(this.this$0));
            baseAdapter .setOnItemClickListener(new androidx.core.view.inputmethod.MenuCallbackDispatcher(15, this));
            this.val$binding. rv   .setAdapter(baseAdapter);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception lastError) {
        // Only the indicator is closed as failed; the list and adapter from the last successful
        // refresh stay in place.
        this.val$binding.getRoot().finishRefresh(false);
    }
}
