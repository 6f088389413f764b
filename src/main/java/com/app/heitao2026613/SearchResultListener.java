/*
 * Handles taps on search results by building an Intent for the next screen. Each tapped item is a
 * map. If one of its fields contains a given marker, the item opens LanzouFolderActivity with a
 * link; otherwise it opens AppDetailsActivity with several fields copied from the map. Both links
 * are built from a fixed prefix, the part of the search activity's current URL between that prefix
 * and a second marker, that marker again, and an item id. Both intents carry the index given at
 * construction.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.view.View;

import com.app.heitao2026613.base.BaseAdapter;

import java.util.HashMap;

import app.util.UiUtils;

/**
 * Click handler of a search result item.
 */
public final class SearchResultListener implements BaseAdapter.OnItemClickListener {

    public final int kind;
    public final Object source;
    public final int index;

    public SearchResultListener(int index, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // source must be the SearchAppResultCallback whose outer activity shows these results; any
        // other object fails this cast.
        SearchAppResultCallback callback = (SearchAppResultCallback) source;
        HashMap<String, Object> dataMap = (HashMap<String, Object>) data;
        SearchAppActivity activity = callback.outer;

        // String.valueOf turns a missing field into the text "null", so an item without that field
        // never throws here.
        if (String.valueOf(dataMap.get(SearchAppResultCallback.decryptString("777f666a"))).contains(
                SearchAppResultCallback.decryptString("e51273013d6f31237f"))) {
            Intent intent = new Intent(activity.context, LanzouFolderActivity.class);
            intent.putExtra(SearchAppResultCallback.decryptString("76657c"),
                    SearchAppResultCallback.decryptString("6b7e6266")
                            + UiUtils.substringBetween(
                                    SearchAppActivity.getUrl(activity),
                                    SearchAppResultCallback.decryptString("6b7e6266"),
                                    SearchAppResultCallback.decryptString("2d2f6e6020"))
                            + SearchAppResultCallback.decryptString("2d2f6e6020")
                            + dataMap.get(SearchAppResultCallback.decryptString("6a6f")));
            intent.putExtra(SearchAppResultCallback.decryptString("737d7e787f7f6463"), this.index);
            activity.startActivity(intent);
            // Returning here stops folder items from also starting the details screen.
            return;
        }

        // Replacing with an empty string strips every occurrence of the marker from the first
        // extra's source field.
        Intent intent = new Intent(activity.context, AppDetailsActivity.class);
        intent.putExtra(SearchAppResultCallback.decryptString("777f7f7a6b"),
                String.valueOf(dataMap.get(SearchAppResultCallback.decryptString("6d6d6e6a585c6f62")))
                        .replace(SearchAppResultCallback.decryptString("2d2d7379"), ""));
        intent.putExtra(SearchAppResultCallback.decryptString("7078717d"),
                String.valueOf(dataMap.get(SearchAppResultCallback.decryptString("7078717d"))));
        intent.putExtra(SearchAppResultCallback.decryptString("777f666a"),
                String.valueOf(dataMap.get(SearchAppResultCallback.decryptString("777f666a"))));
        intent.putExtra(SearchAppResultCallback.decryptString("6a666e6460"),
                SearchAppResultCallback.decryptString("6b7e6266612b776224666e6460293b7a6277776262232f6e602024666e64602824686e22")
                        + dataMap.get(SearchAppResultCallback.decryptString("6a686e")));
        // Unlike the folder branch, this id is read from the activity's list at position rather
        // than from the tapped map, so the adapter data and that list must stay in the same order.
        intent.putExtra(SearchAppResultCallback.decryptString("76657c"),
                SearchAppResultCallback.decryptString("6b7e6266")
                        + UiUtils.substringBetween(
                                SearchAppActivity.getUrl(activity),
                                SearchAppResultCallback.decryptString("6b7e6266"),
                                SearchAppResultCallback.decryptString("2d2f6e6020"))
                        + SearchAppResultCallback.decryptString("2d2f6e6020")
                        + ((HashMap) SearchAppActivity.getListmap(activity).get(position))
                                .get(SearchAppResultCallback.decryptString("6a6f")));
        intent.putExtra(SearchAppResultCallback.decryptString("737d7e787f7f6463"), this.index);
        activity.startActivity(intent);
    }
}
