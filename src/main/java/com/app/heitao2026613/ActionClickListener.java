/*
 * Routes a click by kind: kind 0 passes the stored AlertDialog and the clicked view to
 * RandomBeautiesActivity.openVideo. Any other kind treats first as a VideoParseBrowserActivity and
 * second as a URI string, builds an Intent whose action and MIME type come from
 * VideoParseActivity.stringDecrypt, and starts it from that activity.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 is the only value with its own case, so every other value
     * opens the URI.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((RandomBeautiesActivity) first).openVideo((AlertDialog) second, v);
                return;
            default:
                VideoParseBrowserActivity self = (VideoParseBrowserActivity) first;
                String target = (String) second;
                // Any exception from building or starting the intent, such as no activity handling
                // it, is printed and swallowed, so the click then does nothing visible.
                try {
                    Intent intent = new Intent();
                    intent.setAction(VideoParseActivity.stringDecrypt("5047425e554e45020f4f5259435212074a5f554e49083057445a", 65));
                    Uri uri = Uri.parse(target);
                    intent.setDataAndType(uri, VideoParseActivity.stringDecrypt("4757454942084d", 65));
                    self.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
