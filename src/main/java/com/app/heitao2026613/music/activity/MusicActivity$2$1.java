package com.app.heitao2026613.music.activity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.BaseSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.slider.ufeafufeb5u62aufedd;

import player.SongMapType;

public final class MusicActivity$2$1 implements ufeafufeb5u62aufedd {
    public final MusicActivity$2 parent;
    public MusicActivity$2$1(MusicActivity$2 parent) {
        this.parent=parent;
    }
    @Override
    public final void ﺯﺵتﻝ(@NonNull BaseSlider slide) {
        Slider slider=(Slider)slide;
        MusicActivity activity=parent.activity;
        // Seeks and clears the seeking flag only while the service is bound; otherwise the flag
        // stays as it was.
        if (MusicActivity.isServiceBound(activity)) {
            // The float slider value is truncated to int.
            SongMapType.getInstance().mediaController.getTransportControls().ﻝبـق.seekTo((int)slider.getValue());
            MusicActivity.setSeeking(activity,false);
        }
    }
    @Override
    public final void ﻝبـق(@NonNull BaseSlider slide) {
        Slider slider=(Slider)slide;
    }
}
