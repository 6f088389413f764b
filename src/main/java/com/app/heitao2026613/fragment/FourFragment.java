/*
 * Sets up page four: it pads the app bar for the status bar, rounds the first card, shows the
 * saved icon and attaches click listeners to the cards and items. The static handlers take the
 * fragment as an argument, so a listener object that holds it can call them. The first two items
 * swap a child page into fragmentContainer. The icon index and the share text live in
 * Application.prefs under the two keys and are read again on each use.
 */
package com.app.heitao2026613.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.R;
import com.app.heitao2026613.TaskActivity;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.adapter.IconsAdapter;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentFourBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;

/**
 * Page four of the main screen: opens the tool hub or the tool grid below its item cards, the
 * task list, the icon choice for the page, and shares the app with a text the user can set.
 */
public class FourFragment extends BaseFragment<FragmentFourBinding> {
    /**
     * Preferences key of the chosen icon, stored as an index into ICONS.
     */
    private static final String ICON_KEY = "four_icon";
    private static final String SHARE_TEXT_KEY = "four_share_text";
    /**
     * This order fixes the stored index, e.g. 0 is the first drawable; the dialog grid uses the
     * same order.
     */
    private static final int[] ICONS = {R.drawable.frag_icon_one, R.drawable.frag_icon_two, R.drawable.frag_icon_three};

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        View[] views = {binding.appBarLayout};
        ImmersionBar.setTitleBar(getActivity(), ImmersionBar.getStatusBarHeight(getActivity()), views);
        // Only the top two corners get the radius of 12.
        UiUtils.setCardCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        binding.icon.setImageResource(ICONS[currentIcon()]);
        binding.iconCard.setOnClickListener(new FourFragmentClickListener2(this, 0));
        binding.shareCard.setOnClickListener(new FourFragmentClickListener2(this, 1));
        binding.itemOne.setOnClickListener(new ViewClickRouter(6, this));
        binding.itemTwo.setOnClickListener(new ClickDispatcher5(9, this));
        binding.taskCard.setOnClickListener(new ClickDispatcher4(6, this));
        binding.itemFour.setOnClickListener(new ActivityClickDispatcher(9, this));
    }

    /**
     * Nothing is loaded on first show; the page is fully built in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    private static int currentIcon() {
        int index = Application.prefs.getInt(ICON_KEY, 0);
        // A stored index outside ICONS, say 5 or -1, falls back to 0 instead of throwing.
        return index >= 0 && index < ICONS.length ? index : 0;
    }

    private static String shareText(FourFragment fragment) {
        // The app name is used until the user saves a text.
        return Application.prefs.getString(SHARE_TEXT_KEY, fragment.getString(R.string.app_name));
    }

    private void showPage(Fragment page) {
        // replace removes whichever child page is shown, so the two items switch pages rather than
        // stack them. commit runs asynchronously.
        getChildFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), page).commit();
    }

    /** Shows the tool hub (horoscope card and tool tiles). */
    public static void onFirstItemClick(FourFragment fragment, View view) {
        fragment.showPage(new HomeToolsFragment());
    }

    /** Shows the grid of tools. */
    public static void onSecondItemClick(FourFragment fragment, View view) {
        fragment.showPage(new ToolFragment());
    }

    /** Opens the tasks of the app's config. */
    public static void onTaskStartClick(FourFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, TaskActivity.class));
    }

    /** Lets the user pick the page's icon; the current one is marked. */
    public static void onFourthItemClick(FourFragment fragment, View view) {
        ArrayList<HashMap<String, Object>> icons = new ArrayList<>();
        for (int icon : ICONS) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(IconsAdapter.stringDecrypt("", 8), icon);
            icons.add(item);
        }
        int current = currentIcon();
        RecyclerView recyclerView = new RecyclerView(fragment.context);
        // Three columns, matching the three icons.
        recyclerView.setLayoutManager(new GridLayoutManager(fragment.context, 3));
        AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.context)
                .setTitle(R.string.frag_app_icon)
                .setView(recyclerView)
                .create();
        IconsAdapter adapter = new IconsAdapter(icons, current);
        // The listener is given the dialog so that a pick can close it, and the current index so
        // that an unchanged pick can be told apart.
        adapter.setOnItemClickListener(new FourFragmentItemListener(fragment, dialog, current));
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /** Keeps and shows the picked icon, then closes the choice. */
    public static void handleIconSelected(FourFragment fragment, AlertDialog dialog, int position, View view, HashMap item, int index) {
        // When index equals position, nothing is saved or redrawn, e.g. position 1 and index 1
        // only close the dialog. An index outside ICONS is skipped as well.
        if (index != position && index >= 0 && index < ICONS.length) {
            // apply writes in the background; the icon is then set directly from index rather than
            // read back.
            Application.prefs.edit().putInt(ICON_KEY, index).apply();
            fragment.binding.icon.setImageResource(ICONS[index]);
        }
        // Runs on every path, including a skipped pick.
        dialog.dismiss();
    }

    /** Shares the app with the share text. */
    public static void onShareClick(FourFragment fragment, View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText(fragment));
        // The chooser lets the user pick the target app each time.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.frag_share)));
    }

    /** Lets the user set the text that sharing sends. */
    public static void onShareConfigClick(FourFragment fragment, View view) {
        EditText input = new EditText(fragment.context);
        // Prefills the field with the current text, or the app name if none is saved.
        input.setText(shareText(fragment));
        // OK saves whatever the field holds, even an empty text, and later shares send it. Cancel
        // saves nothing.
        new MaterialAlertDialogBuilder(fragment.context)
                .setTitle(R.string.frag_share_text)
                .setView(input)
                .setPositiveButton(R.string.frag_ok, (dialog, which) ->
                        Application.prefs.edit().putString(SHARE_TEXT_KEY, String.valueOf(input.getText())).apply())
                .setNegativeButton(R.string.frag_cancel, null)
                .show();
    }
}
