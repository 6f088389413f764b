/*
 * Shows a live sound-level meter. When the screen resumes and the permissions are granted, it
 * records to a fresh temporary file through AudioRecorder and polls the recorder's peak amplitude
 * every 100 ms on a main-thread Handler. Each poll turns the amplitude into decibels, eases a
 * static dial level toward that value and pushes the truncated level to the dial view. Without
 * permission it shows a dialog: the positive button requests the permissions and the negative
 * button closes the screen. onPause and onDestroy cancel polling, stop the recorder and delete the
 * file, so each resume starts over with a new file.
 */
package com.app.heitao2026613.tools;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityDecibelBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import audio.AudioPaths;
import audio.AudioRecorder;
import permission.PermissionIntentFactory;
import permission.PermissionRequest;
import toast.ToastUtils;

public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {
    /**
     * Poll interval in milliseconds and the Message.what code of the polling loop; the handler and
     * lifecycle methods repeat these as the literals 100 and 4097, so every use must agree.
     */
    private static final int refreshTime = 100;
    private static final int msgWhat = 4097;
    private Handler mHandler;
    /**
     * Holds the latest peak amplitude; each poll overwrites it before reading it.
     */
    private float volume = 10000;
    private AudioRecorder mRecorder;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.navigationBarColor);
        // Only a uiMode of exactly 33 gets light icons; night mode combined with any other type
        // bits still gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 87));
        binding.ctl.setSubtitle(stringDecrypt("", 87));

        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // initView must run before initData so the dial shows 0 before any poll arrives; initData
        // must run before onResume, which needs mHandler and mRecorder.
        initView();
        initData();

    }


    public void initData() {
        mRecorder = new AudioRecorder();
        mRecorder.active = false;

        mHandler = new Handler(this.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // A poll is already queued, so this one ends without reposting; if two messages
                // were ever queued, only the last one handled re-arms, which keeps a single chain
                // running.
                if (hasMessages(4097)) return;
                MediaRecorder recorder = mRecorder.mediaRecorder;
                if (recorder != null) {
                    try {
                        // MediaRecorder.getMaxAmplitude returns the peak since its previous call,
                        // so each poll sees the loudest sample of roughly the last 100 ms.
                        volume = recorder.getMaxAmplitude();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        volume = 0;
                    }
                } else {
                    // With no recorder a fixed amplitude of 5 is used, which the formula below
                    // turns into about 14 dB.
                    volume = 5;
                }
                // Excludes zero so log10 never receives it; during silence the dial simply keeps
                // its last value.
                if (volume > 0 && volume < 1000000) {
                    // An amplitude of 10000 gives 20 * 4 = 80 dB.
                    float db = 20 * (float) Math.log10(volume);
                    // move the displayed level toward the measured one, stepping by at least 0.5 before smoothing
                    float mCurrentDirection = kotlinx.coroutines.internal.DecibelDialState.level;
                    // Example with a measured 80 dB: from level 0 the diff is 80, so step is 80
                    // and the level moves by 16, then to 28.8 on the next poll. Near the target
                    // the step is clamped to ±0.5, so the level moves by 0.1 per poll and settles
                    // into a ±0.1 swing around the target. An equal value takes the else branch
                    // and steps down by 0.1.
                    if (db > mCurrentDirection) {
                        float diff = db - mCurrentDirection;
                        kotlinx.coroutines.internal.DecibelDialState.step = diff > 0.5f ? diff : 0.5f;
                    } else {
                        float diff = db - mCurrentDirection;
                        kotlinx.coroutines.internal.DecibelDialState.step = diff < -0.5f ? diff : -0.5f;
                    }
                    kotlinx.coroutines.internal.DecibelDialState.level += kotlinx.coroutines.internal.DecibelDialState.step * 0.2f;
                    // The cast truncates toward zero, so a level of 79.9 shows as 79.
                    binding.compassServant.setPointerDecibel((int) (kotlinx.coroutines.internal.DecibelDialState.level));
                }
                // Re-arms the loop; only removeMessages in onPause or onDestroy stops it.
                mHandler.sendEmptyMessageDelayed(4097, 100);
            }
        };
    }

    public void initView() {
        // The dial's listener is required but does nothing here.
        binding.compassServant.setServantListener(() -> noOp());
        binding.compassServant.setPointerDecibel(0);
    }

    private boolean checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 87));
        permissions.add(stringDecrypt("", 87));

        // Returns true only when both permissions are held; onResume uses this to choose between
        // recording and the permission dialog.
        return PermissionIntentFactory.hasPermissions(DecibelActivity.this, permissions);
    }

    /**
     * Turns a string into bytes by mapping each pair of characters to a high nibble and a low
     * nibble through the lookup table. It then undoes a chained XOR: the first byte is XORed with
     * a constant, and each later byte is XORed with the decoded byte before it and with a
     * key-derived byte.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int m = str.length() / 2;
            char[] c = str.toCharArray();
            byte[] array = new byte[m];
            String str1 = "";
            int i = 0;
            while (i < m) {
                // each pair of characters is looked up in the table and packed into one byte
                byte a1 = (byte) (str1.indexOf(c[i * 2]) << 4);
                byte a2 = (byte) (str1.indexOf(c[i * 2 + 1]));
                array[i] = (byte) (a1 | a2);
                i++;
            }

            // For the key 87 used throughout this class, the key-derived byte is 87 ^ 111 = 56.
            byte a_last = (byte) (key ^ 111);
            byte b_last = (byte) (array[0] ^ 67);
            array[0] = b_last;

            for (i = 1; i < m; i++) {
                b_last = (byte) (array[i] ^ b_last ^ a_last);
                array[i] = b_last;
            }
            String result = new String(array, "");
            return result;

        } catch (Exception ex) {
            // Any exception, such as a bad charset or an empty array at array[0], yields an empty
            // string instead of propagating.
            ex.printStackTrace();
            return "";
        }
    }

    private void getPermission() {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
        alertDialogBuilder.setPositiveButton(stringDecrypt("", 87), null);
        alertDialogBuilder.setNegativeButton(stringDecrypt("", 87), null);

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setTitle(stringDecrypt("", 87));
        dialog.setMessage(stringDecrypt("", 87));

        // Setting the button listeners after show replaces the dialog's default auto-dismiss, so
        // each handler dismisses the dialog itself before acting.
        dialog.setOnShowListener((dialog1) -> {
            Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            buttonPositive.setOnClickListener(v -> onPositiveClick(dialog, v));
            buttonNegative.setOnClickListener(v -> onNegativeClick(dialog, v));
        });
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Divides before multiplying, so a 1085 px wide screen gives 108 * 9 = 972 px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        android.support.v4.media.DialogWindowStyler.styleWindow(dialog, lp, R.style.MyMaterialDialog);

    }

    /**
     * Declining permission closes the meter, since it cannot record without it.
     */
    private void onNegativeClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onPositiveClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        PermissionRequest request = new PermissionRequest(this.context);
        request.addPermission(stringDecrypt("", 87));
        request.addPermission(stringDecrypt("", 87));
        // Requests both permissions named in checkPermission; the callback only shows a toast and
        // does not start recording itself.
        request.request((permissions, allGranted) -> onPermissionResult(permissions, allGranted));
    }

    private void onPermissionResult(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            ToastUtils.success(context, stringDecrypt("", 87)).show();
        } else {
            ToastUtils.error(context, stringDecrypt("", 87)).show();
        }

    }

    /**
     * Static forwarders that let code holding an activity reference reach the private handlers.
     */
    public static void handleClick(DecibelActivity activity, View v) {
        activity.onNavigationClick(v);
    }

    public static void onPermissionsResult(DecibelActivity activity, List<String> permissions, boolean allGranted) {
        activity.onPermissionResult(permissions, allGranted);
    }

    private static void noOp() {
    }

    private void startListenAudio() {
        // Starts the polling loop; the first poll runs 100 ms after a successful start.
        mHandler.sendEmptyMessageDelayed(4097, 100);
    }

    @Override
    public void onDestroy() {
        // Cancelling pending polls before stopping the recorder keeps a queued poll from reading a
        // stopped recorder.
        mHandler.removeMessages(4097);
        AudioRecorder r = mRecorder;
        r.stop();
        if (r.outputFile != null) {
            r.outputFile.delete();
            r.outputFile = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(4097);
        AudioRecorder r = mRecorder;
        r.stop();
        // Deleting the file and clearing outputFile means the next onResume always records into a
        // newly created file.
        if (r.outputFile != null) {
            r.outputFile.delete();
            r.outputFile = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkPermission()) {
            String fileName = stringDecrypt("", 87);
            File tempFile = new File(AudioPaths.recordDir + fileName);
            // Any leftover file is removed and recreated empty; a failure to create it is only
            // logged, and recording is still attempted.
            if (tempFile.exists()) tempFile.delete();
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            startRecord(tempFile);
        } else getPermission();
    }

    public void startRecord(File tempFile) {
        try {
            AudioRecorder r = mRecorder;
            r.outputFile = tempFile;
            // Polling begins only when start reports success; a false return or a thrown exception
            // shows an error toast instead.
            if (r.start()) {
                startListenAudio();
            } else {
                ToastUtils.error(context, stringDecrypt("", 87)).show();
            }
        } catch (Exception e) {
            ToastUtils.error(context, stringDecrypt("", 87)).show();
            e.printStackTrace();
        }
    }
}
