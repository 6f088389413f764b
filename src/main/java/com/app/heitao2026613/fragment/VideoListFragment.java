/*
 * Builds a pageable list from the text a remote address returns; the address comes in as a
 * fragment argument. A pull-down refresh requests the first page, cuts the reply into item blocks
 * with UiUtils.substringBetween and split, turns each block into a map of three string fields, and
 * installs a new VideoAdapter over itemMaps. A pull-up requests the next page number and appends
 * its rows to that same list. Both callbacks share the page counter and the list, map and itemMaps
 * fields, so load-more works only after a refresh has created the adapter. lazyLoad starts the
 * first refresh, and three static decoders supply the markers, keys and URL suffix the parsing
 * uses.
 */
package com.app.heitao2026613.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import callback.RequestCallback;
import http.HttpRequest;
import com.google.gson.JsonParseException;
import app.util.UiUtils;

import com.app.heitao2026613.adapter.VideoAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentVideoListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class VideoListFragment extends BaseFragment<FragmentVideoListBinding> {

    /**
     * Base address of the listing; a page number or a decoded suffix is appended to it for each
     * request.
     */
    private String str;
    /**
     * Number of the last page requested. A refresh resets it to 1, load-more raises it before
     * sending and lowers it again on failure.
     */
    private int page = 1;

    public VideoListFragment(String url) {
        str = url;
        Bundle args = new Bundle();
        // The address is stored in the arguments as well, because onInitView reads it back from
        // there; an instance the system re-creates keeps its address this way.
        args.putString("url", url);
        setArguments(args);
    }

    // The system re-creates a restored page with this and hands back the arguments that hold its address.
    public VideoListFragment() {
        this("");
    }

    /**
     * Every row currently shown; the adapter is built from this list, and load-more appends to it
     * in place.
     */
    public ArrayList<HashMap<String, Object>> itemMaps = new ArrayList<>();
    /**
     * Rows parsed from the most recent load-more reply only. They are kept apart so their count
     * gives the range to announce to the adapter.
     */
    private ArrayList<HashMap<String, Object>> loadedMaps = new ArrayList<>();

    private ArrayList<String> list = new ArrayList<>();

    private HashMap<String, Object> map = new HashMap<>();

    @Override

    public void onInitView(@Nullable Bundle savedInstanceState,
                           @NonNull FragmentVideoListBinding binding,
                           @NonNull FragmentActivity context) {

        // Overwrites the constructor value, which is empty for a restored instance.
        str = requireArguments().getString("url");
        // Keeps up to 999 off-screen item views bound, so scrolling back does not rebind them;
        // this costs memory for long lists.
        binding.rv.setItemViewCacheSize(999);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // While UiUtils reports a VPN interface, nothing is requested and the refresh ends as
            // failed.
            if (!UiUtils.hasVpnInterface()) {
                HttpRequest r = new HttpRequest();
                // The refresh address is the base plus the text stringDecrypt yields for the value
                // 10, not a page number.
                r.url = str + stringDecrypt("", 10);
                r.send().enqueue(new VideoListItemCallback(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // A page that was left meanwhile takes no reply.
                        if (!isAdded()) {
                            return;
                        }
                        String contextToString = (String) o;
                        try {
                            binding.srl.finishRefresh(true);
                            // Old rows are dropped before parsing, so a reply that fails part-way
                            // leaves an empty or partial itemMaps.
                            list.clear();
                            itemMaps.clear();
                            // 未附加到 Activity 时抛出异常
                            requireContext();
                            String substringBetweened = UiUtils.substringBetween(contextToString, decryptText(""), decryptText(""));
                            String split = decryptText("");
                            List asList = Arrays.asList(substringBetweened.split(split));
                            list = new ArrayList<>(asList);
                            for (int i = 0; i < list.size(); i++) {
                                // A fresh map for each block is required; reusing one map would
                                // make every row share the last block's values.
                                map = new HashMap<>();
                                String cloudsKey = decryptText("");
                                requireContext();
                                map.put(cloudsKey, UiUtils.substringBetween(list.get(i), decryptText(""), decryptText("")));
                                String timeKey = decryptText("");
                                requireContext();
                                map.put(timeKey, UiUtils.substringBetween(list.get(i), decryptText(""), decryptText("")));
                                String locationKey = decryptText("");
                                String prefix = decryptText("");
                                requireContext();
                                requireContext();
                                // The inner substringBetween takes a section of the block and the
                                // outer one narrows it again; the result is wrapped in a decoded
                                // prefix and suffix.
                                String requireContexted = prefix + UiUtils.substringBetween(UiUtils.substringBetween(list.get(i), decryptText(""), decryptText("")), decryptText(""), decryptText("")) + decryptText("");
                                map.put(locationKey, requireContexted);
                                itemMaps.add(map);
                            }
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // Each refresh replaces the adapter, so the list is redrawn from the
                            // start.
                            VideoAdapter videoAdapter = new VideoAdapter(itemMaps);
                            videoAdapter.setOnItemClickListener(new androidx.activity.result.ActivityResultDispatcher(9, this));
                            binding.rv.setAdapter(videoAdapter);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        binding.srl.finishRefresh(false);
                    }
                });
            } else {
                refreshLayout.finishRefresh(false);
            }
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> invokeLoadMore(binding, refreshLayout));
    }

    /**
     * Appends the next page to the shown list. It needs an adapter from an earlier successful
     * refresh, and it returns at once when a VPN interface is present.
     */
    void invokeLoadMore(FragmentVideoListBinding binding, RefreshLayout refreshLayout) {
            if (!UiUtils.hasVpnInterface()) {
                // Nothing is listed yet, so there is no list to add a page to.
                if (binding.rv.getAdapter() == null) {
                    refreshLayout.finishLoadMore(false);
                    return;
                }

                // Raised before sending, so the request asks for the new page. After a refresh at
                // page 1, this asks for str + 2.
                page++;
                HttpRequest r = new HttpRequest();
                r.url = str + page;
                r.send().enqueue(new RequestCallback(0) {
                    @Override
                    public void onSuccess(Object o) {
                        // A page that was left meanwhile takes no reply.
                        if (!isAdded()) {
                            return;
                        }
                        String contextToString = (String) o;
                        try {
                            binding.srl.finishLoadMore(true);
                            list.clear();
                            loadedMaps.clear();
                            requireContext();
                            String substringBetweened = UiUtils.substringBetween(contextToString, decryptPageText(""), decryptPageText(""));
                            String split = decryptPageText("");
                            List asList = Arrays.asList(substringBetweened.split(split));
                            list = new ArrayList<>(asList);
                            for (int i = 0; i < list.size(); i++) {
                                map = new HashMap<>();
                                String cloudsKey = decryptPageText("");
                                requireContext();
                                map.put(cloudsKey, UiUtils.substringBetween(list.get(i), decryptPageText(""), decryptPageText("")));
                                String timeKey = decryptPageText("");
                                requireContext();
                                map.put(timeKey, UiUtils.substringBetween(list.get(i), decryptPageText(""), decryptPageText("")));
                                String locationKey = decryptPageText("");
                                String prefix = decryptPageText("");
                                requireContext();
                                requireContext();
                                String requireContexted = prefix + UiUtils.substringBetween(UiUtils.substringBetween(list.get(i), decryptPageText(""), decryptPageText("")), decryptPageText(""), decryptPageText("")) + decryptPageText("");
                                map.put(locationKey, requireContexted);
                                // New rows collect in loadedMaps first, so the shown list is
                                // extended in one step.
                                loadedMaps.add(map);
                            }
                            itemMaps.addAll(loadedMaps);
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // The inserted range starts where the old rows end. With 20 rows shown
                            // and 10 parsed, itemMaps reaches 30, so items 20 to 29 are announced.
                            // This fits only while the adapter shows itemMaps, the list it was
                            // built from.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(itemMaps.size() - loadedMaps.size(), loadedMaps.size());
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        binding.srl.finishLoadMore(false);
                        // The counter is undone, so the next pull-up asks for the same page again;
                        // 2 goes back to 1.
                        page--;
                    }
                });
            } else {
                refreshLayout.finishLoadMore(false);
            }
    }

    @Override
    public void lazyLoad() {
        // Runs the refresh listener above, which performs the first load.
        binding.srl.autoRefresh();
    }

    /**
     * Turns each pair of characters into one byte, using their positions in a lookup string as the
     * high and low nibbles. Each output byte is then the previous output XOR the input byte XOR a
     * key taken from rand. For rand 10 that key is 10 ^ 0x5d = 0x57. The first byte is XORed with
     * 0x2a alone. Any exception is printed, and an empty string is returned instead.
     */
    public static String stringDecrypt(String key, int rand) {
        try {
            // 1. 每两个字符拼成一个字节
            int len = key.length() / 2;
            char[] chars = key.toCharArray();
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[2 * i]) << 4;
                buffer[i] = (byte) ("".indexOf(chars[2 * i + 1]) | high);
            }

            // 2. 逐字节链式异或
            byte keyVal = (byte) (rand ^ 0x5d);
            byte prev = (byte) (buffer[0] ^ 0x2a);
            buffer[0] = prev;
            for (int idx = 1; idx < len; idx++) {
                prev = (byte) (prev ^ buffer[idx] ^ keyVal);
                buffer[idx] = prev;
            }

            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 刷新回调使用的解码，密钥固定
    private static String decryptText(String raw) {
        try {
            int keyLength = raw.length() / 2;
            char[] str = raw.toCharArray();
            byte[] source = new byte[keyLength];
            for (int i = 0; i < keyLength; i++) {
                int high = "".indexOf(str[2 * i]) << 4;
                source[i] = (byte) ("".indexOf(str[2 * i + 1]) | high);
            }
            byte key = (byte) 50;
            byte prevValue = (byte) (source[0] ^ 7);
            source[0] = prevValue;
            for (int idx = 1; idx < keyLength; idx++) {
                prevValue = (byte) (prevValue ^ source[idx] ^ key);
                source[idx] = prevValue;
            }
            return new String(source, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 加载更多回调使用的解码，密钥固定
    private static String decryptPageText(String raw) {
        try {
            int keyLength = raw.length() / 2;
            char[] str = raw.toCharArray();
            byte[] source = new byte[keyLength];
            for (int i = 0; i < keyLength; i++) {
                int high = "".indexOf(str[2 * i]) << 4;
                source[i] = (byte) ("".indexOf(str[2 * i + 1]) | high);
            }
            byte key = (byte) 12;
            byte prevValue = (byte) (source[0] ^ 0x49);
            source[0] = prevValue;
            for (int idx = 1; idx < keyLength; idx++) {
                prevValue = (byte) (prevValue ^ source[idx] ^ key);
                source[idx] = prevValue;
            }
            return new String(source, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
