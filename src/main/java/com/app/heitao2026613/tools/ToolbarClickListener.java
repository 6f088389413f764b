package com.app.heitao2026613.tools;

import android.view.View;

import com.app.heitao2026613.movie.activity.MovieActivity;
import com.app.heitao2026613.movie.activity.MovieDetailsActivity;

/**
 * Each kind 0, 1, 2 and 5 fixes the runtime type target must have; any other value treats it as
 * MovieDetailsActivity. A mismatched target throws ClassCastException only when clicked, not when
 * constructed.
 */
public final class ToolbarClickListener implements View.OnClickListener {
  public final Object target;
  public final int kind;
  public ToolbarClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        VideoWallpaperPlayerActivity.performCloseClick(
            (VideoWallpaperPlayerActivity) target, v);
        break;
      }
      case 1: {
        ((WallpaperSearchActivity) target).goBack(v);
        break;
      }
      case 2: {
        ((WebCodeActivity) target).onBackClicked(v);
        break;
      }
      case 5: {
        MovieActivity.callBackClick((MovieActivity) target, v);
        break;
      }
      default: {
        MovieDetailsActivity.dispatchNavigateBack(
            (MovieDetailsActivity) target, v);
      }
    }
  }
}
