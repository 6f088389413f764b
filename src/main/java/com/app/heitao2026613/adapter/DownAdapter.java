/*
 * Holds Aria download entities matched by getKey and redraws rows as updateState and setProgress
 * report changes. A row tap builds a dialog whose buttons have null handlers, and the static
 * onDialogShow, given that dialog and entity, wires them to act on the tapped task: stop or resume
 * by its state at click time, or cancel and drop the row. Because rows are matched by key, a late
 * cancel report for a dropped task does not bring it back.
 */
package com.app.heitao2026613.adapter;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the download list (DownActivity): file name, progress and state of each Aria task,
 * updated from the task callbacks. A row opens a dialog that starts or stops its task, or deletes
 * it with its file.
 */
public class DownAdapter extends BaseAdapter<AbsEntity> {

    public DownAdapter(List<AbsEntity> data) {
        // The list is cast, so callers must pass an ArrayList or construction throws
        // ClassCastException.
        super((ArrayList<AbsEntity>) data);
        setOnItemClickListener((view, position, entity) -> showTaskDialog(entity));
    }

    @Override
    public int getItemViewType(int position, AbsEntity item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, AbsEntity item, int position, int viewType, ArrayList<AbsEntity> list) {
        ItemDownBinding binding = (ItemDownBinding) viewBinding;
        binding.name.setText(item.getKey() == null ? "" : new File(item.getKey()).getName());
        binding.progress.setProgress(item.getPercent());
        String[] states = viewBinding.getRoot().getResources().getStringArray(R.array.down_states);
        int state = item.getState();
        // A state outside the down_states array, such as a negative one, leaves the label empty;
        // label L at 40% with speed "1MB/s" and no size shows "L  40%  1MB/s".
        String text = state >= 0 && state < states.length ? states[state] : "";
        binding.state.setText(text + "  " + item.getPercent() + "%"
                + (item.getConvertSpeed() == null ? "" : "  " + item.getConvertSpeed())
                + (item.getConvertFileSize() == null ? "" : "  " + item.getConvertFileSize()));
    }

    // A task's state changed: its row is redrawn, or a task started elsewhere is put on top.
    public void updateState(AbsEntity entity) {
        int index = indexOf(entity);
        if (index < 0 && entity.getState() == IEntity.STATE_CANCEL) {
            return; // a task removed from the list is not shown again
        } else if (index < 0) {
            // An unknown task goes to the top, shifting every existing row down by one.
            getData().add(0, entity);
            notifyItemInserted(0);
        } else {
            getData().set(index, entity);
            notifyItemChanged(index);
        }
    }

    public void setProgress(AbsEntity entity) {
        updateState(entity);
    }

    private int indexOf(AbsEntity entity) {
        // Linear search by key; rows with a null key never match, so an entity whose key is null
        // always counts as new.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getKey() != null && getData().get(i).getKey().equals(entity.getKey())) {
                return i;
            }
        }
        return -1;
    }

    private void showTaskDialog(AbsEntity entity) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(entity.getKey() == null ? "" : new File(entity.getKey()).getName())
                .setMessage(entity.getKey())
                .setPositiveButton(isActive(entity) ? R.string.media_task_stop : R.string.media_task_resume, null)
                .setNegativeButton(R.string.media_task_delete, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, entity, 0));
        dialog.show();
    }

    private static boolean isActive(AbsEntity entity) {
        int state = entity.getState();
        // These four states count as active and get the stop label; every other state offers
        // resume.
        return state == IEntity.STATE_RUNNING || state == IEntity.STATE_WAIT || state == IEntity.STATE_PRE || state == IEntity.STATE_POST_PRE;
    }

    /** Wires the task dialog's buttons once it shows: start or stop the task, or delete it. */
    public static void onDialogShow(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface dialogInterface) {
        // AlertDialog.getButton returns the buttons only once the dialog is shown; setting their
        // click listener directly replaces the dialog's own handling, so each path calls dismiss
        // itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The state is read again at click time, so the action can differ from the label
            // chosen when the dialog was built.
            if (isActive(entity)) {
                Aria.download(adapter.context).load(entity.getId()).stop();
            } else {
                Aria.download(adapter.context).load(entity.getId()).resume();
            }
            dialog.dismiss();
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // cancel(true) also removes the file; the row is looked up again by key because
            // positions may have shifted since the dialog opened.
            Aria.download(adapter.context).load(entity.getId()).cancel(true);
            int index = adapter.indexOf(entity);
            if (index >= 0) {
                adapter.getData().remove(index);
                adapter.notifyItemRemoved(index);
            }
            dialog.dismiss();
        });
    }
}
