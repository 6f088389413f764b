/*
 * Shows playlist entries in a two-column grid and loads them over HTTP page by page through a
 * pull-to-refresh layout. lazyLoad starts a refresh. doRefresh resets page to 1, parses the
 * response into listmap and installs a new PlayListAdapter. doLoadMore advances page by 30,
 * appends the parsed rows to listmap and notifies the existing adapter, so it only works after a
 * refresh has set an adapter. Both requests share page and id, and their URL parts, header name
 * and JSON keys come from the hex-and-XOR helpers at the bottom of the class.
 */
package com.app.heitao2026613.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.MultiDispatchListener;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentPlaylistBinding;
import com.app.heitao2026613.fragment.BindingActionDispatcher;
import com.app.heitao2026613.music.adapter.PlayListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import callback.RequestCallback;
import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {

    /**
     * Request offset placed in the URL: reset to 1 by refresh, raised by 30 per load-more and
     * lowered by 30 when a load-more fails, giving 1, 31, 61 on success.
     */
    private int page = 1;

    /**
     * Read from the fragment arguments and appended to the end of every request URL; it stays null
     * when no arguments were given.
     */
    private String id;
    /**
     * Rows currently shown; refresh replaces this reference with the parsed list it hands to the
     * adapter, and load-more appends to it before notifying that adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the page parsed by the latest load-more; its size gives the count of inserted
     * rows.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void lazyLoad() {
        // A zero delay starts the refresh at once, so the first page loads as soon as the fragment
        // is lazily shown.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity context) {
        // A very large cache keeps off-screen item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);

        // Listeners are attached only when arguments exist, so without them the list can never be
        // refreshed or extended.
        if (getArguments() != null) {
            id = getArguments().getString(stringDecrypt("", 51));
            binding.srl.setOnRefreshListener(new MultiDispatchListener(7, PlayListFragment.this, binding));
            binding.srl.setOnLoadMoreListener(new BindingActionDispatcher(2, PlayListFragment.this, binding));
        }
    }

    // Entry points used by the refresh / load-more listeners
    public static void refresh(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout refreshLayout) {
        fragment.doRefresh(binding, refreshLayout);
    }

    public static void loadMore(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout refreshLayout) {
        fragment.doLoadMore(binding, refreshLayout);
    }

    /**
     * Fetches page 1 and rebuilds the list from scratch, discarding any pages added by load-more.
     */
    private void doRefresh(FragmentPlaylistBinding binding, RefreshLayout refreshLayout) {
        // Always restart from the first page, whatever load-more had reached.
        page = 1;

        HttpRequest request = new HttpRequest();
        // URL is two decoded pieces with the page number and the id between and after them, so the
        // page number changes it, e.g. 1 here.
        request.url = stringDecrypt("",51) + page + stringDecrypt("",51) + id;
        // Sends the device's default WebView user agent; requireContext throws if the fragment is
        // no longer attached.
        request.addHeader(stringDecrypt("",51), WebSettings.getDefaultUserAgent(requireContext()));
        request.send().enqueue(new PlayListFragment$2(this) {
            @Override
            public final void onSuccess(Object obj) {
                String resp = (String) obj;
                // The refresh indicator is closed as a success before the body is parsed.
                binding.srl.finishRefresh(true);

                // Parsing happens in three steps: the whole body as a map, then the value under a
                // decoded key, round-tripped through toJson, as a map, then that map's inner value
                // as a list of maps; the round trip turns Gson's generic objects into the typed
                // collections.
                HashMap<String, Object> map = new com.google.gson.Gson()
                        .fromJson(resp, new ResponseMapType2().getType());
                HashMap<String, Object> map1 = new com.google.gson.Gson()
                        .fromJson(new com.google.gson.Gson().toJson(map.get(decryptString(""))), new PathConstants().getType());
                ArrayList<HashMap<String, Object>> list = new com.google.gson.Gson()
                        .fromJson(new com.google.gson.Gson().toJson(map1.get(decryptString(""))), new DictionaryActivityHolder().getType());

                // Replaces the list reference, so earlier pages are dropped rather than merged.
                listmap = list;

                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                // A fresh two-column grid manager and adapter are built on every refresh;
                // doLoadMore relies on this adapter being present.
                GridLayoutManager manager = new GridLayoutManager(context, 2);
                binding.rv.setLayoutManager(manager);

                BaseAdapter<HashMap<String, Object>> adapter = new PlayListAdapter(listmap);
                adapter.setOnItemClickListener(new androidx.core.view.inputmethod.MenuCallbackDispatcher(14, this));
                binding.rv.setAdapter(adapter);
            }

            @Override
            public final void onFailure(Exception e) {
                // On failure only the indicator is closed; the shown rows stay, and page is
                // already 1.
                binding.srl.finishRefresh(false);
            }

            // Hex-decodes the input and undoes the chained XOR with a fixed key
            public static String decryptString(String hexData) {
                try {
                    // Two hex characters make one byte, with getIndexOfChar giving each digit's
                    // value; a trailing odd character is ignored, and input shorter than two
                    // characters makes unhexed[0] throw, so the catch returns an empty string.
                    int length = hexData.length() / 2;
                    char[] hexChars = hexData.toCharArray();
                    byte[] unhexed = new byte[length];

                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        byte highNibble = (byte) (getIndexOfChar(hexChars[index]) << 4);
                        byte lowNibble = (byte) getIndexOfChar(hexChars[index + 1]);
                        unhexed[i] = (byte) (highNibble | lowNibble);
                    }

                    // The first byte is XORed with 0x06, and each later byte with the previous
                    // decoded byte and 119 (0x77), e.g. raw 0x10, 0x20 gives 0x16 then
                    // 0x16^0x20^0x77 = 0x41.
                    byte key = (byte) 119;
                    byte prevByte = (byte) (unhexed[0] ^ 0x06);
                    unhexed[0] = prevByte;

                    for (int i = 1; i < length; i++) {
                        prevByte = (byte) (prevByte ^ unhexed[i] ^ key);
                        unhexed[i] = prevByte;
                    }

                    return new String(unhexed, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    private void doLoadMore(FragmentPlaylistBinding binding, RefreshLayout refreshLayout) {
        // Nothing is listed yet, so there is no list to add a page to.
        if (binding.rv.getAdapter() == null) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // The offset is advanced before the request and undone in onFailure, e.g. 1 becomes 31 and
        // falls back to 1 if the request fails.
        page += 30;

        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("",51) + page + stringDecrypt("",51) + id;
        request.addHeader(stringDecrypt("",51), WebSettings.getDefaultUserAgent(requireContext()));
        request.send().enqueue(new RequestCallback(0) {
            @Override
            public final void onSuccess(Object obj) {
                String resp = (String) obj;
                // The load-more indicator is closed as a success before parsing, mirroring
                // doRefresh.
                binding.srl.finishLoadMore(true);
                // Same three-step parse as doRefresh, with both keys supplied by decryptKey.
                HashMap<String, Object> map = new com.google.gson.Gson()
                        .fromJson(resp, new ResponseMapType().getType());
                HashMap<String, Object> map1 = new com.google.gson.Gson()
                        .fromJson(new com.google.gson.Gson().toJson(map.get(decryptKey())), new DataMapType().getType());
                ArrayList<HashMap<String, Object>> list = new com.google.gson.Gson()
                        .fromJson(new com.google.gson.Gson().toJson(map1.get(decryptKey())), new ItemClickListener().getType());

                listmap1 = list;

                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                // Appending to the shared list and widening the view cache to the new size keeps
                // every row's view cached.
                listmap.addAll(listmap1);
                binding.rv.setItemViewCacheSize(listmap.size());
                // The inserted range starts at the old size, e.g. 30 shown plus 30 new gives start
                // 60 - 30 = 30 and count 30; requireNonNull throws if the adapter is gone.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - listmap1.size()), listmap1.size());
            }

            @Override
            public final void onFailure(Exception e) {

                binding.srl.finishLoadMore(false);
                // Rolls the offset back so the next load-more asks for the same page again.
                page -= 30;
            }

            // Hex-decodes a fixed 4-byte key and undoes the chained XOR
            public static String decryptKey() {
                try {
                    char[] hexChars = "".toCharArray();
                    // Exactly four bytes, and so eight hex characters, are read, whatever the
                    // source string's length.
                    byte[] unhexed = new byte[4];

                    for (int i = 0; i < 4; i++) {
                        int index = i * 2;
                        byte highByte = (byte) (getIndexOfChar(hexChars[index]) << 4);
                        byte lowByte = (byte) getIndexOfChar(hexChars[index + 1]);
                        unhexed[i] = (byte) (highByte | lowByte);
                    }

                    // Same chaining as decryptString, but the first byte is XORed with 0x01 and
                    // the chain key is 0x36.
                    byte key = 0x36;
                    byte prevByte = (byte) (unhexed[0] ^ 0x01);
                    unhexed[0] = prevByte;

                    for (int i = 1; i < 4; i++) {
                        prevByte = (byte) (prevByte ^ unhexed[i] ^ key);
                        unhexed[i] = prevByte;
                    }

                    return new String(unhexed, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    // Hex-decodes the input and undoes the chained XOR keyed by the seed
    public static String stringDecrypt(String hex, int seed) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] result = new byte[len];

            for (int i = 0; i < len; i++) {
                byte high = (byte) (getIndexOfChar(chars[i * 2]) << 4);
                byte low = (byte) getIndexOfChar(chars[i * 2 + 1]);
                result[i] = (byte) (high | low);
            }

            // The first byte is XORed with 0x6d; every later byte is XORed with the previous
            // decoded byte and the key.
            byte prev = (byte) (result[0] ^ 0x6d);
            result[0] = prev;
            // The key depends on seed: with seed 51 (0x33), 0x2C ^ 0x33 gives 0x1F.
            byte key = (byte) (0x2C ^ seed);

            for (int i = 1; i < len; i++) {
                byte current = (byte) (prev ^ result[i] ^ key);
                result[i] = current;
                prev = current;
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the position of c in the lookup string, used as the digit value, or -1 when c is
     * absent.
     */
    static int getIndexOfChar(char c) {
        String charIndex = "";
        return charIndex.indexOf(c);
    }
}
