/*
 * Shows a paged list of songs for one keyword and holds a media player whose position can drive a
 * slider. The first lazy load or a pull-down runs refreshData, which asks for page 1 and replaces
 * both list and adapter. A pull-up runs loadMoreData, which asks for the next page and appends to
 * the same list the adapter holds. The player is created in onInitView and released in
 * onDestroyView after the slider loop is removed, so neither may be used once the view is gone.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.MusicTwoAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import callback.RequestCallback;
import http.ApiRequest;
import json.JsonParseException;
import json.JsonParser;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Sent as the last parameter of every page request, so each instance lists results for the
     * term it was built with.
     */
    private String keyword;
    public MusicTwoFragment(String keyword) {
        this.keyword = keyword;

    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public MusicTwoFragment() {
        this("");
    }

    /**
     * refreshData swaps in a new list and adapter; loadMoreData appends in place, so the adapter
     * built on this list sees the added rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest appended page; its size is the count of rows announced to the adapter.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Page of the last request: set to 1 on refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageNumber = 1;

    Slider seekBar;
    /**
     * While true, the loop moves the slider to the player position; false lets the user drag it
     * without being overwritten.
     */
    boolean tracking = true;
    MediaPlayer mediaPlayer;
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Once posted, runs every second; while the player plays it copies the position in
     * milliseconds to the slider.
     */
    Runnable runnable = () -> {
        if (mediaPlayer.isPlaying()){
            long currentSeconds = mediaPlayer.getCurrentPosition();
            if (tracking) seekBar.setValue((int) currentSeconds);
        }
        // Re-posts itself even when playback is paused, so only removeCallbacks in onDestroyView
        // ends the loop.
        handler.postDelayed(this.runnable, 1000);
    };

    /**
     * Formats a millisecond count through a Date and a SimpleDateFormat pattern, which applies the
     * device's default time zone.
     */
    public String formatTime(int time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 0x21));
        return sdf.format(date);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentMusicTwoBinding binding, @NonNull FragmentActivity activity) {

        // A large cache keeps off-screen row views instead of rebinding them; loadMoreData later
        // sets it to the list size.
        binding.rv.setItemViewCacheSize(9999);

        mediaPlayer = new MediaPlayer();

        //下拉刷新
        binding.srl.setOnRefreshListener(refreshLayout -> {
            refreshData(binding, refreshLayout);
        });
        //上拉加载
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(binding, refreshLayout);
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop the loop before releasing, since it reads mediaPlayer on every run.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    @Override
    public void lazyLoad() {

        // Shows the refresh indicator and fires the refresh listener from onInitView, which calls
        // refreshData.
        binding.srl.autoRefresh();
    }

    public void refreshData(FragmentMusicTwoBinding binding, RefreshLayout response){
        pageNumber = 1;
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = stringDecrypt("", 0x21);
        apiRequest.addParam(stringDecrypt("", 0x21),stringDecrypt("", 0x21));
        apiRequest.addParam(stringDecrypt("", 0x21),String.valueOf( pageNumber));
        apiRequest.addParam(stringDecrypt("", 0x21),stringDecrypt("", 0x21));
        apiRequest.addParam(stringDecrypt("", 0x21),keyword);

        apiRequest.build().enqueue(new Inner3() {

            @Override
            public void onSuccess(Object result) {
                // The refresh is marked successful before parsing, so a reply that fails to parse
                // still ends as success and leaves the old list shown.
                binding.getRoot().finishRefresh(true);
                try {
                    
                    listmap = (ArrayList) new JsonParser().fromJson((String) result, new ListMapTypeTokenTwo().type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicTwoAdapter mAdapter = new MusicTwoAdapter(listmap);
                    // Inside this callback, this is the Inner3 instance, not the fragment.
                    mAdapter.setOnItemClickListener(new ItemClickListener2(0, this));
                    binding.rv.setAdapter(mAdapter);

                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Exception e) {
                binding.getRoot().finishRefresh(false
                );
            }
        });
    }

    public void loadMoreData(FragmentMusicTwoBinding binding, RefreshLayout response) {
        // Raised before the request so the page parameter carries the next page, for example 1
        // becomes 2 after a refresh.
        pageNumber++;
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.url = stringDecrypt("", 0x21);
        apiRequest.addParam(stringDecrypt("", 0x21),stringDecrypt("", 0x21));
        apiRequest.addParam(stringDecrypt("", 0x21),String.valueOf( pageNumber));
        apiRequest.addParam(stringDecrypt("", 0x21),stringDecrypt("", 0x21));
        apiRequest.addParam(stringDecrypt("", 0x21),keyword);
        
        apiRequest.build().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                binding.getRoot().finishLoadMore(true
                );
                try {
                    morelistmap = (ArrayList) new JsonParser().fromJson((String) result, new ListMapTypeToken().type);

                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    
                    // Announces only the appended rows: with 20 rows before and 10 added, size is
                    // 30, so the range starts at 30 - 10 = 20 and covers 10. With no adapter set
                    // yet, requireNonNull throws and the catch only prints it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());

                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.getRoot().finishLoadMore(false
                );
                // Undoes the increment so a retry asks for the same page, e.g. 2 back to 1, then 2
                // again.
                pageNumber--;
            }
        });
    }

    /** The first-page request; a song row's click reaches the fragment through it. */
    public abstract class Inner3 extends RequestCallback {
        public final MusicTwoFragment outer = MusicTwoFragment.this;

        Inner3() {
            super(0);
        }

        // Decodes a hex string and undoes the chained XOR of the hidden strings.
        public static String decryptString(String encryptedString) {
            try {
                int length = encryptedString.length() / 2;
                char[] charArray = encryptedString.toCharArray();
                byte[] encryptedBytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    encryptedBytes[i] = (byte) (("").indexOf(charArray[i * 2]) << 4 | ("").indexOf(charArray[i * 2 + 1]));
                }
                encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x42);
                for (int i = 1; i < length; i++) {
                    encryptedBytes[i] = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ 0x4f);
                }
                return new String(encryptedBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    // Decodes a hex string and undoes the chained XOR obfuscation.
    public static String stringDecrypt(String encryptedString, int encryptionKey) {
        try {
            int length = encryptedString.length() / 2;
            char[] charArray = encryptedString.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // Each pair of characters gives one byte, the first character's position in the
                // lookup string as the high four bits and the second's as the low four; an odd
                // trailing character is ignored.
                encryptedBytes[i] = (byte) (("").indexOf(charArray[i * 2]) << 4 | ("").indexOf(charArray[i * 2 + 1]));
            }
            // The first byte is unmasked with a fixed value; each later byte is XORed with the
            // already decoded byte before it and this key, so bytes must be undone left to right.
            byte key = (byte) (encryptionKey ^ 0x16);
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x16);
            for (int i = 1; i < length; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ key);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
