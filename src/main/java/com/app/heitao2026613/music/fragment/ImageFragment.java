/*
 * Shows the playing song's cover: nothing is set up on init or lazy load, and setImage replaces
 * the bitmap in the image view.
 */
package com.app.heitao2026613.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentImageBinding;

/** The player's first page: the cover of the playing song. */
public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding binding, FragmentActivity activity) {
    }

    @Override
    public void lazyLoad() {
    }

    public void setImage(Bitmap bitmap) {
        binding.image.setImageBitmap(bitmap);
    }
}
