/*
 * Implements several callback interfaces in one class, casting owner to the type that kind or the
 * called interface implies. Item clicks do one of four things: start a song play-info request,
 * open the wallpaper video player, queue a wallpaper download, or replace the media queue and
 * start playback. Activity results pass a picked Uri to one of two activities, and tab setup
 * labels tabs from a list. Permission grants are forwarded to DecibelActivity, and apply cuts a
 * bitmap into nine tiles. Keys, URLs and paths are kept as hex strings and recovered through
 * decryptString just before use.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.util.FileUtils;
import app.util.ImageHolder;
import app.util.UiUtils;

import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.adapter.MusicNeteaseAdapter;
import com.app.heitao2026613.adapter.MusicQqAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.fragment.MusicListFragment;
import com.app.heitao2026613.tools.DecibelActivity;
import com.app.heitao2026613.tools.PictureUrlActivity;
import com.app.heitao2026613.tools.SimulateLiuHaiPingActivity;
import com.app.heitao2026613.tools.VideoWallpaperPlayerActivity;
import com.app.heitao2026613.tools.VideoWallpaperTwoActivity;
import com.app.heitao2026613.tools.WallpaperSearchActivity;
import com.arialyy.aria.core.Aria;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Shared callback whose behaviour is chosen by {@code kind}.
 */
public class ItemClickListener2 implements BaseAdapter.OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy,
        permission.PermissionCallback,
        MusicNeteaseAdapter.MusicNeteaseMoreClickListener,
        MusicQqAdapter.OnMoreClickListener,
        ActivityResultCallback {

    /**
     * Selects the branch inside onItemClick and onActivityResult; the other callbacks ignore it,
     * so there the owner's type alone must fit.
     */
    public final int kind;
    public final Object owner;

    public ItemClickListener2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position,
                            Object item) {
        switch (kind) {
            case 0: {
                MusicTwoFragment.Inner3 inner =
                        (MusicTwoFragment.Inner3) owner;
                HashMap object = (HashMap) item;
                // The loading dialog is shown before the request is queued, and PlayInfoCallback
                // receives the same Inner3 and item map to handle the response.
                UiUtils.showLoadingDialog(inner.outer.context);
                http.RequestBuilder builder =
                        new http.RequestBuilder();
                builder.url = MusicTwoFragment.Inner3.decryptString("053b27236d3227653f213d2d6a6f3868736b6a2b256561202d263a70653f213d2d");
                // The item's value is parsed as a double and rounded, so a number stored as 123.0
                // is sent as 123. A missing or non-numeric value throws NumberFormatException
                // before any request is queued.
                builder.addParam(MusicTwoFragment.Inner3.decryptString("042a"),
                        String.valueOf(Math.round(Double.parseDouble(String.valueOf(object.get(MusicTwoFragment.Inner3.decryptString("042a"))))))
                );
                builder.addParam(MusicTwoFragment.Inner3.decryptString("192a2e32"), MusicTwoFragment.Inner3.decryptString("032c3636233531"));
                builder.build().enqueue(new PlayInfoCallback(inner, object));
                break;
            }
            case 8: {
                VideoWallpaperTwoActivity outer2 = (VideoWallpaperTwoActivity) owner;
                HashMap<String, Object> map = (HashMap<String, Object>) item;
                Intent intent = new Intent();
                // All three string extras are read from the clicked map with String.valueOf, so a
                // missing key is passed as the text null rather than skipped.
                intent.putExtra(decryptString("325049"), String.valueOf(map.get(decryptString("31485a565d"))));
                intent.putExtra(decryptString("334a4a4f5e"), String.valueOf(map.get(decryptString("29585b5f"))));
                intent.putExtra(decryptString("2e4d48524844"), false);
                intent.setClass(outer2.context, VideoWallpaperPlayerActivity.class);
                outer2.startActivity(intent);
                break;
            }
            case 9: {
                WallpaperSearchActivity outer = (WallpaperSearchActivity) owner;
                HashMap object = (HashMap) item;
                // The file name wraps the current time, formatted with a decoded pattern, between
                // a fixed prefix and a fixed suffix.
                String decryptString = decryptString("56406862662c") + new SimpleDateFormat(decryptString("5764012464243a64")).format(new Date()) + decryptString("313a7a6d");
                // The same map value serves as both the download URL and the extended field. The
                // target path joins external storage, an app string resource, a fixed folder
                // segment and the timestamped name. DownActivity is opened right after the task is
                // created.
                Aria.download(outer.context).load(String.valueOf(object.get(decryptString("76606e")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(object.get(decryptString("76606e")))).setFilePath(FileUtils.getExternalStoragePath() + decryptString("30") + outer.getString(2131820600) + decryptString("30ae1a413d0a6acc") + decryptString).create();
                outer.startActivity(new Intent(outer.context, DownActivity.class));
                break;
            }
            default: {
                MusicListFragment.Inner inner =
                        (MusicListFragment.Inner) owner;
                HashMap hashMap = (HashMap) item;
                // Every entry of the fragment's list becomes a playable MediaItem (flag 2 is
                // FLAG_PLAYABLE) in the same order, so the clicked position also indexes the new
                // queue.
                ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
                MusicListFragment outer = inner.outer;
                ArrayList listmap = MusicListFragment.getListmap(outer);
                int size = listmap.size();
                int j = 0;
                while (j < size) {
                    Object o = listmap.get(j);
                    j++;
                    HashMap map = (HashMap) o;
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicListFragment.Inner.stringDecrypt("3d74716d667d763138737a76733438736a6e7e7e6e6e34117661786776637d7066666372"),
                            String.valueOf(map.get(MusicListFragment.Inner.stringDecrypt("32747773"))));
                    builder.putString(MusicListFragment.Inner.stringDecrypt("3d74716d667d763138737a76733438736a6e7e7e6e6e34117661786776637d777d6c6d66666372"),
                            String.valueOf(map.get(MusicListFragment.Inner.stringDecrypt("3d687d66617c"))));
                    builder.putString(MusicListFragment.Inner.stringDecrypt("3d74716d667d763138737a76733438736a6e7e7e6e6e3418737a7673656d76"),
                            String.valueOf(map.get(MusicListFragment.Inner.stringDecrypt("2e6076"))));
                    MediaMetadataCompat metadata = builder.build();
                    items.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), 2));
                }
                // The queue and current index are set before play(), so playback starts at the
                // clicked song; MusicActivity.playList is pointed at the same source list.
                musicplayer.PlaylistManager.getInstance().queue = items;
                MusicActivity.playList = MusicListFragment.getListmap(outer);
                musicplayer.PlaylistManager.getInstance().currentIndex = position;
                musicplayer.PlaybackConnection.getInstance().controller.getTransportControls().play();
                break;
            }
        }
    }

    /**
     * Splits the bitmap into a 3x3 grid of pieces, skipping the gaps between them.
     */
    public Object apply(Object object) {
        ImageHolder holder = (ImageHolder) owner;
        Bitmap bitmap = (Bitmap) object;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Sizes are fractions of a 2049-unit layout, in which three tiles of 667 and two gaps of
        // 24 add up to 2049. For a 1080-pixel width, integer division gives tiles of 351 and gaps
        // of 12. The last column then starts at 726 and ends at 1077, inside the bitmap.
        int singleWidth = width * 667 / 2049;
        int singleHeight = height * 667 / 2049;
        int dividerW = width * 24 / 2049;
        int dividerH = height * 24 / 2049;
        ArrayList<Bitmap> pieces = new ArrayList<>();
        // Pieces are added row by row, left to right, so index 0 is the top-left tile and index 8
        // the bottom-right one.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                int x = (singleWidth + dividerW) * c;
                int y = (singleHeight + dividerH) * r;
                Bitmap piece =
                        Bitmap.createBitmap(bitmap, x, y,
                                singleWidth, singleHeight);
                pieces.add(piece);
            }
        }
        return pieces;
    }

    /**
     * A denial is ignored, and nothing is called on the owner.
     */
    @Override
    public void onDenied(
            ArrayList<String> listItem,
            boolean selectedByScroll
    ) {
    }

    @Override
    public void onGranted(
            ArrayList<String> listItem,
            boolean selectedByScroll
    ) {
        // owner must be the DecibelActivity that asked for the permissions; the granted list and
        // flag are passed on unchanged.
        DecibelActivity.onPermissionsResult((DecibelActivity) owner, listItem, selectedByScroll);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // owner is the list of tab titles, so position must lie within it or get throws
        // IndexOutOfBoundsException.
        ArrayList list = (ArrayList) owner;
        tab.setText((CharSequence) list.get(position));
    }

    /**
     * Forwards the returned Uri to the owning activity.
     *
     * @param object the returned Uri
     */
    @Override
    public void onActivityResult(Object object) {
        // Kind 6 sends the Uri to PictureUrlActivity; any other kind treats owner as
        // SimulateLiuHaiPingActivity.
        switch (kind) {
            case 6: {
                ((PictureUrlActivity) owner).showSelectedPath((Uri) object);
                break;
            }
            default: {
                ((SimulateLiuHaiPingActivity) owner).onLeftImageSelected((Uri) object);
                break;
            }
        }
    }

    // Decodes a hex string and undoes the chained XOR of the hidden strings.
    public static String decryptString(String encrypted) {
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The first byte is XORed with one constant. Each later byte is XORed with the already
            // decoded byte before it and a second constant, so every output byte depends on all
            // the bytes before it.
            bytes[0] = (byte) (bytes[0] ^ 0x39);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 0x2a);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and returns an empty string rather than throwing. Empty input
            // also ends up here, because bytes[0] does not exist.
            e.printStackTrace();
            return "";
        }
    }
}
