/*
 * Binds app entries from string-keyed maps into ItemImageVxatBinding rows showing an image, a name
 * and a content line. Glide loads the image fit-centered at its original size with a cross-fade,
 * and the content text joins two map values, each followed by a decoded string. getItemViewType
 * returns the position, so each row is its own view type.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {


    // 按字符对解码为字节，再与密钥做链式异或还原字符串
    public static String stringDecrypt(String str, int key) {
		        try {
					        // The input is read in pairs, each pair giving one byte from two
					        // four-bit alphabet indexes; for example, indexes 7 and 15 give 0x7F,
					        // which is 127.
					        int n = str.length() / 2;
					        char[] chars = str.toCharArray();
					        byte[] bytes = new byte[n];
					        for (int i = 0; i < n; i++) {
						            int c1 = "".indexOf(chars[i * 2]) << 4;
						            int c2 = "".indexOf(chars[i * 2 + 1]);
						            bytes[i] = (byte) (c1 | c2);
						        }
					        byte k = (byte) key;
					        k ^= 18;
					        byte t = bytes[0];
					        t ^= 52;
					        bytes[0] = t;
					        for (int i = 1; i < n; i++) {
						            byte c = bytes[i];
						            c ^= t;
						            // Each byte after the first is XORed with the previous output
						            // byte and the key mixed with this class's constant.
						            c ^= k;
						            bytes[i] = c;
						            t = c;
						        }
					        return new String(bytes,"");
					    } catch (Exception e) {
						        // Decoding failures are printed and turn into an empty string.
						        e.printStackTrace();
						        return "";
						    }
	}

    public HlxAppAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int itemViewType, ArrayList<HashMap<String, Object>> data) {
        var binding = (ItemImageVxatBinding) viewBinding;
        // Glide's original-size marker is Integer.MIN_VALUE, so passing it for both dimensions
        // loads the image at its full size rather than sized to the view.
        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 49)))).fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.image);
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 49))));
        // String concatenation turns an absent value into "null" instead of throwing, so a partial
        // map still produces text.
        binding.content.setText(item.get(stringDecrypt("", 49)) + stringDecrypt("", 49) + item.get(stringDecrypt("", 49)) + stringDecrypt("", 49));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position makes every row its own view type, so no view is reused across
        // positions.
        return position;
    }
}
