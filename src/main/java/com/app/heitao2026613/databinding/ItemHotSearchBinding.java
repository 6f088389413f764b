/*
 * Binds the item_hot_search layout, whose root is a MaterialCardView, to typed references for its
 * two text views, hot and text. Both inflate overloads inflate without attaching and then pass the
 * root to bind, which callers can also use directly on a view inflated elsewhere. bind looks each
 * child up by id and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find. stringDecrypt produces the text placed before that resource name in
 * the exception message.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHotSearchBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView hot;

    @NonNull
    public final AppCompatTextView text;

    private ItemHotSearchBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView hot,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.hot = hot;
        this.text = text;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is inflated without layout parameters from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; addView runs only when asked, so passing attachToParent
        // true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_hot_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in a fixed order, hot then text, so when both are absent only hot is
        // reported.
        missingId: {
            id = R.id.hot;
            AppCompatTextView hot = ViewBindings.findChildViewById(rootView, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // MaterialCardView.
            return new ItemHotSearchBinding((MaterialCardView) rootView, hot, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is stringDecrypt's result followed by the full resource name of the id that
        // was missing.
        throw new NullPointerException(stringDecrypt("",5).concat(missingId));
    }

     /**
      * Turns pairs of characters into bytes, undoes a chained XOR under a key, and returns the
      * bytes as text; any exception is printed and an empty string is returned instead.
      */
     public static String stringDecrypt(String encrypted, int key) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[length];

            // 解码字节
            for (int i = 0; i < length; i++) {
                // The first character's index fills the high four bits and the second's index is
                // ORed into the low four.
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) 
                                | ("".indexOf(chars[i * 2 + 1])));
            }

            // 逆向解密
            byte k1 = (byte) (key ^ 0x23);
            // Only the first byte is unmasked with a fixed constant instead of k1; with key 5, k1
            // is 5 ^ 0x23 = 0x26.
            byte prev = (byte) (data[0] ^ 0x2c);
            data[0] = prev;
            
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the already decoded previous byte and k1, so decoding
                // must go left to right: prev 0x10 and data 0x41 give 0x10 ^ 0x41 ^ 0x26 = 0x77.
                byte current = (byte) (prev ^ data[i] ^ k1);
                data[i] = current;
                prev = current;
            }
            
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
