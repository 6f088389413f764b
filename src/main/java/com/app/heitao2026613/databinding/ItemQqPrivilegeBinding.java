/*
 * Binds the item_qq_privilege layout, whose card root contains an icon, an inner icon card, a
 * level image, a subtitle and a title. The inflate overloads create the tree and pass it to bind.
 * bind resolves the five children one by one and returns a binding only when all exist; otherwise
 * it throws naming the first missing id. The root is cast to MaterialCardView only at
 * construction.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemQqPrivilegeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView level;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemQqPrivilegeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView level, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCard = iconCard;
    this.level = level;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the item root; addView below attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qq_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id set to the
    // missing view.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // level and icon are both AppCompatImageView, so only their ids tell them apart; no type
      // check would catch the two being swapped.
      id = R.id.level;
      AppCompatImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemQqPrivilegeBinding((MaterialCardView) rootView, icon, iconCard, level, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If subtitle is missing, id is R.id.subtitle and its resource name is concatenated after the
    // decoded prefix.
    throw new NullPointerException(stringDecrypt("", 77).concat(missingId));
  }

    // Decodes hex pairs, then undoes a chained XOR keyed by the seed.
    public static String stringDecrypt(String str, int seed) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The key is derived from the seed, so the same input decodes differently for
            // different seeds.
            byte key = (byte) (seed ^ 124);
            byte last = (byte) (bytes[0] ^ 97);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and an empty result returned, so bind's exception still
            // carries the resource name.
            e.printStackTrace();
            return "";
        }
    }
}
