/*
 * Binds fragment_video_list, a CoordinatorLayout root holding a RecyclerView rv and a
 * SmartRefreshLayout srl, to final fields. Both inflate overloads end in bind, which looks up rv
 * first and then srl and throws a NullPointerException naming the first id it cannot find. The
 * binding exists only when both views are present. stringDecrypt builds the message prefix.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as SmartRefreshLayout, so the view under id srl must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentVideoListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Because rv is checked first, a layout missing both views reports rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentVideoListBinding((CoordinatorLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fixed prefix from stringDecrypt, then the full name of the missing id.
    throw new NullPointerException(stringDecrypt("", 16).concat(missingId));
  }

  public static String stringDecrypt(String str, int seed) {
    try {
      int length = str.length() / 2;
      char[] charArray = str.toCharArray();
      byte[] bytes = new byte[length];
      int pos = 1;
      for (int index = 0; index < length; index++) {
        int charPos = index * 2;
        int indexOf = ("".indexOf(charArray[charPos]) << 4) | "".indexOf(charArray[charPos + 1]);
        bytes[index] = indexOf > 128 ? (byte) (indexOf - 256) : (byte) indexOf;
      }
      // Seed 16 gives a mask of 16 ^ 89 = 73.
      byte mask = (byte) (seed ^ 89);
      // The first byte is undone with the char constant '\f', value 12, and no chaining.
      byte prev = (byte) (bytes[0] ^ '\f');
      bytes[0] = prev;
      while (pos < length) {
        // Each later byte is XORed with the previously decoded byte and the mask, so order
        // matters.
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
