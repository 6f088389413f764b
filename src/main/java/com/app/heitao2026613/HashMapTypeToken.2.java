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
import com.google.android.material.datepicker.u62bu64au63au647;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import decoder.DecoderStats;
import http.HttpRequest;
import imageoptions.ImageOptions;
import json.JsonParser;
import loader.ListLoader;
import player.ConcatTimeline;
import player.PlaybackInfo;
import player.PlaybackWorker;
import player.PlayerController;
import player.Timeline;
import source.MediaPeriodId;
import strings.StringDecoder;
import toast.ToastUtils;
import transform.IconTransformation;
import util.Assertions;
import util.DeviceInfo;
import video.EventDispatcher;

/**
 * Runnable that performs the deferred work selected by classId.
 */
public final class HashMapTypeToken implements Runnable {
    public final int classId;
    public final Object first;
    public final Object second;

    public HashMapTypeToken(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                AtlasLoadCallback callback = (AtlasLoadCallback) this.first;
                String keyword = (String) this.second;
                HttpRequest request = new HttpRequest();
                request.className = FloatUtils.findFirstMatch(AtlasLoadCallback.decryptString("4a4b5753") + keyword.replace(AtlasLoadCallback.decryptString("7e"), ""));
                request.execute().enqueue(new UrlListCallback(callback, keyword));
                break;
            }
            case 1: {
                MusicKgPlaybackListener listener = (MusicKgPlaybackListener) this.first;
                String json = (String) this.second;
                MusicKgActivity activity = listener.outer;

                try {
                    HashMap info = (HashMap) new JsonParser().fromJson(json, new MusicKgInfoType().type);
                    String nameOne = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("2f67676273")));
                    String nameTwo = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("28607d73786d")));
                    String iconUrl = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("387663696d")));
                    String audioUrl = String.valueOf(info.get(MusicKgPlaybackListener.decryptString("36627c607046507d64")));
                    String.valueOf(info.get(MusicKgPlaybackListener.decryptString("376f7161706a")));
                    activity.binding.nameOne.setText(nameOne);
                    activity.binding.nameTwo.setText(nameTwo);
                    com.bumptech.glide.Glide.with(activity.context).load(iconUrl).ﺙلﺩج().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(com.bumptech.glide.Priority.IMMEDIATE).ـشﺥع(ImageOptions.transformed(new IconTransformation())).ﺵكـﻅ(activity.binding.icon);
                    MusicKgActivity.getMediaPlayer(activity).reset();
                    MusicKgActivity.getMediaPlayer(activity).setDataSource(audioUrl);
                    MusicKgActivity.getMediaPlayer(activity).prepareAsync();
                    MusicKgActivity.getMediaPlayer(activity).setOnPreparedListener(new MusicPreparedListener(listener));
                    MusicKgActivity.getMediaPlayer(activity).setOnCompletionListener(new MusicKgCompletionListener(listener));
                    activity.binding.downCard.setOnClickListener(new DispatchClickListener(0, listener, info));
                    activity.binding.playLayout.setOnClickListener(new ClickDispatcher2(1, listener, info));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                ShortVideoAdapter.showThumbnail((ItemShortVideoBinding) this.first, (Bitmap) this.second);
                break;
            }
            case 3: {
                AppListFragment.showAppList((AppListFragment) this.first, (FragmentAppListBinding) this.second);
                break;
            }
            case 4: {
                ThreeFragment.setupTabs((ThreeFragment) this.first, (FragmentThreeBinding) this.second);
                break;
            }
            case 5: {
                GameSearchActivity.parseSearchResult((GameSearchActivity) this.first, (String) this.second);
                break;
            }
            case 6: {
                PictureWaterActivity.processInput((PictureWaterActivity) this.first, (String) this.second);
                break;
            }
            case 7: {
                u62bu64au63au647 watcher = (u62bu64au63au647) this.first;
                String format = (String) this.second;
                TextInputLayout layout = watcher.ﺙلﺩج;
                DateFormat dateFormat = watcher.فمضﺝ;
                Context context = layout.getContext();
                layout.setError(context.getString(2131820729) + "\n"
                        + String.format(context.getString(2131820731), format.replace(' ', '\u00a0')) + "\n"
                        + String.format(context.getString(2131820730),
                        dateFormat.format(new Date(com.google.android.material.datepicker.ufea9u630u62dufebd_2.ﺙلﺩج()
                        .getTimeInMillis())).replace(' ', '\u00a0')));
                com.google.android.material.datepicker.u63au637u62fu633_2 textWatcher = (com.google.android.material.datepicker.u63au637u62fu633_2) watcher;
                textWatcher.ﻝفﻱه.getError();
                textWatcher.ﺯكعض.ﻝبـق();
                break;
            }
            case 8: {
                com.google.android.exoplayer2.source.rtsp.ufeddu62cufeedu642_2.u62bu64au63au647 sender = (com.google.android.exoplayer2.source.rtsp.ufeddu62cufeedu642_2.u62bu64au63au647) this.first;
                byte[] data = (byte[]) this.second;
                try {
                    sender.ﺙلﺩج.write(data);
                } catch (Exception e) {
                }
                break;
            }
            case 9: {
                Context context = (Context) this.first;
                String message = (String) this.second;
                ToastUtils.makeText(context, StringDecoder.decode("f601560508712b1b662e3e6b0c0075") + message).show();
                break;
            }
            case 10: {
                PlayerController controller = (PlayerController) this.first;
                PlaybackWorker.InfoUpdate update = (PlaybackWorker.InfoUpdate) this.second;
                int remainingAcks = controller.pendingAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    controller.pendingDiscontinuityReason = update.discontinuityReason;
                    controller.pendingDiscontinuity = true;
                }

                if (update.hasPlayWhenReadyReason) {
                    controller.pendingPlayWhenReadyReason = update.playWhenReadyReason;
                }

                if (remainingAcks == 0) {
                    Timeline newTimeline = update.playbackInfo.timeline;
                    if (!controller.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        controller.maskingWindowIndex = -1;
                        controller.maskingPositionMs = 0L;
                    }

                    if (!newTimeline.isEmpty()) {
                        List children = Arrays.asList(((ConcatTimeline) newTimeline).children);
                        Assertions.checkState(children.size() == controller.sourceHolders.size());

                        for (int index = 0; index < children.size(); ++index) {
                            ((PlayerController.SourceHolder) controller.sourceHolders.get(index)).timeline = (Timeline) children.get(index);
                        }
                    }

                    boolean discontinuity = true;
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (controller.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId.equals(controller.playbackInfo.periodId)
                                && update.playbackInfo.startPositionUs == controller.playbackInfo.positionUs) {
                            discontinuity = false;
                        }

                        if (discontinuity) {
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackInfo info = update.playbackInfo;
                                MediaPeriodId periodId = info.periodId;
                                long startPositionUs = info.startPositionUs;
                                Object periodUid = periodId.periodUid;
                                Timeline.Period period = controller.period;
                                newTimeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = update.playbackInfo.startPositionUs;
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        discontinuity = false;
                    }

                    controller.pendingDiscontinuity = false;
                    controller.updatePlaybackInfo(update.playbackInfo, 1, controller.pendingPlayWhenReadyReason,
                            false, discontinuity, controller.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                }
                break;
            }
            case 11: {
                ListLoader loader = (ListLoader) this.first;
                ArrayList list = (ArrayList) this.second;
                ListLoader.deliver(loader.owner, list, new androidx.lifecycle.ufeddu628u640u642_2(7, loader));
                break;
            }
            default: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                DecoderStats stats = (DecoderStats) this.second;
                synchronized (stats) {
                }
                PlayerController.ComponentListener listener = dispatcher.listener;
                int apiLevel = DeviceInfo.apiLevel;
                listener.outer.analyticsCollector.reportDecoderStats(stats);
                break;
            }
        }
    }

    public HashMapTypeToken(com.google.android.exoplayer2.source.rtsp.ufeddu62cufeedu642_2.u62bu64au63au647 sender,
            byte[] data, List list) {
        this.classId = 8;
        this.first = sender;
        this.second = data;
    }
}
