/*
 * Lists songs from a paged HTTP endpoint in a pull-to-refresh RecyclerView and plays a chosen song
 * in a bottom sheet. A refresh resets the page counter `ye` to zero and replaces the list, while
 * load-more appends the next page to the same `listmap` the adapter was built on. Playing a song
 * fetches its audio address, opens a sheet with title, subtitle and slider, and feeds the address
 * to the one shared `MediaPlayer`. A handler loop copies the playback position into the current
 * slider once a second. `onInitView` must create the player before any refresh or playback, and
 * `onDestroyView` stops the loop before releasing the player.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.HttpRequestTimeoutCallBack;
import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.MusicOneAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.app.heitao2026613.databinding.FragmentMusicOneBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import http.HttpRequest;
import json.JsonConverter;
import com.google.gson.JsonParseException;
import json.JsonType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.UiUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    /**
     * Term inserted into the list URL and into one header of the song request; `refresh` replaces
     * it.
     */
    private String string;
    /**
     * Reset and reused for every song, so only one track plays at a time.
     */
    MediaPlayer mediaPlayer;
    /**
     * Stays null until a song reply opens the sheet; each new sheet repoints it at that sheet's
     * slider.
     */
    Slider seekBar;
    /**
     * The adapter built in `refreshPage` holds `listmap`, so rows appended here later appear
     * through range notifications; `morelistmap` holds only the latest page.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>(),
            morelistmap = new ArrayList<>();
    /**
     * Zero-based page number: refresh sets it to 0, and load-more raises it before the request and
     * lowers it again on error, so a failed page is asked for again.
     */
    private int ye = 0;
    /**
     * When false, polling goes on but the slider keeps its value.
     */
    boolean is = true;
    /**
     * Bound to the looper of the thread that builds the fragment, which is where the runnable then
     * runs.
     */
    Handler handler = new Handler(Looper.myLooper());
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A paused or stopped player leaves the slider where it is.
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (is) {
                    // 更新 SeekBar 进度
                    seekBar.setValue((int) currentPosition);
                }
            }
            // Reschedules itself on every run, playing or not; only `removeCallbacks` in
            // `onDestroyView` ends the loop.
            handler.postDelayed(runnable, 1000); // 间隔1秒更新一次
        }
    };

    public MusicOneFragment(String string) {
        this.string = string;
    }

    // The system re-creates a restored page with this; its host then builds the page anew.
    public MusicOneFragment() {
        this("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before `release`, because a pending run would otherwise call `isPlaying` on a
        // released player, which throws `IllegalStateException`.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation, which fires the refresh listener and so `refreshPage`.
        binding.srl.autoRefresh();
    }

    public void refresh(String string) {
        // The page counter is not touched here; `refreshPage` resets it to 0.
        this.string = string;
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity activity) {
        // A very large view cache keeps almost every bound row alive; `loadNextPage` later sets it
        // to the list size.
        binding.rv.setItemViewCacheSize(9999);
        // Must exist before `lazyLoad`, the runnable or a song reply uses it.
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> refreshPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(binding, refreshLayout));
    }

    public String formatTime(int time) {
        // The int is read as milliseconds since the epoch, so 65000 falls 65 seconds after it.
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(stringDecrypt("", 100));
        return formatter.format(date);
    }

    /**
     * Decodes a hex-encoded string protected with a chained XOR.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Two characters make one byte and a trailing odd character is dropped: 7 characters
            // give 3 bytes.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int position = index * 2;
                // The first character of a pair supplies the high four bits and the second the low
                // four.
                int high = "".indexOf(chars[position]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[position + 1]) | high);
            }
            // With key 100 the mask is 0x64 ^ 0x26 = 0x42.
            byte mask = (byte) (key ^ 0x26);
            byte previous = (byte) (bytes[0] ^ 0x68);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                // Each output byte XORs the previous output, the input byte and the mask, so bytes
                // must be decoded in order: previous 0x10, input 0x33 and mask 0x42 give 0x61.
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, including input too short for one byte (the read of `bytes[0]` throws),
            // prints the trace and returns an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The URL joins a prefix, the page number, a middle part, the term and a suffix.
     */
    private void refreshPage(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {ye = 0;
        HttpRequest get = new HttpRequest();
        get.url = stringDecrypt("", 100) + ye + stringDecrypt("", 100) + string + stringDecrypt("", 100);
        get.build().addRequestTimeoutCallBack(new MusicOneRequestCallback(this) {
            // Same pairing and chaining as `stringDecrypt`, but with a fixed mask of 42 and 0x62
            // for the first byte.
            public static String decodeDataKey(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int position = index * 2;
                        int high = "".indexOf(chars[position]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[position + 1]) | high);
                    }
                    byte mask = (byte) 42;
                    byte previous = (byte) (bytes[0] ^ 0x62);
                    bytes[0] = previous;
                    for (int index = 1; index < length; index++) {
                        previous = (byte) (previous ^ bytes[index] ^ mask);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onSuccess(Object o) {
                String result = (String) o;
                // The spinner is ended as successful before parsing, so a reply that fails to
                // parse still counts as a finished refresh.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> juheMap = new JsonConverter().fromJson(result, new JsonType<HashMap<String, Object>>() {
                    }.type);
                    // The value under the list key is serialized again and parsed as a list of
                    // maps to turn the generic nested object into typed rows.
                    listmap = new JsonConverter().fromJson(new JsonConverter().toJson(juheMap.get(decodeDataKey("")))
                            , new JsonType<ArrayList<HashMap<String, Object>>>() {
                            }.type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // Each refresh builds a new adapter over the new `listmap`, replacing the old
                    // rows entirely.
                    BaseAdapter baseAdapter = new MusicOneAdapter(listmap);
                    baseAdapter.setOnItemClickListener(new ActivityResultDispatcher(7, this));
                    binding.rv.setAdapter(baseAdapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    /**
     * 加载更多
     */
    void loadNextPage(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Raised before the request is sent, so the URL asks for the next page.
        ye++;
        HttpRequest get = new HttpRequest();
        get.url = stringDecrypt("", 100) + ye + stringDecrypt("", 100) + string + stringDecrypt("", 100);
        get.build().addRequestTimeoutCallBack(new HttpRequestTimeoutCallBack(0) {
            // Reads exactly the first 14 characters as 7 bytes, with mask 11 and 0x1a for the
            // first byte.
            public static String DecodeListKey() {
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[7];
                    for (int index = 0; index < 7; index++) {
                        int position = index * 2;
                        int high = "".indexOf(chars[position]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[position + 1]) | high);
                    }
                    byte mask = (byte) 11;
                    byte previous = (byte) (bytes[0] ^ 0x1a);
                    bytes[0] = previous;
                    for (int index = 1; index < 7; index++) {
                        previous = (byte) (previous ^ bytes[index] ^ mask);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onSuccess(Object o) {
                String result = (String) o;
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> juheMap = new JsonConverter().fromJson(result, new JsonType<HashMap<String, Object>>() {
                    }.type);
                    morelistmap = new JsonConverter().fromJson(new JsonConverter().toJson(juheMap.get(DecodeListKey()))
                            , new JsonType<ArrayList<HashMap<String, Object>>>() {
                            }.type);
                    // Appends to the list the adapter already holds, so no new adapter is needed.
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // The inserted range starts at the old size: 20 rows plus a page of 10 gives
                    // 30 rows, inserted from 20 with a count of 10. With no adapter yet,
                    // `requireNonNull` throws into the catch below, after the rows have already
                    // been appended.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                binding.getRoot().finishLoadMore(false);
                // Undoes the raise so the next load-more asks for the same page.
                ye--;
            }
        });
    }

    private void playMusic(HashMap<String, Object> listmap) {
        // The loading dialog is closed in both branches of `songReply`.
        UiUtils.showLoadingDialog(context);
        HttpRequest get = new HttpRequest();
        // The song URL wraps one field of the chosen row.
        get.url = stringDecrypt("", 100) + listmap.get(stringDecrypt("", 100)) + stringDecrypt("", 100);
        // The value is the default WebView user-agent string for this context.
        get.addHeaderMap(stringDecrypt("", 100), WebSettings.getDefaultUserAgent(context));
        get.addHeaderMap(stringDecrypt("", 100), stringDecrypt("", 100) + string);
        get.build().addRequestTimeoutCallBack(songReply(listmap));
    }

    /** The reply to a song's request: the player sheet of {@code listmap}, the song. */
    MusicOneFragment$3 songReply(HashMap<String, Object> listmap) {
        return new MusicOneFragment$3(this) {
            // Same scheme again, with mask 23 and 0x6e for the first byte.
            public static String decodeKey(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int position = index * 2;
                        int high = "".indexOf(chars[position]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[position + 1]) | high);
                    }
                    byte mask = (byte) 23;
                    byte previous = (byte) (bytes[0] ^ 0x6e);
                    bytes[0] = previous;
                    for (int index = 1; index < length; index++) {
                        previous = (byte) (previous ^ bytes[index] ^ mask);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onSuccess(Object o) {
                String result = (String) o;
                UiUtils.currentDialog.dismiss();
                try {
                    HashMap<String, Object> juheMap = new JsonConverter().fromJson(result, new JsonType<HashMap<String, Object>>() {
                    }.type);
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.button_bottom_sheet);
                    dialog.setContentView(binding.getRoot());
                    // Runs once the sheet is shown, when its container view exists.
                    dialog.setOnShowListener(dialog1 -> {
                        BottomSheetDialog dia = (BottomSheetDialog) dialog1;
                        FrameLayout sheet = dia.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                        if (sheet != null) {
                            // A transparent container lets only the content's own background show,
                            // whose top corners are rounded to 24 below.
                            sheet.setBackgroundResource(android.R.color.transparent);
                            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                            //设置是否允许拖动隐藏
                            behavior.setHideable(true);
                        }
                    });
                    dialog.setOnDismissListener(new MusicOneDismissListener(this));
                    dialog.show();
                    // Set after `show`, since `getWindow` is read from the shown dialog.
                    dialog.getWindow().setWindowAnimations(R.style.button_bottom);
                    UiUtils.setCardCornerRadii(context, binding.getRoot(), 24, 24, 0, 0);
                    // Title and subtitle come from two fields of the chosen row, not from the
                    // reply.
                    binding.title.setText(String.valueOf(listmap.get(decodeKey(""))));
                    binding.subTitle.setText(String.valueOf(listmap.get(decodeKey(""))));
                    // From here on the polling runnable writes to this sheet's slider.
                    seekBar = binding.seekbar;
                    try {
                        // Returns the player to the idle state, the only state in which
                        // `setDataSource` is allowed, even if another song was playing.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(juheMap.get(decodeKey(""))));
                        // Returns at once; starting playback is left to the prepared listener.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MusicPreparedListener(this, 0));
                        // Closes the sheet when the track ends.
                        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                            dialog.dismiss();
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    binding.button1.setOnClickListener(v -> dialog.dismiss());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                // On failure only the loading dialog is closed and no sheet opens.
                UiUtils.currentDialog.dismiss();
            }
        };
    }
}
