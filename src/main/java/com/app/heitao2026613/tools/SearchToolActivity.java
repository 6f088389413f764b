/*
 * Lists every tool title from the seven title arrays on ToolsActivity in a two-column staggered
 * grid and narrows the grid as the user types. initActivity styles the system bars, builds one
 * single-entry map per title into listmap and hands listmap to a ToolAdapter. The text watcher
 * calls filter for non-empty input and restores the full listmap when the field is cleared.
 * Tapping an item passes that map's stored title to StringDecoder.openTool. The map key comes from
 * the same stringDecrypt call when entries are built, filtered and read, so all three places must
 * keep matching arguments.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.ToolAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivitySearchToolBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import common.StringDecoder;

public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {
	private ToolAdapter toolAdapter;
	/**
	 * Reassigned for every title in the loop, so after building it holds only the last entry
	 * created.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * The full, unfiltered list; filter never changes it, so it is what the watcher restores when
	 * the search text is emptied.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * First aliases listmap, then is replaced by a new list on every filter call.
	 */
	private ArrayList<HashMap<String, Object>> arrayList;

	/**
	 * Titles in the order title1 through title7; filter compares its size with listmap's before
	 * matching.
	 */
	private ArrayList<String> list = new ArrayList<>();

	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);

		immersionBar.statusBarColor(android.R.color.transparent);

		immersionBar.navigationBarColor(2131035026);

		// 33 = night mode with normal UI type
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, (float) 0.2);

		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, (float) 0.2);

		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 117));
		binding.ctl.setSubtitle(stringDecrypt("", 117));

		binding.toolbar.setNavigationOnClickListener(view -> onBackClick(view));

		// Up to 9999 off-screen item views are kept bound in the cache instead of being recycled.
		binding.rv.setItemViewCacheSize(9999);
		try {
			// Clearing first keeps a repeated initActivity call from adding every title a second
			// time.
			map.clear();
			list.clear();
			listmap.clear();
			Collections.addAll(list, ToolsActivity.title1);
			Collections.addAll(list, ToolsActivity.title2);
			Collections.addAll(list, ToolsActivity.title3);
			Collections.addAll(list, ToolsActivity.title4);
			Collections.addAll(list, ToolsActivity.title5);
			Collections.addAll(list, ToolsActivity.title6);
			Collections.addAll(list, ToolsActivity.title7);

			for (int i = 0; i < list.size(); i++) {
				// A new map per title is needed; reusing one instance would make every row the
				// same map and show the last title everywhere.
				map = new HashMap<>();
				map.put(stringDecrypt("", 117), list.get(i));

				listmap.add(map);
			}
			arrayList = listmap;

			// Animates the grid as its layout manager and adapter are set below.
			TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
			binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

			toolAdapter = new ToolAdapter(listmap);
			// The adapter reports the item as an Object, which is cast back to the HashMap built
			// above.
			toolAdapter.setOnItemClickListener((view, position, item) -> onToolItemClick(view, (HashMap) item, position));
			binding.rv.setAdapter(toolAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// For example, typing "pdf" narrows the grid, and deleting every character gives
				// an empty sequence, which brings back the whole listmap.
				if (!TextUtils.isEmpty(s)) {
					filter(String.valueOf(s));
				} else {
					toolAdapter.refreshData(listmap);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	private void onToolItemClick(View view, HashMap map, int index) {
		// Reads the title with the same key used when the entry was built.
		StringDecoder.openTool(context, String.valueOf(map.get(stringDecrypt("", 117))));
	}

	// Decodes a hex string whose bytes are XOR-chained with a key derived from i
	public static String stringDecrypt(String p, int i) {
		try {
			// Two characters make one byte, so a trailing odd character is ignored.
			int length = p.length() / 2;
			char[] P = p.toCharArray();

			byte[] bytes = new byte[length];
			for (int j = 0; j < length; j++) {
				int posParsingA = j * 2;
				int posParsingB = j * 2 + 1;
				// The character's position in the lookup string becomes the high four bits; the
				// next character gives the low four.
				byte posByteA = (byte) (("".indexOf(P[posParsingA])) << 4);
				byte posByteB = (byte) ("".indexOf(P[posParsingB]));
				bytes[j] = (byte) (posByteA | posByteB);
			}

			// Only the low eight bits of i count, XORed with 81.
			byte key = (byte) ((byte) i ^ (byte) 81);
			byte byteT = bytes[0];
			// The first byte uses its own fixed mask; every later byte is XORed with the
			// previously decoded byte and the key, so bytes must be decoded strictly in order.
			byte t = (byte) (byte) ((byte) byteT ^ (byte) 111);
			bytes[0] = (byte) t;
			for (int j = 1; j < length; j++) {
				long long1 = t;
				byte t1 = (byte) (byte) (long1 ^ (long) bytes[j]);
				byte t2 = (byte) (byte) ((byte) t1 ^ (byte) key);
				t = (byte) t2;
				bytes[j] = (byte) t2;
			}
			String line = new String(bytes, "");
			return line;
		} catch (Exception e) {
			// Any failure is printed and the method falls through to return an empty string.
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Matches case-insensitively by substring: "PDF" keeps a title containing "pdf".
	 */
	public void filter(String str) {
		arrayList = new ArrayList<>();
		// Matching runs only while listmap has one entry per title, which initActivity ensures;
		// otherwise the grid is left as it is.
		if (listmap.size() == list.size()) {
			for (int i = 0; i < listmap.size(); i++) {
				if (String.valueOf(listmap.get(i).get(stringDecrypt("", 117))).toLowerCase().contains(str.toLowerCase()))
					arrayList.add(listmap.get(i));
			}
			toolAdapter.refreshData(arrayList);
		}
	}

	// The handlers under the names the app's dispatchers call them by.
	public static void handleClick(SearchToolActivity activity, View view) { activity.onBackClick(view); }
	public static void onToolItemClick(SearchToolActivity activity, View view, HashMap map, int index) { activity.onToolItemClick(view, map, index); }
}
