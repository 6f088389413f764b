/*
 * Builds a movie screen with a collapsing toolbar, a search field with a floating button, and a
 * tabbed ViewPager2 of MovieFragment pages. initActivity fills the titles list and starts a
 * background task. loadFragments builds one fragment per title and then posts setupViewPager to
 * the UI thread, where a TabLayoutMediator labels each tab from the same titles. The static call
 * methods let outside listener objects reach the private handlers. Titles must be filled before
 * loadFragments runs, and the fragments list must be complete before setupViewPager reads it.
 */
package com.app.heitao2026613.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMovieBinding;
import com.app.heitao2026613.movie.fragment.MovieFragment;
import com.app.heitao2026613.tools.ToolbarClickListener;
import com.app.heitao2026613.ListenerDispatcher;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import util.ProgressDialogHelper;

public class MovieActivity extends BaseActivity<ActivityMovieBinding> {
    /**
     * Filled off the UI thread by loadFragments and read on the UI thread by setupViewPager;
     * posting through runOnUiThread puts the read after the writes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each entry serves both as a tab label and as a fragment argument, because configureTab and
     * loadFragments cut different pieces out of the same string.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.appbar);
        // uiMode is compared as a whole value, so the dark font and icons are turned off only when
        // it equals exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(new ToolbarClickListener(5,this));

        // The click goes through the static bridge so that it reaches the private onSearchClick.
        binding.fab.setOnClickListener(v -> callSearchClick(this, v));
        // Six titles are added, which gives six tabs and six MovieFragment pages.
        titles.add(stringDecrypt("",36));
        titles.add(stringDecrypt("",36));
        titles.add(stringDecrypt("",36));
        titles.add(stringDecrypt("",36));
        titles.add(stringDecrypt("",36));
        titles.add(stringDecrypt("",36));
        // Page setup starts on a background thread, so initActivity returns before any fragment
        // exists and the pager stays empty until setupViewPager runs.
        Executors.newSingleThreadExecutor().execute(new androidx.core.view.PageLoadRunnable(10,this));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        // TextUtils.isEmpty treats null and zero-length text alike, so a blank field shows a toast
        // and opens nothing, but text made only of spaces passes through.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("",36), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MovieSearchActivity.class);
        // The query is read from the field again at this point and passed as a String extra.
        intent.putExtra(
                stringDecrypt("",36),
                String.valueOf(binding.textInputEditText.getText())
        );
        startActivity(intent);
    }

    private void loadFragments() {
        for (int i = 0; i < titles.size(); i++) {
            Bundle args = new Bundle();
            // Each fragment gets a value cut from its title by
            // ProgressDialogHelper.substringBetween, using different bounds from the ones
            // configureTab uses.
            args.putString(stringDecrypt("",36), ProgressDialogHelper.substringBetween(titles.get(i), stringDecrypt("",36), ""));
            Fragment fragment = new MovieFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // Adapter setup touches views, so it is posted to the UI thread only after the loop has
        // filled the list.
        runOnUiThread(() -> callSetupViewPager(this));
    }

    private void setupViewPager() {
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
        // Keeping three pages alive on each side means nearby MovieFragments are not rebuilt on
        // every swipe.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        // attach must come after setAdapter, because TabLayoutMediator throws if the pager has no
        // adapter when it is attached.
        new TabLayoutMediator(binding.tab, binding.viewPager,  new ListenerDispatcher(18,this))
                .attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // position indexes titles directly, so the adapter's item count must match titles.size().
        tab.setText(ProgressDialogHelper.substringBetween(titles.get(position), "", stringDecrypt("",36)));
    }

    // Decodes a hex string, then undoes a chained XOR derived from the key.
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Each output byte is the previous output byte XOR the input byte XOR this mask, so
            // decoding has to run strictly from left to right.
            byte mask = (byte) (key ^ 0x7c);
            // The first byte is combined with a fixed constant instead of the mask, and it seeds
            // the chain.
            byte current = (byte) (bytes[0] ^ 0x46);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These static bridges let listener objects created elsewhere call this activity's private
     * methods.
     */
    public static void callSearchClick(MovieActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void callConfigureTab(MovieActivity activity, TabLayout.Tab tab, int position) {
        activity.configureTab(tab, position);
    }

    public static void callSetupViewPager(MovieActivity activity) {
        activity.setupViewPager();
    }

    public static void callLoadFragments(MovieActivity activity) {
        activity.loadFragments();
    }

    public static void callBackClick(MovieActivity activity, View view) {
        activity.onBackClick(view);
    }

    /**
     * onStart and onStop only pass the call on to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
