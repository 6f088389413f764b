/*
 * Runs one of several screen or network actions chosen by an integer kind, using the two stored
 * objects as whatever that kind needs. Kind 2 starts an asynchronous HTTP request whose reply goes
 * to a callback built from the listener and the original text. Kind 7 starts a worker thread for a
 * bitmap, then resets the activity's view and listeners. Kind 11 shows a toast whose text ends
 * with the stored string.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.heitao2026613.BuyerWeifareActivity;
import com.app.heitao2026613.ShortVideoParseCallback;
import com.app.heitao2026613.ShortVideoParseListener;
import com.app.heitao2026613.adapter.VideoSniffAdapter;
import com.app.heitao2026613.databinding.ItemVideoSniffBinding;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.PictureColorMakeActivity;
import com.app.heitao2026613.tools.PictureGreyActivity;
import com.app.heitao2026613.tools.PictureHideActivity;
import com.app.heitao2026613.tools.PictureHideActivity$1;

import app.floating.FloatUtils;
import common.StringDecoder;
import http.HttpRequest;
import toast.ToastUtils;

/**
 * A Runnable that picks its action by switching_field. target and argument are cast to the types
 * that case expects, so a mismatch fails with ClassCastException only when run executes, not when
 * the object is built.
 * Kinds 0, 8, 9, 10, 12 and the default held the libraries' own code (ProfileInstaller's
 * initializer, ExoPlayer's RTSP client, a library URI loader, ExoPlayer's event relays); no app code
 * builds them, and they are left out.
 */
public final class UiTaskRunnable implements Runnable {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    /**
     * The kind and both objects are stored as given, with no checks; the int parameter is named
     * str but holds the kind.
     */
    public UiTaskRunnable(int str, Object obj, Object obj2) {
        this.switching_field = str;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Fixes kind 11 and stores the context as argument and the text as target, which swaps the
     * order the parameters arrive in; case 11 in run depends on this placement.
     */
    public UiTaskRunnable(Context context, String str) {
        this.switching_field = 11;
        this.argument = context;
        this.target = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        Object obj = this.argument;
        Object obj2 = this.target;
        // A kind with no case here falls out of the switch and returns without doing anything.
        switch (i) {
            case 1:
                ((BuyerWeifareActivity) obj2).showMessage((String) obj);
                return;
            case 2: {
                ShortVideoParseListener shortVideoCallback = (ShortVideoParseListener) obj2;
                String str2 = (String) obj;
                HttpRequest request = new HttpRequest();
                // The URL is a decoded prefix plus the input with every occurrence of a decoded
                // substring removed, since replace strips all matches, not just the first.
                request.url = FloatUtils.findFirstMatch(ShortVideoParseListener.decryptString("68796561") + str2.replace(ShortVideoParseListener.decryptString("5c"), ""));
                // enqueue is asynchronous, so run returns before any response arrives; the
                // callback receives the original str2, not the stripped one.
                request.execute().enqueue(new ShortVideoParseCallback(shortVideoCallback, str2));
                return;
            }
            case 3:
                VideoSniffAdapter.applyBitmap((ItemVideoSniffBinding) obj2, (Bitmap) obj);
                return;
            case 4:
                IconSearchActivity.showSavedToast((IconSearchActivity) obj2, (String) obj);
                return;
            case 5:
                ((PictureColorMakeActivity) obj2).showMessage((String) obj);
                return;
            case 6:
                ((PictureGreyActivity) obj2).showMessage((String) obj);
                return;
            case 7: {
                PictureHideActivity$1 hideTask = (PictureHideActivity$1) obj2;
                Bitmap bitmap = (Bitmap) obj;
                // The bitmap work runs on its own thread while the view resets below run on the
                // current one, so the order between the two is not fixed.
                new Thread(new androidx.lifecycle.MediaTaskRunnable(5, hideTask, bitmap)).start();
                PictureHideActivity activity = hideTask.this$0;
                PictureHideActivity.initView(activity);
                PictureHideActivity.initListener(activity);
                PictureHideActivity.setY(activity, false);
                return;
            }
            case 11:
                // String concatenation turns a null target into the text null rather than
                // throwing.
                ToastUtils.makeText((Context) obj, StringDecoder.decode("f601560508712b1b662e3e6b0c0075") + ((String) obj2)).show();
                return;
        }
    }
}
