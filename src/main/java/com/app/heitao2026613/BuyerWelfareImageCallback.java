package com.app.heitao2026613;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.heitao2026613.databinding.ActivityBuyerWeifareBinding;

import target.ImageTarget;
import transition.ImageTransition;

/**
 * Image target for the buyer-welfare screen. The loaded resource must be a Bitmap, or the cast
 * fails.
 */
public final class BuyerWelfareImageCallback extends ImageTarget {
    public final BuyerWelfareImageTarget owner;

    public BuyerWelfareImageCallback(BuyerWelfareImageTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable ImageTransition transition) {
        ((ActivityBuyerWeifareBinding) this.owner.activity.binding).img.setImageBitmap((Bitmap) obj);
    }

    /**
     * Nothing is cleared, so the ImageView keeps showing the last bitmap.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
