/*
 * Binds the item_app_manager1 layout, a MaterialCardView root with seven typed children, to public
 * final fields. The inflate overloads pass the inflated view to bind, which reuses the root as
 * cardview and looks up cardview2, img_icon, linear2, name, size, st and version_name in that
 * order. If any lookup returns null, bind throws a NullPointerException with a prefix from
 * stringDecrypt and the resource name of the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;

public final class ItemAppManager1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ConstraintLayout linear2;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final SlantedTextView st;

  @NonNull
  public final AppCompatTextView versionName;

  private ItemAppManager1Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView cardview2,
      @NonNull AppCompatImageView imgIcon, @NonNull ConstraintLayout linear2,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView size,
      @NonNull SlantedTextView st, @NonNull AppCompatTextView versionName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cardview2 = cardview2;
    this.imgIcon = imgIcon;
    this.linear2 = linear2;
    this.name = name;
    this.size = size;
    this.st = st;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManager1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the parent only shapes layout params, and attaching happens below only
    // if the caller asked for it.
    View root = inflater.inflate(R.layout.item_app_manager1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise a NullPointerException
      // is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManager1Binding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The root must itself be a MaterialCardView, and this cast throws a ClassCastException
      // before any child is checked.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // Assigning id before each search keeps it set to the id of whichever lookup fails first.
      id = R.id.cardview2;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.linear2;
      // linear2 is typed as ConstraintLayout, so the layout must declare that id on a
      // ConstraintLayout or a subclass for the returned view to fit this variable.
      ConstraintLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.st;
      SlantedTextView st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      id = R.id.version_name;
      AppCompatTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so no field of the binding is null.
      return new ItemAppManager1Binding((MaterialCardView) rootView, cardview, cardview2, imgIcon,
          linear2, name, size, st, versionName);
    }
    // getResourceName renders the missing id as a package:type/name string, and only the first
    // missing child is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 67).concat(missingId));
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
           // Each pair of input characters becomes one byte, with the first character's index in
           // strKey as the high four bits.
           byteArray[i] = (byte) ((strKey.indexOf(strArray[i * 2]) << 4) | strKey.indexOf(strArray[i * 2+1])); 
         } 
          // As called from bind with lenOn 67, lenKey is 0x43 ^ 0x26 = 0x65, that is 101.
          int lenKey = (lenOn ^ 0x26); 
          // The first byte has nothing before it to chain from, so it gets a fixed constant
          // instead.
          byteArray[0] = (byte) (byteArray[0] ^ 0x6e); 
          for (int i = 1; i < strLen; i++) { 
              // Each byte is undone against lenKey and the byte before it, which is already
              // decoded, so the bytes must be processed in order.
              byteArray[i] = (byte) (byteArray[i] ^ lenKey ^ byteArray[i-1]); 
         } 
          strOut = new String(byteArray,""); 
       return strOut; 
     } catch (Exception e) { 
       // Failures are printed and swallowed, and an empty string is returned instead.
       e.printStackTrace(); 
     } 
      return ""; 
     }
}
