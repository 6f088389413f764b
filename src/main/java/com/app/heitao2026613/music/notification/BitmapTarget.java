/*
 * Receives a Glide image load and hands the finished bitmap to MediaService.updateCover, together
 * with the service held by the owning MediaService$1 object.
 */
package com.app.heitao2026613.music.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget
{
    public final MediaService$1 owner;

    public BitmapTarget(MediaService$1 service$1)
    {
        owner = service$1;
    }

    /**
     * Nothing is kept here, so nothing needs releasing when Glide clears the load.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawaable) { }

    @Override
    public final void onResourceReady(@NonNull Object bitmap, @Nullable Transition transition)
    {
        Bitmap bitmap1 = (Bitmap)bitmap;
        MediaService.updateCover(owner.service, bitmap1);
    }
}
