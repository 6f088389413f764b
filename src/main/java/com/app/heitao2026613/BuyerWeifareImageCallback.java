package com.app.heitao2026613;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.heitao2026613.databinding.ActivityBuyerWeifareBinding;

/**
 * Puts the loaded image into the activity's img view. On failure, whatever image is already shown
 * stays.
 */
public final class BuyerWeifareImageCallback extends image.ImageTarget {
    public final BuyerWeifareActivity$2 activity;

    public BuyerWeifareImageCallback(BuyerWeifareActivity$2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /**
     * The resource is cast to Bitmap, so the load must be requested as a bitmap.
     */
    @Override
    public void onResourceReady(@NonNull Object resource,
                                @Nullable transition.Transition transition) {
        ((ActivityBuyerWeifareBinding) activity.this$0.binding).img
                .setImageBitmap((Bitmap) resource);
    }
}
