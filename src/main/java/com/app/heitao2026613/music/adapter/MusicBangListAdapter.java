/*
 * Binds ranking rows into ItemMusicBangListBinding from maps with string keys. Each row gets a
 * name and content text taken from map fields, a 1-based rank number, theme-colored texts and a
 * more button. A click on the more button goes to requestMoreData. That method reaches through the
 * registered listener, which must be a ListenerDispatcher whose target is a MusicListFragment$3,
 * to the owning fragment, then calls UiUtils.requestData with one field of the item. The listener
 * therefore has to be that kind of object and has to be set before rows are bound.
 */
package com.app.heitao2026613.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMusicBangListBinding;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.fragment.MusicListFragment;
import com.app.heitao2026613.music.fragment.MusicListFragment$3;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {

    //区分默认和当前点击
    private OnMoreClickListener onMoreClickListener;
    private int selected = -1;

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {

        ItemMusicBangListBinding mb = (ItemMusicBangListBinding) binding;

        // The key test chooses which pair of map fields supplies the name and content.
        if (item.containsKey(stringDecrypt("", 19))) {
            mb.name.setText(String.valueOf(item.get(stringDecrypt("", 19))));
            mb.content.setText(String.valueOf(item.get(stringDecrypt("", 19))));
        } else {
            mb.name.setText(String.valueOf(item.get(stringDecrypt("", 19))));
            mb.content.setText(String.valueOf(item.get(stringDecrypt("", 19))));
        }

        // Positions start at 0, so the first row shows the rank "1".
        mb.text.setText(String.valueOf(position + 1));

        // 主题属性 id，缺省颜色
        mb.name.setTextColor(UiUtils.getColor(context, 2130903355, R.color.color_text_two));
        mb.content.setTextColor(UiUtils.getColor(context, 2130903355, R.color.color_text_two));

        if (onMoreClickListener != null) {
            // The listener only decides whether a handler is attached; the handler never calls it
            // and instead goes to requestMoreData.
            mb.more.setOnClickListener(v -> requestMoreData(item, position, v));
        }
    }

    //写监听接口
    public interface OnMoreClickListener {
    }

    /**
     * Uses the same decoding scheme as MusicAdapter with key ^ 0x35 and a first-byte constant of
     * 0x2D; for key 19 the key byte is 0x13 ^ 0x35 = 0x26, which is 38.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            // 将输入字符串转换为8位字节数组
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "".indexOf(charArray[i * 2]), low = "".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) ((high << 4) | low);
            }

            // 由密钥得到 XOR 字节
            byte keyByte = (byte) (key ^ 0x35);

            // 第一个字符不做链式处理
            byteArray[0] = (byte) (byteArray[0] ^ (byte) 0x2D);  // 第一个字符与固定常量进行 XOR

            // 对于后续字符，使用前一个字符解密结果进行 XOR
            for (int i = 1; i < byteArray.length; i++) {
                // 每个字符与前一个字符的解密结果和密钥进行 XOR
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ keyByte);
            }

            // 将解密后的数组转换回字符串
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static entry point that lets outside code trigger the private requestMoreData for a given
     * adapter.
     */
    public static void handleMoreClick(MusicBangListAdapter adapter, HashMap item, int pos, View view) {
        adapter.requestMoreData(item, pos, view);
    }

    //监听事件方法
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        // Rows bound earlier keep whatever handler they already have.
        this.onMoreClickListener = onMoreClickListener;
    }

    public int getSelection() {
        return selected;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // The old row is refreshed before selected changes, then the new one, so both rows redraw.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(position);
        }
    }

    /**
     * The casts throw ClassCastException unless the listener is a ListenerDispatcher whose target
     * is a MusicListFragment$3.
     */
    private void requestMoreData(HashMap item, int pos, View view) {
        // 监听器由 MusicListFragment 提供，从中取回所在的页面
        MusicListFragment fragment = ((MusicListFragment$3) ((ListenerDispatcher) onMoreClickListener).target).outer;
        // requireActivity throws if the fragment is detached, and the activity must be a
        // MusicActivity for the cast to succeed.
        UiUtils.requestData(fragment.context, String.valueOf(item.get(MusicListFragment$3.stringDecrypt(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }
}
