/*
 * Shows one category of items as a grid that is filled page by page from a remote endpoint.
 * Pulling to refresh resets the offset to 0, fetches the first page, parses the nested JSON into a
 * list of maps and installs a fresh adapter. Loading more advances the offset by 30, appends the
 * new rows to the same list and notifies the adapter of the inserted range. The fields map,
 * listmap, listmap1 and page are shared across these asynchronous callbacks. A refresh has to
 * install an adapter before load-more results can be shown.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.app.heitao2026613.adapter.WallOneAdapter;
import com.app.heitao2026613.adapter.WallTwoAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Scratch holder that is overwritten at each step of parsing a response.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows handed to the adapter built on refresh; load-more appends to this list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The page fetched by the latest load-more, kept so its size gives the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent in the request URL, moving in steps of 30: 0 after a refresh, then 30, then 60.
     * A failed load subtracts 30 again.
     */
    private int page = 0;

    private String category;
    private boolean twoColumn;

    /**
     * twoColumn picks the adapter and grid: true uses WallTwoAdapter with 2 columns, false uses
     * WallOneAdapter with 3.
     */
    public WallFragment(String category, boolean twoColumn) {
        this.category = category;
        this.twoColumn = twoColumn;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public WallFragment() {
        this("", false);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // 大缓存，避免条目视图被回收后重新绑定
        binding.rv.setItemViewCacheSize(9999);
        // Both loaders receive the binding so their callbacks can stop the same refresh layout's
        // animation.
        binding.srl.setOnRefreshListener(ref -> refreshData(binding, ref));
        binding.srl.setOnLoadMoreListener(ref -> loadMoreData(binding, ref));
    }

    /**
     * Rebuilds the list from offset 0. The two branches differ only in the type tokens, the
     * adapter class and the column count.
     */
    public void refreshData(FragmentWallBinding binding, RefreshLayout ref) {
            if (twoColumn) {
                page = 0;
                HttpRequest request = new HttpRequest();
                // The URL is decoded constant segments joined around the category and the page
                // offset.
                request.url = stringDecrypt("", 66) + category + stringDecrypt("", 66) + page + stringDecrypt("", 66);
                // The request runs asynchronously, and only the callback touches the list and the
                // views.
                request.build().enqueue(new RequestCallback(0) {
                    // Reads the input two characters at a time. It looks up each character's
                    // position in an alphabet and combines the two positions into one byte. The
                    // first byte is then XORed with a fixed constant. Each later byte is XORed
                    // with the already decoded byte before it and with keyByte, so every output
                    // byte depends on all earlier ones. For example, inputs 0x10 and 0x20 become
                    // 0x10^0x59 = 0x49, then 0x20^0x49^0x61 = 0x08.
                    public static String decryptKey(String encryptedString) {
                        try {
                            int length = encryptedString.length() / 2;
                            char[] hexChars = encryptedString.toCharArray();

                            byte[] encryptedBytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                // The first character's position fills the high four bits and the
                                // second fills the low four. Positions 3 and 10 give 3*16+10 = 58.
                                encryptedBytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
                            }

                            byte keyByte = (byte) 97;
                            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x59);
                            for (int i = 1; i < length; i++) {
                                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
                            }

                            return new String(encryptedBytes, "");
                        } catch (Exception e) {
                            // Any exception, such as an index out of range or a bad charset name,
                            // is logged, and an empty string is returned.
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public final void onSuccess(Object result) {
                        String response = (String) result;
                        // The refresh animation is finished before parsing, so it stops even when
                        // parsing fails.
                        binding.srl.finishRefresh(true);
                        try {
                            // Parsing runs in three stages: the whole body as a map, then one
                            // nested value re-serialised and parsed as a map, then a nested array
                            // parsed as a list of maps. The round trip through toJson turns each
                            // generic nested value into the typed structure.
                            map = new JsonParser().fromJson(response, new WallOneMapToken().type);
                            map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new MapTypeTokenThree2().type);
                            listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new ListMapTypeTokenD2().type);
                            // Animates the layout change caused by swapping in the new adapter.
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            BaseAdapter adapter = new WallTwoAdapter(listmap);
                            // Item taps are handled by a listener that does nothing.
                            adapter.setOnItemClickListener(new androidx.collection.NoOpItemClickListener());
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                            binding.rv.setAdapter(adapter);
                        } catch (JsonParseException | NullPointerException e) {
                            // A parse error, or a null produced by a missing key, leaves the
                            // previously installed adapter showing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Exception error) {
                        // The refresh is marked as failed. page is already 0, so a retry requests
                        // the same first page.
                        binding.srl.finishRefresh(false);
                    }
                });
            } else {
                // Same flow as the two-column branch, with its own type tokens, WallOneAdapter and
                // three columns.
                page = 0;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 66) + category + stringDecrypt("", 66) + page + stringDecrypt("", 66);
                request.build().enqueue(new RequestCallback(0) {
                    // Same decoding as the first callback, with its own first-byte constant and
                    // key byte.
                    public static String decryptKey(String encryptedString) {
                        try {
                            int length = encryptedString.length() / 2;
                            char[] hexChars = encryptedString.toCharArray();

                            byte[] encryptedBytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                encryptedBytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
                            }

                            byte keyByte = (byte) 41;
                            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x66);
                            for (int i = 1; i < length; i++) {
                                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
                            }

                            return new String(encryptedBytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public final void onSuccess(Object result) {
                        String response = (String) result;
                        binding.srl.finishRefresh(true);
                        try {
                            map = new JsonParser().fromJson(response, new WallTwoMapToken().type);
                            map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new MapTypeTokenFour2().type);
                            listmap = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new ListMapTypeTokenD2().type);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            BaseAdapter adapter = new WallOneAdapter(listmap);
                            adapter.setOnItemClickListener(new androidx.collection.NoOpItemClickListener());
                            // Three columns for the non-two-column layout.
                            binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                            binding.rv.setAdapter(adapter);
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Exception error) {
                        binding.srl.finishRefresh(false);
                    }
                });
            }
    }

    /**
     * Fetches the next 30-item offset and appends the result. It relies on an adapter already set
     * by refreshData.
     */
    public void loadMoreData(FragmentWallBinding binding, RefreshLayout ref) {
            if (twoColumn) {
                // The offset is advanced before the request so the URL carries the new value.
                page = page + 30;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 66) + category + stringDecrypt("", 66) + page + stringDecrypt("", 66);
                request.build().enqueue(new RequestCallback(0) {
                    // Same decoding scheme again, with its own constants.
                    public static String decryptKey(String encryptedString) {
                        try {
                            int length = encryptedString.length() / 2;
                            char[] hexChars = encryptedString.toCharArray();

                            byte[] encryptedBytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                encryptedBytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
                            }

                            byte keyByte = (byte) 49;
                            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x5e);
                            for (int i = 1; i < length; i++) {
                                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
                            }

                            return new String(encryptedBytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        String response = (String) result;
                        // The load-more animation is finished before parsing, whether or not
                        // parsing succeeds.
                        binding.srl.finishLoadMore(true);
                        try {
                            map = new JsonParser().fromJson(response, new MapTypeTokenTwo().type);
                            map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new HashMapTypeToken3().type);
                            listmap1 = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new MapListTypeToken().type);
                            // The rows are appended before notifying. If no adapter exists yet,
                            // requireNonNull throws, the catch logs it, and the rows stay only in
                            // listmap.
                            listmap.addAll(listmap1);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            // The insert range starts where the old rows end. With 30 rows and 30
                            // fetched, the size becomes 60, so the range starts at 60-30 = 30 and
                            // covers 30 items.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Exception error) {
                        binding.srl.finishLoadMore(false);
                        // Undoes the advance so the next attempt requests the same offset: 30 goes
                        // back to 0.
                        page = page - 30;
                    }
                });
            } else {
                // Same paging as the two-column branch. Only the type tokens differ.
                page = page + 30;
                HttpRequest request = new HttpRequest();
                request.url = stringDecrypt("", 66) + category + stringDecrypt("", 66) + page + stringDecrypt("", 66);
                request.build().enqueue(new RequestCallback(0) {
                    // Same decoding scheme, with this callback's constants.
                    public static String decryptKey(String encryptedString) {
                        try {
                            int length = encryptedString.length() / 2;
                            char[] hexChars = encryptedString.toCharArray();

                            byte[] encryptedBytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                encryptedBytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
                            }

                            byte keyByte = (byte) 112;
                            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x78);
                            for (int i = 1; i < length; i++) {
                                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
                            }

                            return new String(encryptedBytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        String response = (String) result;
                        binding.srl.finishLoadMore(true);
                        try {
                            map = new JsonParser().fromJson(response, new MapTypeTokenTwo2().type);
                            map = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new MapTypeTokenFour().type);
                            listmap1 = new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptKey(""))), new ListOfMapTypeToken().type);
                            listmap.addAll(listmap1);
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                        } catch (JsonParseException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Exception error) {
                        binding.srl.finishLoadMore(false);
                        // Rolls the offset back after a failed load, as in the other branch.
                        page = page - 30;
                    }
                });
            }
    }

    /**
     * Called when the page first needs data. autoRefresh shows the refresh animation and fires the
     * refresh listener, which runs refreshData.
     */
    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    /**
     * Uses the same pair-to-byte and chained-XOR decoding as the callbacks, but the key byte comes
     * from the key argument. With key 66, keyByte is 66^0x54 = 22. The first byte is XORed with
     * 0x7d.
     */
    public static String stringDecrypt(String encryptedString, int key) {
        try {
            int length = encryptedString.length() / 2;
            char[] hexChars = encryptedString.toCharArray();

            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                encryptedBytes[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }

            byte keyByte = (byte) (key ^ 0x54);
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x7d);
            for (int i = 1; i < encryptedBytes.length; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            // Failures are logged and give an empty string, so URL building still goes ahead.
            e.printStackTrace();
            return "";
        }
    }

}
