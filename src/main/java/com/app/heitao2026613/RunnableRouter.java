/*
 * Holds a kind, a target and one argument, and when run casts both to the types its case expects.
 * Kind 0 starts an HTTP request, 1 sets up a fragment's pager and 2 shows a save toast.
 */
package com.app.heitao2026613;

import com.app.heitao2026613.databinding.FragmentTwoBinding;
import com.app.heitao2026613.fragment.TwoFragment;
import com.app.heitao2026613.tools.ExtractAudioActivity;

import app.floating.FloatUtils;
import http.HttpRequest;

// Runs the task selected by kind.
public final class RunnableRouter implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public RunnableRouter(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Any kind other than 0, 1 or 2 does nothing, and a target or argument of the wrong type
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                AtlasActivity$1 inner = (AtlasActivity$1) target;
                String path = (String) arg;
                // The request URL is a decoded prefix plus the path with a decoded substring
                // stripped, passed through FloatUtils.findFirstMatch. The reply is handled by
                // AtlasUrlCallback, which receives the same inner object and path.
                HttpRequest request = new HttpRequest();
                request.url = FloatUtils.findFirstMatch(AtlasActivity$1.decryptString("7c74686c")
                        + path.replace(AtlasActivity$1.decryptString("48"), ""));
                request.execute().enqueue(new AtlasUrlCallback(inner, path));
                return;
            }
            case 1:
                ((TwoFragment) target).setupViewPager((FragmentTwoBinding) arg);
                return;
            case 2:
                ExtractAudioActivity.showSaveToast((ExtractAudioActivity) target, (String) arg);
                return;
        }
    }
}
