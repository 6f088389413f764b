/*
 * Shows a paged list of avatar entries fetched over HTTP into a RecyclerView wrapped in a
 * pull-to-refresh layout. A refresh resets the offset to zero and replaces the adapter with the
 * first page. A load-more adds 30 to the offset, appends the next page to the same backing list
 * and notifies the adapter of the inserted range. A failed load-more takes the offset back down.
 * Both gestures do nothing while UiUtils reports a VPN interface.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.adapter.AvatarAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentAvatarBinding;

import callback.RequestCallback;
import json.JsonParseException;
import json.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.HttpRequest;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AvatarFragament extends BaseFragment<FragmentAvatarBinding> {
    /**
     * Holds the most recently parsed JSON object; each parse step in either callback overwrites
     * it.
     */
    private HashMap<String, Object> map = new java.util.HashMap<>();
    /**
     * Backing list for the current adapter; a refresh replaces it and each load-more grows it in
     * place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the last page from a load-more, kept so its size can give the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Paging offset sent in the request URL: 0 after a refresh, then 30, 60 and so on. It is
     * rolled back by 30 when a page fails.
     */
    private int ye = 0;
    /**
     * Inserted into the request URL between decoded pieces, so it selects what this page lists.
     */
    private String str;

    public AvatarFragament(String str) {
        this.str = str;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public AvatarFragament() {
        this("");
    }

    /**
     * Starts the pull-to-refresh programmatically, which fires the refresh listener set in
     * onInitView and so loads the first page.
     */
    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    /**
     * Turns each pair of characters into one byte by looking both up in a table string: high
     * nibble first, then low. It XORs the first byte with a fixed constant. Each later byte is
     * XORed with the already-decoded byte before it and with a key of keyValue XOR 0x74, so with
     * keyValue 48 the key is 0x44. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String hexStr, int keyValue) {
        try {
            byte[] byteBuf = new byte[hexStr.length() / 2];
            char[] charArray = hexStr.toCharArray();
            for (int i = 0; i < byteBuf.length; i++) {
                byteBuf[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
            }
            byte key = (byte) (keyValue ^ 0x74);
            byteBuf[0] = (byte) (0x45 ^ byteBuf[0]);
            for (int i = 1; i < byteBuf.length; i++) {
                byteBuf[i] = (byte) (byteBuf[i] ^ byteBuf[i - 1] ^ key);
            }
            return new String(byteBuf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, FragmentAvatarBinding views, FragmentActivity activity) {

        // Lets the RecyclerView keep up to 9999 off-screen item views before recycling, so long
        // lists avoid rebinding.
        views.rv.setItemViewCacheSize(9999);
        views.srl.setOnRefreshListener(refreshlayout -> {
            // While a VPN interface is present the listener returns at once, so no request is sent
            // and the indicator is not finished here.
            if (UiUtils.hasVpnInterface()) return;

            refreshData(views, refreshlayout);
        });
        views.srl.setOnLoadMoreListener(refreshlayout -> {
            if (UiUtils.hasVpnInterface()) return;

            loadMoreData(views, refreshlayout);
        });


    }

    /**
     * Always restarts at offset 0 and, on success, swaps in a new adapter, so earlier pages are
     * dropped rather than merged.
     */
    public void refreshData(FragmentAvatarBinding views, RefreshLayout refreshlayout) {
        ye = 0;

        HttpRequest request = new HttpRequest();
        request.url = (stringDecrypt("", 48) + str + stringDecrypt("", 48) + ye + stringDecrypt("", 48));
        request.send().enqueue(new AvatarFragament$2(this) {
            private String decodeRefreshKey(String hexStr) {
                try {
                    byte[] byteBuf = new byte[hexStr.length() / 2];
                    char[] charArray = hexStr.toCharArray();
                    for (int i = 0; i < byteBuf.length; i++) {
                        byteBuf[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
                    }
                    byte key = (byte) 99;
                    byteBuf[0] = (byte) (0x4a ^ byteBuf[0]);
                    for (int i = 1; i < byteBuf.length; i++) {
                        byteBuf[i] = (byte) (byteBuf[i] ^ byteBuf[i - 1] ^ key);
                    }
                    return new String(byteBuf, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object o) {
                String responseData = (String) o;
                // The refresh indicator is finished before parsing, so it stops even if the JSON
                // below fails to parse.
                views.srl.finishRefresh(true);
                try {
                    // 解析主JSON
                    map = new JsonParser().fromJson(responseData, new HashMapTypeToken2().type);

                    // 解析内部字段
                    String dataJson = new JsonParser().toJson(map.get(decodeRefreshKey("")));
                    // The response is unwrapped in three steps: the top-level object, then one
                    // field re-serialised and parsed as an object, then one of its fields parsed
                    // as a list of maps.
                    map = new JsonParser().fromJson(dataJson, new HashMapTypeTokenB().type);

                    // 解析List数据
                    String listData = new JsonParser().toJson(map.get(decodeRefreshKey("")));
                    listmap = new JsonParser().fromJson(listData, new ListMapTypeToken2().type);

                    // Animates the layout change that the new adapter causes.
                    TransitionManager.beginDelayedTransition(views.rv, new AutoTransition());
                    AvatarAdapter adapter = new AvatarAdapter(listmap);
                    adapter.setOnItemClickListener(new ListenerDispatcher(1, this));
                    views.rv.setAdapter(adapter);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Only the indicator is finished, with failure; the offset is already 0, so
                // nothing needs rolling back.
                views.srl.finishRefresh(false);
            }
        });
    }

    /**
     * Fetches the page at the next offset and appends it, but only once a refresh has set an
     * adapter.
     */
    public void loadMoreData(FragmentAvatarBinding views, RefreshLayout refreshlayout) {
        // Nothing is listed yet, so there is no list to add a page to.
        if (views.rv.getAdapter() == null) {
            refreshlayout.finishLoadMore(false);
            return;
        }
        // The offset is advanced before the request. Both failure paths below undo it, so a retry
        // asks for the same page.
        ye += 30;

        HttpRequest request = new HttpRequest();
        request.url = (stringDecrypt("", 48) + str + stringDecrypt("", 48) + ye + stringDecrypt("", 48));
        request.send().enqueue(new RequestCallback(0) {
            private String decodeLoadMoreKey(String hexStr) {
                try {
                    byte[] byteBuf = new byte[hexStr.length() / 2];
                    char[] charArray = hexStr.toCharArray();
                    for (int i = 0; i < byteBuf.length; i++) {
                        byteBuf[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[i * 2 + 1])));
                    }
                    byte key = (byte) 83;
                    byteBuf[0] = (byte) (0x49 ^ byteBuf[0]);
                    for (int i = 1; i < byteBuf.length; i++) {
                        byteBuf[i] = (byte) (byteBuf[i] ^ byteBuf[i - 1] ^ key);
                    }
                    return new String(byteBuf, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public final void onSuccess(Object o) {
                String responseData = (String) o;
                views.srl.finishLoadMore(true);
                try {
                    // 解析主JSON
                    map = new JsonParser().fromJson(responseData, new MapTypeToken().type);

                    // 解析内部字段
                    String dataJson = new JsonParser().toJson(map.get(decodeLoadMoreKey("")));
                    map = new JsonParser().fromJson(dataJson, new MapTypeToken2().type);

                    // 解析List数据
                    String listData = new JsonParser().toJson(map.get(decodeLoadMoreKey("")));
                    listmap1 = new JsonParser().fromJson(listData, new ListMapTypeTokenE2().type);
                    // The new rows are appended to the list the adapter was built with.
                    listmap.addAll(listmap1);
                    TransitionManager.beginDelayedTransition(views.rv, new AutoTransition());
                    RecyclerView.Adapter adapter = views.rv.getAdapter();
                    Objects.requireNonNull(adapter);
                    // Start position is the old size: with 30 rows shown and 30 new ones, the size
                    // becomes 60 and positions 30 to 59 are reported as inserted.
                    adapter.notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    // The parse failed after finishLoadMore(true), so only the offset is restored.
                    ye -= 30;
                }

            }

            @Override
            public final void onFailure(Exception e) {
                views.srl.finishLoadMore(false);
                // Restores the offset so the next load-more asks for the same page again.
                ye -= 30;
            }
        });
    }

}
