package com.app.heitao2026613.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import manager.ListTypeToken;

import request.SongListType;

import util.StringTypeToken;
import util.HashMapTypeToken;

import model.SongMapType;

import transform.ImageTransform;

public class BannerAdapter extends BaseBannerAdapter<SongMapType> {
    private static void openBannerLink(SongMapType item, View view) {
                if(String.valueOf(item.type).equals(stringDecrypt("", 10))) {
                    Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                    intent.putExtra(stringDecrypt("", 10), String.valueOf(item.title));
                    intent.putExtra(stringDecrypt("", 10), String.valueOf(item.url));
                    view.getContext().startActivity(intent);
                } else {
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
        ListTypeToken retriever = Glide.getRetriever(imageView.getContext());
        RequestManager requestManager;
        if (HashMapTypeToken.isOnBackgroundThread()) {
            requestManager = retriever.getForContext(imageView.getContext().getApplicationContext());
        } else {
            StringTypeToken.checkNotNull(imageView.getContext(), "");
            Activity activity = ListTypeToken.findActivity(imageView.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    ArrayMap<View, Fragment> viewToFragment = retriever.tempViewToSupportFragment;
                    viewToFragment.clear();
                    ListTypeToken.findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), viewToFragment);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                        fragment = viewToFragment.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    viewToFragment.clear();
                    requestManager = fragment != null ? retriever.getForSupportFragment(fragment)
                            : retriever.getForFragmentActivity(fragmentActivity);
                } else {
                    ArrayMap<View, android.app.Fragment> viewToFragment = retriever.tempViewToFragment;
                    viewToFragment.clear();
                    retriever.findAllFragmentsWithViews(activity.getFragmentManager(), viewToFragment);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = imageView; !current.equals(content); current = (View) current.getParent()) {
                        fragment = viewToFragment.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    viewToFragment.clear();
                    requestManager = fragment == null ? retriever.getForActivity(activity)
                            : retriever.getForFragment(fragment);
                }
            } else {
                requestManager = retriever.getForContext(imageView.getContext().getApplicationContext());
            }
        }
        requestManager
                .load(data.imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).apply(SongListType.bitmapTransform(new ImageTransform()))
                .into(imageView);
        title.setText(data.title);
        container.setOnClickListener(v -> BannerAdapter.onBannerItemClick(data, v));
    }
}
