/*
 * Holds typed references for a card layout that contains an image and a text view, and the root
 * card is also exposed as cardview1. inflate creates the layout and calls bind, which looks up
 * image first and then text. The first lookup that fails stops the search and raises a
 * NullPointerException naming that id. stringDecrypt supplies the message prefix by decoding
 * hex-style character pairs through an XOR chain.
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

public final class ItemWallpaperOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as the root, taken by casting rather than by id lookup.
   */
  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Must exist in the layout, or bind refuses to build the holder.
   */
  @NonNull
  public final AppCompatTextView text;

  private ItemWallpaperOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview1, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.cardview1 = cardview1;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_wallpaper_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperOneBinding bind(@NonNull View rootView) {
    MaterialCardView cardview1 = (MaterialCardView) rootView;

    // id is declared outside the block so it still holds the failed id after a break.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This is reached only if image was found, so when both views are missing the error names
      // image.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemWallpaperOneBinding((MaterialCardView) rootView, cardview1, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined to the resource name, so the message ends with the missing id's
    // name.
    throw new NullPointerException(stringDecrypt("", 2).concat(missingId));
  }

  public static String stringDecrypt(String data, int key) {
      try {
          int dataLen = data.length() / 2;
          char[] dataArr = data.toCharArray();
          // With key 2, keyByte is 0x02 ^ 0x14 = 0x16.
          byte keyByte = (byte) (key ^ 0x14);
          byte[] buffer = new byte[dataLen];
          for (int i = 0; i < dataLen; i++) {
              buffer[i] = (byte) ("".indexOf(dataArr[i * 2]) << 4 | "".indexOf(dataArr[i * 2 + 1]));
          }
          byte last = (byte) (buffer[0] ^ 0x3d);
          buffer[0] = last;
          // each byte is chained with the previous decoded byte
          for (int i = 1; i < dataLen; i++) {
              // Each output byte depends on the previous output: if last is 0x41, buffer[i] is
              // 0x10 and keyByte is 0x16, the result is 0x41 ^ 0x10 ^ 0x16 = 0x47.
              last = (byte) (last ^ buffer[i] ^ keyByte);
              buffer[i] = last;
          }
          return new String(buffer, "");
      } catch (Exception e) {
          e.printStackTrace();
      }
      return "";
  }
}
