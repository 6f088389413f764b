/*
 * Binds the item_app_list layout, a MaterialCardView root with eight typed children, to public
 * final fields. Both inflate overloads end in bind, which takes the root as cardview and then
 * looks up content, free, icon_card, imageview1, materialbutton1, name, size and st in that order.
 * The first child not found stops the search, and bind throws a NullPointerException naming that
 * id after a prefix from stringDecrypt. cardview and getRoot() return the same object.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.haozhang.lib.SlantedTextView;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView free;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final SlantedTextView st;

  private ItemAppListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView free, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView imageview1, @NonNull MaterialButton materialbutton1,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView size,
      @NonNull SlantedTextView st) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.content = content;
    this.free = free;
    this.iconCard = iconCard;
    this.imageview1 = imageview1;
    this.materialbutton1 = materialbutton1;
    this.name = name;
    this.size = size;
    this.st = st;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only provides layout params, and attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView throws a
      // ClassCastException before any missing child can be reported.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // Each lookup first stores its id, so when a lookup fails the label break leaves id set to
      // exactly that id.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.free;
      AppCompatTextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      // ViewBindings.findChildViewById searches below rootView, so a view with this id elsewhere
      // in the window is not found.
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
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

      // Reached only when every one of the eight lookups returned a view, so all fields passed in
      // are non-null.
      return new ItemAppListBinding((MaterialCardView) rootView, cardview, content, free, iconCard,
          imageview1, materialbutton1, name, size, st);
    }
    // Only the first missing id is reported, even if several children are absent, because the
    // checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 68).concat(missingId));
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
           // Turns each pair of characters into one byte, the first character's index in strKey
           // giving the high four bits and the second's the low four.
           byteArray[i] = (byte) ((strKey.indexOf(strArray[i * 2]) << 4) | strKey.indexOf(strArray[i * 2+1])); 
         } 
          // As called from bind with lenOn 68, lenKey is 0x44 ^ 0x06 = 0x42, that is 66.
          int lenKey = (lenOn ^ 0x6); 
          // The first byte is XORed with a fixed constant because it has no previous byte to chain
          // from.
          byteArray[0] = (byte) (byteArray[0] ^ 0xf); 
          for (int i = 1; i < strLen; i++) { 
              // byteArray[i-1] has already been decoded, so every byte is undone against the
              // decoded byte before it, and the loop has to run from the front.
              byteArray[i] = (byte) (byteArray[i] ^ lenKey ^ byteArray[i-1]); 
         } 
          strOut = new String(byteArray,""); 
       return strOut; 
     } catch (Exception e) { 
       // Exceptions are printed and swallowed, and the method then returns an empty string instead
       // of null.
       e.printStackTrace(); 
     } 
      return ""; 
     }
}
