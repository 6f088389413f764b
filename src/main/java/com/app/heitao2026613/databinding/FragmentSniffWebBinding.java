/*
 * Wraps the inflated fragment_sniff_web layout in a holder whose only view is its
 * LinearLayoutCompat root, with no child lookups. Both inflate overloads end in bind, and bind can
 * also be handed an existing view; the root is kept in a final field and returned by getRoot.
 * stringDecrypt turns a string of character pairs into text and is used here only for the message
 * of the null-root error.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.R;

public final class FragmentSniffWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private FragmentSniffWebBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters; attaching is done
    // by the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSniffWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(stringDecrypt("", 87));
    }

    // The cast throws ClassCastException if the given view is not a LinearLayoutCompat.
    return new FragmentSniffWebBinding((LinearLayoutCompat) rootView);
  }

  public static String stringDecrypt(String str, int seed) {
    try {
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      int pos = 1;
      // Each output byte comes from two input characters, the first giving the high four bits and
      // the second the low four by their positions in the lookup string; an odd trailing character
      // is ignored because length rounds down.
      for (int index = 0; index < length; index++) {
        int charPos = index * 2;
        int indexOf = ("".indexOf(charArray[charPos]) << 4) | "".indexOf(charArray[charPos + 1]);
        // Folds values above 128 into the signed byte range, so 200 is stored as -56.
        bytes[index] = indexOf > 128 ? (byte) (indexOf - 256) : (byte) indexOf;
      }
      // With seed 87 the mask is 87 ^ 110 = 57.
      byte mask = (byte) (seed ^ 110);
      byte prev = (byte) (bytes[0] ^ 121);
      bytes[0] = prev;
      // Each byte is undone with the byte decoded just before it, so the bytes must be processed
      // in order from the first.
      while (pos < length) {
        byte current = (byte) ((bytes[pos] ^ prev) ^ mask);
        bytes[pos] = current;
        pos++;
        prev = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
