/*
 * Cuts a picked picture into nine pieces in a 3×3 grid, shows them in nine image views and saves
 * them as PNG files. A pick decodes the picture and stores it in the holder. The cutting then runs
 * through RxJava on an io thread, and the pieces are delivered on the main thread to handlers
 * built on the holder. Errors go to a handler built on the activity. The bitmaps field holds the
 * pieces set through setBitmaps, and saving writes them on a plain thread, then scans them into
 * the media store.
 */
package com.app.heitao2026613.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.R;
import com.app.heitao2026613.ToolClickListener;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureNineBinding;
import com.app.heitao2026613.fragment.ItemClickListener2;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.util.FileUtils;
import app.util.ImageHolder;
import app.util.SimpleImageHolder;
import app.util.UiUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import toast.ToastUtils;

/** Cuts a picked picture into a 3x3 grid of pieces, shows them and saves them. */
public class PictureNineActivity extends BaseActivity<ActivityPictureNineBinding> {
    /**
     * Shared with the cutting and delivery handlers; it carries the source picture and the
     * listener.
     */
    private final SimpleImageHolder holder = new SimpleImageHolder();
    /**
     * Collects the cutting subscription so that onDestroy can dispose of it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Nine views, image1 to image9 in that order, so piece i is paired with view i.
     */
    private List<ImageView> cellViews;
    /**
     * Null until setBitmaps is called; onSaveClick refuses to save while it is null.
     */
    private List<Bitmap> bitmaps;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.picture_nine_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(22, this));
        cellViews = Arrays.asList(binding.image1, binding.image2, binding.image3, binding.image4,
                binding.image5, binding.image6, binding.image7, binding.image8, binding.image9);
        // The listener is set before any pick can start a cut.
        holder.listener = new PictureNineActivity$1(this);
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new androidx.core.view.inputmethod.MenuCallbackDispatcher(0, this));
        binding.button1.setOnClickListener(new ToolClickListener(20, launcher));
        binding.button2.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes of a cut still in progress, so its result is not delivered to a destroyed
        // screen.
        disposables.clear();
    }

    public static ImageHolder getHolder(PictureNineActivity activity) {
        return activity.holder;
    }

    public static List<ImageView> getImageViews(PictureNineActivity activity) {
        return activity.cellViews;
    }

    /**
     * Returns the same list as getImageViews.
     */
    public static List<ImageView> getCellViews(PictureNineActivity activity) {
        return activity.cellViews;
    }

    public static List<Bitmap> getBitmaps(PictureNineActivity activity) {
        return activity.bitmaps;
    }

    public static void setBitmaps(PictureNineActivity activity, List<Bitmap> bitmaps) {
        activity.bitmaps = bitmaps;
    }

    public static void handleClick(PictureNineActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void launchPicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    /** Cuts the picked picture off the main thread; the pieces then go to the holder's listener. */
    public static void handleImageUri(PictureNineActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(activity.context, uri));
        if (bitmap == null) {
            return;
        }
        // The source picture is stored in the holder before the cut starts, for the handlers that
        // use the holder.
        activity.holder.image = bitmap;
        // onError hides this progress layout again.
        activity.binding.layoutProgress.setVisibility(View.VISIBLE);
        // subscribeOn moves the decoding-free cutting in map onto an io thread, and observeOn
        // brings the pieces or the error back to the main thread.
        activity.disposables.add(Observable.just(bitmap)
                .map(source -> (List) new ItemClickListener2(0, activity.holder).apply(source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pieces -> new androidx.core.view.inputmethod.MenuCallbackDispatcher(0, activity.holder).accept(pieces),
                        error -> new MultiCallbackListener(0, activity).accept(error)));
    }

    /**
     * Hides the progress layout and shows the error's message; a null message appears as "null".
     */
    public static void onError(PictureNineActivity activity, Throwable error) {
        error.printStackTrace();
        activity.binding.layoutProgress.setVisibility(View.GONE);
        ToastUtils.error(activity.context, String.valueOf(error.getMessage())).show();
    }

    private void onSaveClick(View view) {
        if (bitmaps == null) {
            ToastUtils.warning(this, getString(R.string.picture_none)).show();
            return;
        }
        UiUtils.showLoadingDialog(this);
        // The current list reference is captured, so a later setBitmaps does not change what this
        // thread saves.
        List<Bitmap> pieces = bitmaps;
        new Thread(() -> {
            // One timestamp is shared by every piece, giving names such as stamp_1.png to
            // stamp_9.png.
            String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String[] paths = new String[pieces.size()];
            boolean failed = false;
            for (int i = 0; i < pieces.size(); i++) {
                paths[i] = UiUtils.saveBitmap(pieces.get(i), "/" + getString(R.string.app_name) + "/", stamp + "_" + (i + 1) + ".png");
                // The flag accumulates failures, so every piece is still attempted, and a single
                // null path makes the whole save count as failed.
                failed |= paths[i] == null;
            }
            if (failed) {
                runOnUiThread(() -> {
                    UiUtils.currentDialog.dismiss();
                    ToastUtils.error(context, "Save failed").show();
                });
                return;
            }
            // No callback is given, so the toast below appears without waiting for the scan to
            // finish.
            MediaScannerConnection.scanFile(context, paths, null, null);
            runOnUiThread(() -> {
                UiUtils.currentDialog.dismiss();
                // Only the first piece's path is shown; the others sit beside it with suffixes 2
                // to 9.
                ToastUtils.makeText(context, getString(R.string.picture_saved) + paths[0]).show();
            });
        }).start();
    }
}
