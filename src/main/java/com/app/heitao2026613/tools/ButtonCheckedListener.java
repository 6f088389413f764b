/*
 * Forwards MaterialButtonToggleGroup check events to a static FontSizeActivity handler, passing
 * the stored target together with the group, checked id and checked flag unchanged.
 */
package com.app.heitao2026613.tools;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * kind selects the handler: 0 needs a FontSizeActivity target, else ClassCastException.
 */
public final class ButtonCheckedListener
    implements MaterialButtonToggleGroup.OnButtonCheckedListener {
  public final Object target;
  public final int kind;
  public ButtonCheckedListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  @Override
  public final void onButtonChecked(MaterialButtonToggleGroup group,
      int checkedId, boolean isChecked) {
    // A kind other than 0 matches no case, so the event is ignored without error.
    switch (kind) {
      case 0: {
        FontSizeActivity.onScaleChecked((FontSizeActivity) target, group,
            checkedId, isChecked);
        break;
      }
    }
  }
}
