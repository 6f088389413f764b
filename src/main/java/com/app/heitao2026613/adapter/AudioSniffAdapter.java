/*
 * Lists sniffed audio entries, one ItemAudioSniffBinding per row, showing a file name guessed from
 * one map value and a readable size computed from another. The map keys and a text replacement
 * applied before parsing come from stringDecrypt.
 */
package com.app.heitao2026613.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

/**
 * 音频嗅探适配器
 */
public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Splits the input into character pairs, turns each into a byte via indexOf on a lookup
     * string, XORs the first with 0x39 and each later byte with (key ^ 0x25), then with the
     * previous output byte. For key 100 the mask is 0x64 ^ 0x25 = 0x41. Errors are printed and
     * give the empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] tmp = new byte[len];
            for (int i = 0; i < len; i++) {
                int p = i * 2;
                tmp[i] = (byte) ("".indexOf(chars[p]) << 4 | "".indexOf(chars[p + 1]));
            }
            byte k = (byte) (key ^ 0x25);
            tmp[0] ^= 0x39;
            for (int i = 1; i < len; i++) {
                tmp[i] ^= k;
                tmp[i] ^= tmp[i - 1]; // xor cross
            }
            return new String(tmp, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemInfo) {
        // The position doubles as the view type, so each row gets its own type and views are not
        // reused across positions.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding itemBinding, HashMap<String, Object> itemInfo, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        var binding = ((ItemAudioSniffBinding) itemBinding);
        // No content-disposition or MIME type is supplied, so the name is guessed from the URL
        // text alone.
        binding.name.setText(URLUtil.guessFileName(String.valueOf(itemInfo.get(stringDecrypt("", 100))), null, null));
        // The size text is edited with replace, parsed as a double and rounded to a long before
        // formatting; a non-numeric value throws NumberFormatException from this bind.
        binding.content.setText(UiUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(itemInfo.get(stringDecrypt("", 100))).replace(stringDecrypt("", 100), stringDecrypt("", 100))))));
    }
}
