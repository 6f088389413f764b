/*
 * Handles the response to a movie list's first-page request. It parses the JSON body into a map,
 * pulls one entry out as a list of item maps, stores that list in the owning MovieFragment and
 * installs a fresh three-column staggered grid adapter over it. The fragment and binding are
 * captured at construction, so each refresh gets its own callback. Load-more requests rely on this
 * having succeeded, since they append to the stored list and notify the adapter set here.
 */
package com.app.heitao2026613.movie.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.movie.adapter.MovieItemAdapter;

import java.util.HashMap;

import callback.RequestCallback;
import json.JsonParseException;
import json.JsonParser;

public final class MovieFragment$2 extends RequestCallback {
    public final FragmentMovieBinding val$binding;
    public final MovieFragment this$0;


    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decryptString(String hex) {
        try { int length = hex.length() / 2;char[] chars = hex.toCharArray();byte[] bArr = new byte[length]; for (int i2 = 0; i2 < length; i2++) {int i3 = i2 * 2;int i4 = ("".indexOf(chars[i3]) << 4) | "".indexOf(chars[i3 + 1]); bArr[i2] = (byte) i4;}byte b =  26;byte b2 = bArr[0];byte b3 = (byte) (b2 ^ 54);bArr[0]=b3;b2=b3; for (int i7 = 1; i7 < length; i7++) {b3 = (byte) (b2 ^ bArr[i7] ^ b);bArr[i7]=b3;b2=b3;} return new String(bArr, ""); } catch (Exception e){ e.printStackTrace(); return ""; }
    }
    public MovieFragment$2(MovieFragment fragment, FragmentMovieBinding binding) {
        super(0);
        this.this$0 = fragment;
        this.val$binding = binding;
    }

    @Override
    public final void onSuccess(Object o) {
        String data = (String) o;
        // The refresh indicator is closed before parsing, so it stops even when the body fails to
        // parse.
        this.val$binding.srl.finishRefresh(true);
        try {
            HashMap<String, Object>map=new JsonParser().fromJson(data,new MapTypeTokenA().type);
            // The chosen entry is serialized back to JSON and parsed again with a list-of-maps
            // type, turning the loosely typed value into the list the adapter needs.
            MovieFragment.setListmap(this.this$0,   new JsonParser() .fromJson(new JsonParser().toJson(map.get(
                    decryptString(
                            ""
                    )
            )), new ListOfMapTypeTokenC().type));
            TransitionManager.beginDelayedTransition(this.val$binding.rv, new AutoTransition());
            this.val$binding. rv .setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            // Built after the list is stored, so the adapter receives the new page rather than the
            // list from a previous refresh.
            BaseAdapter baseAdapter = new MovieItemAdapter(MovieFragment.getListmap(this.this$0));
            baseAdapter .setOnItemClickListener(new androidx.activity.result.ActivityResultDispatcher(25, this));
            this.val$binding. rv.setAdapter(baseAdapter);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception lastError) {
        lastError.printStackTrace();
        this.val$binding .srl.finishRefresh(false);
    }
}
