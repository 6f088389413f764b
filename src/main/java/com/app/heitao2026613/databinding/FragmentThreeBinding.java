/*
 * Binds the fragment_three layout, a CoordinatorLayout root holding an app bar, a tab strip, a
 * ViewPager2, title and subtitle texts, an icon and several cards, to typed final fields. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order, stops at the
 * first one that is absent and throws a NullPointerException naming its resource. The binding is
 * built only when all ten views are found. stringDecrypt supplies the fixed start of that error
 * message.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.heitao2026613.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentThreeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view bind searched, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance comes through bind and holds all ten views non-null.
   */
  private FragmentThreeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatTextView subtitle, @NonNull TabLayout tabs,
      @NonNull AppCompatTextView title, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.icon = icon;
    this.iconCard = iconCard;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break out of this block skips the return and falls through to the error path, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's descendants, and its generic result is cast
      // implicitly, so a view of the wrong type under this id throws ClassCastException rather
      // than being reported as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cardOne;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconCard;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new FragmentThreeBinding((CoordinatorLayout) rootView, appBarLayout, bottom, cardOne,
          cardTwo, icon, iconCard, subtitle, tabs, title, viewpager);
    }
    // getResourceName turns the id left by the break into its full name, for example one ending in
    // ":id/tabs" when the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fixed text from stringDecrypt followed by that resource name.
    throw new NullPointerException(stringDecrypt("", 98).concat(missingId));
  }

  public static String stringDecrypt(String str, int seed) {
    try {
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      int pos = 1;
      // Character pairs become bytes; further down the mask mixes the seed with 102, so seed 98
      // gives 98 ^ 102 = 4.
      for (int index = 0; index < length; index++) {
        int charPos = index * 2;
        int indexOf = ("".indexOf(charArray[charPos]) << 4) | "".indexOf(charArray[charPos + 1]);
        bytes[index] = indexOf > 128 ? (byte) (indexOf - 256) : (byte) indexOf;
      }
      byte mask = (byte) (seed ^ 102);
      // The first byte is undone with a fixed constant alone, since it has no predecessor to chain
      // from.
      byte prev = (byte) (bytes[0] ^ 39);
      bytes[0] = prev;
      while (pos < length) {
        // Every later byte depends on the decoded byte before it and on the mask, so changing the
        // seed alters every byte from the second on.
        byte current = (byte) ((bytes[pos] ^ prev) ^ mask);
        bytes[pos] = current;
        pos++;
        prev = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // On any failure the stack trace is printed and an empty string returned, so the error
      // message then holds only the resource name.
      e.printStackTrace();
      return "";
    }
  }
}
