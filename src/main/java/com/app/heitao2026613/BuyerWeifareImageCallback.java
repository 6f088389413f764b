/*
 * Glide target that shows a loaded Bitmap in the img view of BuyerWeifareActivity's binding; the
 * failure and clear callbacks do nothing.
 */
package com.app.heitao2026613;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.heitao2026613.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BuyerWeifareImageCallback extends CustomTarget<Bitmap> {
    /**
     * Its binding is cast to ActivityBuyerWeifareBinding when a bitmap arrives, so it must be of
     * that type by then.
     */
    public final BuyerWeifareActivity activity;

    public BuyerWeifareImageCallback(BuyerWeifareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /**
     * The resource is a Bitmap, so the load must be requested as a bitmap.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
        ((ActivityBuyerWeifareBinding) activity.binding).img
                .setImageBitmap(resource);
    }

    /**
     * No placeholder is applied on clear; the image view is left as it was.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
