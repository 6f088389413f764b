package androidx.appcompat.widget;

import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.tools.PictureWaterActivity;

/** Runnable whose kind picks the owner's step: 3 the splash countdown tick, 4 saving the watermarked picture. */
public final class ActivityStepRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public ActivityStepRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                StartActivity.countDown((StartActivity) owner);
                return;
            default:
                PictureWaterActivity.dispatchSaveImage((PictureWaterActivity) owner);
        }
    }
}
