/*
 * Runs the home tools page: it paints gradient backgrounds and labels on a grid of cards, wires
 * each card to open a screen, and fills a horoscope card from a fetched web page. lazyLoad reads a
 * URL from private preferences and hands it to horoscope, which cuts an image path, title, text
 * and content out of the reply between marker strings. Tapping the horoscope card fetches a JSON
 * list and shows it in a dialog. The strings it uses are produced at run time by stringDecrypt or
 * decryptText, which share one decoding scheme with different keys.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ShortVideoActivity;
import com.app.heitao2026613.adapter.HoroscopeAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.DialogHoroscopeSwitchBinding;
import com.app.heitao2026613.databinding.FragmentHomeToolsBinding;
import com.app.heitao2026613.tools.AvatarActivity;
import com.app.heitao2026613.tools.BrowserHideActivity;
import com.app.heitao2026613.tools.GameSearchActivity;
import com.app.heitao2026613.tools.IptvActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import com.app.heitao2026613.tools.VideoSearchActivity;
import com.app.heitao2026613.tools.VideoWallpaperOneActivity;
import com.app.heitao2026613.tools.WallpaperOneActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The binding type parameter lets onInitView and the horoscope callback reach the card views
 * through the generated FragmentHomeToolsBinding.
 */
public class HomeToolsFragment extends BaseFragment<FragmentHomeToolsBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // Decodes a two-characters-per-byte string and undoes a chained XOR keyed by t
    public static String stringDecrypt(String s, int t) {
        try {
            int BLOCK_SIZE = 2;
            char[] inBuff = s.toCharArray();
            // Two input characters make one byte, so the length is floored: a 7-character input
            // gives 3 bytes and its last character is ignored. An input shorter than two
            // characters gives no bytes, so reading byte 0 below throws and the catch returns an
            // empty string.
            byte[] decodeBuff = new byte[s.length() / BLOCK_SIZE];
            for (int i = 0; i < decodeBuff.length; i++) {
                String where = "";
                // The first character's position in the lookup string is the high nibble and the
                // second's is the low nibble.
                decodeBuff[i] = (byte) (where.indexOf(inBuff[i * BLOCK_SIZE]) << 4 | where.indexOf(inBuff[i * BLOCK_SIZE + 1]));
            }
            // With t = 99 the running key is 0x63 ^ 0x55 = 0x36.
            byte k = (byte) (t ^ 0x55);
            // Only the first byte uses the fixed 0x53 instead of the running key, which seeds the
            // chain.
            byte te = (byte) (decodeBuff[0] ^ 0x53);
            decodeBuff[0] = te;
            for (int i = 1; i < decodeBuff.length; i++) {
                // Each byte is XORed with the already decoded previous byte and the key. The loop
                // must run forward, because byte i needs byte i-1 in its decoded form.
                te = (byte) (decodeBuff[i] ^ te ^ k);
                decodeBuff[i] = te;
            }
            return new String(decodeBuff, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private void onHoroscopeClick(View v) {
        // The loading dialog is reached later only through UiUtils.currentDialog, so both callback
        // paths must dismiss it.
        UiUtils.showLoadingDialog(requireContext());
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("",99);

        request.get().setCallback(new HomeToolsFragment$2(this) {
            @Override
            public void onSuccess(Object i) {
                String s = (String) i;
                // The dismissal comes before the isAdded check, so the spinner closes even when
                // the reply is dropped.
                UiUtils.currentDialog.dismiss();
                // A page that was left meanwhile takes no reply.
                if (!isAdded()) {
                    return;
                }
                try {
                    ArrayList<HashMap<String, Object>>
                            list = (ArrayList<HashMap<String, Object>>) new JsonParser().fromJson(s, new ListMapTypeTokenC2().type);
                    DialogHoroscopeSwitchBinding dialogBinding = DialogHoroscopeSwitchBinding.inflate(LayoutInflater.from(context));
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setView( dialogBinding.getRoot() ).create();
                    dialog.show();

                    // The width is changed after show(), on the window the dialog has created.
                    WindowManager.LayoutParams normalDialog = dialog.getWindow().getAttributes();
                    // The integer division truncates before multiplying: 1080 px gives 108 * 9 =
                    // 972, and 1085 px also gives 972.
                    normalDialog.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(normalDialog);
                    // window animation style resource
                    dialog.getWindow().setWindowAnimations(2131886404);

                    HoroscopeAdapter aCategoryAdapter = new HoroscopeAdapter(requireContext(),list);
                    // The listener is given the dialog and the parsed list, so it can act on the
                    // chosen entry and on the open dialog.
                    aCategoryAdapter.setmOnItemClickListener(new HoroscopeItemListener(this, dialog, list));
                    dialogBinding.recyclerView.setAdapter(aCategoryAdapter);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed request only closes the spinner and shows no message.
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    private static void onNoOpClick(View v) {
    }
    private void onBrowserHideClick(View v)
    {
        // This handler builds its Intent from the clicked view's context instead of the fragment's
        // context field.
        Intent intent =  new Intent(v.getContext(), BrowserHideActivity.class);
        // The extra's key and value are both decoded at click time.
        intent.putExtra(stringDecrypt("",99), stringDecrypt("",99));
        startActivity(intent);
    }
    private void onWallpaperClick(View v)
    {
        Intent intent =  new Intent(context, WallpaperOneActivity.class);
        startActivity(intent);
    }
    private void onShortVideoClick(View v)
    {
        startActivity( new Intent(context, ShortVideoActivity.class) );
    }
    private void onToolsClick(View v)
    {
        Intent intent =  new Intent(context, ToolsActivity.class);
        startActivity(intent);
    }
    private void onVideoSearchClick(View v)
    {
        Intent intent =  new Intent(context, VideoSearchActivity.class);
        startActivity(intent);
    }
    private void onAvatarClick(View v)
    {
        Intent intent =  new Intent(context, AvatarActivity.class);
        startActivity(intent);
    }
    private void onGameSearchClick(View v)
    {
        Intent intent =  new Intent(context, GameSearchActivity.class);
        startActivity(intent);
    }
    private void onVideoWallpaperClick(View v)
    {
        Intent intent =  new Intent(context, VideoWallpaperOneActivity.class);
        startActivity(intent);
    }
    private void onIptvClick(View v)
    {
        Intent intent =  new Intent(context, IptvActivity.class);
        startActivity(intent);
    }

    @Override
    public void lazyLoad() {
        // The preferences file, the key and the fallback value are all decoded strings. The
        // fallback is used when nothing has been saved.
        SharedPreferences sharedPreferences =context.getSharedPreferences(stringDecrypt("",99), Context.MODE_PRIVATE);
        String router = sharedPreferences.getString(stringDecrypt("",99), stringDecrypt("",99));
        // The stored or fallback string is used directly as the request URL.
        horoscope(router);
    }

    @SuppressLint("")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeToolsBinding viewBinding, FragmentActivity context) {
        // each requireContext() call fails early if the fragment is not attached
        requireContext();
        // Each card gets two decoded strings, which are passed as the gradient's colors.
        UiUtils.setGradientBackground(viewBinding.toolsBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.musicBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.headBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.horoscopeBack, stringDecrypt("",99),stringDecrypt("",99));

        requireContext();
        UiUtils.setGradientBackground(viewBinding.gameBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.wallBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.videoBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.wykjBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.wyypBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.zyjBack, stringDecrypt("",99),stringDecrypt("",99));
        requireContext();
        UiUtils.setGradientBackground(viewBinding.mnxzBack, stringDecrypt("",99),stringDecrypt("",99));

        // The card names do not all match their targets: music opens video search, wykj opens
        // IPTV, zyj opens the hidden browser, mnxz opens video wallpapers, and wyyp does nothing.
        viewBinding.horoscope.setOnClickListener(v -> onHoroscopeClick(v));
        viewBinding.tools.setOnClickListener(v -> onToolsClick(v));
        viewBinding.musicTitle.setText(stringDecrypt("",99));
        viewBinding.musicSubtitle.setText(stringDecrypt("",99));
        viewBinding.music.setOnClickListener(v -> onVideoSearchClick(v));
        viewBinding.head.setOnClickListener(v -> onAvatarClick(v));
        viewBinding.game.setOnClickListener(v -> onGameSearchClick(v));
        viewBinding.wall.setOnClickListener(v -> onWallpaperClick(v));
        viewBinding.video.setOnClickListener(v -> onShortVideoClick(v));
        viewBinding.wykj.setOnClickListener(v -> onIptvClick(v));
        viewBinding.wyypTitle.setText(stringDecrypt("",99));
        viewBinding.wyyp.setOnClickListener(v -> onNoOpClick(v));
        viewBinding.zyj.setOnClickListener(v -> onBrowserHideClick(v));
        viewBinding.mnxz.setOnClickListener(v -> onVideoWallpaperClick(v));
    }

    // Same decoding scheme as stringDecrypt, with the horoscope page's fixed keys
    private String decryptText(String encryptedText) {
        try {
            int len = encryptedText.length();
            int dataLength = len / 2;
            char[] dataChars = encryptedText.toCharArray();
            byte[] data = new byte[dataLength];
            for (int i = 0; i < dataLength; i++) {
                int pos = i * 2;
                data[i] = (byte)(("".indexOf(dataChars[pos]) << 4) | ("".indexOf(dataChars[pos + 1])));
            }
            // The key is fixed at 0x23 and the first byte is seeded with 0x64. The marker strings
            // and the image prefix for the horoscope card are decoded with these values.
            byte newkey = (byte)(0x23);
            byte te = (byte)(data[0] ^ (byte)0x64);
            data[0] = te;
            for (int i = 1; i < data.length; i++){
                te = (byte) (data[i] ^ te ^ newkey);
                data[i] = te;
            }
            return new String(data,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same decoding scheme as stringDecrypt, with the horoscope list's fixed keys
    private static String decryptListText(String encryptedText) {
        try {
            int dataLength = encryptedText.length() / 2;
            char[] dataChars = encryptedText.toCharArray();
            byte[] data = new byte[dataLength];
            for (int i = 0; i < dataLength; i++) {
                int pos = i * 2;
                data[i] = (byte)(("".indexOf(dataChars[pos]) << 4) | ("".indexOf(dataChars[pos + 1])));
            }
            // This decoder uses key 22 and seeds the first byte with 0x48. Otherwise it matches
            // decryptText, including the floor on odd lengths and the empty-string result on
            // failure.
            byte newkey = (byte)(22);
            byte te = (byte)(data[0] ^ 0x48);
            data[0] = te;
            for (int i = 1; i < dataLength; i++){
                te = (byte) (data[i] ^ te ^ newkey);
                data[i] = te;
            }
            return new String(data,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The parameter is the full page URL, not a sign name.
     */
    private void horoscope(String Sign)
    {
        HttpRequest request = new HttpRequest();
        request.url = Sign;
        request.get().setCallback(new RequestCallback(0) {
            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try
                {
                    // The transition starts before any view changes, so the card's size changes
                    // from the new texts and image are animated.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
                    RequestManager requestManager = Glide.with(requireContext());
                    // The image URL is this decoded prefix followed by the text the page holds
                    // between the two decoded markers.
                    String imageUrlPrefix = decryptText("");
                    requireContext();
                    // IMMEDIATE priority asks Glide to load this image ahead of other pending
                    // requests.
                    requestManager
                            .load( imageUrlPrefix+
                                    UiUtils.substringBetween(s,
                                            decryptText(""),
                                            decryptText("")) )
                            .circleCrop()
                            .fitCenter()
                            .priority(Priority.IMMEDIATE)
                            .into(binding.horoscopeImage);

                    // The title, text and content are each cut from the same page between their
                    // own marker pair.
                    requireContext();
                    binding.horoscopeTitle.setText(UiUtils.substringBetween(s,
                            decryptText(""), decryptText("")));
                    requireContext();
                    binding.horoscopeText.setText(
                            UiUtils.substringBetween(s,
                                    decryptText(""),
                                    decryptText(""))
                    );
                    requireContext();
                    binding.horoscopeContent.setText(UiUtils.substringBetween(s,
                            decryptText(""),
                            decryptText("")));
                }catch (Exception e){}
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    // The handlers under the names the app's click dispatchers call them by.
    public static void openHoroscope(HomeToolsFragment fragment, View v) { fragment.onHoroscopeClick(v); }
    public static void openWallpaperOne(HomeToolsFragment fragment, View v) { fragment.onWallpaperClick(v); }
    public static void openVideoWallpaper(HomeToolsFragment fragment, View v) { fragment.onVideoWallpaperClick(v); }
    public static void openIptv(HomeToolsFragment fragment, View v) { fragment.onIptvClick(v); }
    public static void openBrowserHide(HomeToolsFragment fragment, View v) { fragment.onBrowserHideClick(v); }
    public static void openShortVideo(HomeToolsFragment fragment, View v) { fragment.onShortVideoClick(v); }
    public static void openVideoSearch(HomeToolsFragment fragment, View v) { fragment.onVideoSearchClick(v); }
    public static void openGameSearch(HomeToolsFragment fragment, View v) { fragment.onGameSearchClick(v); }
    public static void openTools(HomeToolsFragment fragment, View v) { fragment.onToolsClick(v); }
    /**
     * Despite its name, this wrapper opens the avatar screen.
     */
    public static void handleClick(HomeToolsFragment fragment, View v) { fragment.onAvatarClick(v); }
    public static void doNothing(View v) { onNoOpClick(v); }
    /**
     * The sign string is used directly as the request URL, so the caller must pass a full page
     * address.
     */
    public static void onItemSelected(HomeToolsFragment fragment, String sign) { fragment.horoscope(sign); }
}
