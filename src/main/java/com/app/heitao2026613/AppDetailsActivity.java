/*
 * Shows the details of one item passed in through intent extras: name, text, size, a picture and a
 * detail text with a fallback extra. It also wires back, share and download actions. Download
 * first checks a permission, creates four directories under external storage, then opens a
 * single-choice dialog built from the list of maps taken from a serializable extra. Confirming a
 * choice opens a second dialog whose buttons receive an AppDetailsActivity$1 holding the chosen
 * position. Every key and label goes through stringDecrypt.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityAppDetailsBinding;
import com.app.heitao2026613.databinding.DialogDownBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import permission.PermissionRequest;
import app.util.FileUtils;
import app.util.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Starts as an empty list, so if the extra is absent, xuan shows its toast instead of a
     * dialog.
     */
    private ArrayList<HashMap<String, Object>> xzxl = new ArrayList<>();

    @Override // com.app.heitao2026613.base.BaseActivity
    public void initActivity(Bundle bundle) {
        ImmersionBar systemBars = ImmersionBar.with(this);
        // The window is not fitted to the system bars. Instead, setTitleBar below offsets the app
        // bar by the status-bar height so its content is not hidden under the bar.
        systemBars.fitsSystemWindows(false);
        systemBars.statusBarColor(R.color.bg_color);
        systemBars.navigationBarColor(R.color.content_color);
        systemBars.statusBarDarkFont(false, 0.2f);
        systemBars.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        systemBars.init();
        View[] views = {((ActivityAppDetailsBinding) this.binding).appBarLayout};
        ImmersionBar.setTitleBar(this, ImmersionBar.getStatusBarHeight(this), views);
        ((ActivityAppDetailsBinding) this.binding).back.setOnClickListener(new ClickDispatcher3(0, this));
        UiUtils.setCardCornerRadii(this.context, ((ActivityAppDetailsBinding) this.binding).cardOne, 18, 18, 0, 0);
        UiUtils.setCardCornerRadii(this.context, ((ActivityAppDetailsBinding) this.binding).cardTwo, 24, 24, 24, 24);
        UiUtils.setCardCornerRadii(this.context, ((ActivityAppDetailsBinding) this.binding).bottom, 24, 24, 0, 0);
        initData();
        // The extra replaces the list only when it is an ArrayList. Its elements are then read as
        // maps in xuan.
        Serializable appDetailsActivitySerializableExtra = getIntent().getSerializableExtra(stringDecrypt("", 53));
        if (appDetailsActivitySerializableExtra instanceof ArrayList) {
            this.xzxl = (ArrayList) appDetailsActivitySerializableExtra;
        }
        ((ActivityAppDetailsBinding) this.binding).shareCard.setOnClickListener(new ActivityClickDispatcher(0, this));
        ((ActivityAppDetailsBinding) this.binding).download.setOnClickListener(new ToolClickListener(0, this));
    }

    @SuppressLint("")
    private void initData() {
        ((ActivityAppDetailsBinding) this.binding).name.setText(getIntent().getStringExtra(stringDecrypt("", 53)));
        ((ActivityAppDetailsBinding) this.binding).content.setText(getIntent().getStringExtra(stringDecrypt("", 53)));
        ((ActivityAppDetailsBinding) this.binding).size.setText(getIntent().getStringExtra(stringDecrypt("", 53)));
        ((ActivityAppDetailsBinding) this.binding).download.setText(stringDecrypt("", 53) + getIntent().getStringExtra(stringDecrypt("", 53)) + stringDecrypt("", 53));
        // If the first detail extra is null, equals a decoded sentinel string, or is blank after
        // trimming, the second extra is shown instead. loadImageIntoInfo applies the same rule.
        String strDetail = getIntent().getStringExtra(stringDecrypt("", 53));
        if (strDetail == null || stringDecrypt("", 53).equals(strDetail) || strDetail.trim().isEmpty()) {
            strDetail = getIntent().getStringExtra(stringDecrypt("", 53));
        }
        ((ActivityAppDetailsBinding) this.binding).info.setText(strDetail);
        loadImageIntoInfo();
        // Passing Integer.MIN_VALUE for both sides matches Glide's SIZE_ORIGINAL, so the picture
        // loads at its original size.
        Glide.with(this.context).load(getIntent().getStringExtra(stringDecrypt("", 53))).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(((ActivityAppDetailsBinding) this.binding).image);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void shareApp(View view) {
        // The shared text comes from StartActivity.config through String.valueOf, so a missing key
        // is shared as the text "null".
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 53));
        intent.putExtra(stringDecrypt("", 53), String.valueOf(StartActivity.config.get(stringDecrypt("", 53))));
        intent.setType(stringDecrypt("", 53));
        startActivity(Intent.createChooser(intent, stringDecrypt("", 53)));
    }

    private void downloadApp(View view) {
        // Without the permission, only a permission dialog is shown and no directories or choice
        // list follow.
        if (!PermissionRequest.hasPermission(this.context, stringDecrypt("", 53))) {
            UiUtils.showPermissionDialog(this.context);
        } else {
            // Each path is the external storage path, a decoded prefix, the app name and a decoded
            // suffix. All four run before the choice dialog opens.
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 53) + getString(R.string.app_name) + stringDecrypt("", 53));
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 53) + getString(R.string.app_name) + stringDecrypt("", 53));
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 53) + getString(R.string.app_name) + stringDecrypt("", 53));
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath() + stringDecrypt("", 53) + getString(R.string.app_name) + stringDecrypt("", 53));
            // Position 0 preselects the first choice, so the confirm handler normally finds a
            // checked item.
            xuan(0, view);
        }
    }

    private void xuan(int i, View view) {
        // A null or empty list skips the dialog and falls through to the toast at the end.
        if (this.xzxl != null && this.xzxl.size() != 0) {
            String[] list = new String[this.xzxl.size()];
            String[] extraValues = new String[this.xzxl.size()];
            String[] choiceValues = new String[this.xzxl.size()];
            // The arrays are filled in parallel, so index i in each refers to the same map in
            // xzxl. list supplies the dialog labels, and choiceValues goes to the confirm handler.
            for (int i2 = 0; i2 < this.xzxl.size(); i2++) {
                HashMap<String, Object> map = this.xzxl.get(i2);
                list[i2] = String.valueOf(map.get(stringDecrypt("", 53)));
                extraValues[i2] = String.valueOf(map.get(stringDecrypt("", 53)));
                choiceValues[i2] = String.valueOf(map.get(stringDecrypt("", 53)));
            }
            // The single-choice listener is null, so the selection lives only in the dialog's
            // ListView, where onChoiceConfirmed reads it when the positive button is pressed.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(this.context).setTitle((CharSequence) stringDecrypt("", 53)).setSingleChoiceItems((CharSequence[]) list, i, (DialogInterface.OnClickListener) null).setPositiveButton((CharSequence) stringDecrypt("", 53), (dialogInterface, which) -> onChoiceConfirmed(view, choiceValues, dialogInterface, which)).setNegativeButton((CharSequence) stringDecrypt("", 53), new AppDetailsDialogListener()).setCancelable(true).create();
            alertDialog.show();
            // The window is read after show(). requireNonNull throws rather than continuing with
            // no window.
            Window window = alertDialog.getWindow();
            Objects.requireNonNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Integer division comes first. A 1080 px wide screen gives 108 * 9 = 972 px, and so
            // does a 1085 px one.
            attributes.width = (this.context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.activityScaleAnimStyle);
            return;
        }
        Toast.makeText(this.context, stringDecrypt("", 53), 0).show();
    }

    // Opens the download dialog for the item picked in the choice list.
    private void onChoiceConfirmed(View view, String[] values, DialogInterface dialogInterface, int which) {
        // -1 means no item is checked, in which case nothing opens.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            Context context = this.context;
            // The listeners for all three buttons share one selection object, so they all see the
            // same position and values.
            AppDetailsActivity$1 selection = new AppDetailsActivity$1(this, view, values, checkedItemPosition);
            DialogDownBinding downBinding = DialogDownBinding.inflate(LayoutInflater.from(context));
            Dialog dialog = new MaterialAlertDialogBuilder(context).setView(downBinding.getRoot()).create();
            dialog.show();
            downBinding.title1.setText(UiUtils.decodeText(""));
            downBinding.subtitle1.setText(UiUtils.decodeText(""));
            downBinding.title2.setText(UiUtils.decodeText(""));
            downBinding.subtitle2.setText(UiUtils.decodeText(""));
            downBinding.title3.setText(UiUtils.decodeText(""));
            downBinding.subtitle3.setText(UiUtils.decodeText(""));
            downBinding.title4.setText(UiUtils.decodeText(""));
            downBinding.subtitle4.setText(UiUtils.decodeText(""));
            downBinding.title5.setText(UiUtils.decodeText(""));
            downBinding.subtitle5.setText(UiUtils.decodeText(""));
            downBinding.button1.setText(UiUtils.decodeText(""));
            downBinding.button2.setText(UiUtils.decodeText(""));
            downBinding.button3.setText(UiUtils.decodeText(""));
            // Each button gets its own listener class with an int code, the shared selection and
            // the dialog, so it can act on the choice and close the dialog.
            downBinding.button1.setOnClickListener(new DialogActionDispatcher(3, selection, dialog));
            downBinding.button2.setOnClickListener(new DialogOptionDispatcher(4, selection, dialog));
            downBinding.button3.setOnClickListener(new ActionClickListener2(3, selection, dialog));
            downBinding.title.setText(UiUtils.decodeText(""));
            dialog.show();
            // The animation style is set on the window after it has been shown.
            dialog.getWindow().setWindowAnimations(R.style.activityScaleAnimStyle);
        }
    }

    /**
     * Backs the static onCancelClick entry point.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    private void loadImageIntoInfo() {
        // Same fallback as in initData: a null, sentinel or blank first extra switches to the
        // second extra.
        String strDetail = getIntent().getStringExtra(stringDecrypt("", 53));
        if (strDetail == null || stringDecrypt("", 53).equals(strDetail) || strDetail.trim().isEmpty()) {
            strDetail = getIntent().getStringExtra(stringDecrypt("", 53));
        }
        Glide.with(this).load(strDetail).priority(Priority.IMMEDIATE).into(((ActivityAppDetailsBinding) this.binding).infoImage);
    }

    // Turns each character pair into a byte, then undoes a chained XOR keyed by i.
    public static String stringDecrypt(String str, int i) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i2 = 0; i2 < len; i2++) {
                data[i2] = (byte) ("".indexOf(chars[i2 * 2]) << 4 | "".indexOf(chars[(i2 * 2) + 1]));
            }
            // Every call here passes 53, so the key is 53 ^ 24 = 45 (0x2D). The first byte is
            // XORed with 0x37, and each later byte is XORed with the previous decoded byte and
            // this key.
            byte key = (byte) (i ^ 24);
            byte lastByte = data[0];
            byte currentByte = (byte) (lastByte ^ 0x37);
            data[0] = currentByte;
            byte key1 = currentByte;
            for (int i3 = 1; i3 < len; i3++) {
                byte currentByte2 = data[i3];
                byte currentByte3 = (byte) (key1 ^ currentByte2 ^ key);
                data[i3] = currentByte3;
                key1 = currentByte3;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the click listeners set up in initActivity and xuan.
    public static void onDownloadClick(AppDetailsActivity activity, View view) {
        // Each entry point forwards to a private handler so that listener classes outside the
        // activity can call it.
        activity.downloadApp(view);
    }

    public static void onShareClick(AppDetailsActivity activity, View view) {
        activity.shareApp(view);
    }

    public static void onBackClick(AppDetailsActivity activity, View view) {
        activity.goBack(view);
    }

    public static void onCancelClick(DialogInterface dialogInterface, int i) {
        // Cancels the dialog the listener was attached to. The int argument is ignored.
        cancelDialog(dialogInterface, i);
    }
}
