/*
 * Shows a playlist screen in which position 0 is a header and every later position is a playlist
 * row. Binding the header sends an HTTP request carrying the device's default user agent. On
 * success it converts the JSON in several passes, takes the inner list of the first group and
 * installs a MusicPlayListTwoAdapter into the header's RecyclerView. Playlist rows show a name, a
 * formatted listen count and a cover image. The header's newGo button moves MusicActivity's
 * ViewPager to page 2, so context must be a MusicActivity.
 */
package com.app.heitao2026613.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemMusicHeaderBinding;
import com.app.heitao2026613.databinding.ItemMusicSonglistBinding;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import format.CountFormatter;
import com.app.heitao2026613.music.fragment.SongListTypeToken;
import com.app.heitao2026613.music.fragment.SongMapType;
import http.HttpRequest;
import json.JsonParser;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Only view type 0 gets the header layout, and because the type equals the position, that
        // is only position 0.
        if (viewType == 0) {
            return ItemMusicHeaderBinding.class;
        }
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // RecyclerView pools holders by view type, so with one type per position no two positions
        // share a recycled holder.
        return position;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> list) {

        if (type == 0) {
            ItemMusicHeaderBinding mb = (ItemMusicHeaderBinding) binding;

            mb.newGo.setOnClickListener(v -> switchToPage(v));

            // Each bind of the header sends a new request, so rebinding the header fetches the
            // list again.
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 48);
            request.addHeader(stringDecrypt("", 48), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new MusicPlayListAdapter$1(this) {

                @Override
                public void onSuccess(Object data) {
                    String json = (String) data;
                    // The top-level response is read as a map of lists, and decryptKey supplies
                    // the field name.
                    HashMap<String, ArrayList<HashMap<String, Object>>> respObj = (HashMap<String, ArrayList<HashMap<String, Object>>>) new JsonParser().fromJson(json, new SongMapType().getType());
                    // Serializing a value and parsing it back turns the untyped value into a typed
                    // nested list.
                    ArrayList<HashMap<String, ArrayList<HashMap<String, Object>>>> mainList = (ArrayList<HashMap<String, ArrayList<HashMap<String, Object>>>>) new JsonParser().fromJson(new JsonParser().toJson(respObj.get(decryptKey(""))), new SongListTypeToken().getType());
                    // An empty top-level list makes get(0) throw inside the callback.
                    ArrayList<HashMap<String, Object>> subList = (ArrayList<HashMap<String, Object>>) new JsonParser().fromJson(new JsonParser().toJson(mainList.get(0).get(decryptKey(""))), new SongListTypeToken().getType());
                    MusicPlayListTwoAdapter adapter = new MusicPlayListTwoAdapter(subList);
                    adapter.setOnItemClickListener(new androidx.activity.result.ListCallbackDispatcher(13, this));
                    // Up to 99 off-screen item views are kept before any are recycled.
                    mb.rv.setItemViewCacheSize(99);
                    mb.rv.setAdapter(adapter);
                }

                // A failed request leaves the header list as it was.
                @Override
                public void onFailure(Exception e) {
                }
            });

        } else {
            ItemMusicSonglistBinding mb = (ItemMusicSonglistBinding) binding;

            mb.name.setText(String.valueOf(item.get(stringDecrypt("", 48))));
            // parseInt throws NumberFormatException when the field is missing, which gives "null",
            // or is not an integer.
            mb.listencnt.setText(CountFormatter.formatCount(Integer.parseInt(String.valueOf(item.get(stringDecrypt("", 48))))));
            Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 48)))).fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade()).into(mb.image);
        }
    }

    /**
     * Index 2 is the third page because ViewPager indices start at 0; the cast fails if context is
     * not a MusicActivity.
     */
    private void switchToPage(View view) {
        ((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
    }

    /**
     * Uses the same scheme as the other adapters with key ^ 0x72 and a first-byte constant of
     * 0x12; for key 48 the key byte is 0x30 ^ 0x72 = 0x42, which is 66.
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
            byte keyByte = (byte) (key ^ 0x72);

            // 第一个字符不做链式处理
            byteArray[0] = (byte) (byteArray[0] ^ (byte) 0x12);  // 第一个字符与固定常量进行 XOR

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

    // 请求回调中读取响应字段所用的解密，密钥与常量固定
    private static String decryptKey(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "".indexOf(charArray[i * 2]), low = "".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) ((high << 4) | low);
            }

            // A fixed 109 takes the place of the key ^ constant step in stringDecrypt, so this
            // method needs no key argument.
            byte keyByte = (byte) 109;

            // The first byte uses its own constant, 0x5B, before the chain starts.
            byteArray[0] = (byte) (byteArray[0] ^ (byte) 0x5B);

            for (int i = 1; i < byteArray.length; i++) {
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ keyByte);
            }

            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static entry point that performs the header's page switch for a given adapter.
     */
    public static void handleHeaderClick(MusicPlayListAdapter adapter, View view) {
        adapter.switchToPage(view);
    }
}
