/*
 * Wraps the views of the fragment_image layout in typed fields, so callers reach the image and the
 * card around it without their own lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id and constructs the binding, whose fields are
 * final. If a child is missing, bind throws a NullPointerException whose message ends with that
 * view's resource name; stringDecrypt supplies the text in front of that name.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView imageCard) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // done by hand below; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      return new FragmentImageBinding((ConstraintLayout) rootView, image, imageCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",9).concat(missingId));
  }

  public static String stringDecrypt(String text, int key) {
          try {
              // 16进制转byte
              byte[] buff = new byte[text.length() / 2];
              char[] charArr = text.toCharArray();
              for (int i = 0; i < buff.length; i++) {
                  // Each output byte comes from two characters: the first character's position in
                  // the lookup string gives the high four bits, the second the low four bits.
                  buff[i] = (byte) ("".indexOf(charArr[i * 2]) << 4
                          | "".indexOf(charArr[i * 2 + 1]));
              }

              key = key ^ 0x38;
              buff[0] = (byte) (buff[0] ^ 0x66);
              for (int i = 1; i < buff.length; i++) {
                  // Each byte is XORed with the byte before it, which has already been decoded,
                  // and with the adjusted key, so the loop must run front to back.
                  buff[i] = (byte) (buff[i] ^ buff[i - 1] ^ key);
              }
              return new String(buff, "");
          } catch (Exception e) {
              e.printStackTrace();
              return "";
          }
      }
}
