/*
 * Searches movies across a fixed list of 13 categories: a side list shows one button per category,
 * and a vertical ViewPager2 with swiping off holds one MovieSearchFragment per category, each with
 * the query in its arguments. The first query comes from the launching intent, and later ones from
 * the toolbar action, which reads the search field. Every search rebuilds all fragments. A tap on
 * a category moves both the highlight and the pager page, which works because buttons and pages
 * are both built from titles in the same order.
 */
package com.app.heitao2026613.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.collection.LayoutTransitionHelper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.app.heitao2026613.ActionRouter;
import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivitySearchMovieBinding;
import com.app.heitao2026613.movie.adapter.MovieButtonAdapter;
import com.app.heitao2026613.movie.fragment.MovieSearchFragment;
import com.app.heitao2026613.tools.ViewActionClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.UiUtils;

public class MovieSearchActivity extends BaseActivity<ActivitySearchMovieBinding> {

	/**
	 * Rebuilt on every search, one fragment per title, in title order.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Each entry packs a button label and a category value around a marker; the label goes to the
	 * buttons, and the value goes to the fragment arguments.
	 */
	private List<String> titles = new ArrayList<>();
	private MovieButtonAdapter adapter;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(new ViewActionClickListener(2, this));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		titles.add(stringDecrypt("",73));
		System.out.println(stringDecrypt("",73)+getIntent().getStringExtra(stringDecrypt("",73)));
		binding.searchEdit.setText(getIntent().getStringExtra(stringDecrypt("",73)));
		// Stores only the label part before the marker, so button i stays paired with page i.
		for(int i=0;i<titles.size();i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put(stringDecrypt("",73), UiUtils.substringBetween((String)(titles.get((int)(i))), "",stringDecrypt("",73)));
			listmap.add(map);
		}
		adapter = new MovieButtonAdapter(listmap);
		adapter.setOnItemClickListener(new ActionRouter(13, this));
		// Starts on the first category, matching the pager's initial page.
		adapter.setSelection((int)0);
		LinearLayoutManager flLayoutManager = new LinearLayoutManager(context);
		LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
		binding.flRv.setLayoutManager(flLayoutManager);
		binding.flRv.setAdapter(adapter);
		// An absent or empty query extra takes the toast branch of search, so no pages load.
		search(getIntent().getStringExtra(stringDecrypt("",73)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu item) {
		// Item id 0 is what onOptionsItemSelected matches; 2 is MenuItem.SHOW_AS_ACTION_ALWAYS,
		// which keeps the icon in the toolbar.
		item.add(0, 0, 0, stringDecrypt("",73)).setIcon(R.drawable.ic_search_black).setShowAsAction(2);
		return super.onCreateOptionsMenu(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0:
				{
					search(String.valueOf(binding.searchEdit.getText()));
					break;
				}
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * An empty or null query only shows a toast. When UiUtils.hasVpnInterface() reports a VPN,
	 * nothing happens and no message appears.
	 */
	private void search(String search) {
		if (!TextUtils.isEmpty(search)) {
			if (!UiUtils.hasVpnInterface()) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(UiUtils.decrypt(""));
				binding.searchEdit.clearFocus();
				// Hides the soft keyboard only while an input method is active, after focus has
				// been taken from the field.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(binding.searchEdit.getApplicationWindowToken(), 0);
				}
				// The selection and the pager are reset before the shared fragment list is
				// cleared, so the old adapter no longer serves pages from it while it is rebuilt.
				adapter.setSelection((int)0);
				binding.viewPager.setAdapter(null);
				fragments.clear();
				for(int i=0;i<titles.size();i++) {
					Bundle bundle = new Bundle();
					// Each fragment gets the category value after the marker together with the raw
					// query.
					bundle.putString(stringDecrypt("",73), UiUtils.substringBetween((String)(titles.get((int)(i))), stringDecrypt("",73),""));
					bundle.putString(stringDecrypt("",73), search);
					MovieSearchFragment fragment = new MovieSearchFragment();
					fragment.setArguments(bundle);
					fragments.add(fragment);
					}
				ViewPager2Adapter adapter2 = new ViewPager2Adapter(this, fragments);
				// Keeps up to three pages on each side alive. With swiping off, the page changes
				// only through selectTab.
				binding.viewPager.setOffscreenPageLimit(3);
				binding.viewPager.setAdapter(adapter2);	
				binding.viewPager.setUserInputEnabled(false);
				binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
			}
		
		} else {
			Toast.makeText(context, stringDecrypt("",73), Toast.LENGTH_SHORT).show();
		}
	}
	

	/**
	 * pos is both the button index and the page index; the map is unused.
	 */
	private void selectTab(View view, HashMap map, int pos) {
		adapter.setSelection((int)pos);
		binding.viewPager.setCurrentItem(pos);
	}

    private void navigateBack(View _view) {
        this.onBackPressed();
    }

	// Entry points called by the listener classes created in initActivity
	public static void dispatchSelectTab(MovieSearchActivity activity, View view, HashMap map, int pos) {
		activity.selectTab(view, map, pos);
	}

	public static void dispatchNavigateBack(MovieSearchActivity activity, View view) {
		activity.navigateBack(view);
	}
	
	/**
	 * Uses the same pair-to-byte decoding and chained XOR as the details screen, but with
	 * constants 0x42 for the first byte and 0x13 for the key: for keyByte 73, k = 0x49 ^ 0x13 =
	 * 0x5A. Each later byte depends on the one decoded before it, and failures are logged and
	 * return the fallback value.
	 */
	public static String stringDecrypt(String cipher, int keyByte) {
            final String aesKey = "";
            try {
                byte[] bytes = new byte[cipher.length() / 2];
                char[] chars = cipher.toCharArray();
                for (int i = 0, j = 0; i < bytes.length; i++, j += 2) {
                    bytes[i] = (byte) ((aesKey.indexOf(chars[j]) << 4) | aesKey.indexOf(chars[j + 1]));
                }

                byte k = (byte)(keyByte ^ 0x13);
                byte prev = (byte)(bytes[0] ^ 0x42);
                bytes[0] = prev;
                for (int i = 1; i < bytes.length; i++) {
                    prev = (byte)(prev ^ bytes[i] ^ k);
                    bytes[i] = prev;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
}
