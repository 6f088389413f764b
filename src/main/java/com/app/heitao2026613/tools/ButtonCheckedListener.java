package com.app.heitao2026613.tools;

import com.app.heitao2026613.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.u63aufeddu632u62b_2;

/**
 * kind selects the handler: 0 needs a FontSizeActivity target, any other value a
 * u63aufeddu632u62b_2 target, else ClassCastException.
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
    switch (kind) {
      case 0: {
        FontSizeActivity.onScaleChecked((FontSizeActivity) target, group,
            checkedId, isChecked);
        break;
      }
      default: {
        u63aufeddu632u62b_2 owner = (u63aufeddu632u62b_2) target;
        // Unchecking is ignored; only a checked button passes 1 for default_model_button, 0
        // otherwise.
        if (isChecked) {
          boolean isDefault =
              checkedId == R.id.default_model_button ? true : false;
          owner.ﻝجﻭق.ﻍبﺯﺫ(isDefault ? 1 : 0);
        }
      }
    }
  }
}
