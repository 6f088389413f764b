/*
 * Binds ranked song rows like MusicKgAdapter, and adds a more button to each row. On click, the
 * stored listener is cast to CallbackDispatcher and its owner to MusicNeteaseActivity$3, and that
 * owner's this$0 field gives the activity. The handler shows a loading dialog and assembles a
 * request URL from the activity's base URL, path and current key plus this row's value. It then
 * enqueues the request with a NeteaseSearchCallback bound to the same owner.
 */
package com.app.heitao2026613.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMusicBangListBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$3;
import com.app.heitao2026613.tools.NeteaseSearchCallback;
import http.HttpRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

public class MusicNeteaseAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * -1 means no row is selected.
     */
    private int selected = -1;
    private MusicNeteaseMoreClickListener onMoreClickListener;

    public MusicNeteaseAdapter(ArrayList<HashMap<String, Object>> list) {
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
          
              // Example: 61 is 0x3d, and 0x3d ^ 0x58 gives a mask of 0x65.
              byte mask = (byte) (timenum ^ 0x58);
              byte key = (byte) (result[0] ^ 9);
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
        return ItemMusicBangListBinding.class;
    }

    public void setOnMoreClickListener(MusicNeteaseMoreClickListener listener) {
        // The click handler needs this listener to be a CallbackDispatcher whose owner is a
        // MusicNeteaseActivity$3; any other object makes the casts throw ClassCastException on
        // click.
        this.onMoreClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Only the previous and new rows are redrawn; a repeated position is ignored.
        if (selected != position) {
            notifyItemChanged(selected);
            this.selected = position;
            notifyItemChanged(position);
        }
    }

    public int getSelection() {
        return selected;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> lists) {
        ItemMusicBangListBinding b = (ItemMusicBangListBinding) binding;
        b.name.setText(String.valueOf(item.get(stringDecrypt("",61))));
        b.content.setText(String.valueOf(item.get(stringDecrypt("",61))));
        b.text.setText(String.valueOf(position + 1));
        b.name.setTextColor(ContextCompat.getColor(context, R.color.green_150));
        b.content.setTextColor(ContextCompat.getColor(context, R.color.green_200));
        // The lambda captures this row's item map, and a recycled view gets a new lambda on each
        // bind, so a click always uses the data currently shown.
        b.more.setOnClickListener(v -> {
            // Without a registered listener the click does nothing.
            if (onMoreClickListener != null) {
                // Reach the hosting activity through the listener and request data for this item.
                MusicNeteaseMoreClickListener moreListener = onMoreClickListener;
                MusicNeteaseActivity$3 moreView = (MusicNeteaseActivity$3)(((CallbackDispatcher) moreListener).owner);
                MusicNeteaseActivity activity = moreView.this$0;

                        // When hasVpnInterface returns true, the click ends before any dialog or
                        // request.
                        if (UiUtils.hasVpnInterface()) return;
                        UiUtils.showLoadingDialog(activity.context);

                    HttpRequestBuilder mRequestBuilder = new HttpRequestBuilder();
                        // Parts are joined in a fixed order: base URL, separator, path, separator,
                        // this row's value, then more separators and the key that getKeyIndex
                        // selects from getKeys; an index outside that array throws
                        // ArrayIndexOutOfBoundsException.
                        mRequestBuilder.url = MusicNeteaseActivity.baseUrl(activity)+MusicNeteaseActivity$3.stringDecrypt("")+MusicNeteaseActivity.getPath(activity)+MusicNeteaseActivity$3.stringDecrypt("")+item.get(MusicNeteaseActivity$3.stringDecrypt(""))+MusicNeteaseActivity$3.stringDecrypt("")+""+MusicNeteaseActivity$3.stringDecrypt("")+MusicNeteaseActivity.getKeys(activity)[MusicNeteaseActivity.getKeyIndex(activity)];
                        // enqueue runs the request asynchronously, and the callback receives the
                        // same owner object so it can reach the activity when the response
                        // arrives.
                        mRequestBuilder.build().enqueue(new NeteaseSearchCallback(moreView));
            }
        });
    }

    public interface MusicNeteaseMoreClickListener {

    }
}
