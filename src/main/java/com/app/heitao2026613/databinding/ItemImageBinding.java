/*
 * Binds the item_image layout, a MaterialCardView root holding one image view, to typed fields.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, and
 * call bind, which also serves views inflated elsewhere. bind treats the root itself as cardview1,
 * looks up the image by id, and throws a NullPointerException naming that id if it is absent.
 * stringDecrypt builds the start of that message.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Refers to the same object as rootView; bind casts the root into it rather than finding a
     * child.
     */
    @NonNull
    public final MaterialCardView cardview1;

    @NonNull
    public final AppCompatImageView image;

    private ItemImageBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview1,
            @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.cardview1 = cardview1;
        this.image = image;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens only through addView below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Only one child, image, is looked up, so it is the only id this method can report.
        missingId: {
            // A root that is not a MaterialCardView fails here with ClassCastException before the
            // image lookup.
            MaterialCardView cardview1 = (MaterialCardView) rootView;

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new ItemImageBinding((MaterialCardView) rootView, cardview1, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is stringDecrypt's output followed by the image id's resource name.
        throw new NullPointerException(stringDecrypt("",80).concat(missingId));
    }

     /**
      * Converts character pairs to bytes, reverses a chained XOR keyed by key, and returns text;
      * any exception is printed and an empty string returned.
      */
     public static String stringDecrypt(String encrypted, int key) {
        try {
            // A trailing odd character is dropped by the integer division.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[length];

            // 解码字节
            for (int i = 0; i < length; i++) {
                // Each pair forms one byte: first character's index in the high four bits,
                // second's in the low four.
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) 
                                | ("".indexOf(chars[i * 2 + 1])));
            }

            // 逆向解密
            byte k1 = (byte) (key ^ 0x2e);
            // The first byte uses the constant 0x6f; with key 80, k1 is 80 ^ 0x2e = 0x7E.
            byte prev = (byte) (data[0] ^ 0x6f);
            data[0] = prev;
            
            for (int i = 1; i < length; i++) {
                // Decoding must run left to right because each step uses the decoded previous
                // byte: prev 0x10 and data 0x41 give 0x10 ^ 0x41 ^ 0x7E = 0x2F.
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
