/*
 * Routes callbacks from six declared listener interfaces onto a kind selector and an untyped
 * target, so one class can serve many screens. onActivityResult, onConfigureTab and the
 * three-argument onItemClick switch on kind and cast the target accordingly; the last branch of
 * each is a catch-all. apply and the single-argument onItemClick ignore kind and always treat the
 * target as a RectF and a DictionaryQueryCallback. Several item branches turn the clicked map into
 * either an Aria download under external storage or an Intent that copies map values into extras.
 * A wrong kind and target pair shows up as a ClassCastException when the callback fires.
 */
package com.app.heitao2026613;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.util.FileUtils;
import app.util.UiUtils;

import com.app.heitao2026613.adapter.DictionaryAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.fragment.AvatarFragament;
import com.app.heitao2026613.fragment.AvatarFragament$2;
import com.app.heitao2026613.fragment.OneFragment;
import com.app.heitao2026613.movie.activity.MovieActivity;
import com.app.heitao2026613.movie.activity.MovieSearchActivity;
import com.app.heitao2026613.movie.adapter.MovieHotAdapter;
import com.app.heitao2026613.movie.adapter.MovieHotAdapter$1;
import com.app.heitao2026613.music.adapter.MusicBangListAdapter;
import com.app.heitao2026613.tools.DictionaryActivity;
import com.app.heitao2026613.tools.DictionaryQueryCallback;
import com.app.heitao2026613.tools.HistoryActivity;
import com.app.heitao2026613.tools.HistoryActivity$1;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.IconSearchActivity$4;
import com.app.heitao2026613.tools.PictureGreyActivity;
import com.app.heitao2026613.tools.PictureHideActivity;
import com.app.heitao2026613.tools.VideoCompletionListener;
import com.app.heitao2026613.tools.VideoDetailsActivity;
import com.app.heitao2026613.tools.VideoPreparedListener;
import com.app.heitao2026613.tools.VideoSearchActivity;
import com.app.heitao2026613.tools.VideoWallpaperOneActivity$1;
import com.app.heitao2026613.tools.VideoWallpaperTwoActivity;
import com.app.heitao2026613.tools.WallpaperOneActivity;
import com.app.heitao2026613.tools.WallpaperTwoActivity;
import com.arialyy.aria.core.Aria;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** Routes callbacks of several listener types to the handler selected by {@code kind}. */
public final class ListenerDispatcher
        implements TabLayoutMediator.TabConfigurationStrategy,
        BaseAdapter.OnItemClickListener, DictionaryAdapter.OnItemClickListener, ActivityResultCallback,
        ShapeAppearanceModel.CornerSizeUnaryOperator, MusicBangListAdapter.OnMoreClickListener {
    /**
     * Chooses the branch inside the switching callbacks. The callbacks share one number space, so
     * kind 0 means a SearchActivity tab setup, while an item click with kind 0 falls to the
     * MovieHotAdapter default.
     */
    public final int kind;
    /**
     * The required type depends on both the callback and kind, for example a RectF for apply and a
     * WallpaperOneActivity for an item click with kind 10.
     */
    public final Object target;

    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Only kind 6 loads the result into PictureGreyActivity; every other kind is handled as a
        // PictureHideActivity pick. In both cases the result object is cast to Uri.
        switch (this.kind) {
            case 6:
                ((PictureGreyActivity) this.target).loadImage((Uri) obj);
                break;
            default:
                PictureHideActivity.onImagePicked((PictureHideActivity) this.target, (Uri) obj);
                break;
        }
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        RectF rectF = (RectF) this.target;
        // Turns an absolute corner size into a fraction of the rectangle's shorter side and leaves
        // relative sizes untouched. A 20-pixel corner on a 100 by 40 rectangle becomes 20 / 40 =
        // 0.5. With a zero width or height, the float division yields an infinite or NaN fraction.
        return cornerSize instanceof RelativeCornerSize ? (RelativeCornerSize) cornerSize : new RelativeCornerSize(cornerSize.getCornerSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // Kind 0 goes to SearchActivity; any other kind, not only the movie screen's own value,
        // goes to MovieActivity.
        switch (this.kind) {
            case 0:
                SearchActivity.setTabTitleFirst((SearchActivity) this.target, tab, i);
                break;
            default:
                MovieActivity.callConfigureTab((MovieActivity) this.target, tab, i);
                break;
        }
    }

    @Override
    public void onItemClick(int i) {
        // The target's owner chain leads to the DictionaryActivity whose shared MediaPlayer and
        // list are used below. Position i indexes that activity's list, not any adapter data.
        final DictionaryQueryCallback dictionaryQueryCallback = (DictionaryQueryCallback) this.target;
        final DictionaryActivity dictionaryActivity = dictionaryQueryCallback.owner.activity;
        try {
            // Reset returns the player to its idle state, so a new data source can be set after an
            // earlier item has played.
            DictionaryActivity.getMediaPlayer(dictionaryActivity).reset();
            DictionaryActivity.getMediaPlayer(dictionaryActivity).setDataSource(String.valueOf(((HashMap) DictionaryActivity.getListmap(dictionaryActivity).get(i)).get(DictionaryQueryCallback.decodeHexXor("0e2c333f3323"))));
            DictionaryActivity.getMediaPlayer(dictionaryActivity).prepareAsync();
            DictionaryActivity.getMediaPlayer(dictionaryActivity).setOnPreparedListener(new VideoPreparedListener(dictionaryQueryCallback));
            DictionaryActivity.getMediaPlayer(dictionaryActivity).setOnCompletionListener(new VideoCompletionListener());
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        switch (this.kind) {
            case 1:
                {
                    AvatarFragament$2 owner = (AvatarFragament$2) this.target;
                    HashMap hashMap = (HashMap) obj;
                    // The file name is a fixed prefix, the formatted current time and a fixed
                    // suffix, and it is appended to the download path below.
                    String str = AvatarFragament$2.decryptString("03476f65612b") + new SimpleDateFormat(AvatarFragament$2.decryptString("0263062363233d63")).format(new Date()) + AvatarFragament$2.decryptString("643d7d6a");
                    AvatarFragament avatarFragament = owner.outer;
                    // Unlike kind 11, this branch queues the download without opening
                    // DownActivity.
                    Aria.download(avatarFragament.context).load(String.valueOf(hashMap.get(AvatarFragament$2.decryptString("3e7f7e7b6c")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap.get(AvatarFragament$2.decryptString("3e7f7e7b6c")))).setFilePath(FileUtils.getExternalStoragePath() + AvatarFragament$2.decryptString("65") + avatarFragament.getString(2131820600) + AvatarFragament$2.decryptString("65a91d463a0d6dcb") + str).create();
                    break;
                }
            case 2:
                ((OneFragment) this.target).openHomeTool(view, (HashMap) obj, i);
                break;
            case 4:
                {
                    HistoryActivity$1 owner = (HistoryActivity$1) this.target;
                    HashMap hashMap = (HashMap) obj;
                    HistoryActivity historyActivity = owner.outer;
                    // The dialog text comes from the activity's own list at position i, trimmed,
                    // not from the clicked map passed in obj.
                    UiUtils.showConfirmDialog(historyActivity, HistoryActivity$1.decryptString("f0385709396b362642010555"), String.valueOf(((HashMap) HistoryActivity.getListmap(historyActivity).get(i)).get(HistoryActivity$1.decryptString("736a"))).trim());
                    break;
                }
            case 5:
                {
                    IconSearchActivity$4 owner = (IconSearchActivity$4) this.target;
                    HashMap hashMap = (HashMap) obj;
                    IconSearchActivity.showExportDialog(owner.outer, hashMap);
                    break;
                }
            case 8:
                {
                    HashMap hashMap = (HashMap) obj;
                    Intent intent = new Intent();
                    VideoSearchActivity videoSearchActivity = (VideoSearchActivity) this.target;
                    intent.setClass(videoSearchActivity.context, VideoDetailsActivity.class);
                    // Each of the four extras is named with the same stringDecrypt argument that
                    // is used to read its value from the clicked map.
                    intent.putExtra(VideoSearchActivity.stringDecrypt("663e3d39", 0), String.valueOf(hashMap.get(VideoSearchActivity.stringDecrypt("663e3d39", 0))));
                    intent.putExtra(VideoSearchActivity.stringDecrypt("663e3d3965", 0), String.valueOf(hashMap.get(VideoSearchActivity.stringDecrypt("663e3d3965", 0))));
                    intent.putExtra(VideoSearchActivity.stringDecrypt("61353b", 0), String.valueOf(hashMap.get(VideoSearchActivity.stringDecrypt("61353b", 0))));
                    intent.putExtra(VideoSearchActivity.stringDecrypt("7d362f", 0), String.valueOf(hashMap.get(VideoSearchActivity.stringDecrypt("7d362f", 0))));
                    videoSearchActivity.startActivity(intent);
                    break;
                }
            case 9:
                {
                    VideoWallpaperOneActivity$1 owner = (VideoWallpaperOneActivity$1) this.target;
                    HashMap hashMap = (HashMap) obj;
                    Intent intent = new Intent();
                    Context context = owner.outer;
                    intent.setClass(context, VideoWallpaperTwoActivity.class);
                    // The first extra's name and the map key it reads come from different
                    // stringDecrypt arguments, while the second extra uses one argument for both.
                    intent.putExtra(VideoWallpaperOneActivity$1.stringDecrypt("072b"), String.valueOf(hashMap.get(VideoWallpaperOneActivity$1.stringDecrypt("0b323135"))));
                    intent.putExtra(VideoWallpaperOneActivity$1.stringDecrypt("0c30"), String.valueOf(hashMap.get(VideoWallpaperOneActivity$1.stringDecrypt("0c30"))));
                    context.startActivity(intent);
                    break;
                }
            case 10:
                {
                    HashMap hashMap = (HashMap) obj;
                    Intent intent = new Intent();
                    Context context = (WallpaperOneActivity) this.target;
                    intent.setClass(context, WallpaperTwoActivity.class);
                    // Follows the kind 9 pattern: the first extra's name and its map key use
                    // different arguments, and the second shares one.
                    intent.putExtra(WallpaperOneActivity.stringDecrypt("124b", 0), String.valueOf(hashMap.get(WallpaperOneActivity.stringDecrypt("1e525155", 0))));
                    intent.putExtra(WallpaperOneActivity.stringDecrypt("1950", 0), String.valueOf(hashMap.get(WallpaperOneActivity.stringDecrypt("1950", 0))));
                    context.startActivity(intent);
                    break;
                }
            case 11:
                {
                    HashMap hashMap = (HashMap) obj;
                    String str = WallpaperTwoActivity.stringDecrypt("67042c262268", 0) + new SimpleDateFormat(WallpaperTwoActivity.stringDecrypt("6620456020607e20", 0)).format(new Date()) + WallpaperTwoActivity.stringDecrypt("007e3e29", 0);
                    WallpaperTwoActivity wallpaperTwoActivity = (WallpaperTwoActivity) this.target;
                    // Queues the download and then opens DownActivity, so the new task is shown
                    // straight away.
                    Aria.download(wallpaperTwoActivity.context).load(String.valueOf(hashMap.get(WallpaperTwoActivity.stringDecrypt("47242a", 0)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(hashMap.get(WallpaperTwoActivity.stringDecrypt("47242a", 0)))).setFilePath(FileUtils.getExternalStoragePath() + WallpaperTwoActivity.stringDecrypt("01", 0) + wallpaperTwoActivity.getString(2131820600) + WallpaperTwoActivity.stringDecrypt("01ea5e05794e2e88", 0) + str).create();
                    wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, DownActivity.class));
                    break;
                }
            // Kinds 3, 6 and 7, and any value not listed, reach this branch, which expects a
            // MovieHotAdapter$1 target.
            default:
                {
                    MovieHotAdapter$1 owner = (MovieHotAdapter$1) this.target;
                    HashMap hashMap = (HashMap) obj;
                    MovieHotAdapter movieHotAdapter = owner.outer;
                    // Starts MovieSearchActivity from the adapter's context, with a single extra
                    // whose name and map key come from different stringDecrypt arguments.
                    movieHotAdapter.context.startActivity(new Intent(movieHotAdapter.context, MovieSearchActivity.class).putExtra(MovieHotAdapter.stringDecrypt("15636064"), String.valueOf(hashMap.get(MovieHotAdapter.stringDecrypt("0f71717465")))));
                    break;
                }
        }
    }
}
