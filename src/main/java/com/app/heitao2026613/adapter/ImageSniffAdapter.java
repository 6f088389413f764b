/*
 * Lists sniffed images: each map fills a card whose image Glide loads from a stored address, with
 * a name, a fixed caption and a readable file size. getItemViewType returns the position itself,
 * so no two rows share a view type. All map keys, the caption and the size-cleanup strings come
 * from stringDecrypt with argument 60.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemImageSniffBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

        // Decodes a string stored as character pairs with a chained XOR.
        public static String stringDecrypt(String data, int timenum){
          try{
              byte[] result = new byte[data.length() / 2];
              final char[] chars = data.toCharArray();
              for (int i = 0; i < result.length; i++){
                    result[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
              }
          
              // The mask and seed differ from the other adapters' copies, so strings encoded for
              // this class decode only with this method.
              byte mask = (byte) (timenum ^ 0x23);
              byte key = (byte) (result[0] ^ 0x78);
              result[0] = key;
              for (int s = 1; s < result.length; s++){
                  key = (byte) (key ^ result[s] ^ mask);
                  result[s] = key;
              }
              return new String(result, "");
          }catch (Exception e){
              e.printStackTrace();
              return "";
           }
        }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives each row a distinct view type; onCreateView still returns
        // the same binding class for all of them.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> lists) {
        ItemImageSniffBinding b = (ItemImageSniffBinding) binding;
        // override(Integer.MIN_VALUE, Integer.MIN_VALUE) is Glide's original-size request, so
        // images are not downsampled to the view; fitCenter scales the result for display, and
        // IMMEDIATE priority puts these loads first.
        Glide.with(context)
                .as(Drawable.class)
                .load(String.valueOf(item.get(stringDecrypt("",60))))
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
                .into(b.image);
        b.name.setText(String.valueOf(item.get(stringDecrypt("",60))));
        b.content.setText(stringDecrypt("",60));
        // One substring is replaced before Double.parseDouble, and the value is rounded to a long
        // and formatted; a value that still is not numeric, or a missing entry that becomes the
        // text "null", throws NumberFormatException here.
        b.size.setText(UiUtils.formatFileSize((Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("",60))).replace(stringDecrypt("",60), stringDecrypt("",60)))))));
    }

}
