/*
 * Routes callbacks from several Android and library listener interfaces to a host activity,
 * fragment or inner callback object. The constructor stores a selector int in ﺙلﺩج and a target in
 * ﻝجﻭق, and both fields are final, so one instance always dispatches the same way. Each callback
 * casts ﻝجﻭق to the type its branch expects, so pairing a kind with a target of another type
 * throws ClassCastException only when that callback fires. The item-click branches do the most
 * work: they read the clicked HashMap row and then build Intents, start an HTTP request, write the
 * clipboard or load a playback queue.
 */
package androidx.activity.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.AppDetailsActivity;
import com.app.heitao2026613.LanzouFolderActivity;
import com.app.heitao2026613.LanzouFolderLoadCallback2;
import com.app.heitao2026613.MusicKgActivity;
import com.app.heitao2026613.SearchActivity;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.fragment.HcWallFragment;
import com.app.heitao2026613.fragment.MusicOneFragment;
import com.app.heitao2026613.fragment.MusicOneLoadCallback;
import com.app.heitao2026613.fragment.MusicOneRequestCallback;
import com.app.heitao2026613.fragment.SniffAudioFragment;
import com.app.heitao2026613.fragment.VideoListFragment;
import com.app.heitao2026613.fragment.VideoListItemCallback;
import com.app.heitao2026613.movie.activity.MovieSearchActivity;
import com.app.heitao2026613.movie.fragment.MovieFragment;
import com.app.heitao2026613.movie.fragment.MovieFragment$2;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.fragment.MusicListCallback;
import com.app.heitao2026613.music.fragment.MusicListFragment;
import com.app.heitao2026613.tools.AbbreviationActivity;
import com.app.heitao2026613.tools.AbbreviationActivity$1;
import com.app.heitao2026613.tools.HotSearchActivity;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.PictureBlurActivity;
import com.app.heitao2026613.tools.PictureCompressActivity;
import com.app.heitao2026613.tools.PictureSketchActivity;
import com.app.heitao2026613.tools.PictureWaterActivity;
import com.app.heitao2026613.tools.PlayerActivity;
import com.app.heitao2026613.tools.SimulateLiuHaiPingActivity;
import com.app.heitao2026613.tools.VideoWallpaperActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;




import app.util.TranslationRequest;
import app.util.UiUtils;




import json.JsonParser;

import http.HttpRequest;





import toast.ToastUtils;

import musicplayer.PlaybackConnection;
import musicplayer.PlaylistManager;

// One callback object for many call sites: the int given to the constructor selects the branch, the Object is what that branch works on.
public final class ActivityResultDispatcher implements ActivityResultCallback, OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, com.google.android.material.slider.LabelFormatter, TabLayoutMediator.TabConfigurationStrategy, TranslationRequest.TaskListener {
    /**
     * Only onActivityResult, getFormattedValue, onRefresh and onItemClick read this kind.
     * The other callbacks ignore it and always run their single body.
     */
    public final int ﺙلﺩج;
    /**
     * Target that every branch casts and calls into; its runtime type must match the branch the
     * kind selects, e.g. kind 13 in onActivityResult needs a PictureBlurActivity.
     */
    public final Object ﻝجﻭق;

    /**
     * Stores both values without checking them; a null obj only fails later, when a branch
     * dereferences it or passes it on.
     */
    public ActivityResultDispatcher(int kind, Object obj) {
        this.ﺙلﺩج = kind;
        this.ﻝجﻭق = obj;
    }

    /**
     * Receives an activity-result payload and passes it on as a Uri. A non-Uri payload makes the
     * cast throw, while a null payload reaches the target as null.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.ﺙلﺩج) {
            case 13:
                PictureBlurActivity.onImagePicked((PictureBlurActivity) this.ﻝجﻭق, (Uri) obj);
                return;
            case 14:
                PictureCompressActivity.onImagePicked((PictureCompressActivity) this.ﻝجﻭق, (Uri) obj);
                return;
            case 15:
                ((PictureSketchActivity) this.ﻝجﻭق).loadPicture((Uri) obj);
                return;
            case 16:
                PictureWaterActivity.dispatchImagePicked((PictureWaterActivity) this.ﻝجﻭق, (Uri) obj);
                return;
            case 17:
                ((SimulateLiuHaiPingActivity) this.ﻝجﻭق).onLeftImageSelected((Uri) obj);
                return;
            // Catches every kind outside 13 to 17 (0, for example), so any unlisted kind expects a
            // VideoWallpaperActivity target.
            default:
                VideoWallpaperActivity.callSetVideoFromUri((VideoWallpaperActivity) this.ﻝجﻭق, (Uri) obj);
                return;
        }
    }

    /**
     * Builds a slider label from the raw float value, which is passed through unchanged. Kind 4
     * uses the MusicKgActivity formatter and any other kind uses the SniffAudioFragment one.
     */
    @Override
    public final String getFormattedValue(float f) {
        switch (this.ﺙلﺩج) {
            case 4:
                return MusicKgActivity.formatValueOf((MusicKgActivity) this.ﻝجﻭق, f);
            default:
                return SniffAudioFragment.formatSeekLabel((SniffAudioFragment) this.ﻝجﻭق, f);
        }
    }

    /**
     * Load-more half of OnRefreshLoadMoreListener; it succeeds only when the target is an
     * IconSearchActivity, whatever kind the instance was built with.
     */
    @Override
    public final void onLoadMore(RefreshLayout apiResponse) {
        IconSearchActivity.onLoadMore((IconSearchActivity) this.ﻝجﻭق, apiResponse);
    }

    /**
     * The RefreshLayout is handed through unchanged. Kind 2 calls the folder activity's instance
     * method, kind 6 the wall fragment's static helper, and every other kind the hot-search
     * screen.
     */
    @Override
    public final void onRefresh(RefreshLayout apiResponse) {
        switch (this.ﺙلﺩج) {
            case 2:
                ((LanzouFolderActivity) this.ﻝجﻭق).refreshList(apiResponse);
                return;
            case 6:
                HcWallFragment.onRefresh((HcWallFragment) this.ﻝجﻭق, apiResponse);
                return;
            default:
                HotSearchActivity.refreshHotSearch((HotSearchActivity) this.ﻝجﻭق, apiResponse);
                return;
        }
    }

    /**
     * TabLayoutMediator calls this once per tab position; tab and position i go straight to
     * SearchActivity, which must be the target.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SearchActivity.setTabTitleFourth((SearchActivity) this.ﻝجﻭق, tab, i);
    }

    /**
     * obj is the clicked adapter row, cast to HashMap in every branch, and i is its position.
     * Kinds 3, 7, 9, 10 and 24 have their own branches; all other kinds take the movie default.
     */
    @Override
    public final void onItemClick(View view, int i, Object obj) {
        switch (this.ﺙلﺩج) {
            case 3:
                // Kind 3: the target is a folder-load callback, and activity.outer is the folder
                // screen that starts the next activity. Every map key and literal in this branch
                // comes from its decodeHexXor.
                LanzouFolderLoadCallback2 lanzouFolderLoadCallback2 = (LanzouFolderLoadCallback2) this.ﻝجﻭق;
                HashMap<String, Object> hashMap = (HashMap) obj;
                LanzouFolderActivity lanzouFolderActivity = lanzouFolderLoadCallback2.activity.outer;
                // Three-way choice on two row fields, called A and B here. The first branch needs
                // A to equal a fixed value and B to lack a marker. The second needs B to contain
                // the marker. The final else therefore gets rows where A does not match and the
                // marker is absent.
                if (String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("17747d71"))).equals(lanzouFolderLoadCallback2.decodeHexXor("0a75776e")) && !String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("10736a66"))).contains(lanzouFolderLoadCallback2.decodeHexXor("821e7f0d31633d2f73"))) {
                    // An implicit Intent with an action and a data URI can throw when no app
                    // handles it; the catch prints the trace and the click then does nothing.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(lanzouFolderLoadCallback2.decodeHexXor("05616478736863242969747f657434216c7973686f2e1671627c"));
                        intent.setData(Uri.parse(String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("116970")))));
                        lanzouFolderActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("10736a66"))).contains(lanzouFolderLoadCallback2.decodeHexXor("821e7f0d31633d2f73"))) {
                    // Opens a new folder screen. Its string extra is rebuilt by cutting the
                    // current screen's own string extra with substringBetween, then appending a
                    // separator and one field of the row. The int extra is copied across, with 0
                    // when it is absent.
                    Intent intent2 = new Intent(lanzouFolderActivity.context, LanzouFolderActivity.class);
                    String decodeHexXor = lanzouFolderLoadCallback2.decodeHexXor("116970");
                    String decodeHexXor2 = lanzouFolderLoadCallback2.decodeHexXor("0c726e6a");
                    Context context = lanzouFolderActivity.context;
                    intent2.putExtra(decodeHexXor, decodeHexXor2 + UiUtils.substringBetween(lanzouFolderActivity.getIntent().getStringExtra(lanzouFolderLoadCallback2.decodeHexXor("116970")), lanzouFolderLoadCallback2.decodeHexXor("0c726e6a"), lanzouFolderLoadCallback2.decodeHexXor("4a23626c2c")) + lanzouFolderLoadCallback2.decodeHexXor("4a23626c2c") + hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("0d63")));
                    intent2.putExtra(lanzouFolderLoadCallback2.decodeHexXor("147172747373686f"), lanzouFolderActivity.getIntent().getIntExtra(lanzouFolderLoadCallback2.decodeHexXor("147172747373686f"), 0));
                    lanzouFolderActivity.startActivity(intent2);
                    return;
                } else {
                    // Opens AppDetailsActivity with several fields copied from the clicked row,
                    // one of them with a fixed substring removed by replace.
                    Intent intent3 = new Intent(lanzouFolderActivity.context, AppDetailsActivity.class);
                    intent3.putExtra(lanzouFolderLoadCallback2.decodeHexXor("1073737667"), String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("0a6162665450636e"))).replace(lanzouFolderLoadCallback2.decodeHexXor("4a217f75"), ""));
                    intent3.putExtra(lanzouFolderLoadCallback2.decodeHexXor("17747d71"), String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("17747d71"))));
                    intent3.putExtra(lanzouFolderLoadCallback2.decodeHexXor("10736a66"), String.valueOf(hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("10736a66"))));
                    intent3.putExtra(lanzouFolderLoadCallback2.decodeHexXor("0d6a62686c"), lanzouFolderLoadCallback2.decodeHexXor("0c726e6a6d277b6e286a62686c2537766e7b7b6e6e2f23626c2c286a62686c242864622e") + hashMap.get(lanzouFolderLoadCallback2.decodeHexXor("0d6462")));
                    String decodeHexXor3 = lanzouFolderLoadCallback2.decodeHexXor("116970");
                    String decodeHexXor4 = lanzouFolderLoadCallback2.decodeHexXor("0c726e6a");
                    Context context2 = lanzouFolderActivity.context;
                    // Unlike the neighbouring extras, this one reads the row from the activity's
                    // own list at position i, not from hashMap. The adapter position and the list
                    // index must therefore refer to the same item.
                    intent3.putExtra(decodeHexXor3, decodeHexXor4 + UiUtils.substringBetween(lanzouFolderActivity.getIntent().getStringExtra(lanzouFolderLoadCallback2.decodeHexXor("116970")), lanzouFolderLoadCallback2.decodeHexXor("0c726e6a"), lanzouFolderLoadCallback2.decodeHexXor("4a23626c2c")) + lanzouFolderLoadCallback2.decodeHexXor("4a23626c2c") + ((HashMap) LanzouFolderActivity.getListmap(lanzouFolderActivity).get(i)).get(lanzouFolderLoadCallback2.decodeHexXor("0d63")));
                    // Serialises the whole current list to JSON, so the detail screen receives
                    // every entry and not only the clicked one.
                    intent3.putExtra(lanzouFolderLoadCallback2.decodeHexXor("086b7469"), new JsonParser().toJson(LanzouFolderActivity.getList(lanzouFolderActivity)));
                    intent3.putExtra(lanzouFolderLoadCallback2.decodeHexXor("147172747373686f"), lanzouFolderActivity.getIntent().getIntExtra(lanzouFolderLoadCallback2.decodeHexXor("147172747373686f"), 0));
                    lanzouFolderActivity.startActivity(intent3);
                    return;
                }
            // Kind 7: the loading dialog is shown before the request, and nothing in this branch
            // closes it. The URL is a fixed prefix, a substringBetween cut of one row field (empty
            // end marker) and a fixed suffix. enqueue runs the call asynchronously, and
            // MusicOneLoadCallback receives the request callback to handle the response.
            case 7:
                MusicOneRequestCallback musicOneRequestCallback = (MusicOneRequestCallback) this.ﻝجﻭق;
                HashMap hashMap2 = (HashMap) obj;
                MusicOneFragment musicOneFragment = musicOneRequestCallback.outer;
                UiUtils.showLoadingDialog(musicOneFragment.context);
                HttpRequest httpRequest = new HttpRequest();
                StringBuilder sb = new StringBuilder();
                sb.append(MusicOneRequestCallback.decodeHexXor("0a362a2e603f2a68696f3428326b67276b6b213835773076302d2321233c7676362b23242d222324252022343b7678322c3020000773"));
                FragmentActivity fragmentActivity = musicOneFragment.context;
                sb.append(UiUtils.substringBetween(String.valueOf(hashMap2.get(MusicOneRequestCallback.decodeHexXor("2f322c30203b3127"))), MusicOneRequestCallback.decodeHexXor("2f322c302036"), ""));
                sb.append(MusicOneRequestCallback.decodeHexXor("4464362a2e290a0d3f3f2b2c64263d7e3d3e1207732f25787a2e2a7979363326777e36362a7e2d65662f2d7a34652c282e2c76767720292c79"));
                httpRequest.url = sb.toString();
                httpRequest.newCall().enqueue(new MusicOneLoadCallback(musicOneRequestCallback));
                return;
            // Kind 9: starts PlayerActivity with two string extras and one boolean set to false.
            // The first string comes from the fragment's itemMaps at position i, the second from
            // the clicked row.
            case 9:
                VideoListItemCallback videoListItemCallback = (VideoListItemCallback) this.ﻝجﻭق;
                HashMap hashMap3 = (HashMap) obj;
                Intent intent4 = new Intent();
                String decryptText = VideoListItemCallback.decryptText("72352c");
                VideoListFragment videoListFragment = videoListItemCallback.outer;
                intent4.putExtra(decryptText, String.valueOf(((HashMap) videoListFragment.itemMaps.get(i)).get(VideoListItemCallback.decryptText("72352c"))));
                intent4.putExtra(VideoListItemCallback.decryptText("732f2f2a3b"), String.valueOf(hashMap3.get(VideoListItemCallback.decryptText("732f2f2a3b"))));
                intent4.putExtra(VideoListItemCallback.decryptText("6e282d372d21"), false);
                intent4.setClass(videoListFragment.context, PlayerActivity.class);
                videoListFragment.startActivity(intent4);
                return;
            // Kind 10: copies one field of the row to the system clipboard as plain text, using
            // the same decoded string for the service name and the clip label, then shows a toast.
            case 10:
                AbbreviationActivity$1 abbreviationClickListener = (AbbreviationActivity$1) this.ﻝجﻭق;
                HashMap hashMap4 = (HashMap) obj;
                AbbreviationActivity abbreviationActivity = abbreviationClickListener.owner;
                ClipboardManager clipboardManager = (ClipboardManager) abbreviationActivity.context.getSystemService(AbbreviationActivity$1.decryptString("070e0418130c0f1217"));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(AbbreviationActivity$1.decryptString("070e0418130c0f1217"), String.valueOf(hashMap4.get(AbbreviationActivity$1.decryptString("0a0e0d09")))));
                ToastUtils.makeText(abbreviationActivity, AbbreviationActivity$1.decryptString("814028696c3f516f19746e14")).show();
                return;
            // Kind 24: rebuilds the whole queue from the fragment's list, one MediaItem per row in
            // list order. Each item carries three metadata strings and flag 2, which is
            // MediaItem.FLAG_PLAYABLE. Because the order is kept, position i in the adapter
            // selects the clicked song in the queue.
            case 24:
                MusicListCallback musicListCallback = (MusicListCallback) this.ﻝجﻭق;
                HashMap hashMap5 = (HashMap) obj;
                ArrayList arrayList = new ArrayList();
                for (Object item : MusicListFragment.getListmap(musicListCallback.outer)) {
                    HashMap hashMap6 = (HashMap) item;
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicListCallback.decryptString("0d12170b001b10575e151c1015525e150c0818180808527710071e0110051b1600000514"), String.valueOf(hashMap6.get(MusicListCallback.decryptString("3f011c1414121115"))));
                    builder.putString(MusicListCallback.decryptString("0d12170b001b10575e151c1015525e150c0818180808527710071e0110051b111b0a0b00000514"), String.valueOf(hashMap6.get(MusicListCallback.decryptString("2d0e1b00071a"))));
                    String decryptString = MusicListCallback.decryptString("0d12170b001b10575e151c1015525e150c0818180808527e151c1015030b10");
                    FragmentActivity fragmentActivity2 = musicListCallback.outer.context;
                    builder.putString(decryptString, UiUtils.substringBetween(String.valueOf(hashMap6.get(MusicListCallback.decryptString("21051b07170c0610"))), MusicListCallback.decryptString("21051b071701"), ""));
                    MediaMetadataCompat mediaMetadataCompat = builder.build();
                    arrayList.add(new MediaBrowserCompat.MediaItem(mediaMetadataCompat.getDescription(), 2));
                }
                // The queue, the shared static playList and currentIndex are all set before play
                // is issued, so playback starts from the new queue at the clicked position and not
                // from the previous state.
                PlaylistManager.getInstance().queue = arrayList;
                MusicActivity.playList = MusicListFragment.getListmap(musicListCallback.outer);
                PlaylistManager.getInstance().currentIndex = i;
                PlaybackConnection.getInstance().controller.getTransportControls().play();
                return;
            // Every other kind treats the target as the movie fragment's inner callback and opens
            // MovieSearchActivity with one string taken from the row.
            default:
                MovieFragment$2 movieSearchCallback = (MovieFragment$2) this.ﻝجﻭق;
                HashMap hashMap7 = (HashMap) obj;
                MovieFragment movieFragment = movieSearchCallback.this$0;
                movieFragment.context.startActivity(new Intent(movieFragment.context, MovieSearchActivity.class).putExtra(MovieFragment$2.decryptString("58151612"), String.valueOf(hashMap7.get(MovieFragment$2.decryptString("4207070213")))));
                return;
        }
    }
}
