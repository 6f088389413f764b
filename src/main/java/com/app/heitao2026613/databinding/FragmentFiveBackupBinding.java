/*
 * Binds the fragment_five_backup layout's views into one object. inflate builds the view tree
 * unattached, optionally adds it to a parent by hand, and passes the root to bind. bind looks up
 * twenty child views by resource id in a fixed order and stops at the first one it cannot find, so
 * a binding is only ever built when every lookup succeeded. The binding keeps the root
 * CoordinatorLayout and exposes each found view as a final field. A missing view ends in a
 * NullPointerException whose message is text from stringDecrypt followed by the missing id's
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.heitao2026613.R;
import com.app.heitao2026613.widget.MarqueeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class FragmentFiveBackupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from the view passed to bind, cast to CoordinatorLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is set once by the constructor from a lookup in bind, which has already
   * rejected null, so none of them is null once a binding exists.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView feedback;

  @NonNull
  public final MaterialCardView feedbackCard;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final AppCompatTextView huashuo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView iconFeedback;

  @NonNull
  public final AppCompatImageView iconRefresh;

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
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentFiveBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView feedback, @NonNull MaterialCardView feedbackCard,
      @NonNull RecyclerView flRv, @NonNull MarqueeView gdtz, @NonNull AppCompatTextView huashuo,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView iconFeedback, @NonNull AppCompatImageView iconRefresh,
      @NonNull AppCompatTextView refresh, @NonNull MaterialCardView refreshCard,
      @NonNull AppCompatImageView search, @NonNull MaterialCardView searchCard,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.feedback = feedback;
    this.feedbackCard = feedbackCard;
    this.flRv = flRv;
    this.gdtz = gdtz;
    this.huashuo = huashuo;
    this.icon = icon;
    this.iconCard = iconCard;
    this.iconFeedback = iconFeedback;
    this.iconRefresh = iconRefresh;
    this.refresh = refresh;
    this.refreshCard = refreshCard;
    this.search = search;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiveBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiveBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked to; parent is used only to build layout params,
    // and attaching is done by addView below. Passing attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_five_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiveBackupBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out past the return and reaches the throw below.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches rootView's children for the id and returns null when none
      // matches, which is what each check below tests.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.feedback;
      AppCompatTextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_card;
      MaterialCardView feedbackCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCard == null) {
        break missingId;
      }

      id = R.id.fl_rv;
      // The RecyclerView and ViewPager2 lookups are the parts of this layout that
      // FragmentFiveBinding does not have; it has a webContainer instead.
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.huashuo;
      AppCompatTextView huashuo = ViewBindings.findChildViewById(rootView, id);
      if (huashuo == null) {
        break missingId;
      }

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

      id = R.id.icon_feedback;
      AppCompatImageView iconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedback == null) {
        break missingId;
      }

      id = R.id.icon_refresh;
      AppCompatImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.refresh;
      AppCompatTextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_card;
      MaterialCardView refreshCard = ViewBindings.findChildViewById(rootView, id);
      if (refreshCard == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentFiveBackupBinding((CoordinatorLayout) rootView, appBarLayout, bottom,
          cardOne, cardTwo, feedback, feedbackCard, flRv, gdtz, huashuo, icon, iconCard,
          iconFeedback, iconRefresh, refresh, refreshCard, search, searchCard, subtitle, title,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is stringDecrypt's result for key 124 with the resource name appended; if
    // decoding fails, stringDecrypt returns an empty string, so only the name remains.
    throw new NullPointerException(stringDecrypt(
            "",
            124)
        .concat(missingId));
  }

  /**
   * Reads the input two characters at a time, mapping each character to a 4-bit value by its
   * position in a lookup alphabet, high nibble first, then reverses a chained XOR and builds a
   * String in the named charset.
   */
  public static String stringDecrypt(String encryptedStr, int key) {
    try {
      // Hex-decode, then undo the chained XOR
      int len = encryptedStr.length() / 2;
      byte[] bytes = new byte[len];
      char[] chars = encryptedStr.toCharArray();
      // len rounds down, so an odd trailing character is ignored; a character absent from the
      // alphabet gives indexOf -1, whose set bits are ORed into that byte.
      for (int i = 0; i < len; ++i) {
        int i2 = i * 2;
        bytes[i] = (byte) (("".indexOf(chars[i2]) << 4) |
            ("".indexOf(chars[i2 + 1])));
      }
      // The per-byte key mixes the caller's key with a fixed constant; for the key 124 used by
      // bind, 0x7C ^ 0x3E gives 0x42.
      byte xorKey = (byte) (key ^ 0x3E);
      // The first byte is XORed only with a constant, while each later byte is XORed with the
      // already decoded previous byte and xorKey, so decoding has to run front to back.
      byte prevByte = (byte) (bytes[0] ^ 0x12);
      bytes[0] = prevByte;
      for (int i = 1; i < len; ++i) {
        prevByte = (byte) (prevByte ^ bytes[i] ^ xorKey);
        bytes[i] = prevByte;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      // Any exception is printed and swallowed, so bind receives an empty string rather than an
      // exception from message building.
      e.printStackTrace();
      return "";
    }
  }
}
