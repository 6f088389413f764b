/*
 * Binds the fragment_vxat_app layout, a SmartRefreshLayout root holding a RecyclerView with id rv,
 * to typed fields. Both inflate overloads end in bind, which looks up the RecyclerView and reuses
 * the root itself as srl, so srl and getRoot() return the same object. If the child is missing,
 * bind throws a NullPointerException whose message is the output of stringDecrypt followed by the
 * missing id's resource name.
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

public final class FragmentVxatAppBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentVxatAppBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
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
  public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params and the attach is done by the step below.
    View root = inflater.inflate(R.layout.fragment_vxat_app, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVxatAppBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root doubles as srl, so a layout whose root is not a SmartRefreshLayout fails here
      // with a ClassCastException, after the rv lookup has succeeded.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentVxatAppBinding((SmartRefreshLayout) rootView, rv, srl);
    }
    // id still holds the last id tried, which is the one not found, and getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 3).concat(missingId));
  }
  // Hex-decodes the input, then undoes a chained XOR over its bytes.
  public static String stringDecrypt(String strIn, int lenOn) { 
       try { 
         final String strKey = ""; 
         String strOut = ""; 
         int strLen = strIn.length()/2; 
         char[] strArray = strIn.toCharArray(); 
         byte[] byteArray = new byte[strLen]; 
         for (int i=0; i < strLen; i++) { 
           // Each output byte comes from two input characters: the first one's position in strKey
           // gives the high four bits and the second one's gives the low four, and the halving
           // above drops an odd trailing character.
           byteArray[i] = (byte) ((strKey.indexOf(strArray[i * 2]) << 4) | strKey.indexOf(strArray[i * 2+1])); 
         } 
          // As called from bind with lenOn 3, lenKey is 3 ^ 3 = 0, so each later byte is XORed
          // only with its predecessor.
          int lenKey = (lenOn ^ 0x3); 
          byteArray[0] = (byte) (byteArray[0] ^ 0x3e); 
          for (int i = 1; i < strLen; i++) { 
              // byteArray[i-1] was already decoded in the previous pass, so each byte depends on
              // the decoded byte before it and the loop must run front to back.
              byteArray[i] = (byte) (byteArray[i] ^ lenKey ^ byteArray[i-1]); 
         } 
          strOut = new String(byteArray,""); 
       return strOut; 
     } catch (Exception e) { 
       e.printStackTrace(); 
     } 
      return ""; 
     }
}
