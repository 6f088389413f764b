/*
 * Holds the fragment_lrc layout's root and its one lyric view, LrcView, found by id. Inflation and
 * bind work the same way as in the other bindings: bind either returns a complete binding or
 * throws, naming the missing view's resource. The text at the start of that error message comes
 * from stringDecrypt.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;

import me.wcy.lrcview.LrcView;

public final class FragmentLrcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LrcView lrcview;

  private FragmentLrcBinding(@NonNull ConstraintLayout rootView, @NonNull LrcView lrcview) {
    this.rootView = rootView;
    this.lrcview = lrcview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is given no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lrcview;
      // The search covers the views under rootView and returns null instead of throwing when
      // nothing carries this id.
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentLrcBinding((ConstraintLayout) rootView, lrcview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("",115).concat(missingId));
  }

  public static String stringDecrypt(String text, int key) {
          try {
              // 16进制转byte
              byte[] buff = new byte[text.length() / 2];
              char[] charArr = text.toCharArray();
              for (int i = 0; i < buff.length; i++) {
                  buff[i] = (byte) ("".indexOf(charArr[i * 2]) << 4
                          | "".indexOf(charArr[i * 2 + 1]));
              }

              // The incoming key is altered by a fixed XOR before use, so callers' key values are
              // not the values applied to the bytes.
              key = key ^ 0x60;
              buff[0] = (byte) (buff[0] ^ 0x64);
              for (int i = 1; i < buff.length; i++) {
                  buff[i] = (byte) (buff[i] ^ buff[i - 1] ^ key);
              }
              return new String(buff, "");
          } catch (Exception e) {
              // A failure anywhere in decoding is printed and returned as an empty string rather
              // than passed to the caller.
              e.printStackTrace();
              return "";
          }
      }
}
