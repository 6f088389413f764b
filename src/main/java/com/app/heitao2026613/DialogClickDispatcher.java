/*
 * Routes clicks inside three dialogs to their handlers, carrying each dialog's context in three
 * loosely typed fields. Case 0 closes the video-link dialog and opens the player on that link.
 * Case 1 hands an icon-search color pick to its activity, and every other index confirms an edit
 * in the music sheet. Each case casts the fields to the types it needs, so the constructor
 * arguments must match the index.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.databinding.ActivityVideoParseBrowserBinding;
import com.app.heitao2026613.databinding.DialogIconSearchBinding;
import com.app.heitao2026613.databinding.DialogSheetEditBinding;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.PlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

public final class DialogClickDispatcher implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object binding;
    public final Object extra;

    /**
     * The owner comes first and the index last; the second and third arguments land in binding and
     * extra whatever their real types.
     */
    public DialogClickDispatcher(Object dialogListener, Object dialog, Object callback, int i) {
        this.index = i;
        this.target = dialogListener;
        this.binding = dialog;
        this.extra = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                VideoParseBrowserActivity videoParseBrowserDialogListener = (VideoParseBrowserActivity) target;
                AlertDialog alertDialog = (AlertDialog) binding;
                String videoLink = (String) extra;
                // Dismissing before building the intent means the dialog is closed whether or not
                // the player starts.
                alertDialog.dismiss();
                Intent intent = new Intent();
                // The extra keys are decoded at run time. The player receives the link, the
                // browser toolbar's current title and a false flag.
                intent.putExtra(VideoParseActivity.stringDecrypt("444f56", 65), videoLink);
                intent.putExtra(VideoParseActivity.stringDecrypt("4555555041", 65), ((ActivityVideoParseBrowserBinding) videoParseBrowserDialogListener.binding).toolbar.getTitle());
                intent.putExtra(VideoParseActivity.stringDecrypt("5852574d575b", 65), false);
                intent.setClass(videoParseBrowserDialogListener.context, PlayerActivity.class);
                videoParseBrowserDialogListener.startActivity(intent);
                break;
            case 1:
                IconSearchActivity.onSelectColor((IconSearchActivity) target, (DialogIconSearchBinding) binding, (HashMap) extra, view);
                break;
            default:
                MusicActivity.onEditConfirmClick((MusicActivity) target, (DialogSheetEditBinding) binding, (BottomSheetDialog) extra, view);
                break;
        }
    }
}
