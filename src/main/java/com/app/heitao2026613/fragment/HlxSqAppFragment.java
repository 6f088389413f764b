/*
 * Shows a paged list fetched over HTTP inside a pull-to-refresh RecyclerView, and holds a
 * MediaPlayer with a slider-updating timer. lazyLoad starts an automatic refresh, which runs
 * refreshData: it resets the paging offset, parses the response into a list of maps and installs a
 * new adapter over that list. loadMoreData advances the offset by 20 per page and appends rows to
 * the same list, then notifies the adapter of the inserted range. onInitView must run before
 * onDestroyView, because the player it creates is released there.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.HlxSqAppAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import net.RequestCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Final URL segment supplied by the host, appended to both the refresh and the load-more
     * request.
     */
    private String string;

    public HlxSqAppFragment(String hlx) {
        this.string = hlx;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public HlxSqAppFragment() {
        this("");
    }

    /**
     * Paging offset in steps of 20: refresh sets it to 0, each load-more adds 20, and a failed
     * load-more subtracts the 20 again.
     */
    private int offset = 0;
    /**
     * Backing list of the current adapter; a refresh replaces it, while load-more appends into it
     * so the adapter sees the new rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * While false, the timer leaves the slider alone and does not overwrite it with the playback
     * position.
     */
    private boolean tracking = true;
    private Handler handler=new Handler(Looper.myLooper());
    /**
     * When run, it reposts itself every 1000 ms whether or not the player is playing; only
     * removeCallbacks in onDestroyView ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (tracking) {
                    // The long position is narrowed to int for the slider value.
                    seekBar.setValue((int) currentPosition);

                }

            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Wraps the millisecond count in a Date and formats it with the pattern that stringDecrypt
     * returns.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat(stringDecrypt("", 66));
        return formatter.format(date);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callbacks before release keeps the runnable from querying a released
        // player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first load also goes through refreshData.
        binding.srl.autoRefresh();
    }

    /**
     * 初始化View
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer=new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> {
            refreshData(binding, refreshLayout);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData(binding, refreshLayout);
        });
    }

    private void refreshData(FragmentMusicTwoBinding view2, RefreshLayout refreshLayout) {
        // Resetting to 0 means the next load-more asks for offset 20.
        offset = 0;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 66) + this.string;
        request.call().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                String response = (String) result;
                // The refresh indicator is stopped before parsing, so it ends even when parsing
                // fails.
                view2.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> datamap = new JsonParser().fromJson(response, new MapTypeTokenThree().type);
                    // The value under the key is serialized back to JSON and parsed again as a
                    // list of maps; parse errors and nulls are caught and logged, leaving the
                    // previous list and adapter in place.
                    listmap = new JsonParser().fromJson(new JsonParser().toJson(datamap.get(decodeKey("", 0x7b, 41))), new ListMapTypeTokenTwo().type);
                    TransitionManager.beginDelayedTransition(view2.rv, new AutoTransition());
                    // A new adapter is built on each refresh and holds the same list that
                    // loadMoreData later appends to.
                    HlxSqAppAdapter contentAdapter = new HlxSqAppAdapter(listmap);
                    contentAdapter.setOnItemClickListener((view, position, item) -> {
                    });
                    view2.rv.setAdapter(contentAdapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                view2.getRoot().finishRefresh(false);
            }


        });
    }

    void loadMoreData(FragmentMusicTwoBinding view2, RefreshLayout refreshLayout) {
        // The offset is advanced before the request, for example from 0 to 20, and onError rolls
        // it back.
        offset = offset + 20;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 66) + offset + stringDecrypt("", 66) + this.string;
        request.call().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                String response = (String) result;
                view2.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> datamap = new JsonParser().fromJson(response, new MapTypeTokenSix().type);
                    morelistmap = new JsonParser().fromJson(new JsonParser().toJson(datamap.get(decodeKey("", 5, 85))), new ListMapTypeToken().type);
                    // Rows are appended in place, so the existing adapter's list grows.
                    listmap.addAll(morelistmap);
                    view2.rv.setItemViewCacheSize(listmap.size());
                    // The inserted range starts at the old size: 20 rows plus 20 new ones gives
                    // notifyItemRangeInserted(20, 20). With no adapter set, the
                    // NullPointerException is caught and logged.
                    Objects.requireNonNull(view2.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                view2.getRoot().finishLoadMore(false);
                // Undoing the advance makes the next load-more request the same page again.
                offset = offset - 20;
            }


        });
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the given number.
    public static String stringDecrypt(String s, int i) {
        try {
            // Each pair of hex characters becomes one byte, high nibble first.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The chain key is the low byte of i XOR 0x0e.
            byte key = (byte) (i ^ 0xe);
            byte last = (byte) (bytes[0] ^ 0x45);
            bytes[0] = last;
            // Each output byte is the previous output byte XOR the current input byte XOR the key.
            for (int index = 1; index < length; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes a five-byte hex-encoded map key with its own XOR masks.
    private static String decodeKey(String encoded, int firstMask, int chainMask) {
        try {
            char[] chars = encoded.toCharArray();
            // The length is fixed at five bytes, so the input needs at least ten hex characters.
            byte[] bytes = new byte[5];
            for (int index = 0; index < 5; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // chainMask is cast to a byte and used as the chain key in the same XOR chain as
            // stringDecrypt.
            byte key = (byte) chainMask;
            byte last = (byte) (bytes[0] ^ firstMask);
            bytes[0] = last;
            for (int index = 1; index < 5; index++) {
                last = (byte) (last ^ bytes[index] ^ key);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
