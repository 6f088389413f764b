/*
 * Hosts a search screen where a category chosen from a switch overlay and the typed keyword decide
 * which set of result fragments fills a tab strip and ViewPager2. Editor actions, the search label
 * and overlay selections all end in switchTab, which rebuilds the shared titles and fragments
 * lists and reattaches a TabLayoutMediator whose callbacks read titles by position. Fragments are
 * kept in fields so back handling and teardown can reach the web fragment. Displayed strings come
 * from stringDecrypt at runtime.
 */
package com.app.heitao2026613;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;

import com.app.heitao2026613.adapter.SwitchListAdapter;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivitySearchBinding;
import com.app.heitao2026613.fragment.HlxAppFragment;
import com.app.heitao2026613.fragment.HlxSqAppFragment;
import com.app.heitao2026613.fragment.MusicOneFragment;
import com.app.heitao2026613.fragment.MusicTwoFragment;
import com.app.heitao2026613.fragment.SniffAudioFragment;
import com.app.heitao2026613.fragment.SniffImageFragment;
import com.app.heitao2026613.fragment.SniffVideoFragment;
import com.app.heitao2026613.fragment.SniffWebFragment;
import com.app.heitao2026613.fragment.StickerFragment;
import com.app.heitao2026613.fragment.VxatAppFragment;
import com.app.heitao2026613.fragment.WallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment fields are overwritten on every switchTab call, so each holds only the instance
 * from the most recent build of its category.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    /**
     * Filled together with titles by switchTab; index i here must match index i in titles, because
     * tab callbacks look titles up by pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public SniffAudioFragment sniffAudioFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;

    public SniffWebFragment sniffWebFragment;
    public StickerFragment stickerFragment;

    public VxatAppFragment vxatAppFragment;
    public WallFragment wallFragment1, wallFragment2;

    /**
     * Exposes the view binding, which other code outside the activity can use to reach the views.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    /**
     * Sets up system bars, input listeners and the category switch list, then runs switchTab once
     * with the current text so the tabs start hidden when the field is empty.
     */
    @Override

    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(2131034176);
        immersionBar.navigationBarColor(2131034176);
        // Dark status-bar text and navigation icons are used unless uiMode equals 33, the normal
        // UI type combined with night mode; 0.2F is the alpha fallback ImmersionBar applies where
        // dark icons are unsupported.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        // Keeps the search label in step with the field and collapses the results area as soon as
        // the field is cleared.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Hex-decodes the input and undoes the chained XOR
            public static String decrypt(String encrypted) {
                try {
                    int len = encrypted.length() / 2;
                    char[] chars = encrypted.toCharArray();
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int high = "".indexOf(chars[i * 2]) << 4;
                        data[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
                    }
                    // Each decoded byte is the previous decoded byte XOR the current input byte
                    // XOR 9, so bytes must be decoded strictly left to right starting from the
                    // first, which uses its own constant.
                    byte key = (byte) 9;
                    byte previous = (byte) (data[0] ^ 0x21);
                    data[0] = previous;
                    for (int i = 1; i < len; i++) {
                        previous = (byte) (previous ^ data[i] ^ key);
                        data[i] = previous;
                    }
                    return new String(data, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // beginDelayedTransition has to run before the visibility changes so that
                // AutoTransition can animate the tabs and pager collapsing inside the app bar.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decrypt(""));
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    binding.searchText.setText(decrypt(""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These locals shadow the titles field; the field is untouched here and only switchTab
        // fills it.
        String[] titles = {stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28)};
        String[] texts = {stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28)};
        String[] selected = {stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28)};
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // Builds six maps, one per category entry, each with three keys; the bound 6 matches the
        // length of the three arrays above.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(stringDecrypt("", 28), titles[i]);
            hashMap.put(stringDecrypt("", 28), texts[i]);
            hashMap.put(stringDecrypt("", 28), selected[i]);
            list.add(hashMap);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(list);
        adapter.setOnItemClickListener(new MultiDispatchListener(0, this, adapter));
        binding.switchRv.setAdapter(adapter);
        // Tapping the overlay background dismisses it, playing the container transform from the
        // card back to the button, the reverse of onSwitchButtonClick.
        binding.switchLayout.setOnClickListener(v -> {
            binding.switchLayout.setVisibility(View.INVISIBLE);
            UiUtils.playContainerTransform(binding.getRoot(), binding.switchCard, binding.switchButton);
        });
        binding.switchButton.setOnClickListener(new ActivityClickDispatcher(6, this));
        binding.searchText.setOnClickListener(new ToolClickListener(4, this));
        // Only the IME search action is handled; an empty field consumes the action without
        // searching, and any other action returns false so default handling continues.
        binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
                    return true;
                }
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 28));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                return true;
            }
            return false;
        });
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }

    /**
     * When the switch button shows one particular category and its web fragment exists, the first
     * page gets a chance to go back in its own history; any other case closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (binding.switchButton.getText().equals(stringDecrypt("", 28)) && sniffWebFragment != null) {
            if (binding.viewpager.getCurrentItem() == 0) {
                if (sniffWebFragment.mAgentWeb.back()) {
                    return;
                }
            }
            finish();
            return;
        }
        finish();
    }

    /**
     * The web fragment's WebView is destroyed before super.onDestroy, and only when that fragment
     * was ever created.
     */
    @Override
    public void onDestroy() {
        if (sniffWebFragment != null)
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }

    /**
     * Clearing both lists first keeps titles and fragments aligned; an empty keyword leaves them
     * empty and hides the results. Otherwise the category is compared against four labels and the
     * matching branch adds titles and fragments in the same order, then installs a fresh adapter
     * and mediator.
     */
    private void switchTab(String category, String keyboard) {
        titles.clear();
        fragments.clear();

        if (TextUtils.isEmpty(keyboard)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        }
        binding.tabs.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        if (category.equals(stringDecrypt("", 28))) {
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            sniffWebFragment = new SniffWebFragment(keyboard);
            sniffImageFragment = new SniffImageFragment();
            sniffVideoFragment = new SniffVideoFragment();
            sniffAudioFragment = new SniffAudioFragment();
            fragments.add(sniffWebFragment);
            fragments.add(sniffImageFragment);
            fragments.add(sniffVideoFragment);
            fragments.add(sniffAudioFragment);
            ViewPager2Adapter pager2Adapter = new ViewPager2Adapter(SearchActivity.this, fragments);
            // An offscreen limit equal to the fragment count keeps every page of the category
            // alive instead of recreating pages when swiping.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(pager2Adapter);
            // Swiping is turned off for this category only, so its pages change through the tabs
            // alone; the other three branches enable it.
            binding.viewpager.setUserInputEnabled(false);
            // attach() asks for each tab's text at once, so titles must already be filled when
            // this runs, as it is by the adds above.
            new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> setTabTitleFirst(SearchActivity.this, tab, position)).attach();
        }
        if (category.equals(stringDecrypt("", 28))) {
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            musicOneFragment = new MusicOneFragment(keyboard);
            musicTwoFragment = new MusicTwoFragment(keyboard);
            fragments.add(musicOneFragment);
            fragments.add(musicTwoFragment);
            ViewPager2Adapter pager2Adapter = new ViewPager2Adapter(SearchActivity.this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(pager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> setTabTitleSecond(SearchActivity.this, tab, position)).attach();
        }
        if (category.equals(stringDecrypt("", 28))) {
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            // The two wall fragments share the keyword and differ only in the boolean passed to
            // their constructor.
            wallFragment1 = new WallFragment(keyboard, false);
            wallFragment2 = new WallFragment(keyboard, true);
            stickerFragment = new StickerFragment(keyboard);
            fragments.add(wallFragment1);
            fragments.add(wallFragment2);
            fragments.add(stickerFragment);
            ViewPager2Adapter pager2Adapter = new ViewPager2Adapter(SearchActivity.this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(pager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> setTabTitleThird(SearchActivity.this, tab, position)).attach();
        }
        if (category.equals(stringDecrypt("", 28))) {
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            titles.add(stringDecrypt("", 28));
            vxatAppFragment = new VxatAppFragment(keyboard);
            hlxAppFragment = new HlxAppFragment(keyboard);
            hlxSqAppFragment = new HlxSqAppFragment(keyboard);
            fragments.add(vxatAppFragment);
            fragments.add(hlxAppFragment);
            fragments.add(hlxSqAppFragment);
            ViewPager2Adapter pager2Adapter = new ViewPager2Adapter(SearchActivity.this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(pager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> setTabTitleFourth(SearchActivity.this, tab, position)).attach();
        }
    }

    private void initData() {
    }

    /**
     * Closes the overlay, copies the chosen item's values into the button text and field hint,
     * marks the row selected, then rebuilds tabs using the category from the item map rather than
     * the button text.
     */
    void onSwitchItemSelected(SwitchListAdapter adapter, View v, HashMap data, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.playContainerTransform(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(data.get(stringDecrypt("", 28))));
        binding.searchEdit.setHint(String.valueOf(data.get(stringDecrypt("", 28))));
        adapter.setSelection(position);
        switchTab(String.valueOf(data.get(stringDecrypt("", 28))), String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * Hides the soft keyboard before opening the overlay so it does not cover the card, then
     * transforms the button into the card.
     */
    void onSwitchButtonClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 28));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        UiUtils.playContainerTransform(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    /**
     * The label acts as cancel unless its text equals one value, in which case it runs the same
     * search as the IME action: an empty field does nothing, otherwise the keyboard closes and
     * tabs are rebuilt.
     */
    void onSearchTextClick(View view) {
        if (!binding.searchText.getText().equals(stringDecrypt("", 28))) {
            onBackPressed();
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 28));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.tabs.setVisibility(View.VISIBLE);
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
    }

    // Hex-decodes the input and undoes the chained XOR
    public static String stringDecrypt(String encrypted, int keyXor) {
        try {
            int len = encrypted.length() / 2;
            byte[] data = new byte[len];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            // The key is keyXor XOR 0x76; every call here passes 28 (0x1C), giving 0x1C ^ 0x76 =
            // 0x6A.
            byte key = (byte) (keyXor ^ 0x76);
            // The first byte is unchained and only XORed with 0x13; from then on each output byte
            // feeds the next step.
            byte previous = (byte) (data[0] ^ 0x13);
            data[0] = previous;
            for (int i = 1; i < len; i++) {
                previous = (byte) (previous ^ data[i] ^ key);
                data[i] = previous;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static forwarders let the mediator lambdas reach the private per-category title
     * updaters through the activity instance.
     */
    public static void setTabTitleFirst(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.updateTabTitleFirst(tab, position);
    }

    public static void setTabTitleSecond(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.updateTabTitleSecond(tab, position);
    }

    public static void setTabTitleThird(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.updateTabTitleThird(tab, position);
    }

    public static void setTabTitleFourth(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.updateTabTitleFourth(tab, position);
    }

    /**
     * All four updaters read titles by pager position, so a position at or beyond the titles size
     * would throw; switchTab prevents this by filling titles and fragments in the same count.
     */
    private void updateTabTitleFirst(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void updateTabTitleSecond(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void updateTabTitleThird(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void updateTabTitleFourth(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

}
