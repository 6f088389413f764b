package com.app.heitao2026613.movie.adapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.databinding.ItemMovieHotBinding;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import json.JsonParser;

/** The request callback of one hot-list row: fills the row's list with the movies it gets. */
public final class MovieHotAdapter$1 extends RequestCallback {
    public final MovieHotAdapter this$0;
    public final ItemMovieHotBinding binding;

    public MovieHotAdapter$1(MovieHotAdapter adapter, ItemMovieHotBinding binding) {
        super(0);
        this.this$0 = adapter;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object result) {
        String responseData = (String) result;

        HashMap<String, Object> map = new JsonParser().fromJson(responseData, new MovieMapTypeToken().type);

        ArrayList<HashMap<String, Object>> arrayList = new JsonParser().fromJson(new JsonParser().toJson(map.get(MovieHotAdapter.stringDecrypt(""))), new MovieListTypeToken().type);

        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

        MovieItemAdapter newAdapter = new MovieItemAdapter(arrayList);
        newAdapter.setOnItemClickListener(new ListenerDispatcher(19, this));

        binding.rv.setAdapter(newAdapter);
    }

    @Override
    public void onFailure(Exception e) {

    }
}
