package com.app.heitao2026613;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.heitao2026613.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image target for the buyer-welfare screen's fallback load (the API address itself as the
 * image). The loaded resource must be a Bitmap.
 */
public final class BuyerWelfareImageCallback extends CustomTarget<Bitmap> {
    public final BuyerWeifareActivity owner;

    public BuyerWelfareImageCallback(BuyerWeifareActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
        ((ActivityBuyerWeifareBinding) this.owner.binding).img.setImageBitmap(obj);
    }

    /**
     * Nothing is cleared, so the ImageView keeps showing the last bitmap.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
