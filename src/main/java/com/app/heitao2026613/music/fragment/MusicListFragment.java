/*
 * Shows songs in a RecyclerView filled from three remote queries: a paged song search, a playlist
 * and a chart list. Each public loader builds its request URL from decoded string pieces plus its
 * argument, enqueues an HttpRequest, and in the callback parses the JSON reply into a list of
 * string-keyed maps, which replaces listmap and is wrapped in a fresh adapter. Only the search
 * turns on load-more; later pages go through runSearchSong and searchSongBody, which append to the
 * same listmap and notify the existing adapter. The page counter and listmap are the state shared
 * between a first search and its follow-up pages.
 */
package com.app.heitao2026613.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMusicListBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;
import com.app.heitao2026613.fragment.FragmentCallbackDispatcher;
import com.app.heitao2026613.fragment.ItemClickListener2;
import com.app.heitao2026613.music.adapter.MusicAdapter;
import com.app.heitao2026613.music.adapter.MusicBangListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.util.UiUtils;
import http.HttpRequest;
import callback.RequestCallback;
import json.JsonParser;
import json.JsonParseException;
import json.TypeToken;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {

    /**
     * Current search page. SearchSong resets it to 0 for the first request, and each load-more
     * adds one before building its URL, so the second request asks for page 1.
     */
    private int page = 0;

    /**
     * Rows shown by the current adapter. The adapter is built over this very list, so load-more
     * can append here and only notify the adapter rather than rebuild it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Replaces the list reference rather than its contents, so it must be followed by a new
     * adapter, as every loader does; an old adapter would keep showing the previous list.
     */
    public static void setListmap(MusicListFragment musicListFragment, ArrayList list) {
        musicListFragment.listmap = list;
    }

    public static ArrayList getListmap(MusicListFragment musicListFragment) {
        return musicListFragment.listmap;
    }

    /**
     * Static entry that forwards a search query and the refresh layout to the private load-more
     * routine.
     */
    public static void runSearchSong(MusicListFragment musicListFragment, String str, RefreshLayout apiResponse) {
        musicListFragment.searchSongBody(str, apiResponse);
    }

    /**
     * Fetches the next search page and appends it. The URL is decoded pieces around the page
     * number and the query, the query appended as given.
     */
    private void searchSongBody(String str, RefreshLayout callBack) {
        page++;
        HttpRequest apiRequest = new HttpRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(stringDecrypt("", 45));
        sb.append(page);
        sb.append(stringDecrypt("", 45));
        sb.append(str);
        sb.append(stringDecrypt("", 45));
        apiRequest.url = sb.toString();
        // Runs only after the request completes, so page has already been advanced when the reply
        // arrives.
        RequestCallback apiCallback = new RequestCallback(0) {
            @Override
            public final void onSuccess(Object data) {
                String response = (String) data;
                // The load-more footer is finished before parsing, so it stops spinning even if
                // the reply cannot be parsed.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new JsonParser().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.type);
                    // The value under the decoded key comes back as a generic object; writing it
                    // back to JSON and parsing it again with a typed token turns it into a list of
                    // maps.
                    ArrayList<HashMap<String, Object>> temp = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    getListmap(MusicListFragment.this).addAll(temp);
                    // The insert starts at the old size: with 20 rows shown and 10 received, size
                    // becomes 30, so rows 20 to 29 are announced. A missing adapter or a null list
                    // throws NullPointerException here or in addAll, and that is only logged.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(getListmap(MusicListFragment.this).size() - temp.size(), temp.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Turns a 14-character hex string into 7 bytes, each pair read high nibble first by
            // its position in a lookup string, then undoes a chained XOR. Example with raw bytes
            // 0x10 and 0x20: the first becomes 0x10 XOR 0x3c = 0x2c, the second 0x2c XOR 0x20 XOR
            // 0x68 = 0x64. Any exception, such as a shorter input, returns an empty string.
            public static String decryptKey() {
                try {
                    char[] hexChars = "".toCharArray();
                    byte[] bytes = new byte[7];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
                    }
                    int key = 104;
                    byte decryptedByte = (byte) (0x3c ^ bytes[0]);
                    bytes[0] = decryptedByte;
                    for (int i = 1; i < bytes.length; i++) {
                        // Each byte depends on the already decoded previous byte, so the bytes
                        // must be processed in order.
                        decryptedByte = (byte) (decryptedByte ^ bytes[i] ^ key);
                        bytes[i] = decryptedByte;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public final void onFailure(Exception e) {
                binding.srl.finishLoadMore(false);
                // Stepping the page back makes the next load-more request the same page again
                // instead of skipping it.
                page--;
            }
        };
        apiRequest.getCall().enqueue(apiCallback);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String str, int key) {
        // An odd trailing character is ignored because length is halved with integer division.
        // Input shorter than two characters leaves no first byte and ends in the catch, returning
        // an empty string.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            byte previous = (byte) (bytes[0] ^ 0x53);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                // The per-byte mask is key XOR 0x5f; with key 45 (0x2d) it is 0x72. So raw bytes
                // 0x10, 0x20 decode to 0x10 XOR 0x53 = 0x43, then 0x43 XOR 0x20 XOR 0x72 = 0x11.
                byte current = (byte) (previous ^ bytes[i] ^ ((byte) (key ^ 0x5f)));
                bytes[i] = current;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Left empty: the list is filled only when one of the three public loaders is called.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Starts a new search. It shows a loading dialog, requests page 0 and, on success, replaces
     * the whole list and adapter.
     */
    public void SearchSong(String songName) {
        UiUtils.showLoadingDialog(context);
        page = 0;
        HttpRequest apiRequest = new HttpRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(stringDecrypt("", 45));
        sb.append(page);
        sb.append(stringDecrypt("", 45));
        sb.append(songName);
        sb.append(stringDecrypt("", 45));
        apiRequest.url = sb.toString();
        RequestCallback apiCallback = new MusicListFragment$4(this) {
            @Override
            public final void onSuccess(Object data) {
                String response = (String) data;
                // The dialog is dismissed on both success and failure, so it closes whatever the
                // outcome, even when parsing later fails.
                UiUtils.currentDialog.dismiss();
                try {
                    HashMap<String, Object> map = new JsonParser().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.type);
                    ArrayList<HashMap<String, Object>> temp = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.type);
                    setListmap(MusicListFragment.this,temp);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter adapter = new MusicAdapter(getListmap(MusicListFragment.this));
                    adapter.setOnItemClickListener(new androidx.activity.result.ActivityResultDispatcher(24, this));
                    adapter.setOnMoreClickListener(new MultiCallbackListener(18, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                UiUtils.currentDialog.dismiss();
            }

            // The same pair-wise hex decoding, with a first-byte mask of 0x6c and a per-byte mask
            // of 29, used for the key that holds the result list.
            public static String stringDecrypt(String str) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
                    }
                    byte previous = (byte) (0x6c ^ bytes[0]);
                    bytes[0] = previous;
                    for (int i = 1; i < length; i++) {
                        byte current = (byte) (previous ^ bytes[i] ^ ((byte) 29));
                        bytes[i] = current;
                        previous = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        };
        apiRequest.getCall().enqueue(apiCallback);
        // Load-more is enabled right after enqueueing, not after the reply. The listener captures
        // songName, so every further page repeats this query with the shared page counter.
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnLoadMoreListener(new FragmentCallbackDispatcher(4, this, songName));
    }

    /**
     * Loads a list whose rows sit one level deeper than the search results: the reply holds a map
     * under one decoded key, and the rows are under a second key inside it.
     */
    public void getMusicList(String url) {
        UiUtils.showLoadingDialog(context);
        HttpRequest apiRequest = new HttpRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(stringDecrypt("", 45));
        sb.append(url);
        sb.append(stringDecrypt("", 45));
        apiRequest.url = sb.toString();
        RequestCallback apiCallback = new Inner(this) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object data) {
                String response = (String) data;
                UiUtils.currentDialog.dismiss();
                try {
                    HashMap<String, Object> map = new JsonParser().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.type);
                    // The inner map is rebuilt through the same JSON round trip, so the second
                    // lookup works on a typed map.
                    map = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))), new TypeToken<HashMap<String, Object>>() {
                    }.type);
                    ArrayList<HashMap<String, Object>> temp = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.type);
                    setListmap(MusicListFragment.this,temp);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter adapter = new MusicAdapter(getListmap(MusicListFragment.this));
                    // These row click handlers are given the callback instance, which can reach
                    // the fragment through the outer field of Inner.
                    adapter.setOnItemClickListener(new CallbackDispatcher(17, this));
                    adapter.setOnMoreClickListener(new androidx.core.view.inputmethod.MenuCallbackDispatcher(13, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                UiUtils.currentDialog.dismiss();
            }

            // Decodes with a first-byte mask of 0x5c and a per-byte mask of 123, the same
            // constants as Inner's decoder.
            public static String stringDecrypt(String str) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
                    }
                    byte previous = (byte) (0x5c ^ bytes[0]);
                    bytes[0] = previous;
                    for (int i = 1; i < length; i++) {
                        byte current = (byte) (previous ^ bytes[i] ^ ((byte) 123));
                        bytes[i] = current;
                        previous = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        };
        apiRequest.getCall().enqueue(apiCallback);
        // Load-more is switched off, so a listener left by an earlier search cannot append search
        // pages to this list.
        binding.srl.setEnableLoadMore(false);

    }

    /**
     * Loads a chart list shown with MusicBangListAdapter. The rows are read one level below the
     * reply, as in the search.
     */
    public void getBangList(String url) {
        UiUtils.showLoadingDialog(context);
        HttpRequest apiRequest = new HttpRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(stringDecrypt("", 45));
        sb.append(url);
        sb.append(stringDecrypt("", 45));
        apiRequest.url = sb.toString();
        RequestCallback apiCallback = new MusicListFragment$3(this) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object data) {
                String response = (String) data;
                UiUtils.currentDialog.dismiss();
                try {
                    HashMap<String, Object> map = new JsonParser().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.type);
                    ArrayList<HashMap<String, Object>> temp = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.type);
                    // As in the other loaders, the parsed list replaces listmap before the adapter
                    // is built, so the adapter and later lookups share one list.
                    setListmap(MusicListFragment.this,temp);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicBangListAdapter adapter = new MusicBangListAdapter(getListmap(MusicListFragment.this));
                    adapter.setOnItemClickListener(new ItemClickListener2(17, this));
                    adapter.setOnMoreClickListener(new ListenerDispatcher(20, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception e) {
                UiUtils.currentDialog.dismiss();
            }

            // Decodes with a first-byte mask of 0x74 and a per-byte mask of 120, read in pairs as
            // in the other decoders.
            public static String stringDecrypt(String str) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
                    }
                    byte previous = (byte) (0x74 ^ bytes[0]);
                    bytes[0] = previous;
                    for (int i = 1; i < length; i++) {
                        byte current = (byte) (previous ^ bytes[i] ^ ((byte) 120));
                        bytes[i] = current;
                        previous = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        };
        apiRequest.getCall().enqueue(apiCallback);
        // Chart results are not paged either, so load-more is disabled after the request is
        // queued.
        binding.srl.setEnableLoadMore(false);

    }

    /** The callbacks of {@link #getMusicList} and {@link #getBangList}, named so that the list's click handlers can reach the fragment and its decoder. */
    public abstract static class Inner extends RequestCallback {
        /**
         * The fragment that created the request, kept so that code holding only the callback can
         * reach the fragment's binding and list.
         */
        public final MusicListFragment outer;

        public Inner(MusicListFragment outer) {
            // The callback is always built with 0, the same value passed by the anonymous callback
            // of the paged search.
            super(0);
            this.outer = outer;
        }

        public static String stringDecrypt(String str) {
            try {
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
                }
                // The first-byte mask is 0x5c and the per-byte mask 123; with raw bytes 0x10 and
                // 0x20 this gives 0x4c, then 0x4c XOR 0x20 XOR 0x7b = 0x17.
                byte previous = (byte) (0x5c ^ bytes[0]);
                bytes[0] = previous;
                for (int i = 1; i < length; i++) {
                    byte current = (byte) (previous ^ bytes[i] ^ ((byte) 123));
                    bytes[i] = current;
                    previous = current;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding viewBinding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views bound instead of handing them to the recycled
        // pool, so scrolling back rarely rebinds rows, at the cost of memory for long lists.
        viewBinding.rv.setItemViewCacheSize(9999);

    }
}
