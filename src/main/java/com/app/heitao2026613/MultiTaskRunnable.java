/*
 * Deferred UI work: kind 0 finishes a short-video parse by revealing and starting the player, and
 * kind 1 saves an icon bitmap through IconSearchActivity. Case 0 reaches the activity through a
 * chain of owners, from ShortVideoParseCallback to ShortVideoParseListener to ShortVideoActivity.
 * It then installs new click listeners on the two buttons, and these carry the same callback and
 * video string onward. Kinds other than 0 and 1 make run do nothing.
 */
package com.app.heitao2026613;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.app.heitao2026613.databinding.DialogIconSearchBinding;
import com.app.heitao2026613.tools.IconSearchActivity;

import app.floating.FloatUtils;

/**
 * Runs one of two deferred actions chosen by kind. Each case casts owner, payload and extra to
 * the types it expects, so a kind paired with the wrong objects throws ClassCastException when
 * run.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public MultiTaskRunnable(Object outer, Object data, Object multiTask, int id) {
        this.kind = id;
        this.owner = outer;
        this.payload = data;
        this.extra = multiTask;
    }

    @Override
    public final void run() {
        int command = this.kind;
        Object editBinding = this.extra;
        Object dialog = this.payload;
        Object listener = this.owner;

        // kind selects which deferred action this runnable performs
        switch (command) {
            case 0: {
                ShortVideoParseCallback bridge = (ShortVideoParseCallback) listener;
                String[] resultArray = (String[]) dialog;
                String videoAccessor = (String) editBinding;
                ShortVideoParseListener apiListener = (ShortVideoParseListener) bridge.owner;
                String matchToken = ShortVideoParseCallback.decryptString("6830222e25");
                // resultArray must hold at least one element; when its first entry lacks the
                // expected marker, nothing is shown and the buttons keep their old listeners.
                if (resultArray[0].contains(matchToken)) {
                    ShortVideoActivity frame = apiListener.owner;
                    // The transition is begun before the visibility change so that AutoTransition
                    // records the current layout and animates linear appearing.
                    TransitionManager.beginDelayedTransition(
                            ((ActivityShortVideoBinding) frame.binding).getRoot(),
                            new AutoTransition()
                    );
                    ((ActivityShortVideoBinding) frame.binding).linear.setVisibility(View.VISIBLE);
                    String toastMessage = ShortVideoParseCallback.decryptString("f6602b6a57215941375a403a");
                    Toast.makeText(frame.context, toastMessage, Toast.LENGTH_SHORT).show();
                    String baseToken = ShortVideoParseCallback.decryptString("76332f2b");
                    // The playback address is the base string joined to videoAccessor with every
                    // occurrence of another decryptString result removed, passed through
                    // FloatUtils.findFirstMatch. After setUrl the video starts, and both buttons
                    // get listeners that hold bridge and videoAccessor, so later clicks act on
                    // this same video.
                    String resolvedToken = FloatUtils.findFirstMatch(
                            baseToken + videoAccessor.replace(
                                    ShortVideoParseCallback.decryptString("42"),
                                    ""
                            )
                    );
                    ((ActivityShortVideoBinding) frame.binding).videoview.setUrl(resolvedToken);
                    ((ActivityShortVideoBinding) frame.binding).videoview.start();
                    ((ActivityShortVideoBinding) frame.binding).button1.setOnClickListener(
                            new MultiClickListener(1, bridge, videoAccessor)
                    );
                    ((ActivityShortVideoBinding) frame.binding).button2.setOnClickListener(
                            new ActionClickListener2(0, bridge, videoAccessor)
                    );
                }
                return;
            }
            case 1:
                IconSearchActivity host = (IconSearchActivity) listener;
                // Passes payload as the drawable and extra as the dialog binding, so the
                // constructor's second argument must be the drawable and its third the binding.
                IconSearchActivity.saveIconBitmap(
                        host,
                        (PictureDrawable) dialog,
                        (DialogIconSearchBinding) editBinding
                );
                return;
        }
    }
}
