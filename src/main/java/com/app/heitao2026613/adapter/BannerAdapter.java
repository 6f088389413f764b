/*
 * Shows SongMapType entries as banner pages, each a card with a center-cropped image and a title.
 * A tap goes through onBannerItemClick to openBannerLink, which opens the item's url either in
 * BrowserActivity or through a generic intent. Every constant string comes from stringDecrypt at
 * run time.
 */
package com.app.heitao2026613.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import model.SongMapType;

public class BannerAdapter extends BaseBannerAdapter<SongMapType> {
    /**
     * The item's type is compared with a decoded constant. A match opens BrowserActivity with the
     * title and url as extras. Otherwise the url becomes the intent's data. The tapped view's
     * context starts either activity.
     */
    private static void openBannerLink(SongMapType item, View view) {
                if(String.valueOf(item.type).equals(stringDecrypt("", 10))) {
                    Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                    intent.putExtra(stringDecrypt("", 10), String.valueOf(item.title));
                    intent.putExtra(stringDecrypt("", 10), String.valueOf(item.url));
                    view.getContext().startActivity(intent);
                } else {
                    // startActivity throws, for example ActivityNotFoundException, when no app
                    // accepts the intent. The exception is printed and the tap does nothing.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(stringDecrypt("", 10));
                        intent.setData(Uri.parse(item.url));
                        view.getContext().startActivity(intent);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
    }
    // Decodes a hex-encoded string whose bytes are chained with a rolling XOR key.
    public static String stringDecrypt(String text, int key) {
        // Each pair of characters yields one byte: the high nibble is the first character's index
        // in the lookup alphabet and the low nibble is the second's. A trailing odd character is
        // ignored. With key 10, k is 10 ^ 0x68 = 0x62.
        try {
                char[] a = text.toCharArray();
                byte[] s = new byte[a.length/2];
                for(int i = 0; i < s.length; i++) {
                    int h = "".indexOf(a[i*2]) << 4;
                    int l = "".indexOf(a[i*2+1]);
                    s[i] = (byte)(h | l);
            }
                byte k = (byte)(key ^ 0x68);
                s[0] ^= 0x74;
                // The first byte uses only 0x74. Each later byte is XORed with the already decoded
                // byte before it and k. Text shorter than two characters leaves s empty, so s[0]
                // throws and the catch returns the fallback.
                for(int i = 1; i < s.length; i++)  {
                    s[i] ^= s[i-1] ^ k;
            }
                return new String(s, "");
            } catch(Exception e) {
                e.printStackTrace();
                return "";
            }
    }
    public static void onBannerItemClick(SongMapType item, View view) {
        openBannerLink(item, view);
    }
    @Override
    public int getLayoutId(int viewType) {
        return 2131427547;
    }
    @Override
    public void bindData(BaseViewHolder<SongMapType> holder, SongMapType data, int position, int pageSize) {
        MaterialCardView container = holder.findViewById(R.id.container);
        AppCompatImageView imageView = holder.findViewById(R.id.imageview);
        AppCompatTextView title = holder.findViewById(R.id.title);
        // Picks the request manager of the fragment or activity that hosts the image view
        RequestManager requestManager = Glide.with(imageView);
        requestManager
                .load(data.imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .into(imageView);
        title.setText(data.title);
        // The lambda captures the item bound at this moment.
        container.setOnClickListener(v -> BannerAdapter.onBannerItemClick(data, v));
    }
}
