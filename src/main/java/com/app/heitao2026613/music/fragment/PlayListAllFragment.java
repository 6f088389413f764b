/*
 * Loads a list of tags and shows one PlayListFragment page per tag, chosen from a vertical list of
 * tag buttons. lazyLoad calls getRcmTagList, which opens the loading dialog and sends a request to
 * a decoded address. When the reply arrives, the dialog is closed and nothing more is done if the
 * fragment is no longer attached. Otherwise the tag entries are taken from the second element of a
 * list in the reply, and for each entry a page, with its tag value as an argument, and a title are
 * appended to the two fields. The same entry list drives both the pager and the buttons, so a
 * button's position is its page index.
 */
package com.app.heitao2026613.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentPlaylistAllBinding;
import com.app.heitao2026613.movie.adapter.MovieButtonAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParseException;
import json.JsonParser;
import json.TypeToken;
import app.util.UiUtils;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {

    /**
     * Tag titles in page order; appended on each successful reply and never cleared here.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Pages handed to the ViewPager2 adapter; index i belongs to tag i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity activity) {

    }

    @Override
    public void lazyLoad() {
        // Every view is set up in the reply handler, since the pages depend on the fetched tags.
        getRcmTagList();
    }

    public void getRcmTagList() {
        UiUtils.showLoadingDialog(context);
        // Key 26 gives 26 ^ 0x77 = 0x6D inside stringDecrypt; the decoded string is used whole as
        // the address.
        String url = stringDecrypt("", 26);
        HttpRequest request = new HttpRequest();
        request.url = url;
        // requireContext throws if the fragment is detached when the request is built.
        request.addHeader(stringDecrypt("", 26), WebSettings.getDefaultUserAgent(requireContext()));
        request.execute().enqueue(new RequestCallback(0) {
            // Decodes a hex string with a chained XOR
            public static String decryptText(String str) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
                    }
                    byte key = (byte) 19;
                    // The first byte is XORed with 0x22 alone; every later byte is XORed with the
                    // previous decoded byte and 19.
                    byte last = (byte) (bytes[0] ^ 0x22);
                    bytes[0] = last;
                    for (int i3 = 1; i3 < length; i3++) {
                        last = (byte) (last ^ bytes[i3] ^ key);
                        bytes[i3] = last;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(Object o) {
                String content = (String) o;
                // Closed before the attachment check, so the dialog also goes away when the page
                // has been left.
                UiUtils.currentDialog.dismiss();
                // A page that was left meanwhile takes no reply.
                if (!isAdded()) {
                    return;
                }
                try {
                    JsonParser jsonParser = new JsonParser();
                    HashMap<String, Object> map = (HashMap<String, Object>) jsonParser.fromJson(content, new TypeToken<HashMap<String, Object>>() {}.type);
                    ArrayList<Object> arrayList1 = (ArrayList<Object>) jsonParser.fromJson(new JsonParser().toJson(map.get(decryptText(""))), new TypeToken<ArrayList<Object>>() {}.type);
                    // The reply's list needs at least two elements; a shorter one throws
                    // IndexOutOfBoundsException, which the catch below does not take.
                    ArrayList<HashMap<String, Object>> arrayList2 = (ArrayList<HashMap<String, Object>>) jsonParser.fromJson(new JsonParser().toJson(((java.util.Map<?, ?>) arrayList1.get(1)).get(decryptText(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.type);
                    for (int i = 0; i < arrayList2.size(); i++) {
                        Bundle bundle = new Bundle();
                        // String.valueOf turns a missing value into the text "null" rather than
                        // failing.
                        bundle.putString(decryptText(""), String.valueOf(arrayList2.get(i).get(decryptText(""))));
                        Fragment f = new PlayListFragment();
                        f.setArguments(bundle);
                        fragments.add(f);
                        strings.add(String.valueOf(arrayList2.get(i).get(decryptText(""))));
                    }
                    ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(requireActivity(), fragments);
                    // Keeps three pages on each side of the current one alive.
                    binding.viewPager.setOffscreenPageLimit(3);
                    binding.viewPager.setAdapter(viewPager2Adapter);
                    // Swiping is off, so pages change only through the button clicks below.
                    binding.viewPager.setUserInputEnabled(false);

                    MovieButtonAdapter itemRecyclerViewAdapter = new MovieButtonAdapter(arrayList2);
                    itemRecyclerViewAdapter.setOnItemClickListener((itemView, position, item) -> {
                        itemRecyclerViewAdapter.setSelection(position);
                        // Jumps to the page without a scroll animation.
                        binding.viewPager.setCurrentItem(position, false);
                    });
                    // Selects the first button to match page 0, which the pager shows first.
                    itemRecyclerViewAdapter.setSelection(0);
                    // A default LinearLayoutManager lays out one vertical column, whatever the
                    // variable name says.
                    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
                    TransitionManager.beginDelayedTransition(binding.flRv, new AutoTransition());
                    binding.flRv.setLayoutManager(gridLayoutManager);
                    binding.flRv.setAdapter(itemRecyclerViewAdapter);
                } catch (JsonParseException | NullPointerException e) {
                    // A malformed reply or a missing key leaves the page without pages or buttons;
                    // the dialog is already closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure only the dialog closes; both lists stay as they were.
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    // Decodes a hex string with a chained XOR keyed by i
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            // i = 26 gives 0x1A ^ 0x77 = 0x6D, and the first byte is XORed with the fixed 0x72.
            byte key = (byte) (i ^ 0x77);
            byte last = (byte) (bytes[0] ^ 0x72);
            bytes[0] = last;
            for (int i3 = 1; i3 < length; i3++) {
                last = (byte) (last ^ bytes[i3] ^ key);
                bytes[i3] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
