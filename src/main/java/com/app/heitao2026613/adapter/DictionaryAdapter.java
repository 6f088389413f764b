/*
 * Binds each HashMap row into an ItemDictionaryBinding item: an image loaded by Glide from a URL
 * value, plain text fields, two numbers shown as whole values and one HTML field. Map keys are
 * strings decoded at run time by stringDecrypt. A tap on imageview2 reports the bound position to
 * the listener set through setmOnItemClickListener.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemDictionaryBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * This stays null until setmOnItemClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener mOnItemClickListener;
    public DictionaryAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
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
                // The decoding matches BannerAdapter's copy. With key 114 the mask is 114 ^ 0x56 =
                // 0x24, and the first byte is XORed with 0x0c.
                byte k = (byte)(key ^ 0x56);
                s[0] ^= 0xc;
                for(int i = 1; i < s.length; i++)  {
                    s[i] ^= s[i-1] ^ k;
            }
                return new String(s, "");
            } catch(Exception e) {
                e.printStackTrace();
                return "";
            }
    }
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // There is only one view type, so onCreateView always returns the same binding class.
        return 0;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDictionaryBinding.class;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, final int position, int viewType, ArrayList<HashMap<String, Object>> items) {
        ItemDictionaryBinding binding = (ItemDictionaryBinding) viewBinding;
        Glide.with(context).as(Drawable.class).load(Uri.parse(String.valueOf(item.get(stringDecrypt("", 114))))).into(binding.imageview1);
        binding.textview1.setText(item.get(stringDecrypt("", 114)) + stringDecrypt("", 114) + item.get(stringDecrypt("", 114)));
        // The value must be a CharSequence or null, or the cast throws ClassCastException.
        binding.textview8.setText((CharSequence) item.get(stringDecrypt("", 114)));
        binding.textview9.setText((CharSequence) item.get(stringDecrypt("", 114)));
        // The value is parsed as a double and truncated toward zero, so 12.7 shows as 12 and -3.9
        // as -3. A missing key becomes the text null, and Double.parseDouble then throws
        // NumberFormatException.
        binding.textview10.setText(String.valueOf((long)(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 114)))))));
        binding.textview11.setText(String.valueOf((long)(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 114)))))));
        binding.textview13.setText(Html.fromHtml(String.valueOf(item.get(stringDecrypt("", 114)))));
        binding.imageview2.setOnClickListener(v -> {
            // The position is the one captured at bind time, and -1 is skipped.
            if (mOnItemClickListener != null && position != -1) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }
}
