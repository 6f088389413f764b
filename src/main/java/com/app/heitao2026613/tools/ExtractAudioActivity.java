/*
 * Lets the user pick a media file and copies a track from it into a timestamped file in a folder
 * named after the app under external storage. The picked Uri is resolved to a path shown in a text
 * view. That text decides whether extraction may start and is also the source path for the copy.
 * Starting shows the shared loading dialog and passes the new file name to a background task.
 * scanExtractedFile does the copy and, on success, starts a media scan whose listener gets the
 * same name; on failure it closes the dialog. Static receiver-taking methods forward to the
 * private handlers so code outside the class can call them.
 */
package com.app.heitao2026613.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.R;
import com.app.heitao2026613.RunnableRouter;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityExtractAudioBinding;
import com.gyf.immersionbar.ImmersionBar;

import toast.ToastUtils;
import app.util.MediaTrackCopier;
import app.util.FileUtils;
import app.util.UiUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtractAudioActivity extends BaseActivity<ActivityExtractAudioBinding> {
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Launches the launcher with a decoded argument; for the GetContent launcher registered in
     * initActivity, that string is the MIME type filter.
     */
    private static void pickFile(ActivityResultLauncher<String> launcher, View view) {
        launcher.launch(stringDecrypt("", 16));
    }

    /**
     * GetContent yields a null Uri when nothing is picked, so null is ignored and any earlier
     * selection stays. Otherwise the card is animated into view and the resolved path goes into
     * the path view, which startExtraction checks and scanExtractedFile reads as its source.
     */
    private void showSelectedPath(Uri uri) {
        if (uri != null) {
            androidx.collection.LayoutTransitionHelper.beginAutoTransition(((ActivityExtractAudioBinding) this.binding).getRoot());
            ((ActivityExtractAudioBinding) this.binding).card.setVisibility(View.VISIBLE);
            ((ActivityExtractAudioBinding) this.binding).path.setText(FileUtils.getFilePath(this.context, uri));
        }
    }

    /**
     * Builds the message from two decoded pieces around the app title, then appends the saved file
     * name.
     */
    private void showSaveToast(String fileName) {
        ToastUtils.makeText(this.context, stringDecrypt("",16) + this.context.getString(R.string.app_title) + stringDecrypt("",16).concat(fileName)).show();
    }

    /**
     * Broadcasts an intent carrying the result Uri and closes the loading dialog opened by
     * startExtraction. It then posts a RunnableRouter with the file name back to the UI thread.
     */
    private void onExtractSaved(String fileName, String outputPath, Uri resultUri) {
        Intent intent = new Intent(stringDecrypt("",16));
        intent.setData(resultUri);
        this.context.sendBroadcast(intent);
        UiUtils.currentDialog.dismiss();
        runOnUiThread(new RunnableRouter(2, this, fileName));
    }

    /**
     * Reads the source path from the view filled by showSelectedPath. The destination is the file
     * name appended to the app-title folder under external storage, the same folder
     * startExtraction creates. When copyTrack reports success, that path goes to
     * MediaScannerConnection with a MediaScanListener carrying the file name, and the method
     * returns without closing the dialog. A false result or an IOException falls through to the
     * dismissal below.
     */
    private void scanExtractedFile(String fileName) {
        try {
            String inputPath = ((ActivityExtractAudioBinding) this.binding).path.getText().toString();
            String outputPath = FileUtils.getExternalStoragePath().concat(stringDecrypt("",16) + this.context.getString(R.string.app_title) + stringDecrypt("",16)).concat(fileName);
            if (MediaTrackCopier.copyTrack(inputPath, outputPath)) {
                MediaScannerConnection.scanFile(this.context, new String[]{FileUtils.getExternalStoragePath().concat(stringDecrypt("",16) + this.context.getString(R.string.app_title) + stringDecrypt("",16)).concat(fileName)}, null, new MediaScanListener(this, fileName, 0));
                return;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // nothing was extracted: no scan will close the dialog
        UiUtils.currentDialog.dismiss();
    }

    /**
     * An empty path means nothing has been picked yet, so it toasts and returns before the loading
     * dialog appears.
     */
    private void startExtraction(View view) {
        if (TextUtils.isEmpty(((ActivityExtractAudioBinding) this.binding).path.getText())) {
            ToastUtils.makeText(this.context, stringDecrypt("",16)).show();
            return;
        }

        UiUtils.showLoadingDialog(this.context);

        // The current time, formatted with a decoded pattern, is placed between a decoded prefix
        // and suffix to form the output name.
        String timeStamp = new SimpleDateFormat(stringDecrypt("",16)).format(new Date());
        String folderPath = FileUtils.getExternalStoragePath().concat(stringDecrypt("",16) + this.context.getString(R.string.app_title) + stringDecrypt("",16));
        File folder = new File(folderPath);
        // The folder is created first so the copy has a parent directory to write into.
        if (!folder.exists()) {
            FileUtils.makeDirectories(FileUtils.getExternalStoragePath().concat(stringDecrypt("",16) + this.context.getString(R.string.app_title) + stringDecrypt("",16)));
        }
        String newFileName = stringDecrypt("",16) + timeStamp + stringDecrypt("",16);
        // The name goes to a MediaTaskRunnable on a new thread, keeping the work off the UI thread
        // while the loading dialog stays up.
        new Thread(new androidx.lifecycle.MediaTaskRunnable(3, this, newFileName)).start();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityExtractAudioBinding) this.binding).toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        // Dark status-bar font and navigation icons are chosen whenever uiMode is anything other
        // than 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(((ActivityExtractAudioBinding) this.binding).toolbar);
        ((ActivityExtractAudioBinding) this.binding).ctl.setTitle(stringDecrypt("",16));
        ((ActivityExtractAudioBinding) this.binding).ctl.setSubtitle(stringDecrypt("",16));
        ((ActivityExtractAudioBinding) this.binding).toolbar.setNavigationOnClickListener(new ViewClickRouter(9, this));
        // The launcher has to be registered here during setup, before the activity starts. Its
        // result goes to a MultiCallbackListener tied to this activity, and button1's listener
        // receives the launcher.
        ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MultiCallbackListener(6, this));
        ((ActivityExtractAudioBinding) this.binding).button1.setOnClickListener(new ActivityLaunchClickListener(resultLauncher, 0));
        ((ActivityExtractAudioBinding) this.binding).button2.setOnClickListener(new ActivityClickDispatcher(15, this));
    }

    /**
     * Every two input characters become one byte, built from their positions in a lookup string;
     * then a chained XOR is undone. The key is seed XOR 0x3B, so seed 16 gives 0x2B. The first
     * byte stays as it is, and each later byte is XORed with the previous decoded byte and the
     * key: bytes 41 00 give 41, then 00^41^2B = 6A. Any exception, including input too short to
     * yield a first byte, prints a stack trace and returns the empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // An odd trailing character is dropped by the integer division.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];

            // Hex decoding
            for (int i = 0; i < len; i++) {
                // High 4 bits
                int high = "".indexOf(chars[i * 2]) << 4;
                // Low 4 bits
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // XOR key derived from the seed
            byte key = (byte) (seed ^ 0x3B);

            // The first byte is kept as it is
            byte prev = (byte) bytes[0];
            bytes[0] = prev;

            // Each byte is XORed with the previous decoded byte and the key
            for (int i = 1; i < len; i++) {
                byte current = bytes[i];
                // Chaining on the decoded value, not the raw input byte, makes each output depend
                // on every byte before it.
                byte decrypted = (byte) (current ^ prev ^ key);

                bytes[i] = decrypted;
                prev = decrypted;
            }

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static void launchFilePicker(ActivityResultLauncher launcher, View view) {
        pickFile(launcher, view);
    }

    /**
     * These forwards take the activity as an explicit receiver so code outside the class can reach
     * its private handlers.
     */
    public static void onBackClicked(ExtractAudioActivity receiver, View v) {
        receiver.onBackClicked(v);
    }

    public static void showSelectedPath(ExtractAudioActivity receiver, Uri arg0) {
        receiver.showSelectedPath(arg0);
    }

    public static void showSaveToast(ExtractAudioActivity receiver, String arg0) {
        receiver.showSaveToast(arg0);
    }

    public static void onExtractSaved(ExtractAudioActivity receiver, String arg0, String arg1, Uri arg2) {
        receiver.onExtractSaved(arg0, arg1, arg2);
    }

    public static void scanExtractedFile(ExtractAudioActivity receiver, String arg0) {
        receiver.scanExtractedFile(arg0);
    }

    public static void startExtraction(ExtractAudioActivity receiver, View v) {
        receiver.startExtraction(v);
    }
}
