/*
 * Builds the home page from StartActivity.pageConfig: onInitView parses its home section into the
 * static homeConfig, banner and homeTools, fills the header texts and wires the share,
 * SearchAppActivity and WebView handlers. lazyLoad then turns banner and homeTools into the banner
 * view and tool list, so it relies on onInitView having filled those statics first. Downloads
 * started in the WebView are queued with Aria before DownActivity opens. openHomeTool either opens
 * BrowserActivity or hands a URI to whichever activity handles it.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.SearchAppActivity;
import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.adapter.BannerAdapter;
import com.app.heitao2026613.adapter.HomeToolsAdapter2;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentOneBinding;
import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonUtils;
import model.SongMapType;
import app.util.FileUtils;
import app.util.UiUtils;

public class OneFragment extends BaseFragment<FragmentOneBinding> {

    /**
     * Static, so it outlives the fragment and other classes can read it; each onInitView replaces
     * it.
     */
    public static HashMap<String, Object> homeConfig = new HashMap<>();

    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();

    private String image;
    private String name;
    private String url;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentOneBinding binding, @NonNull FragmentActivity activity) {

        View[] v = {binding.appBarLayout};
        // Pads the app bar by the status bar height so its content sits below the status bar.
        ImmersionBar.setTitleBar(getActivity(), ImmersionBar.getStatusBarHeight(getActivity()), v);
        homeConfig = JsonUtils.toMap(StartActivity.pageConfig.get(stringDecrypt("", 0x3c)));
        banner = JsonUtils.toList(homeConfig.get(stringDecrypt("", 0x3c)));
        homeTools = JsonUtils.toList(homeConfig.get(stringDecrypt("", 0x3c)));
        // String.valueOf turns a missing key into the text null instead of failing.
        binding.title.setText(String.valueOf(homeConfig.get(stringDecrypt("", 0x3c))));
        binding.subtitle.setText(String.valueOf(homeConfig.get(stringDecrypt("", 0x3c))));
        binding.text.setText(String.valueOf(homeConfig.get(stringDecrypt("", 0x3c))));
        UiUtils.setCardCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        UiUtils.setCardCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(view -> shareAppLink(view));
        binding.searchCard.setOnClickListener(view -> openSearchPage(view));
        binding.webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // The parameter shadows the field, so the field is named through OneFragment.this.
                OneFragment.this.url = url;
                // Each download is saved under the file's own name.
                name = URLUtil.guessFileName(url, contentDisposition, mimeType);
                try {
                    // Closes the dialog UiUtils tracks; if there is none, the exception is printed
                    // and the download still goes ahead.
                    UiUtils.currentDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Queues the download with Aria, skipping its permission and occupied-path checks;
                // the path joins the external storage root, the app name and the guessed file
                // name.
                Aria.download(context)
                        .load(url)
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(image)
                        .setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 0x3c) + getString(R.string.app_name) + stringDecrypt("", 0x3c) + name + stringDecrypt("", 0x3c))
                        .create();
                startActivity(new Intent(context, DownActivity.class));
            }
        });
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link inside this WebView; returning true tells it the load was
                // handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void lazyLoad() {
        try{
            ArrayList<SongMapType> bannerItems = new ArrayList<>();
            // With an empty banner list the loop never runs and the banner is never set up. Each
            // pass re-creates the banner with the items gathered so far, so after the last pass it
            // holds them all.
            for (int i = 0; i < banner.size(); i++) {
                SongMapType item = new SongMapType();
                item.imageUrl = String.valueOf(banner.get(i).get(stringDecrypt("", 0x3c)));
                item.url = String.valueOf(banner.get(i).get(stringDecrypt("", 0x3c)));
                item.title = String.valueOf(banner.get(i).get(stringDecrypt("", 0x3c)));
                item.type = String.valueOf(banner.get(i).get(stringDecrypt("", 0x3c)));
                bannerItems.add(item);
                binding.banner.setAdapter(new BannerAdapter())
                        .setLifecycleRegistry(getLifecycle())
                        .create(bannerItems);
            }
            BaseAdapter mAdapter = new HomeToolsAdapter2(homeTools);
            mAdapter.setOnItemClickListener(new ListenerDispatcher(2, this));
            binding.rv.setAdapter(mAdapter);
            binding.gdtz.setContent(String.valueOf(homeConfig.get(stringDecrypt("", 0x3c))));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    

// @执行搜索
    public void openSearchPage(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

// @分享
    private void shareAppLink(View view) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 0x3c));
        // The shared text comes from StartActivity.otherConfig; a missing key becomes the text
        // null.
        intent.putExtra(stringDecrypt("", 0x3c), String.valueOf(StartActivity.otherConfig.get(stringDecrypt("", 0x3c))));
        intent.setType(stringDecrypt("", 0x3c));
        // The chooser makes the user pick the receiving app each time.
        startActivity(Intent.createChooser(intent, stringDecrypt("", 0x3c)));
    }

    // Decodes a hex string and undoes the chained XOR obfuscation.
    public static String stringDecrypt(String encryptedString, int encryptionKey) {
        try {
            int length = encryptedString.length() / 2;
            char[] charArray = encryptedString.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // Each character pair becomes one byte, high four bits from the first character's
                // position in the lookup string and low four from the second's.
                encryptedBytes[i] = (byte) (("").indexOf(charArray[i * 2]) << 4 | ("").indexOf(charArray[i * 2 + 1]));
            }
            // The first byte gets its own fixed mask; each later byte is XORed with the decoded
            // byte before it and this key taken from encryptionKey.
            byte key = (byte) (encryptionKey ^ 3);
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x4b);
            for (int i = 1; i < length; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i - 1] ^ encryptedBytes[i] ^ key);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void openHomeTool(View view, HashMap mmap, int position) {
        // Items whose field matches the constant open in BrowserActivity with two extras copied
        // from the item; any other item is treated as a URI.
        if (String.valueOf(mmap.get(stringDecrypt("", 0x3c))).equals(stringDecrypt("", 0x3c))) {
            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 0x3c), String.valueOf(mmap.get(stringDecrypt("", 0x3c))));
            intent.putExtra(stringDecrypt("", 0x3c), String.valueOf(mmap.get(stringDecrypt("", 0x3c))));
            startActivity(intent);
        } else {
            // Parsing or starting the activity can fail, for example when no app handles the URI;
            // the error is only printed.
            try {
                Uri uri = Uri.parse(String.valueOf(mmap.get(stringDecrypt("", 0x3c))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 0x3c));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
