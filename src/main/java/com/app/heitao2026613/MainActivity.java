/*
 * Hosts five fragment pages in a ViewPager2 that only the bottom navigation bar can switch, and
 * handles back presses by first stepping back in the web view held by the page at index 4, then
 * requiring two presses within two seconds to exit. At startup initActivity styles the system
 * bars, builds the pages, checks a permission and creates folders, then may show a notice sheet
 * and an update sheet. What the sheets show comes from values read by key from StartActivity's
 * static noticeConfig and updateConfig, so both must be non-null before initActivity runs. The
 * sheet buttons lead to handlers that read the same config again and start either BrowserActivity
 * or an intent built from an action and a parsed URI. Every key, compared value and literal text
 * is produced at runtime by stringDecrypt.
 */
package com.app.heitao2026613;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import permission.PermissionRequest;
import app.util.FileUtils;
import app.util.UiUtils;

import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMainBinding;
import com.app.heitao2026613.databinding.DialogInformBinding;
import com.app.heitao2026613.fragment.FiveFragment;
import com.app.heitao2026613.fragment.FourFragment;
import com.app.heitao2026613.fragment.OneFragment;
import com.app.heitao2026613.fragment.ThreeFragment;
import com.app.heitao2026613.fragment.TwoFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Page order is fixed by the adds in initActivity, and onBackPressed relies on it by casting
     * the element at index 4 to FiveFragment; reordering the adds breaks that cast.
     */
    private List<Fragment> fragments = new ArrayList();
    private List<String> titles = new ArrayList();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast, because the current time is far more than 2000 past
     * it.
     */
    private long firstTime = 0;

    /**
     * Returns this package's versionName, or null when the package lookup throws
     * NameNotFoundException. The update check compares a config string against this result, and
     * equals(null) is false, so a failed lookup always counts as a version mismatch.
     */
    private String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When a web view is present on the index-4 page and that page is showing, a back press that
     * can move back in its history does only that. Every other case falls through to the two-press
     * exit: a press shows a toast and records the time, and a second press within 2000 ms closes
     * every activity in this task with finishAffinity.
     */
    @Override
    public void onBackPressed() {
        // The web page with its history is FiveFragment, page 4 (ThreeFragment holds no web view).
        if (((FiveFragment) fragments.get(4)).mAgentWeb != null) {
            // The && short-circuits, so back() is called only while page 4 is showing; it both
            // moves back and reports whether it could. If it returns false, control drops to the
            // exit timer.
            if (binding.viewpager.getCurrentItem() == 4 && ((FiveFragment) fragments.get(4)).mAgentWeb.back()) {
                // back() has gone one page back in the page's history
            } else {
                long secondTime = System.currentTimeMillis();
                // Worked case: firstTime 0, press at 10000 gives 10000 > 2000, so the toast shows
                // and firstTime becomes 10000; a press at 11500 gives 1500, so finishAffinity
                // runs; a press at 12500 would give 2500 and just show the toast again.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    finishAffinity();
                }
            }
        } else {
            // Same two-press exit as above, used when the index-4 page has no web view yet.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(context, stringDecrypt("", 48), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }
    }

    /**
     * Runs the whole startup sequence in order: bar styling, pages and navigation, the permission
     * or folder step, then the notice sheet and the update sheet. Both sheets can be shown one
     * after the other.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarColor(R.color.background_color);
        immersionBar.navigationBarColor(2131034176);
        immersionBar.statusBarDarkFont(false, 0.2f);
        // 33: night mode with the normal UI type
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        UiUtils.applyShadowBackground(context, binding.navigation, 0xFFFFFF, 16, 24, 24);
        OneFragment oneFragment = new OneFragment();
        TwoFragment twoFragment = new TwoFragment();
        ThreeFragment threeFragment = new ThreeFragment();
        FourFragment fourFragment = new FourFragment();
        FiveFragment fiveFragment = new FiveFragment();
        // The adds must stay in this order: page indexes 0 to 4 used by onNavigationItemSelected
        // and onBackPressed match these positions.
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        fragments.add(fiveFragment);
        ViewPager2Adapter ViewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // The limit equals the page count (5), so every page is kept alive off screen and the
        // index-4 page keeps its web view and history while other tabs are shown.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(ViewPager2Adapter);
        // Swiping is turned off, so the page changes only through setCurrentItem calls from the
        // navigation listener.
        binding.viewpager.setUserInputEnabled(false);
        binding.navigation.setOnItemSelectedListener(this::onNavigationItemSelected);

        // Without the permission, a dialog asks for it and no folders are made in this run. With
        // it, four folders are created, each path built from the external storage root, decrypted
        // parts and the ratification_gz string resource.
        if (!PermissionRequest.hasPermission(this, stringDecrypt("", 48))) {
            UiUtils.showPermissionDialog(context);
        } else {
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 48)+ getString(R.string.ratification_gz) + stringDecrypt("", 48));
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 48)+ getString(R.string.ratification_gz) + stringDecrypt("", 48));
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 48)+ getString(R.string.ratification_gz) + stringDecrypt("", 48));
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 48)+ getString(R.string.ratification_gz) + stringDecrypt("", 48));
        }

        // The notice sheet is shown only when the config value equals the compared string.
        // String.valueOf turns a missing key into the text "null", so a missing key does not match
        // unless the compared string is "null".
        if (String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
            DialogInformBinding dialogInformBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransBottomSheetDialogStyle);
            bottomSheetDialog.setContentView(dialogInformBinding.getRoot());
            bottomSheetDialog.setOnShowListener(new DialogShowListener(this, bottomSheetDialog, dialogInformBinding, 1));
            bottomSheetDialog.show();
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.CustomDialogAnimation);
            UiUtils.setCardCornerRadii(context, dialogInformBinding.getRoot(), 24, 24, 0, 0);
            dialogInformBinding.title.setText(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.subTitle.setText(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.button1.setText(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
            // A view keeps one click listener, so the listeners set here are replaced by the calls
            // that follow the visibility checks.
            dialogInformBinding.button1.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 0));
            dialogInformBinding.button2.setText(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.button2.setOnClickListener(new ClickDispatcher5(3, bottomSheetDialog));
            dialogInformBinding.button3.setText(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.button3.setOnClickListener(v -> dismissThirdDialog(bottomSheetDialog, v));
            // A button is hidden only when its config value is empty text. A missing key becomes
            // "null" through String.valueOf, so that button stays visible and shows that text.
            if (TextUtils.isEmpty(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))))) {
                dialogInformBinding.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))))) {
                dialogInformBinding.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))))) {
                dialogInformBinding.button3.setVisibility(View.GONE);
            }
            // These last assignments decide what each notice button does: each opens its
            // configured target and dismisses the sheet only if starting the target throws.
            dialogInformBinding.button1.setOnClickListener(v -> onNoticeButton1Click(bottomSheetDialog, v));
            dialogInformBinding.button2.setOnClickListener(v -> onNoticeButton2Click(bottomSheetDialog, v));
            dialogInformBinding.button3.setOnClickListener(v -> onNoticeButton3Click(bottomSheetDialog, v));
            // Integer.MIN_VALUE keeps the image at its original size
            Glide.with(context).load(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(dialogInformBinding.image);
        }
        // The update sheet appears whenever the config version string differs from getVersionName,
        // including when that lookup returned null.
        if (!String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(getVersionName(context))) {
            DialogInformBinding dialogInformBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.TransBottomSheetDialogStyle);
            bottomSheetDialog.setContentView(dialogInformBinding.getRoot());
            // The sheet cannot be cancelled by back press or outside touch when the config flag
            // equals the compared value. The update click handlers use the same test to keep the
            // sheet open when a launch fails.
            bottomSheetDialog.setCancelable(!String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48)));
            // Expanding and the handle animation must wait for the show listener, because the
            // design_bottom_sheet container exists only once the dialog is showing.
            bottomSheetDialog.setOnShowListener(dialogInterface -> onUpdateDialogShow(bottomSheetDialog, dialogInformBinding, dialogInterface));
            bottomSheetDialog.show();
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.CustomDialogAnimation);
            UiUtils.setCardCornerRadii(context, dialogInformBinding.getRoot(), 24, 24, 0, 0);
            // The update sheet reuses the notice layout but hides its image card, so only text and
            // buttons show.
            dialogInformBinding.imageCard.setVisibility(View.GONE);
            dialogInformBinding.title.setText(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.subTitle.setText(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.button1.setText(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.button2.setText(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
            dialogInformBinding.button3.setText(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
            // Same hiding rule as the notice sheet: empty text hides the button, while a missing
            // key shows "null".
            if (TextUtils.isEmpty(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))))) {
                dialogInformBinding.button1.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))))) {
                dialogInformBinding.button2.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))))) {
                dialogInformBinding.button3.setVisibility(View.GONE);
            }
            dialogInformBinding.button1.setOnClickListener(v -> onUpdateButton1Click(bottomSheetDialog, v));
            dialogInformBinding.button2.setOnClickListener(v -> onUpdateButton2Click(bottomSheetDialog, v));
            dialogInformBinding.button3.setOnClickListener(v -> onUpdateButton3Click(bottomSheetDialog, v));
        }
    }

    /**
     * Maps each menu id to a fixed page index; the fifth item goes to index 4, the page holding
     * the web view. Returning true makes the bar display the tapped item as selected, even for an
     * id that matches none of these.
     */
    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.navigation_one) {
            binding.viewpager.setCurrentItem(0);
        }
        if (item.getItemId() == R.id.navigation_two) {
            binding.viewpager.setCurrentItem(1);
        }
        if (item.getItemId() == R.id.navigation_five) {
            binding.viewpager.setCurrentItem(4);
        }
        if (item.getItemId() == R.id.navigation_three) {
            binding.viewpager.setCurrentItem(2);
        }
        if (item.getItemId() == R.id.navigation_four) {
            binding.viewpager.setCurrentItem(3);
        }
        return true;
    }

    /**
     * Opens the update sheet fully expanded and makes its handle line follow the drag.
     * requireNonNull throws at once if the sheet container is missing instead of failing later
     * inside BottomSheetBehavior.from.
     */
    private void onUpdateDialogShow(BottomSheetDialog bottomSheetDialog, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogInformBinding.line.getLayoutParams();
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
                // width goes from 0 through 40 dp to 80 dp; for example an offset of 0.5 gives 60
                // dp.
                layoutParams.width = UiUtils.dpToPx(context, 40 * (slideOffset + 1));
                dialogInformBinding.line.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Same expand-and-stretch handle behaviour as onUpdateDialogShow, taking the sheet, its
     * binding and the dialog interface.
     */
    void onNoticeDialogShow(BottomSheetDialog bottomSheetDialog, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogInformBinding.line.getLayoutParams();
                layoutParams.width = UiUtils.dpToPx(context, 40 * (slideOffset + 1));
                dialogInformBinding.line.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Reads the notice config again at click time. If the mode value matches, it opens
     * BrowserActivity with the configured target as an extra; otherwise it starts an intent built
     * from a configured action and the target parsed as a URI. A successful launch leaves the
     * sheet open.
     */
    void onNoticeButton1Click(BottomSheetDialog bottomSheetDialog, View v) {
        try {
            if (String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                Intent intent1 = new Intent(v.getContext(), BrowserActivity.class);
                intent1.putExtra(stringDecrypt("", 48), String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction(stringDecrypt("", 48));
                intent1.setData(Uri.parse(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48)))));
                startActivity(intent1);
            }
        } catch (Exception e) {
            // Reached, for example, when no activity can handle the intent; the failure is logged
            // and the notice sheet is closed.
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Same launch rule as onNoticeButton1Click, driven by the second button's config values.
     */
    void onNoticeButton2Click(BottomSheetDialog bottomSheetDialog, View v) {
        try {
            if (String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                Intent intent1 = new Intent(v.getContext(), BrowserActivity.class);
                intent1.putExtra(stringDecrypt("", 48), String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction(stringDecrypt("", 48));
                intent1.setData(Uri.parse(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48)))));
                startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Same launch rule as onNoticeButton1Click, driven by the third button's config values.
     */
    void onNoticeButton3Click(BottomSheetDialog bottomSheetDialog, View v) {
        try {
            if (String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                Intent intent1 = new Intent(v.getContext(), BrowserActivity.class);
                intent1.putExtra(stringDecrypt("", 48), String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48))));
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction(stringDecrypt("", 48));
                intent1.setData(Uri.parse(String.valueOf(StartActivity.noticeConfig.get(stringDecrypt("", 48)))));
                startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Launches like the notice handlers but from updateConfig. A successful launch never closes
     * the sheet, so a non-cancellable update sheet stays on screen after the user leaves and
     * returns.
     */
    void onUpdateButton1Click(BottomSheetDialog bottomSheetDialog, View v) {
        try {
            if (String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                Intent intent1 = new Intent(v.getContext(), BrowserActivity.class);
                intent1.putExtra(stringDecrypt("", 48), String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction(stringDecrypt("", 48));
                intent1.setData(Uri.parse(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48)))));
                startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Mirrors the setCancelable test: the sheet is dismissed after a failed launch only
            // when it was created cancellable.
            if (!String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Same launch and failure rule as onUpdateButton1Click, driven by the second button's update
     * config values.
     */
    void onUpdateButton2Click(BottomSheetDialog bottomSheetDialog, View v) {
        try {
            if (String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                Intent intent1 = new Intent(v.getContext(), BrowserActivity.class);
                intent1.putExtra(stringDecrypt("", 48), String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction(stringDecrypt("", 48));
                intent1.setData(Uri.parse(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48)))));
                startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Same launch and failure rule as onUpdateButton1Click, driven by the third button's update
     * config values.
     */
    void onUpdateButton3Click(BottomSheetDialog bottomSheetDialog, View v) {
        try {
            if (String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                Intent intent1 = new Intent(v.getContext(), BrowserActivity.class);
                intent1.putExtra(stringDecrypt("", 48), String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))));
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction(stringDecrypt("", 48));
                intent1.setData(Uri.parse(String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48)))));
                startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!String.valueOf(StartActivity.updateConfig.get(stringDecrypt("", 48))).equals(stringDecrypt("", 48))) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /** Closes the notice sheet (its buttons' first listeners, BottomSheetClickListener 0 and ClickDispatcher5 3). */
    static void onSheetClick(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Closes the given sheet and ignores the clicked view.
     */
    private static void dismissSecondDialog(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Used by the third notice button's first listener; like the others it only closes the sheet.
     */
    private static void dismissThirdDialog(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Turns a hex-like text into bytes and undoes a chained XOR, then builds a String from the
     * bytes with the charset named in the call. Any exception in the body is caught and logged,
     * and the result is then the empty string.
     */
    public static String stringDecrypt(String encryptedData, int t) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored. Input shorter
            // than two characters leaves len at 0, so the dataBytes[0] step below throws and the
            // method returns the empty string.
            int len = encryptedData.length() / 2;
            char[] encryptedCharArray = encryptedData.toCharArray();
            byte[] dataBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // The position of the first character in the lookup string gives the high four
                // bits and the second gives the low four bits.
                dataBytes[i] = (byte) ("".indexOf(encryptedCharArray[i * 2]) << 4 | "".indexOf(encryptedCharArray[i * 2 + 1]));
            }
            // The key byte b is the int argument, narrowed to a char, XORed with the character
            // '1'.
            char num = (char) t;
            byte b = (byte) (num ^ '1');
            // The first byte uses its own fixed key '4' because it has no previous byte to chain
            // from.
            dataBytes[0] = (byte) (dataBytes[0] ^ '4');
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the previous byte after that byte was already
                // transformed, so the loop must run forwards and starting at any later index gives
                // different output.
                dataBytes[i] = (byte) (dataBytes[i] ^ dataBytes[i - 1] ^ b);
            }
            // The charset name given here decides how the bytes become characters; an unknown name
            // throws and ends in the catch below.
            return new String(dataBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds nothing beyond the superclass; the whole setup runs in initActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
