/*
 * Lists entries from string-keyed maps as cards with a label and a circular image, built directly
 * on RecyclerView.Adapter instead of the shared base adapter. onCreateViewHolder inflates
 * item_horoscope at full width, and onBindViewHolder fills the card and installs a click handler.
 * A click acts only once a listener has been set with setmOnItemClickListener. It then treats that
 * listener as a HoroscopeItemListener, closes its dialog, saves the chosen entry to shared
 * preferences and passes it to the owning fragment.
 */
package com.app.heitao2026613.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.heitao2026613.R;
import com.app.heitao2026613.fragment.HomeToolsFragment;
import com.app.heitao2026613.fragment.HomeToolsFragment$2;
import com.app.heitao2026613.fragment.HoroscopeItemListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference, and getItemCount reads its size directly.
     */
    ArrayList<HashMap<String, Object>> _data;
    Context context;

    public HoroscopeAdapter(Context context, ArrayList<HashMap<String, Object>> arr) {
        _data = arr;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return _data.size();
    }

    /**
     * Null until setmOnItemClickListener is called, and while it is null, card clicks do nothing.
     */
    private HoroscopeAdapter.OnItemClickListener mOnItemClickListener;



    public void setmOnItemClickListener(HoroscopeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder _holder, int _position) {
        View _view = _holder.itemView;
        MaterialCardView materialcardview1 = _view.findViewById(R.id.materialcardview1);
        AppCompatTextView textview1 = _view.findViewById(R.id.textview1);
        AppCompatImageView imageview = _view.findViewById(R.id.imageview);
        // The value is cast, so it must be a CharSequence or null, otherwise ClassCastException is
        // thrown.
        textview1.setText((CharSequence) _data.get(_position).get(stringDecrypt("", 67)));
        Glide.with(context)
                .load(_data.get(_position).get(stringDecrypt("", 67)))
                .circleCrop()
                .fitCenter()
                .priority(Priority.IMMEDIATE)
                .into(imageview);
        // The lambda captures the position it was bound with. A click refers to that position even
        // if rows have moved since, and -1 is RecyclerView's no-position value.
        materialcardview1.setOnClickListener(v -> {
            if (mOnItemClickListener != null && _position != -1) {
                // The listener is cast to HoroscopeItemListener, so any other implementation of
                // the empty interface throws ClassCastException on click.
                HoroscopeItemListener listener = (HoroscopeItemListener) mOnItemClickListener;
                HomeToolsFragment$2 callback = listener.owner;
                AppCompatDialog dialog = listener.dialog;
                ArrayList list = listener.list;
                // The dialog is closed first, and then the selection is saved and delivered.
                dialog.dismiss();
                HomeToolsFragment fragment = callback.outer;
                // Remember the chosen item, then show it in the fragment
                fragment.context.getSharedPreferences(HomeToolsFragment$2.decrypt(""), 0).edit()
                        .putString(HomeToolsFragment$2.decrypt(""),
                                String.valueOf(((HashMap) list.get(_position)).get(HomeToolsFragment$2.decrypt("")))).apply();
                // The same map value that was just saved is handed with the fragment to the
                // fragment's static onItemSelected.
                HomeToolsFragment.onItemSelected(fragment,
                        String.valueOf(((HashMap) list.get(_position)).get(HomeToolsFragment$2.decrypt(""))));
            }
        });
    }

    @Override
    public HoroscopeAdapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
        // The result is cast to LayoutInflater, so the service name from stringDecrypt must name
        // the inflater service.
        LayoutInflater inflater = (LayoutInflater) _viewGroup.getContext().getSystemService(stringDecrypt("", 67));
        // Inflating with a null parent drops the XML root's layout params, so explicit full-width,
        // wrap-content params are set next.
        View _view = inflater.inflate(R.layout.item_horoscope, null);
        RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        _view.setLayoutParams(_lp);
        return new HoroscopeAdapter.ViewHolder(_view);
    }

    /**
     * Holds no view references, so onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * An interface with no methods, so the click handler depends on the concrete listener type.
     */
    public interface OnItemClickListener {}
    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String encrypted, int lastType) {
        String result = ""; 
        try {
            // The caller's argument XORed with this constant is the key for every byte after the
            // first, which is unmasked separately below.
            lastType = lastType ^ 126;
            byte[] bytes = new byte[encrypted.length() / 2];
            char[] array = encrypted.toCharArray();
            for (int i = 0, k = 0, r = bytes.length; i < r; i++, k += 2)
                bytes[i] = (byte) (("".indexOf(array[k]) << 4) | "".indexOf(array[k + 1]));
            bytes[0] = (byte) (bytes[0] ^ 98);
            for (int r = bytes.length, q = 1; q < r; q++) {
                bytes[q] = (byte) (bytes[q - 1] ^ bytes[q] ^ lastType);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
