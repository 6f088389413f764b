/*
 * Binds the fragment_music_two layout: a SmartRefreshLayout root that wraps a RecyclerView. bind
 * finds the RecyclerView by id and reuses the root as the srl field, so the two fields refer to
 * one view. When the RecyclerView is absent, bind raises a NullPointerException that ends with its
 * resource name and begins with text from stringDecrypt.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicTwoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMusicTwoBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_music_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        // The labeled block allows a single exit for every missing view, so the error path below
        // is written only once.
        break missingId;
      }

      // No search is needed for srl, because the layout's root is the refresh layout itself.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentMusicTwoBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Concatenation puts the decoded prefix first and the missing view's full resource name last.
    throw new NullPointerException(stringDecrypt("",1).concat(missingId));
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

              // The XOR with a fixed value changes the passed key before any byte uses it.
              key = key ^ 0x4d;
              buff[0] = (byte) (buff[0] ^ 0x16);
              for (int i = 1; i < buff.length; i++) {
                  buff[i] = (byte) (buff[i] ^ buff[i - 1] ^ key);
              }
              return new String(buff, "");
          } catch (Exception e) {
              // Errors are printed and give an empty string, so the caller always receives a
              // non-null result.
              e.printStackTrace();
              return "";
          }
      }
}
