/*
 * Shows a paged list of items read from a remote page, with pull-to-refresh and load-more on one
 * scrolling list. Refresh resets to page 1, fetches the page, cuts the returned text into item
 * strings, turns each into a map of four fields, and installs a new adapter over listmap.
 * Load-more fetches the next page the same way, appends the rows to listmap and reports the
 * inserted range, so it relies on an adapter a refresh has already set. URL pieces, text markers
 * and map keys all come from three static helpers that turn two characters into one byte and undo
 * a chained XOR.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;

import com.app.heitao2026613.adapter.VxatAppAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentVxatAppBinding;

import http.HttpRequest;
import com.google.gson.JsonParseException;
import util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * Rows currently shown. Refresh clears and refills it, and load-more appends to it.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Scratch list for a single load-more page, cleared on each success. Its size is the count of
     * rows reported as inserted.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page counter starting at 1. Load-more raises it before the request and lowers it again on
     * failure, so a failed page is asked for again next time.
     */
    private int pageNumber = 1;
    /**
     * Path segment placed in the request URL between the two decoded pieces.
     */
    private final String string;

    public VxatAppFragment(String string) {
        this.string = string;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public VxatAppFragment() {
        // Chains to the main constructor with an empty path segment.
        this("");
    }

    /*
     * 设置刷新和加载更多监听
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity context) {
        binding.rv.setItemViewCacheSize(9999);

        // A pull-down runs refreshData with this same binding.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding));

        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding));
    }

    @Override
    public void lazyLoad() {
        // Starts a refresh on the layout, and the refresh listener set in onInitView then calls
        // refreshData.
        binding.srl.autoRefresh();
    }

    /*
     * 刷新：回到第一页并重新设置列表
     */
    public void refreshData(FragmentVxatAppBinding binding) {
        pageNumber = 1;
        HttpRequest httpRequest = new HttpRequest();
        // The URL is the decoded piece, the segment, the same decoded piece again, then the page
        // number as text, for example ending in 1 after a reset.
        httpRequest.url = stringDecrypt("", 103) + string + stringDecrypt("", 103) + pageNumber;
        httpRequest.build().enqueue(new RequestCallback(0) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object o) {
                String data = (String) o;
                // The spinner is stopped before parsing, so it ends even when parsing throws
                // below.
                binding.srl.finishRefresh(true);

                try {
                    // Cleared first so a refresh replaces the rows instead of adding to them.
                    listmap.clear();

                    // Takes the text between two markers, narrows it past a further marker, then
                    // splits what is left into one string per item.
                    String[] items = TextHelper.substringBetween(TextHelper.substringBetween(data, decodeString(""), decodeString("")), decodeString(""), "").split(decodeString(""));
                    // An empty split skips the adapter step and leaves the previous adapter in
                    // place.
                    if (items.length != 0) {
                        for (String dataFormat : items) {
                            HashMap<String, Object> map = new HashMap<>();

                            map.put(decodeString(""), TextHelper.substringBetween(dataFormat, decodeString(""), decodeString("")));

                            map.put(decodeString(""), TextHelper.substringBetween(dataFormat, decodeString(""), decodeString("")));

                            map.put(decodeString(""), TextHelper.substringBetween(dataFormat, decodeString(""), decodeString("")));

                            // The fourth field joins two extracted pieces with a decoded separator
                            // between them.
                            map.put(decodeString(""), TextHelper.substringBetween(dataFormat, decodeString(""), decodeString("")) + decodeString("") + TextHelper.substringBetween(dataFormat, decodeString(""), decodeString("")));

                            listmap.add(map);
                        }

                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

                        // A new adapter is built on every refresh, rather than notifying the old
                        // one.
                        BaseAdapter adapter = new VxatAppAdapter(listmap);

                        adapter.setOnItemClickListener(new androidx.collection.AppItemClickListener());

                        binding.rv.setAdapter(adapter);
                    }
                } catch (JsonParseException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception exception) {
                // On failure only the spinner is stopped. pageNumber stays at 1.
                binding.srl.finishRefresh(false);
            }
        });
    }

    /*
     * 加载更多：请求下一页并追加到列表
     */
    public void loadMoreData(FragmentVxatAppBinding binding) {
        // Raised before the request. onFailure undoes this.
        pageNumber++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 103) + string + stringDecrypt("", 103) + pageNumber;
        httpRequest.build().enqueue(new RequestCallback(0) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(Object o) {
                String data = (String) o;
                binding.srl.finishLoadMore(true);

                try {
                    morelistmap.clear();

                    String[] items = TextHelper.substringBetween(TextHelper.substringBetween(data, decodeLoadMoreString(""), decodeLoadMoreString("")), decodeLoadMoreString(""), "").split(decodeLoadMoreString(""));
                    if (items.length != 0) {
                        for (String dataFormat : items) {
                            HashMap<String, Object> map = new HashMap<>();

                            map.put(decodeLoadMoreString(""), TextHelper.substringBetween(dataFormat, decodeLoadMoreString(""), decodeLoadMoreString("")));

                            map.put(decodeLoadMoreString(""), TextHelper.substringBetween(dataFormat, decodeLoadMoreString(""), decodeLoadMoreString("")));

                            map.put(decodeLoadMoreString(""), TextHelper.substringBetween(dataFormat, decodeLoadMoreString(""), decodeLoadMoreString("")));

                            map.put(decodeLoadMoreString(""), TextHelper.substringBetween(dataFormat, decodeLoadMoreString(""), decodeLoadMoreString("")) + decodeLoadMoreString("") + TextHelper.substringBetween(dataFormat, decodeLoadMoreString(""), decodeLoadMoreString("")));

                            morelistmap.add(map);
                        }

                        // The new page goes after the existing rows, so the insert starts at the
                        // old size.
                        listmap.addAll(morelistmap);

                        binding.rv.setItemViewCacheSize(listmap.size());

                        // Start index is the new size minus the added count. For example, 20 rows
                        // plus 10 new gives 30, so 10 rows are inserted from index 20. A missing
                        // adapter makes requireNonNull throw NullPointerException, and the catch
                        // below handles it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    }
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Exception exception) {
                binding.srl.finishLoadMore(false);
                // Undoes the increment from the start of loadMoreData, so the same page number is
                // requested on the next load-more.
                pageNumber--;
            }
        });
    }

    /*
     * 解密字符串，密钥由参数给出
     */
    public static String stringDecrypt(String encryptedData, int secretKeyByte) {
        try {
            // Two input characters make one byte. With an odd length the last character is
            // ignored.
            int stringLength = encryptedData.length() / 2;
            char[] encryptedDataArray = encryptedData.toCharArray();
            byte[] decryptedByteArray = new byte[stringLength];
            for (int i = 0; i < stringLength; i++) {
                // The first character's table position becomes the high four bits and the second's
                // the low four bits.
                decryptedByteArray[i] = (byte) ("".indexOf(encryptedDataArray[i * 2]) << 4 | "".indexOf(encryptedDataArray[i * 2 + 1]));
            }
            byte decryptedByte = decryptedByteArray[0];
            // The first output byte is the first input byte XOR 1.
            byte lastByte = (byte) (decryptedByte ^ 1);
            decryptedByteArray[0] = lastByte;
            for (int index = 1; index < stringLength; index++) {
                decryptedByte = (byte) (lastByte ^ decryptedByteArray[index]);
                // Each later output byte is the previous output XOR this input XOR (secretKeyByte
                // ^ 0x1a). For key 103 that mask is 0x67 ^ 0x1a = 0x7D (125).
                lastByte = (byte) (decryptedByte ^ (byte) (secretKeyByte ^ 0x1a));
                decryptedByteArray[index] = lastByte;
            }
            return new String(decryptedByteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * 刷新回调使用的字符串解密
     */
    public static String decodeString(String encryptedData) {
        try {
            int stringLength = encryptedData.length() / 2;
            char[] encryptedDataArray = encryptedData.toCharArray();
            byte[] decryptedByteArray = new byte[stringLength];
            for (int i = 0; i < stringLength; i++) {
                decryptedByteArray[i] = (byte) ("".indexOf(encryptedDataArray[i * 2]) << 4 | "".indexOf(encryptedDataArray[i * 2 + 1]));
            }
            // Same scheme as stringDecrypt, but the first byte is XORed with 0x3c.
            byte decryptedByte = (byte) (decryptedByteArray[0] ^ (byte) 0x3c);
            byte lastByte = decryptedByte;
            decryptedByteArray[0] = lastByte;
            for (int index = 1; index < stringLength; index++) {
                decryptedByte = (byte) (lastByte ^ decryptedByteArray[index]);
                // Later bytes use the fixed mask 106 instead of a mask taken from a parameter.
                lastByte = (byte) (decryptedByte ^ (byte) 106);
                decryptedByteArray[index] = lastByte;
            }
            return new String(decryptedByteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * 加载更多回调使用的字符串解密
     */
    public static String decodeLoadMoreString(String encryptedData) {
        try {
            int stringLength = encryptedData.length() / 2;
            char[] encryptedDataArray = encryptedData.toCharArray();
            byte[] decryptedByteArray = new byte[stringLength];
            for (int i = 0; i < stringLength; i++) {
                decryptedByteArray[i] = (byte) ("".indexOf(encryptedDataArray[i * 2]) << 4 | "".indexOf(encryptedDataArray[i * 2 + 1]));
            }
            // Same chained scheme again, with the first byte XORed with 0x56.
            byte decryptedByte = (byte) (decryptedByteArray[0] ^ (byte) 0x56);
            byte lastByte = decryptedByte;
            decryptedByteArray[0] = lastByte;
            for (int index = 1; index < stringLength; index++) {
                decryptedByte = (byte) (lastByte ^ decryptedByteArray[index]);
                // Later bytes use the fixed mask 73.
                lastByte = (byte) (decryptedByte ^ (byte) 73);
                decryptedByteArray[index] = lastByte;
            }
            return new String(decryptedByteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
