package android.support.v4.media;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/** Sizes a shown dialog's window and gives it its window animation. */
public final class DialogWindowStyler {

    public static void styleWindow(AlertDialog dialog, WindowManager.LayoutParams attributes, int animationStyle) {
        Window window = dialog.getWindow();
        window.setAttributes(attributes);
        window.setWindowAnimations(animationStyle);
    }
}
