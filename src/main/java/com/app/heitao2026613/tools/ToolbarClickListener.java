package com.app.heitao2026613.tools;

import android.view.View;

import com.app.heitao2026613.movie.activity.MovieActivity;
import com.app.heitao2026613.movie.activity.MovieDetailsActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.search.SearchView;

/**
 * Each kind from 0 to 5 fixes the runtime type target must have; any other value treats it as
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
        VideoWallpaperPlayerActivity.onCloseClick(
            (VideoWallpaperPlayerActivity) target, v);
        break;
      }
      case 1: {
        WallpaperSearchActivity.goBack((WallpaperSearchActivity) target, v);
        break;
      }
      case 2: {
        WebCodeActivity.onBackClicked((WebCodeActivity) target, v);
        break;
      }
      case 3: {
        MaterialDatePicker.ﻝبـق((MaterialDatePicker) target, v);
        break;
      }
      case 4: {
        SearchView.غﻝزث((SearchView) target, v);
        break;
      }
      case 5: {
        MovieActivity.onBackClick((MovieActivity) target, v);
        break;
      }
      default: {
        MovieDetailsActivity.handleClick(
            (MovieDetailsActivity) target, v);
      }
    }
  }
}
