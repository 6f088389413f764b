/*
 * Handles the response to a request for play information. It closes the shared loading dialog,
 * parses the reply into a map and opens a bottom-sheet player on the owning music fragment. The
 * sheet takes its title and subtitle from the map given at construction and its media source from
 * the reply. It also sets the fragment's shared MediaPlayer to play that source.
 */
package com.app.heitao2026613.fragment;

import android.view.LayoutInflater;

import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class PlayInfoCallback extends network.RequestCallback {
    public final MusicTwoFragment.Inner3 owner;
    public final HashMap map;

    public PlayInfoCallback(MusicTwoFragment.Inner3 callback, HashMap hashMap) {
        super(0);
        this.owner = callback;
        this.map = hashMap;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String hex) {
        try {
            // An odd-length input drops its last character. An empty input makes a zero-length
            // array, so bytes[0] below throws and the catch returns an empty string.
            int length = hex.length() / 2;
            char[] charArray = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                // Each pair of characters becomes one byte, high nibble first. Only lowercase hex
                // is found, and any other character gives -1, which spoils the byte instead of
                // throwing.
                bytes[i] = (byte) ("0123456789abcdef".indexOf(charArray[i2 + 1]) | ("0123456789abcdef".indexOf(charArray[i2]) << 4));
            }
            byte key = 27;
            // The first byte has no predecessor, so only the constant 32 is removed from it.
            bytes[0] = (byte) (bytes[0] ^ 32);
            for (int i3 = 1; i3 < length; i3++) {
                // Each byte is chained to the previous byte after that byte has been decoded, so
                // the bytes must be processed from left to right.
                bytes[i3] = (byte) (bytes[i3] ^ bytes[i3 - 1]);
                bytes[i3] = (byte) (bytes[i3] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        HashMap hashMap = this.map;
        MusicTwoFragment.Inner3 playCallback = this.owner;
        // The loading dialog closes before parsing starts, so it goes away even when the reply is
        // malformed.
        app.util.UiUtils.currentDialog.dismiss();
        try {
            // A malformed reply throws JsonParseException, which is caught below, and then no
            // sheet is created.
            HashMap hashMap2 = (HashMap) new json.JsonConverter().fromJson(str, new MapTypeTokenOne().type);
            MusicTwoFragment musicTwoFragment = playCallback.outer;
            DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(musicTwoFragment.context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(musicTwoFragment.context, 2131886371);
            bottomSheetDialog.setContentView(binding.getRoot());
            // The listeners are attached before show so that the show callback is sure to run.
            bottomSheetDialog.setOnShowListener(new com.app.heitao2026613.adapter.DialogShowListener(this, bottomSheetDialog, binding, 1));
            bottomSheetDialog.setOnDismissListener(new MusicDismissListener(this));
            bottomSheetDialog.show();
            bottomSheetDialog.getWindow().setWindowAnimations(2131886370);
            app.util.UiUtils.setCardCornerRadii(musicTwoFragment.context, binding.getRoot(), 24, 24, 0, 0);
            binding.title.setText(String.valueOf(hashMap.get(decodeString("4e141713"))));
            // The stored value is turned into JSON and back into a list of strings. A missing
            // entry gives null, and the NullPointerException is caught after the sheet is already
            // showing, so the subtitle is left blank. Two names print as [a, b].
            ArrayList arrayList = (ArrayList) new json.JsonConverter().fromJson(new json.JsonConverter().toJson(hashMap.get(decodeString("41081d06011c"))), new StringListTypeToken().type);
            binding.subTitle.setText(Arrays.toString(arrayList.toArray(new String[0])));
            // The fragment's seek bar is replaced by the one in this new sheet.
            musicTwoFragment.seekBar = binding.seekbar;
            try {
                // reset returns the shared player to idle, so a new source can be set even if a
                // track was playing.
                musicTwoFragment.mediaPlayer.reset();
                musicTwoFragment.mediaPlayer.setDataSource(String.valueOf(hashMap2.get(decodeString("4d031d0111"))));
                // Preparation is asynchronous. Starting playback is left to the prepared listener,
                // and the completion listener closes the sheet when the track ends.
                musicTwoFragment.mediaPlayer.prepareAsync();
                musicTwoFragment.mediaPlayer.setOnPreparedListener(new MusicTwoPreparedListener(this));
                musicTwoFragment.mediaPlayer.setOnCompletionListener(new DismissOnCompletionListener(bottomSheetDialog));
            } catch (IOException e) {
                // If the source cannot be set, the sheet that was just shown is closed.
                e.printStackTrace();
                bottomSheetDialog.dismiss();
            }
            binding.button1.setOnClickListener(new com.app.heitao2026613.BottomSheetClickListener(bottomSheetDialog, 1));
        } catch (com.google.gson.JsonParseException | NullPointerException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A failed request only closes the loading dialog and opens no player.
     */
    @Override
    public final void onError(Exception exc) {
        app.util.UiUtils.currentDialog.dismiss();
    }
}
