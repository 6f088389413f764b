/*
 * Binds fragment_two, a CoordinatorLayout root whose twenty children include an app bar, tabs, a
 * ViewPager2, text and image views and the cards around them, to public final fields. Both inflate
 * overloads reach bind, which resolves the ids one after another in a fixed order and builds the
 * binding only if all twenty are present. The first missing id ends the search and is named in a
 * NullPointerException. stringDecrypt builds the fixed start of that message.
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

public final class FragmentTwoBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; it is the same view bind searched.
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

  /**
   * feedback and refresh are text views, each with a card and an icon in separate fields; the
   * binding finds each by its own id and does not link them.
   */
  @NonNull
  public final AppCompatTextView feedback;

  @NonNull
  public final MaterialCardView feedbackCard;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView iconFeedback;

  @NonNull
  public final AppCompatImageView iconRefresh;

  /**
   * Typed as an AppCompatImageView, while layoutType below is a MaterialCardView; code using them
   * must go by these types.
   */
  @NonNull
  public final AppCompatImageView layout;

  @NonNull
  public final MaterialCardView layoutType;

  @NonNull
  public final AppCompatTextView refresh;

  @NonNull
  public final MaterialCardView refreshCard;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Takes the twenty views in the order bind passes them; several share a type, so swapping two
   * arguments of one type would still compile and put views in the wrong fields.
   */
  private FragmentTwoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView feedback, @NonNull MaterialCardView feedbackCard,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView iconFeedback, @NonNull AppCompatImageView iconRefresh,
      @NonNull AppCompatImageView layout, @NonNull MaterialCardView layoutType,
      @NonNull AppCompatTextView refresh, @NonNull MaterialCardView refreshCard,
      @NonNull AppCompatImageView search, @NonNull MaterialCardView searchCard,
      @NonNull AppCompatTextView subtitle, @NonNull TabLayout tabs, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.feedback = feedback;
    this.feedbackCard = feedbackCard;
    this.icon = icon;
    this.iconCard = iconCard;
    this.iconFeedback = iconFeedback;
    this.iconRefresh = iconRefresh;
    this.layout = layout;
    this.layoutType = layoutType;
    this.refresh = refresh;
    this.refreshCard = refreshCard;
    this.search = search;
    this.searchCard = searchCard;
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
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any break leaves this block with id set to the missing view, and the views after it in the
    // order are not looked up.
    missingId: {
      id = R.id.appBarLayout;
      // The implicit cast on the generic result throws ClassCastException if a view under this id
      // has another type.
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

      id = R.id.feedback;
      AppCompatTextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedbackCard;
      MaterialCardView feedbackCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCard == null) {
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

      id = R.id.iconFeedback;
      AppCompatImageView iconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedback == null) {
        break missingId;
      }

      id = R.id.iconRefresh;
      AppCompatImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      // The id layout must name an image view; a view of another type here fails the cast instead
      // of being reported as missing.
      id = R.id.layout;
      AppCompatImageView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutType;
      MaterialCardView layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.refresh;
      AppCompatTextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshCard;
      MaterialCardView refreshCard = ViewBindings.findChildViewById(rootView, id);
      if (refreshCard == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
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

      // The arguments follow the constructor's order; the root cast throws ClassCastException if
      // the top view is not a CoordinatorLayout.
      return new FragmentTwoBinding((CoordinatorLayout) rootView, appBarLayout, bottom, cardOne,
          cardTwo, feedback, feedbackCard, icon, iconCard, iconFeedback, iconRefresh, layout,
          layoutType, refresh, refreshCard, search, searchCard, subtitle, tabs, title, viewpager);
    }
    // Resolves the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fixed prefix from stringDecrypt, then the missing view's name.
    throw new NullPointerException(stringDecrypt("", 70).concat(missingId));
  }

  public static String stringDecrypt(String str, int seed) {
    try {
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      int pos = 1;
      // Two characters make each byte, high four bits first, by their positions in the lookup
      // string.
      for (int index = 0; index < length; index++) {
        int charPos = index * 2;
        int indexOf = ("".indexOf(charArray[charPos]) << 4) | "".indexOf(charArray[charPos + 1]);
        bytes[index] = indexOf > 128 ? (byte) (indexOf - 256) : (byte) indexOf;
      }
      // Seed 70 gives a mask of 70 ^ 75 = 13.
      byte mask = (byte) (seed ^ 75);
      // Only the first byte is undone with a fixed constant; it has no earlier byte to chain from.
      byte prev = (byte) (bytes[0] ^ 100);
      bytes[0] = prev;
      while (pos < length) {
        // Uses the byte just decoded, so the loop must run front to back.
        byte current = (byte) ((bytes[pos] ^ prev) ^ mask);
        bytes[pos] = current;
        pos++;
        prev = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Failures are printed and swallowed, returning an empty string.
      e.printStackTrace();
      return "";
    }
  }
}
