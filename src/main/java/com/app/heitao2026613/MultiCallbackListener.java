/*
 * Serves as a single callback object for many screens. It implements several listener interfaces
 * and stores an owner and a kind; each interface method casts the owner to the screen type it
 * expects and forwards the event. Most methods ignore kind and serve one screen each, while
 * load-more events and three-argument item clicks switch on kind to pick among several screens.
 * Some item clicks are handled here directly: they build intents to open a URL or start a player
 * screen from the clicked entry's map, or replay dictionary audio through the activity's shared
 * MediaPlayer.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.adapter.DictionaryAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.fragment.AppListFragment;
import com.app.heitao2026613.fragment.MusicTwoFragment;
import com.app.heitao2026613.fragment.SniffAudioFragment;
import com.app.heitao2026613.fragment.PlayInfoCallback;
import com.app.heitao2026613.movie.activity.MovieDetailsActivity;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.adapter.MusicAdapter;
import com.app.heitao2026613.music.fragment.MusicListFragment;
import com.app.heitao2026613.music.fragment.MusicListFragment$4;
import com.app.heitao2026613.tools.AudioCompletionListener;
import com.app.heitao2026613.tools.DictionaryActivity;
import com.app.heitao2026613.tools.DictionaryLoadCallback;
import com.app.heitao2026613.tools.DictionaryPreparedListener;
import com.app.heitao2026613.tools.ExtractAudioActivity;
import com.app.heitao2026613.tools.HotSearchActivity$2;
import com.app.heitao2026613.tools.IptvActivity;
import com.app.heitao2026613.tools.IptvActivity$1;
import com.app.heitao2026613.tools.LiveListActivity;
import com.app.heitao2026613.tools.LiveListActivity$1;
import com.app.heitao2026613.tools.LivePlayActivity;
import com.app.heitao2026613.tools.PictureNineActivity;
import com.app.heitao2026613.tools.PlayerActivity;
import com.app.heitao2026613.tools.ShortVideoWebActivity;
import com.app.heitao2026613.tools.VideoDetailsActivity;
import com.app.heitao2026613.tools.VideoWallpaperTwoActivity;
import com.app.heitao2026613.tools.WallpaperSearchActivity;
import com.app.heitao2026613.widget.KWebView;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.util.UiUtils;

public final class MultiCallbackListener implements OnLoadMoreListener, LabelFormatter, DictionaryAdapter.OnItemClickListener, ActivityResultCallback, KWebView.OnUrlListener, BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener, TabLayoutMediator.TabConfigurationStrategy {

    // Selects which target the callback is dispatched to.
    public final int kind;
    /**
     * Receiver of every callback, and each method casts it to the one type it expects. Only
     * onLoadMore and the three-argument onItemClick also consult kind, so the instance must be
     * built with a target matching the interface it is registered for.
     */
    public final Object target;

    public MultiCallbackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does not consult kind: it forwards the value, cast to Throwable, to
     * PictureNineActivity.onError together with the target activity.
     */
    public void accept(Object o) {
        PictureNineActivity.onError((PictureNineActivity) target, (Throwable) o);
    }

    @Override
    public void onActivityResult(Object o) {
        // Hands the picked result, cast to Uri, to ExtractAudioActivity.showSelectedPath.
        ExtractAudioActivity.showSelectedPath((ExtractAudioActivity) target, (Uri) o);
    }

    @Override
    public void onItemClick(int i) {
        // Plays the audio of the i-th dictionary entry with the activity's shared MediaPlayer.
        DictionaryLoadCallback dictionaryLoadCallback = (DictionaryLoadCallback) target;
        DictionaryActivity dictionaryActivity = dictionaryLoadCallback.owner.activity;
        try {
            // reset returns the player to the idle state, which setDataSource requires when the
            // player has already prepared or played a previous entry.
            DictionaryActivity.getMediaPlayer((DictionaryActivity) dictionaryActivity).reset();
            // String.valueOf turns a missing map value into the text null, which then fails as a
            // data source. An index outside the list throws IndexOutOfBoundsException, which the
            // catch below does not cover.
            DictionaryActivity.getMediaPlayer((DictionaryActivity) dictionaryActivity).setDataSource(String.valueOf(((HashMap) DictionaryActivity.getListmap((DictionaryActivity) dictionaryActivity).get(i)).get(DictionaryLoadCallback.decodeHexXor("12647b777b6b"))));
            // prepareAsync returns at once. Once preparation finishes, work continues in
            // DictionaryPreparedListener, and AudioCompletionListener handles the end of playback.
            DictionaryActivity.getMediaPlayer((DictionaryActivity) dictionaryActivity).prepareAsync();
            DictionaryActivity.getMediaPlayer((DictionaryActivity) dictionaryActivity).setOnPreparedListener(new DictionaryPreparedListener(dictionaryLoadCallback));
            DictionaryActivity.getMediaPlayer((DictionaryActivity) dictionaryActivity).setOnCompletionListener(new AudioCompletionListener());
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFormattedValue(float f) {
        PlayInfoCallback playInfoCallback = (PlayInfoCallback) target;
        // The slider value is truncated toward zero before formatting, so 61.9 is formatted as 61.
        return playInfoCallback.owner.outer.formatTime((int) f);
    }

    @Override
    public void onMoreClick(HashMap hashMap) {
        MusicListFragment musicListFragment = ((MusicListFragment$4) target).outer;
        FragmentActivity fragmentActivity = musicListFragment.context;
        FragmentActivity fragmentActivity2 = musicListFragment.context;
        // Extracts a substring of the item's value between a marker and an empty end string, then
        // requests data for it against the root view of the hosting MusicActivity. requireActivity
        // throws IllegalStateException if the fragment is detached, and the cast fails for any
        // other host.
        UiUtils.requestData(fragmentActivity, UiUtils.substringBetween(String.valueOf(hashMap.get(MusicListFragment$4.stringDecrypt("21051b07170c0610"))), MusicListFragment$4.stringDecrypt("21051b071701"), ""), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }

    @Override
    public void onLoadMore(RefreshLayout apiResponse) {
        // Kind 0 pages LanzouFolderActivity and kind 13 pages VideoWallpaperTwoActivity; every
        // other kind is treated as WallpaperSearchActivity.
        switch (kind) {
            case 0:
                ((LanzouFolderActivity) target).loadMore(apiResponse);
                return;
            case 13:
                ((VideoWallpaperTwoActivity) target).onLoadMore(apiResponse);
                return;
            default:
                ((WallpaperSearchActivity) target).loadMore(apiResponse);
                return;
        }
    }

    @Override
    public boolean onUrl(String str) {
        // The boolean from handleUrl is returned unchanged to KWebView as its answer for this URL.
        return ((ShortVideoWebActivity) target).handleUrl(str);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // Labels or configures the tab at position i through MusicActivity.selectTab.
        MusicActivity.selectTab((MusicActivity) target, tab, i);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        int currentKind = kind;
        Object owner = this.target;
        // Kinds 2, 4, 7, 8, 9 and 12 are handled explicitly; any other kind treats the owner as
        // MovieDetailsActivity.
        switch (currentKind) {
            case 2:
                ((AppListFragment) owner).dispatchItemClick(view, (HashMap) item, position);
                return;
            case 4:
                ((SniffAudioFragment) owner).showPlayerDialog(view, (HashMap) item, position);
                return;
            case 7:
                HotSearchActivity$2 hotSearchActivity_2 = (HotSearchActivity$2) owner;
                HashMap itemMap = (HashMap) item;
                // Opens the entry's URL with an intent action. A launch failure, such as no
                // matching activity, is printed and the click is dropped.
                try {
                    Uri uri = Uri.parse(String.valueOf(itemMap.get(HotSearchActivity$2.stringDecrypt("4c75786c"))));
                    Intent intent = new Intent();
                    intent.setAction(HotSearchActivity$2.stringDecrypt("45606579726962252868757e647535206d7872696e2f1770637d"));
                    intent.setData(uri);
                    hotSearchActivity_2.outer.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                IptvActivity$1 iptvActivity_1 = (IptvActivity$1) owner;
                HashMap channelMap = (HashMap) item;
                Intent channelIntent = new Intent();
                // The first extra copies the map value under the same key, and the second reads
                // from a different key. A missing value becomes the text null through
                // String.valueOf.
                channelIntent.putExtra(IptvActivity$1.stringDecrypt("6b051c"), String.valueOf(channelMap.get(IptvActivity$1.stringDecrypt("6b051c"))));
                channelIntent.putExtra(IptvActivity$1.stringDecrypt("6a1f1f1a0b"), String.valueOf(channelMap.get(IptvActivity$1.stringDecrypt("700d0e0a"))));
                // A fixed true flag is added before PlayerActivity is started explicitly from the
                // IPTV screen's context.
                channelIntent.putExtra(IptvActivity$1.stringDecrypt("77181d071d11"), true);
                IptvActivity iptvActivity = iptvActivity_1.outer;
                channelIntent.setClass(iptvActivity.context, PlayerActivity.class);
                iptvActivity.startActivity(channelIntent);
                return;
            case 9:
                LiveListActivity$1 liveListActivity_1 = (LiveListActivity$1) owner;
                HashMap liveMap = (HashMap) item;
                Intent liveIntent = new Intent();
                // Same pattern as the IPTV case, with LivePlayActivity as the explicit target.
                // Here the first extra is filled from a differently named map key, while the
                // second keeps its key.
                liveIntent.putExtra(LiveListActivity$1.hexXorDecode("7d4a53"), String.valueOf(liveMap.get(LiveListActivity$1.hexXorDecode("69484d5b5a5b4d"))));
                liveIntent.putExtra(LiveListActivity$1.hexXorDecode("7c50505544"), String.valueOf(liveMap.get(LiveListActivity$1.hexXorDecode("7c50505544"))));
                liveIntent.putExtra(LiveListActivity$1.hexXorDecode("61575248525e"), true);
                LiveListActivity liveListActivity = liveListActivity_1.outer;
                liveIntent.setClass(liveListActivity.context, LivePlayActivity.class);
                liveListActivity.startActivity(liveIntent);
                return;
            case 12:
                VideoDetailsActivity.onItemClick((VideoDetailsActivity) owner, view, (HashMap) item, position);
                return;
            default:
                MovieDetailsActivity.dispatchShowDetailDialog((MovieDetailsActivity) owner, view, (HashMap) item, position);
                return;
        }
    }
}
