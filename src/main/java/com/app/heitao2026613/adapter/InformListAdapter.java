/*
 * Binds notice rows: each map supplies a name and an image address that Glide loads with
 * fit-centre scaling, high priority and a cross-fade. All rows share one view type and binding
 * class. Keys are decoded with stringDecrypt(…, 89) on each bind.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemInformBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class InformListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public InformListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

        // Decodes a string stored as character pairs with a chained XOR.
        public static String stringDecrypt(String data, int timenum){
          try{
              // The output is half the input length, and integer division drops an odd trailing
              // character.
              byte[] result = new byte[data.length() / 2];
              final char[] chars = data.toCharArray();
              for (int i = 0; i < result.length; i++){
                    result[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
              }
          
              // Example: timenum 89 is 0x59, and 0x59 ^ 0x1a gives a mask of 0x43.
              byte mask = (byte) (timenum ^ 0x1a);
              byte key = (byte) (result[0] ^ 0x35);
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
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemInformBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> lists) {
        ItemInformBinding b = (ItemInformBinding) binding;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        b.name.setText(String.valueOf(item.get(stringDecrypt("",89))));
        // context is inherited from the base adapter; the image address is read from the same map
        // as the name.
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("",89))))
                .fitCenter()
                .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
                .into(b.image);
    }
}
