package com.app.heitao2026613;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.app.heitao2026613.tools.PictureHideActivityCallback;

import batch.BatchTask;
import callback.RequestCallback;
import config.RuntimeConfig;
import data.DataRequestListener;
import request.RequestTask;
import sound.SoundLoader;
import soundset.SoundResource;
import soundset.SoundSet;
import text.TextRequestListener;
import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;

import java.util.ArrayList;

/**
 * Runs one of several deferred actions chosen by kind. Cases 2, 3 and 5 forward a result or an
 * error to a request listener, and any kind above 5 loads sound resources.
 */
public final class ShortVideoTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ShortVideoTaskRunnable(int command, Object listener, Object data) {
        this.kind = command;
        this.owner = listener;
        this.payload = data;
    }

    @Override
    public final void run() {
        int command = this.kind;
        Object page = this.payload;
        Object bridge = this.owner;

        // kind selects which deferred action this runnable performs
        switch (command) {
            case 0: {
                ShortVideoDownloadCallback callback = (ShortVideoDownloadCallback) bridge;
                String[] resultArray = (String[]) page;
                RequestCallback delegate = callback.owner;
                String channelToken = ShortVideoDownloadCallback.decryptString("7752404c47");
                // Only the first element is checked, so an empty array throws. Without the token,
                // nothing on screen changes.
                if (resultArray[0].contains(channelToken)) {
                    ShortVideoActivity frame = delegate.outer;
                    TransitionManager.beginDelayedTransition(
                            ((ActivityShortVideoBinding) frame.binding).getRoot(),
                            new AutoTransition()
                    );
                    ((ActivityShortVideoBinding) frame.binding).linear.setVisibility(View.VISIBLE);
                    Toast.makeText(
                            frame.context,
                            ShortVideoDownloadCallback.decryptString("e902490835433b2355382258"),
                            Toast.LENGTH_SHORT
                    ).show();
                    ((ActivityShortVideoBinding) frame.binding).videoview.setUrl(ShortVideoActivity.getVideoUrl2(frame));
                    ((ActivityShortVideoBinding) frame.binding).videoview.start();
                    ((ActivityShortVideoBinding) frame.binding).button1.setOnClickListener(new ClickDispatcher3(5, callback));
                    ((ActivityShortVideoBinding) frame.binding).button2.setOnClickListener(new ActivityClickDispatcher(8, callback));
                }
                return;
            }
            case 1: {
                PictureHideActivityCallback callback = (PictureHideActivityCallback) bridge;
                String path = (String) page;
                ToastUtils.makeText(
                        callback.outer.context,
                        PictureHideActivityCallback.decrypt("837b2c7f720b51611c544411767a0f")
                                + UiUtils.substringBetween(path, FileUtils.getExternalStoragePath(), "")
                ).show();
                return;
            }
            case 2: {
                TextRequestListener bridge1 = (TextRequestListener) bridge;
                String comment = (String) page;
                RequestTask.ResponseHandler page1 = bridge1.handler;
                int sec = RuntimeConfig.mode;
                page1.outer.listener.onTextResponse(comment);
                return;
            }
            case 3: {
                TextRequestListener bridge2 = (TextRequestListener) bridge;
                Exception error = (Exception) page;
                RequestTask.ResponseHandler page2 = bridge2.handler;
                int sec = RuntimeConfig.mode;
                page2.outer.listener.onTextFailure(error);
                return;
            }
            case 4: {
                BatchTask bridge3 = (BatchTask) bridge;
                ArrayList readings = (ArrayList) page;
                // The dispatcher is built with 7 and this batch task, then handed to
                // BatchTask.dispatch together with the readings.
                androidx.lifecycle.ufeddu628u640u642_2 dispatcher = new androidx.lifecycle.ufeddu628u640u642_2(7, bridge3);
                BatchTask.dispatch(bridge3.owner, readings, dispatcher);
                return;
            }
            case 5: {
                DataRequestListener bridge4 = (DataRequestListener) bridge;
                Exception error4 = (Exception) page;
                RequestTask.ResponseHandler page4 = bridge4.handler;
                int sec = RuntimeConfig.mode;
                page4.outer.listener.onFailure(error4);
                return;
            }
            default: {
                SoundLoader bridge5 = (SoundLoader) bridge;
                SoundSet assetGroups = (SoundSet) page;
                Handler handler = bridge5.handler;
                // Message 1 is sent before any loading starts. A failure later sends message 3
                // with the exception as its object. On success, nothing after message 1 is sent
                // from here.
                handler.sendEmptyMessage(1);
                ArrayList<SoundResource[]> bgmFiles = assetGroups.primaryGroups;
                // bgmIndex runs across all primary groups, so primaryIds keys form one flat
                // sequence. For example, groups of sizes 2 and 3 give keys 0 to 4.
                int bgmIndex = 0;
                for (int file = 0; file < bgmFiles.size(); file++) {
                    SoundResource[] match = bgmFiles.get(file);
                    for (SoundResource frag : match) {
                        try {
                            int streamHandle = bridge5.soundPool.load(bridge5.context, frag.resId, 1);
                            bridge5.primaryIds.put(bgmIndex, streamHandle);
                            // The first sound ID returned is kept only while firstPrimaryId is
                            // still -1.
                            if (bridge5.firstPrimaryId == -1) {
                                bridge5.firstPrimaryId = streamHandle;
                            }
                            ++bgmIndex;
                        } catch (Exception parseError) {
                            bridge5.loaded = false;
                            handler.sendMessage(Message.obtain(handler, 3, (Object) parseError));
                            return;
                        }
                    }
                }
                ArrayList<SoundResource[]> hqFiles = assetGroups.secondaryGroups;
                // Keys for secondaryIds are also one flat sequence, starting again at 0.
                int hqIndex = 0;
                for (int file1 = 0; file1 < hqFiles.size(); file1++) {
                    SoundResource[] match = hqFiles.get(file1);
                    for (SoundResource frag : match) {
                        try {
                            int streamHandle = bridge5.soundPool.load(bridge5.context, frag.resId, 1);
                            bridge5.secondaryIds.put(hqIndex, streamHandle);
                            ++hqIndex;
                            // maxSecondaryId ends up holding the largest ID returned for any
                            // secondary sound.
                            if (streamHandle <= bridge5.maxSecondaryId) continue;
                            bridge5.maxSecondaryId = streamHandle;
                        } catch (Exception parseError) {
                            bridge5.loaded = false;
                            handler.sendMessage(Message.obtain(handler, 3, (Object) parseError));
                            return;
                        }
                    }
                }
            }
        }
    }
}
