/*
 * Binds map-backed rows into ItemSwitchListBinding cards and highlights one chosen row. onBindView
 * reads two texts under keys decoded by stringDecrypt, paints the default colours, and then
 * repaints the card whose position equals selected. setSelection moves that mark and rebinds every
 * row.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Starts at 0, so the first row is highlighted before any setSelection call. A negative or
     * out-of-range index highlights no row, since no position can match it.
     */
    private int selected = 0;

    public SwitchListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @
Override
    public int getItemViewType(int position, HashMap<String, Object> item){
        // Every row reports its own index as its type. onCreateView ignores the type and always
        // gives the same binding class.
        return position;
    }

    @
Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        this.selected = index;
        // Rebinding all rows lets the default colour set in onBindView clear the old highlight.
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @
Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> icicle) {
        ItemSwitchListBinding binding = (ItemSwitchListBinding) _binding;

        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 63))));

        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 63))));

        // Colors come from a theme attribute, falling back to a color resource
        binding.getRoot().setCardBackgroundColor(UiUtils.getColor(context, 2130903387, 2131034181));

        binding.name.setTextColor(UiUtils.getColor(context, 2130903355, 2131034177));

        binding.content.setTextColor(UiUtils.getColor(context, 2130903355, 2131034177));

        // The chosen entry stands out in the accent colour.
        if (position == selected) {
            // This runs after the default background is set, so only the matching row keeps the
            // accent. With selected 2, only row 2 gets it.
            binding.getRoot().setCardBackgroundColor(UiUtils.getColor(context, 2130903388, 2131035047));
        }
    }

    // Decodes a hex-encoded string that was obfuscated with a chained XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] charArray = encrypted.toCharArray();
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                int left = (byte) ((byte) stringDecrypt16.indexOf(charArray[i * 2]) << 4);
                int right = (byte) stringDecrypt16.indexOf(charArray[(i * 2) + 1]);
                byte tmp = (byte) (left | right);
                result[i] = (byte) tmp;
            }
            // With key 63 (0x3F) the mask is 0x3F ^ 0x03 = 0x3C.
            byte keyByte = (byte) (key ^ 0x03);
            result[0] = (byte) (result[0] ^ 0x03);
            for (int i = 1; i < length; i++) {
                // Each byte is unmasked with the already decoded byte before it, so the loop must
                // run front to back.
                result[i] = (byte) (result[i - 1] ^ result[i] ^ keyByte);
            }
            return new String(result, stringDecrypt256);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and gives an empty string instead of throwing.
            return "";
        }
    }

    private static final String stringDecrypt256 = "";

    private static final String stringDecrypt16 = "";
}
