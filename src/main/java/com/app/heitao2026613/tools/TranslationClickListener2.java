/*
 * Sends a click to one of two static TranslationActivity handlers, chosen by kind. It passes the
 * stored activity and the clicked view.
 */
package com.app.heitao2026613.tools;

import android.view.View;

public final class TranslationClickListener2
    implements View.OnClickListener {
  public final TranslationActivity activity;
  public final int kind;
  public TranslationClickListener2(final TranslationActivity activity,
      int kind) {
    this.kind = kind;
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    // Kind 0 calls onPrimaryClick. Any other value, including negative ones, calls
    // onSecondaryClick.
    switch (kind) {
      case 0: {
        TranslationActivity.onPrimaryClick(activity, view);
        break;
      }
      default: {
        TranslationActivity.onSecondaryClick(activity, view);
        break;
      }
    }
  }
}
