/*
 * Shows a ranked song list with a single view type and remembers one selected row. onBindView
 * fills the name, the artist and a rank, and sets fixed colors. Each row's more button goes
 * through the registered listener: it casts the listener to CallbackDispatcher, reaches the owning
 * MusicQqActivity$3 and its activity, and then, unless UiUtils reports a VPN interface, shows a
 * loading dialog and enqueues an HttpRequest answered by QqMusicDecodeCallback.
 * setOnMoreClickListener must be given a CallbackDispatcher first; while the listener is null, a
 * click does nothing.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMusicBangListBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$3;
import com.app.heitao2026613.tools.QqMusicDecodeCallback;
import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

public class MusicQqAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Index of the selected row; -1 means no row is selected.
     */
    private int selected = -1;

    /**
     * Has no methods; the click handler casts any instance to CallbackDispatcher to reach its
     * owner.
     */
    public interface OnMoreClickListener {
    }

    public MusicQqAdapter(ArrayList<HashMap<String, Object>> listData) {
        super(listData);
    }

    private OnMoreClickListener onMoreClickListener;

    /**
     * Uses the same pairwise nibble decoding and chained XOR as the other adapters, with this
     * class's own constants.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte)(("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
            }
            data[0] = (byte)(data[0] ^ 0x40);
            for (int i = 1; i < length; i++) {
                data[i] = (byte)(data[i] ^ data[i - 1] ^ (seed ^ 0x1c));
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // With a single view type, any holder can be reused for any row.
        return 0;
    }

    public int getSelection() {
        return selected;
    }

    /**
     * A repeated position does nothing. Otherwise the old row is redrawn first and then the new
     * one, so only two rows rebind rather than the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> listData) {
        ItemMusicBangListBinding itemMusicBangListBinding = (ItemMusicBangListBinding) viewBinding;

        //歌名
        itemMusicBangListBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 8))));
        //歌手
        itemMusicBangListBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 8))));
        //排行
        itemMusicBangListBinding.text.setText(String.valueOf(position + 1));

        // Both colors are set on every bind, so a reused holder cannot keep colors from an earlier
        // row.
        itemMusicBangListBinding.name.setTextColor(ContextCompat.getColor(context, R.color.blue_text));
        itemMusicBangListBinding.content.setTextColor(ContextCompat.getColor(context, R.color.text));

        //更多
        itemMusicBangListBinding.more.setOnClickListener((View.OnClickListener) (item1) -> {
            if (onMoreClickListener != null) {
                // Throws ClassCastException if the listener is not a CallbackDispatcher or its
                // owner is not a MusicQqActivity$3.
                MusicQqActivity$3 callback = (MusicQqActivity$3) ((CallbackDispatcher) onMoreClickListener).owner;
                MusicQqActivity activity = callback.this$0;
                // When a VPN interface is present, the click ends before any dialog or request.
                if (UiUtils.hasVpnInterface()) {
                    return;
                }
                //显示等待框
                UiUtils.showLoadingDialog(activity.context);
                HttpRequest httpRequest = new HttpRequest();
                // The URL joins the activity's base URL, decoded path pieces and this row's map
                // value under a decoded key.
                httpRequest.url = MusicQqActivity.getBaseUrl(activity) + MusicQqActivity$3.stringDecrypt("") + "" + MusicQqActivity$3.stringDecrypt("") + item.get(MusicQqActivity$3.stringDecrypt(""));
                // The request runs asynchronously, and the callback receives the MusicQqActivity$3
                // instance that holds the activity.
                httpRequest.newCall().enqueue(new QqMusicDecodeCallback(callback));
            }
        });
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }
}
