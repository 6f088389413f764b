/*
 * Holds deferred work: classId picks a branch, and first and second are cast to that branch's
 * types. The branches start the keyword request behind the POST image-set page, fill the song
 * panel from JSON and start streaming, set a short-video thumbnail, show the app list, set up a
 * view pager, parse a game search result, hand on a saved watermark picture path, or show a toast.
 */
package com.app.heitao2026613;

import android.content.Context;
import android.graphics.Bitmap;

import app.floating.FloatUtils;

import com.app.heitao2026613.adapter.ShortVideoAdapter;
import com.app.heitao2026613.databinding.FragmentAppListBinding;
import com.app.heitao2026613.databinding.FragmentThreeBinding;
import com.app.heitao2026613.databinding.ItemShortVideoBinding;
import com.app.heitao2026613.fragment.AppListFragment;
import com.app.heitao2026613.fragment.ThreeFragment;
import com.app.heitao2026613.tools.GameSearchActivity;
import com.app.heitao2026613.tools.PictureWaterActivity;

import java.util.HashMap;

import http.HttpRequest;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import json.JsonParser;
import common.StringDecoder;
import toast.ToastUtils;

/**
 * Runnable that performs the deferred work selected by classId.
 */
public final class DispatchRunnable implements Runnable {
    public final int classId;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // A classId with no case, such as 7 or 8, does nothing.
        switch (this.classId) {
            case 0: {
                AtlasActivity$3 callback = (AtlasActivity$3) this.first;
                String keyword = (String) this.second;
                HttpRequest request = new HttpRequest();
                // The address is a decoded prefix plus the keyword with a decoded substring
                // removed, passed through findFirstMatch. UrlListCallback also gets the keyword,
                // so its result stays tied to this search.
                request.url = FloatUtils.INSTANCE.findFirstMatch(AtlasActivity$3.decryptString("4a4b5753") + keyword.replace(AtlasActivity$3.decryptString("7e"), ""));
                request.execute().enqueue(new UrlListCallback(callback, keyword));
                break;
            }
            case 1: {
                MusicKgPlaybackListener listener = (MusicKgPlaybackListener) this.first;
                String json = (String) this.second;
                MusicKgActivity activity = listener.outer;

                try {
                    // A parse failure jumps to the catch. A missing key does not: String.valueOf
                    // turns its null into the text null.
                    HashMap info = (HashMap) new JsonParser().fromJson(json, new MusicKgInfoType().type);
                    String nameOne = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("2f67676273")));
                    String nameTwo = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("28607d73786d")));
                    String iconUrl = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("387663696d")));
                    String audioUrl = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("36627c607046507d64")));
                    String.valueOf(info.get(MusicKgPlaybackListener.decryptString("376f7161706a")));
                    activity.binding.nameOne.setText(nameOne);
                    activity.binding.nameTwo.setText(nameTwo);
                    // Integer.MIN_VALUE for both sizes asks Glide for the original image size; the
                    // result is cropped to a circle.
                    com.bumptech.glide.Glide.with(activity.context).load(iconUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(com.bumptech.glide.Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(activity.binding.icon);
                    // reset returns the player to the idle state, which setDataSource needs.
                    // prepareAsync returns at once and the stream prepares in the background.
                    MusicKgActivity.getMediaPlayer(activity).reset();
                    MusicKgActivity.getMediaPlayer(activity).setDataSource(audioUrl);
                    MusicKgActivity.getMediaPlayer(activity).prepareAsync();
                    MusicKgActivity.getMediaPlayer(activity).setOnPreparedListener(new MusicPreparedListener(listener));
                    MusicKgActivity.getMediaPlayer(activity).setOnCompletionListener(new MusicKgCompletionListener(listener));
                    // Both buttons get listeners holding this same info map, so they act on the
                    // song just loaded.
                    activity.binding.downCard.setOnClickListener(new DispatchClickListener(0, listener, info));
                    activity.binding.playLayout.setOnClickListener(new ClickDispatcher2(1, listener, info));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure both listeners are removed, so neither button still acts on an
                    // earlier song. The exception text is then shown.
                    activity.binding.downCard.setOnClickListener(null);
                    activity.binding.playLayout.setOnClickListener(null);
                    ToastUtils.makeText(activity, e.toString()).show();
                }
                break;
            }
            case 2: {
                ShortVideoAdapter.setBitmap((ItemShortVideoBinding) this.first, (Bitmap) this.second);
                break;
            }
            case 3: {
                ((AppListFragment) this.first).showAppList((FragmentAppListBinding) this.second);
                break;
            }
            case 4: {
                ThreeFragment.setupViewPager((ThreeFragment) this.first, (FragmentThreeBinding) this.second);
                break;
            }
            case 5: {
                GameSearchActivity.parseSearchResult((GameSearchActivity) this.first, (String) this.second);
                break;
            }
            case 6: {
                PictureWaterActivity.dispatchSavedPath((PictureWaterActivity) this.first, (String) this.second);
                break;
            }
            case 9: {
                Context context = (Context) this.first;
                String message = (String) this.second;
                // The toast shows a decoded prefix followed by the message.
                ToastUtils.makeText(context, StringDecoder.decode("f601560508712b1b662e3e6b0c0075") + message).show();
                break;
            }
        }
    }

}
