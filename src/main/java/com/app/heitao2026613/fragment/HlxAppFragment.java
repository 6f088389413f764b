/*
 * Shows a list of rows fetched over HTTP in a RecyclerView, with pull-to-refresh and load-more,
 * plus a MediaPlayer whose progress can be mirrored onto a slider. The refresh and load-more
 * listeners are registered in onInitView, and lazyLoad starts the first load through autoRefresh.
 * refresh resets the offset ye to 0, replaces listmap and installs a new adapter. loadMore
 * advances ye by 20, appends the next page to listmap and notifies the existing adapter, so it
 * depends on an adapter set by an earlier refresh. Request URLs and JSON keys are rebuilt at run
 * time by stringDecrypt and the decodeKey helpers.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.HlxAppAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import callback.RequestCallback;
import http.HttpRequest;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Rows currently shown: refresh replaces this list, and loadMore appends each new page to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * Paging offset sent by loadMore: 0 after refresh, then 20, 40 and so on after each successful
     * load-more.
     */
    private int ye = 0;
    /**
     * When false, the runnable stops moving the slider but keeps rescheduling itself.
     */
    private boolean is = true;
    /**
     * Value passed at construction and appended as the last part of every request URL.
     */
    private String string;
    private Handler handler = new Handler(Looper.myLooper());
    // 播放时每秒把播放进度同步到进度条
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after 1000 ms whether or not audio is playing, so the loop keeps
            // running until onDestroyView removes it.
            if (mediaPlayer.isPlaying()) {
                long position = mediaPlayer.getCurrentPosition();
                if (is) {
                    // Position is in milliseconds, so a 3-minute track moves the slider up to
                    // 180000.
                    seekBar.setValue((int) position);
                }
            }
            handler.postDelayed(this, 1000L);
        }
    };
    /**
     * Holds only the most recently loaded page; its size gives the range reported to the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    public HlxAppFragment(String string) {
        // 把数据传递
        this.string = string;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public HlxAppFragment() {
        this("");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding ui, FragmentActivity activity) {
        //提高item缓存限制
        ui.rv.setItemViewCacheSize((int) 9999);
        // Each view gets a fresh player, which onDestroyView releases.
        mediaPlayer = new MediaPlayer();
        ui.srl.setOnRefreshListener(refreshLayout -> refresh(ui));
        ui.srl.setOnLoadMoreListener(refreshLayout -> loadMore(ui));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callbacks before release keeps the runnable from calling isPlaying on a
        // released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener, so the first page always comes from refresh.
        binding.srl.autoRefresh();
    }

    /**
     * 把毫秒时间格式化成字符串
     */
    private String formatTime(int timeInMillis) {
        Date date = new Date(timeInMillis);
        // The pattern is rebuilt by stringDecrypt and a new formatter is made on each call; the
        // Date is formatted in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 77));
        return sdf.format(date);
    }/**
     * 刷新
     */
    public void refresh(FragmentMusicTwoBinding ui) {
        // Resetting here makes the next loadMore request offset 20.
        ye = 0;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 77) + string;
        request.getRequest().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object arg) {
                String responseString = (String) arg;
                // The spinner is stopped before parsing, so it ends even when the response can't
                // be parsed.
                ui.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> dataMap = new Gson().fromJson(responseString, new HashMapTypeTokenC().type);
                    // The value under the decoded key is turned back into a JSON tree and
                    // converted to a list of maps.
                    listmap = new Gson().fromJson((new Gson()).toJsonTree(dataMap.get(decodeKey())), new ListMapTypeTokenOne().type);
                    TransitionManager.beginDelayedTransition(ui.rv, new AutoTransition());

                    // A new adapter is built on every refresh.
                    BaseAdapter adapter = new HlxAppAdapter(listmap);
                    adapter.setOnItemClickListener((view, position, item) -> {
                    });

                    ui.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            /**
             * 解码数据的键名
             */
            public static String decodeKey() {
                // Converts pairs of characters into 8 bytes, then decodes them in a chain: the
                // first byte is XORed with 0x74 and each later byte with 0x45 and the byte decoded
                // before it. For example, a stored 0x10 after a decoded 0x20 gives 0x45 ^ 0x20 ^
                // 0x10 = 0x75. Any exception yields an empty string.
                try {
                    String key = "";
                    char[] charArray = key.toCharArray();
                    byte[] keyByteArray = new byte[8];
                    for (int i = 0; i < keyByteArray.length; i++) {
                        byte highNibble = (byte) ("".indexOf(charArray[2 * i]) << 4);
                        byte lowNibble = (byte) ("".indexOf(charArray[2 * i + 1]));
                        keyByteArray[i] = (byte) (highNibble | lowNibble);
                    }

                    byte prevByte = (byte) ((char) 0x74 ^ keyByteArray[0]);
                    keyByteArray[0] = prevByte;
                    for (int i = 1; i < keyByteArray.length; i++) {
                        byte byteVal = (byte) ((byte) ((char) 0x45) ^ prevByte ^ keyByteArray[i]);
                        keyByteArray[i] = byteVal;
                        prevByte = byteVal;
                    }
                    return new String(keyByteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
            @Override
            public void onFailure(Exception e) {
                // On failure only the spinner is stopped, and the current list stays as it is.
                ui.getRoot().finishRefresh(false);
            }
        });
    }

    /**
     * 加载更多
     */

    public void loadMore(FragmentMusicTwoBinding ui) {
        // The offset is advanced before sending and rolled back in onFailure.
        ye += 20;
        HttpRequest request = new HttpRequest();
        // The URL is built from a prefix, the offset, a middle part and the constructor value.
        request.url = stringDecrypt("", 77) + ye + stringDecrypt("", 77) + string;
        request.getRequest().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object arg) {
                String responseString = (String) arg;
                ui.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> dataMap = new Gson().fromJson(responseString, new MapTypeTokenFive().type);
                    morelistmap = new Gson().fromJson((new Gson()).toJsonTree(dataMap.get(decodeKey())), new ListOfMapTypeTokenThree().type);
                    // With 20 rows already shown and 20 more received, the insert is reported at
                    // position 20 with count 20.
                    listmap.addAll(morelistmap);
                    ui.rv.setItemViewCacheSize((int) (listmap.size()));
                    // Throws if no refresh has installed an adapter yet; the catch below swallows
                    // it.
                    Objects.requireNonNull(ui.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());

                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            /**
             * 解码数据的键名
             */
            public static String decodeKey() {
                // Uses the same chained decoding as refresh's decodeKey, but with 0x32 for the
                // first byte and 0x0a for the rest.
                try {
                    String key = "";
                    char[] charArray = key.toCharArray();
                    byte[] keyByteArray = new byte[8];
                    for (int i = 0; i < keyByteArray.length; i++) {
                        byte highNibble = (byte) ("".indexOf(charArray[2 * i]) << 4);
                        byte lowNibble = (byte) ("".indexOf(charArray[2 * i + 1]));
                        keyByteArray[i] = (byte) (highNibble | lowNibble);
                    }

                    byte prevByte = (byte) ((char) 0x32 ^ keyByteArray[0]);
                    keyByteArray[0] = prevByte;
                    for (int i = 1; i < keyByteArray.length; i++) {
                        byte byteVal = (byte) ((byte) ((char) 0xa) ^ prevByte ^ keyByteArray[i]);
                        keyByteArray[i] = byteVal;
                        prevByte = byteVal;
                    }
                    return new String(keyByteArray, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
            @Override
            public void onFailure(Exception e) {

                ui.getRoot().finishLoadMore(false);
                // Undoing the step makes the next attempt request the same offset again.
                ye -= 20;
            }
        });

    }    /**
     * 解密字符串
     */
    public static String stringDecrypt(String encryptedString, int xorKey) {
        try {
            byte[] data = new byte[encryptedString.length() / 2];
            char[] charArray = encryptedString.toCharArray();
            for (int i = 0; i < data.length; i++) {
                byte highNibble = (byte) ("".indexOf(charArray[2 * i]) << 4);
                byte lowNibble = (byte) ("".indexOf(charArray[2 * i + 1]));
                data[i] = (byte) (highNibble | lowNibble);
            }

            byte prevByte = (byte) ((char) 0x43 ^ data[0]);
            data[0] = prevByte;
            for (int i = 1; i < data.length; i++) {
                byte byteVal = (byte) ((byte) (xorKey ^ 0x47) ^ prevByte ^ data[i]);
                data[i] = byteVal;
                prevByte = byteVal;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
