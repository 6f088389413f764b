/*
 * Shows a collapsing toolbar over a RecyclerView of wallpapers. initActivity styles the system
 * bars, sets the title and subtitle from decoded strings, and sends a GET request only when
 * UiUtils reports no VPN interface. VideoWallpaperOneActivity$1 parses the reply. The map and
 * listmap fields are shared with that callback through the static accessors, which it uses to
 * replace both fields and to read the list it gives the adapter.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityWallpaperOneBinding;
import com.gyf.immersionbar.ImmersionBar;

import http.HttpRequest;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoWallpaperOneActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    /**
     * Parsed reply map; the callback replaces it as a whole rather than changing its entries.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows shown by the RecyclerView; the adapter receives this list reference.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * The static accessors take the activity as an argument so the separate callback class can
     * reach these private fields.
     */
    public static HashMap<String, Object> getMap(VideoWallpaperOneActivity activity) {
        return activity.map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(VideoWallpaperOneActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(VideoWallpaperOneActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        activity.listmap = listmap;
    }

    /**
     * Static route to the private back handler for callers outside this class.
     */
    public static void performBackClick(VideoWallpaperOneActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void setMap(VideoWallpaperOneActivity activity, HashMap<String, Object> map) {
        activity.map = map;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(2131035026);
        // Dark status-bar font, and dark navigation icons on the next line, are used whenever
        // uiMode is not exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        // Registers the toolbar as the action bar after ImmersionBar has adjusted it for the
        // status bar through titleBar.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 4));
        binding.ctl.setSubtitle(stringDecrypt("", 4));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // A cache of 999 keeps almost every bound item view alive instead of rebinding it on
        // scroll, at the cost of memory.
        binding.rv.setItemViewCacheSize(999);
        // The wallpaper list is only requested when no VPN interface is up
        if (!UiUtils.hasVpnInterface()) {
            // Builds the HttpRequest from the activity context; its url is set next, before the
            // request is sent.
            HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
            request.url = stringDecrypt("", 4);
            // The callback holds this activity, so the activity stays reachable until the reply
            // arrives.
            request.GET().enqueue(new VideoWallpaperOneActivity$1(this));
        }
    }

    private void onBackClick(View view) {
        // The toolbar's back arrow acts the same as the system back button.
        onBackPressed();
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes
    public static String stringDecrypt(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] byteData = new byte[len];
            for (int i = 0; i < len; i++) {
                byteData[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // Every call in this class passes 4, so subKey is 4 XOR 0x49 = 0x4D.
            byte subKey = (byte) (key ^ 0x49);
            // These constants differ from the ones in the other decoders, so each class must
            // decode only its own strings.
            byte last = (byte) (byteData[0] ^ 5);
            byteData[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ byteData[i] ^ subKey);
                byteData[i] = last;
            }
            return new String(byteData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
