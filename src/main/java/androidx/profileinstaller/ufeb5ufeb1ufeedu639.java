package androidx.profileinstaller;

import android.content.Context;

import com.app.heitao2026613.ShortVideoParseCallback;
import com.app.heitao2026613.ShortVideoParseListener;
import com.app.heitao2026613.tools.IconSearchActivity;

import app.floating.FloatUtils;
import common.StringDecoder;
import http.HttpRequest;
import toast.ToastUtils;

/**
 * A Runnable that picks its action by switching_field (2: parse one short-video link, 4: the icon
 * saved notice, 11: a toast). The kinds that held the libraries' own code (ProfileInstaller,
 * ExoPlayer RTSP) and the screen kinds whose screens now do that work themselves are left out.
 * target and argument are cast to the types that case expects, so a mismatch fails with ClassCastException only when run executes, not when
 * the object is built.
 */
public final class ufeb5ufeb1ufeedu639 implements Runnable {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public ufeb5ufeb1ufeedu639(int str, Object obj, Object obj2) {
        this.switching_field = str;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Always builds case 11. The context goes to argument and the string to target, matching the
     * casts in that case.
     */
    public ufeb5ufeb1ufeedu639(Context context, String str) {
        this.switching_field = 11;
        this.argument = context;
        this.target = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 2: {
                ShortVideoParseListener shortVideoCallback = (ShortVideoParseListener) obj2;
                String str2 = (String) obj;
                HttpRequest request = new HttpRequest();
                request.url = FloatUtils.findFirstMatch(ShortVideoParseListener.decryptString("68796561") + str2.replace(ShortVideoParseListener.decryptString("5c"), ""));
                request.execute().enqueue(new ShortVideoParseCallback(shortVideoCallback, str2));
                return;
            }
            case 4:
                IconSearchActivity.showSavedToast((IconSearchActivity) obj2, (String) obj);
                return;
            case 11:
                ToastUtils.makeText((Context) obj, StringDecoder.decode("f601560508712b1b662e3e6b0c0075") + ((String) obj2)).show();
                return;
        }
    }
}
