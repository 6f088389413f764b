/*
 * Builds a tools screen of up to seven collapsible cards, each holding a group of tappable chips
 * whose labels come from the static title arrays. Every label and preference key is produced at
 * run time by stringDecrypt, which turns a hex string into bytes and undoes a chained XOR.
 * initActivity fills each chip group, then reads a per-card boolean from SharedPreferences to set
 * each card's starting visibility before wiring the header taps to showhide. showhide flips a
 * card, animates its indicator view and writes the new state back, so the layout survives
 * restarts. Chip taps pass the chip's label to StringDecoder.openTool, and a menu item whose title
 * matches a decoded string opens SearchToolActivity.
 */
package com.app.heitao2026613.tools;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.inputmethod.MenuCallbackDispatcher;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.R;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityToolsBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.gyf.immersionbar.ImmersionBar;

import common.StringDecoder;

public class ToolsActivity extends BaseActivity<ActivityToolsBinding> {

    /**
     * Field initializers call the static stringDecrypt, so this array is built when the class
     * loads, even though it is declared above the method; title7's five entries become five chips
     * in sevenGroup.
     */
    public static String[] title7 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68)
    };

    public static String[] title6 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
    };

    public static String[] title5 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
    };

    // 十六进制解码后逐字节异或还原字符串
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Each byte takes two hex characters, so an odd trailing character is ignored.
            int len = encrypted.length() / 2;
            char[] hex = encrypted.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's position in the lookup alphabet is its nibble value; the first
                // of the pair is shifted into the high four bits.
                int high = "".indexOf(hex[i * 2]) << 4;
                int low = "".indexOf(hex[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // Chained XOR: the first byte is XORed with 0x2E alone, and each later output is the
            // previous output XOR the input byte XOR the key. Example with key 68 (0x44) and input
            // bytes 0x10, 0x20: out0 = 0x10^0x2E = 0x3E, and out1 = 0x3E^0x20^0x44 = 0x5A.
            byte k = (byte) key;
            byte prev = bytes[0];
            prev ^= 0x2E;
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev ^= bytes[i] ^ k;
                bytes[i] = prev;
            }
            // The bytes are read in the charset named by this literal; an unknown charset name
            // throws and lands in the catch below.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including bad input, is logged and yields an empty string instead of
            // propagating, so a static initializer never fails because of it.
            return "";
        }
    }

    public static String[] title1 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
    };

    public static String[] title2 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
    };

    public static String[] title3 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
    };

    public static String[] title4 = {
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
            stringDecrypt("", 68),
    };


    /**
     * Adds one chip per entry of names, in array order.
     */
    private void initChipGroup(ChipGroup chipGroup, String[] names) {
        for (String name : names) {
            // 使用布局文件中定义的样式创建 Chip
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.tool_chip_default, chipGroup, false);
            chip.setText(name);
            chip.setOnClickListener(v -> onChipClick(chip, v));
            chipGroup.addView(chip);
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.colorMain);
        // Dark status-bar text and dark navigation icons are used unless uiMode equals exactly
        // NIGHT_YES plus TYPE_NORMAL; 0.2f is the fallback darkening passed to ImmersionBar.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
        // init applies the settings above, so it must come after every setter.
        immersionBar.init();

        binding.ctl.setTitle(stringDecrypt("", 68));
        binding.ctl.setSubtitle(stringDecrypt("", 68));

        //左侧，返回键
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // Replaces the shared static Application.prefs, so other code reading it sees this
        // activity's preferences file from here on.
        Application.prefs = context.getSharedPreferences(stringDecrypt("", 68), MODE_PRIVATE);
        // 初始化ChipGroup
        initChipGroup(binding.oneGroup, title1);
        initChipGroup(binding.twoGroup, title2);
        initChipGroup(binding.threeGroup, title3);
        initChipGroup(binding.fourGroup, title4);
        initChipGroup(binding.fiveGroup, title5);
        initChipGroup(binding.sixGroup, title6);
        initChipGroup(binding.sevenGroup, title7);
        // Restores each card's saved state before its header gets a click listener, so no tap can
        // toggle a card before its state is known.
        visibilty(binding.oneCard,binding.oneGo,stringDecrypt("", 68));
        visibilty(binding.twoCard,binding.twoGo,stringDecrypt("", 68));
        visibilty(binding.threeCard,binding.threeGo,stringDecrypt("", 68));
        visibilty(binding.fourCard,binding.fourGo,stringDecrypt("", 68));
        visibilty(binding.fiveCard,binding.fiveGo,stringDecrypt("", 68));
        visibilty(binding.sixCard,binding.sixGo,stringDecrypt("", 68));
        visibilty(binding.sevenCard,binding.sevenGo,stringDecrypt("", 68));

        //显示隐藏卡片
        binding.one.setOnClickListener(this::onOneClick);
        binding.two.setOnClickListener(this::onTwoClick);
        binding.three.setOnClickListener(this::onThreeClick);
        binding.four.setOnClickListener(this::onFourClick);
        binding.five.setOnClickListener(this::onFiveClick);
        binding.six.setOnClickListener(this::onSixClick);
        binding.seven.setOnClickListener(this::onSevenClick);

        binding.toolbar.setOnMenuItemClickListener(new MenuCallbackDispatcher(2, this));

    }

    //隐藏显示功能实现
    private void onOneClick(View v) {showhide(binding.oneCard,binding.oneGo,stringDecrypt("", 68));}
    private void onTwoClick(View v) {showhide(binding.twoCard,binding.twoGo,stringDecrypt("", 68));}
    private void onThreeClick(View v) {showhide(binding.threeCard,binding.threeGo,stringDecrypt("", 68));}
    private void onFourClick(View v) {
        showhide(binding.fourCard,binding.fourGo,stringDecrypt("", 68));
    }
    private void onFiveClick(View v) {showhide(binding.fiveCard,binding.fiveGo,stringDecrypt("", 68));}
    private void onSixClick(View v) {showhide(binding.sixCard,binding.sixGo,stringDecrypt("", 68));}
    private void onSevenClick(View v) {showhide(binding.sevenCard,binding.sevenGo,stringDecrypt("", 68));}

    //隐藏显示
    private void showhide(View view,View view2,String key){
        // The card's current visibility decides the direction: a visible card is hidden and its
        // indicator animated from 90 to 0; a hidden card is shown and animated from 0 to 90.
        if (view.getVisibility() == View.VISIBLE) {
            // beginDelayedTransition must run before setVisibility so that ChangeBounds records
            // the old layout and animates to the new one.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            ObjectAnimator.ofFloat(view2, stringDecrypt("", 68), 90f, 0f).setDuration(400).start();
            view.setVisibility(View.GONE);
            // apply writes asynchronously, so the saved state matches the card even if the
            // activity is left right away.
            getSharedPreferences(stringDecrypt("", 68), Context.MODE_PRIVATE).edit().putBoolean(key, false).apply();
        } else {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            ObjectAnimator.ofFloat(view2, stringDecrypt("", 68), 0f, 90f).setDuration(400).start();
            view.setVisibility(View.VISIBLE);
            getSharedPreferences(stringDecrypt("", 68), Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
        }
    }


    //是否显示卡片
    private void visibilty(View view,View view2,String key){
        // A missing key defaults to true, so every card starts expanded on first launch.
        if (getSharedPreferences(stringDecrypt("", 68), Context.MODE_PRIVATE).getBoolean(key, true)) {
            view.setVisibility(View.VISIBLE);
            // Zero duration snaps the indicator to its end value without visible motion, matching
            // the open state.
            ObjectAnimator.ofFloat(view2, stringDecrypt("", 68), 0f, 90f).setDuration(0).start();
            // Writing the value back makes the key exist after the first launch.
            getSharedPreferences(stringDecrypt("", 68), Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
        }else {
            view.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(view2, stringDecrypt("", 68), 90f, 0f).setDuration(0).start();
            getSharedPreferences(stringDecrypt("", 68), Context.MODE_PRIVATE).edit().putBoolean(key, false).apply();
        }
    }

    //chip点击跳转
    private void onChipClick(Chip chip, View v) {
        // The chip's visible label is the only value passed to openTool.
        StringDecoder.openTool(context, String.valueOf(chip.getText()));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    /**
     * Returns false in every case, reporting the item as not consumed.
     */
    public boolean onMenuItemClick(MenuItem item) {
        String title = (String) item.getTitle();
        if (title.equals(stringDecrypt("", 68)))
            startActivity(new Intent(context, SearchToolActivity.class));
        return false;
    }

    // The handlers under the names the app's click dispatchers call them by.
    public static void handleClick(ToolsActivity activity, View v) { activity.onBackClick(v); }
    /**
     * v must be a Chip, or the cast throws ClassCastException; it is used both as the chip and as
     * the clicked view.
     */
    public static void onToolClick(ToolsActivity activity, View v) { activity.onChipClick((Chip) v, v); }
    public static void onPrimaryClick(ToolsActivity activity, View v) { activity.onBackClick(v); }
    public static void onSecondaryClick(ToolsActivity activity, View v) { activity.onChipClick((Chip) v, v); }
}
