/*
 * Glide target for the blurred cover bitmap. setResource is overridden so the bitmap goes straight
 * onto the activity binding's imageBack view.
 */
package com.app.heitao2026613.music.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.heitao2026613.databinding.ActivityMusicBinding;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class MusicActivity$2$1_ extends BitmapImageViewTarget {
    public final MusicActivity$2 parent;
    public MusicActivity$2$1_(MusicActivity$2 parent,AppCompatImageView imageView) {
        super(imageView);
        this.parent=parent;
    }
    @Override
    public final void setResource(Bitmap resource) {
        // The binding is read from the activity on each delivery rather than kept in this object.
        ActivityMusicBinding musicBinding=(ActivityMusicBinding) parent.activity.binding;
        musicBinding.imageBack.setImageBitmap(resource);
    }
}
