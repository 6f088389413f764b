/*
 * Supplies the rows of an icon picker: each map becomes one item showing a label and, when the
 * stored value is an Integer, a drawable resource. The constructor fixes which position is
 * highlighted. onBindView compares each bound position against it to choose a thick red outline or
 * a thin neutral one. Map keys and the neutral outline colour are produced by stringDecrypt at
 * bind time.
 */
package com.app.heitao2026613.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemIconListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IconsAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Index of the highlighted row. Only the constructor assigns it, so moving the highlight needs
     * a new adapter.
     */
    private int currentPosition;

    public IconsAdapter(ArrayList<HashMap<String, Object>> list, int currentPosition) {
        super(list);
        this.currentPosition = currentPosition;
    }

        // Decodes a string stored as character pairs with a chained XOR.
        public static String stringDecrypt(String data, int timenum){
          try{
              byte[] result = new byte[data.length() / 2];
              final char[] chars = data.toCharArray();
              // Each output byte is built from two input characters, high nibble first, so the
              // result is half the input length and an odd trailing character is dropped.
              for (int i = 0; i < result.length; i++){
                    result[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
              }
          
              byte mask = (byte) (timenum ^ 0x3e);
              byte key = (byte) (result[0] ^ 9);
              result[0] = key;
              // Each byte after the first is XORed with the previously decoded byte and the mask,
              // so an error in one byte carries into every later byte.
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
        // A single view type means every row reuses the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIconListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> lists) {
        ItemIconListBinding b = (ItemIconListBinding)binding;
        b.name.setText(String.valueOf(item.get(stringDecrypt("",8))));
        // The instanceof check keeps a non-Integer value from failing the unboxing cast below;
        // such rows keep the image their view already had.
        if (item.get(stringDecrypt("",8)) instanceof Integer) {
            b.imageview1.setImageResource((int) item.get(stringDecrypt("",8)));
        }
        // Both branches set stroke and text colour, so a recycled view does not keep the red
        // highlight of the row it last showed.
        if (position == currentPosition) {
            b.iconCard.setStrokeColor(Color.RED);
            b.iconCard.setStrokeWidth(6);
            b.name.setTextColor(Color.RED);

        } else {
            b.iconCard.setStrokeColor(Color.parseColor(stringDecrypt("",8)));
            b.iconCard.setStrokeWidth(2);
            b.name.setTextColor(Color.BLACK);
        }
    }
}
