/*
 * Binds the item_short_video layout: a card root holding a content text, an icon card, an image, a
 * name text, a play card and a size text. Creation flows from inflate to bind, where six child
 * lookups run in a fixed order. The first absent child ends binding with a NullPointerException
 * naming it. cardview is the root itself, while iconCard and playCard are separate child cards.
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

public final class ItemShortVideoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MaterialCardView playCard;

  @NonNull
  public final AppCompatTextView size;

  private ItemShortVideoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView name, @NonNull MaterialCardView playCard,
      @NonNull AppCompatTextView size) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.iconCard = iconCard;
    this.image = image;
    this.name = name;
    this.playCard = playCard;
    this.size = size;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so inflate returns it rather than parent; attachment, if
    // requested, follows with addView.
    View root = inflater.inflate(R.layout.item_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root here makes a non-card root fail before any child lookup.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // play_card is checked after name, so if both name and play_card are missing, the message
      // reports name.
      id = R.id.play_card;
      MaterialCardView playCard = ViewBindings.findChildViewById(rootView, id);
      if (playCard == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // rootView and cardview are passed as the same object, so getRoot and cardview return one
      // view.
      return new ItemShortVideoBinding((MaterialCardView) rootView, cardview, content, iconCard,
          image, name, playCard, size);
    }
    // id is whichever lookup failed, e.g. R.id.size when only the size text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 29).concat(missingId));
  }

    // Decodes hex pairs, then undoes a chained XOR keyed by the seed.
    public static String stringDecrypt(String str, int seed) {
        try {
            // Each byte takes two characters, so the byte array is half the input length.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 43);
            // Only the first byte is unmasked with a fixed value; the rest chain through the
            // previous output.
            byte last = (byte) (bytes[0] ^ 15);
            bytes[0] = last;
            for (int index = 1; index < length; index++) {
                // Chaining with the previous decoded byte and the key means each result depends on
                // every byte before it.
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On any exception, the trace is printed and the method returns without throwing.
            e.printStackTrace();
            return "";
        }
    }
}
