/*
 * Lists StartActivity.task in a TaskAdapter and opens a task by starting BrowserActivity with one
 * string extra taken from the task's map. The field selected links the list and the bottom button:
 * a row tap stores its position and opens that task at once, and the button opens the stored task
 * again later.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.adapter.TaskAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityTaskBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

/** The tasks of the app's config; a task opens its page in the browser. */
public class TaskActivity extends BaseActivity<ActivityTaskBinding> {
    /**
     * It is set only from row taps, so it stays in range unless StartActivity.task shrinks, which
     * onTaskClick checks.
     */
    private int selected = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.task_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(7, this));
        TaskAdapter adapter = new TaskAdapter(StartActivity.task);
        adapter.setOnItemClickListener((view, position, item) -> {
            // The position is stored before opening so that a later button tap repeats this task.
            selected = position;
            openTask((HashMap) item);
        });
        binding.rv.setAdapter(adapter);
        binding.button1.setOnClickListener(new ToolClickListener(7, this));
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            // With key 62 the mask is 0x3e ^ 0x17 = 0x29.
            byte mask = (byte) (key ^ 0x17);
            byte last = (byte) (bytes[0] ^ 0x3a);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ mask);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void openTask(HashMap item) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The extra's name and the map key come from the same call; a task without that entry
        // sends the text "null", because String.valueOf turns a missing value into it.
        intent.putExtra(stringDecrypt("", 62), String.valueOf(item.get(stringDecrypt("", 62))));
        startActivity(intent);
    }

    public static void handleClick(TaskActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Starts the task last chosen, the first one until another is chosen. */
    public static void onTaskClick(TaskActivity activity, View view) {
        // With an empty task list the button does nothing.
        if (activity.selected < StartActivity.task.size()) {
            activity.openTask(StartActivity.task.get(activity.selected));
        }
    }
}
