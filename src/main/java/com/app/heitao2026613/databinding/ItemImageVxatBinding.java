/*
 * Binds the item_image_vxat layout to typed references: the root card, a nested icon card, an
 * image view and two text views, content and name. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, and delegate to bind, which callers can also
 * use on a view inflated elsewhere. bind treats the root itself as cardview, looks up the four
 * children by id in order, and either returns the binding or throws a NullPointerException naming
 * the first missing id. stringDecrypt builds the text that starts that message.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemImageVxatBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Holds the same object as rootView, because bind casts the root into it instead of finding a
     * child.
     */
    @NonNull
    public final MaterialCardView cardview;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final MaterialCardView iconCard;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView name;

    private ItemImageVxatBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
            @NonNull AppCompatTextView content, @NonNull MaterialCardView iconCard, @NonNull AppCompatImageView image,
            @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.content = content;
        this.iconCard = iconCard;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageVxatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the root has no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageVxatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; addView does so below on request, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_image_vxat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageVxatBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The lookup order is content, icon_card, image, name; the first missing child stops the
        // scan and is the only id reported.
        missingId: {
            // A non-card root fails with ClassCastException here, before any child is looked up.
            MaterialCardView cardview = (MaterialCardView) rootView;

            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon_card;
            MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new ItemImageVxatBinding((MaterialCardView) rootView, cardview, content, iconCard, image, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins stringDecrypt's output with the resource name of the missing id.
        throw new NullPointerException(stringDecrypt("",6).concat(missingId));
    }

     /**
      * Converts character pairs into bytes, reverses a chained XOR keyed by key, and returns the
      * bytes as text; on any exception it prints the trace and returns an empty string.
      */
     public static String stringDecrypt(String encrypted, int key) {
        try {
            // Integer division means an odd trailing character is ignored.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[length];

            // 解码字节
            for (int i = 0; i < length; i++) {
                // Each pair gives one byte: the first character's index in the high four bits, the
                // second's in the low four.
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) 
                                | ("".indexOf(chars[i * 2 + 1])));
            }

            // 逆向解密
            byte k1 = (byte) (key ^ 0x49);
            // The first byte is unmasked with the constant 0x15; with key 6, k1 is 6 ^ 0x49 =
            // 0x4F.
            byte prev = (byte) (data[0] ^ 0x15);
            data[0] = prev;
            
            for (int i = 1; i < length; i++) {
                // Each byte uses the already decoded previous byte, so the loop must run forward:
                // prev 0x10 and data 0x41 give 0x10 ^ 0x41 ^ 0x4F = 0x1E.
                byte current = (byte) (prev ^ data[i] ^ k1);
                data[i] = current;
                prev = current;
            }
            
            return new String(data, "");
        } catch (Exception e) {
            // The error is printed only, and the method then returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
