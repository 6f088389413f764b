/*
 * Handles a button or list click in a dialog. For kinds 0 to 2 it forwards the click to the option
 * handler of the activity held as the context; for any other kind it reads the checked list item
 * and acts on it. That branch needs root: when ShellExecutor reports no root, it shows a separate
 * dialog sized to the screen width instead, and otherwise it runs the shell command tied to the
 * checked position.
 */
package com.app.heitao2026613;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import common.CancelClickListener;
import common.DismissClickListener;
import app.util.ShellExecutor;

import static common.StringDecoder.decode;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which screen the click is dispatched to.
    public final int kind;
    /**
     * Also the receiver of the delegated calls. It is cast to the activity matching kind, and in
     * the default branch it serves as the context for inflating and building the second dialog.
     */
    public final Context context;

    public PermissionDialogClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 to 2 forward the dialog and the which argument to the owning activity; any other
        // kind runs the list-selection branch below.
        switch (kind) {
            case 0:
                QqBindingActivity.handleOptionSelected((QqBindingActivity) context, dialog, which);
                return;
            case 1:
                ((RandomBeautiesActivity) context).handleOptionSelected(dialog, which);
                return;
            case 2:
                ((ShortVideoActivity) context).onApiChosen(dialog, which);
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) dialog;
                // The selection is read from the dialog's list view rather than from which. The
                // value -1 means no item is checked, and the click then does nothing.
                int checkedItemPosition = alertDialog.getListView().getCheckedItemPosition();
                if (checkedItemPosition != -1) {
                    // Without root no command runs; instead a dialog built from
                    // DialogPermissionBinding is shown, and both its buttons close it.
                    if (!ShellExecutor.isRooted()) {
                        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
                        AlertDialog permissionDialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
                        permissionDialog.show();
                        WindowManager.LayoutParams params = permissionDialog.getWindow().getAttributes();
                        // Width is four fifths of the screen, dividing before multiplying: a 1085
                        // px screen gives 1085 / 10 = 108, then 108 * 8 = 864.
                        params.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 8;
                        // The adjusted params and a style resource are passed to
                        // DialogWindowStyler.styleWindow together with the shown dialog.
                        android.support.v4.media.DialogWindowStyler.styleWindow(permissionDialog, params, 2131886404);
                        binding.lottie.setAnimation(decode("7644534e4e0f174a4f52"));
                        binding.title.setText(decode("f52264a16e5348c1284d39235a"));
                        binding.subTitle.setText(decode("f60b7d253f57361543081270320740142946886e5348c1284d39235a2c00638d6e5348c1284d39235a270f510e075b0f0f772a294f3a11602d284d39235a2c00633a09693f1b4900356a01394a201871392072002e4d856e5348c1284d39235a253c5736386d0a087126147d351c703d0c663b2e4d3e39781e3e5d303c4624386d08185d150e5303047c2b1a7e"));
                        binding.button1.setText(decode("f6394a23036d"));
                        binding.button2.setText(decode("f4155c181867"));
                        // Button 1 gets a DismissClickListener and button 2 a CancelClickListener,
                        // both bound to the new dialog with kind 0.
                        binding.button1.setOnClickListener(new DismissClickListener(permissionDialog, 0));
                        binding.button2.setOnClickListener(new CancelClickListener(permissionDialog, 0));
                        return;
                    }
                    // With root, each checked position from 0 to 6 runs its own shell command
                    // through ShellExecutor.runCommand. The checks compare one value, so at most
                    // one command runs, and positions above 6 run none.
                    if (checkedItemPosition == 0) {
                        ShellExecutor.runCommand(decode("6144545e5348"));
                    }
                    if (checkedItemPosition == 1) {
                        ShellExecutor.runCommand(decode("60454257514e4c0310444b110f4445544640550709504d5b4842"));
                    }
                    if (checkedItemPosition == 2) {
                        ShellExecutor.runCommand(decode("785156535e5e531f105f51101c5c59454e555e190e595954425b4b4f"));
                    }
                    if (checkedItemPosition == 3) {
                        ShellExecutor.runCommand(decode("6144545e5348075e0e"));
                    }
                    if (checkedItemPosition == 4) {
                        ShellExecutor.runCommand(decode("6144545e5348070144555f4a404458"));
                    }
                    if (checkedItemPosition == 5) {
                        ShellExecutor.runCommand(decode("6144545e534807115e53484b505d565244"));
                    }
                    if (checkedItemPosition == 6) {
                        ShellExecutor.runCommand(decode("60454257514e4c0303464452494954090e59590e0e4154505b5158521642"));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
