/*
 * Translates the typed text between two languages taken from the translation_languages array
 * resource. The source starts as the first entry and the target as the second, and buttons 1 and 2
 * show the current pair and change it through single-choice dialogs. onTranslateClick builds a
 * TranslateTask from the current pair and text, with a TranslationListener holding this activity,
 * and showTranslation fades a result string into the result view.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.TranslationListener;
import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityTranslationBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import app.util.TranslationRequest;
import toast.ToastUtils;

/** Translates the typed text from the source language to the target language. */
public class TranslationActivity extends BaseActivity<ActivityTranslationBinding> {
    /**
     * The language names; the array must hold at least two entries, since indices 0 and 1 are read
     * at start-up.
     */
    private String[] languages;
    private String source;
    private String target;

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
        binding.ctl.setTitle(getString(R.string.translation_title));
        languages = getResources().getStringArray(R.array.translation_languages);
        source = languages[0];
        target = languages[1];
        binding.button1.setText(source);
        binding.button2.setText(target);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(26, this));
        binding.button1.setOnClickListener(new TranslationClickListener2(this, 0));
        binding.button2.setOnClickListener(new TranslationClickListener2(this, 1));
        binding.button3.setOnClickListener(new TranslationClickListener(this, 0));
        binding.button4.setOnClickListener(new TranslationClickListener(this, 1));
    }

    public static void handleClick(TranslationActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onTranslateClick(TranslationActivity activity, View view) {
        // The text is read before the check; the check itself runs on the raw editable, so a null
        // one is rejected rather than sent as the string "null".
        String text = String.valueOf(activity.binding.textInputEditText.getText());
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            ToastUtils.warning(activity, activity.getString(R.string.translation_empty)).show();
            return;
        }
        // TranslateTask is an inner class, so each click builds a new TranslationRequest to own
        // it; every click starts a separate task, and nothing stops two from running at once.
        TranslationRequest.TranslateTask task = new TranslationRequest().new TranslateTask();
        task.source = activity.source;
        task.target = activity.target;
        task.text = text;
        task.listener = new TranslationListener(activity);
        task.execute();
    }

    public static void onClearClick(TranslationActivity activity, View view) {
        // Both the input and the shown result are cleared together, so no old translation stays
        // beside an empty input.
        activity.binding.textInputEditText.setText("");
        activity.binding.textview.setText("");
    }

    /** Chooses the language translated from. */
    public static void onPrimaryClick(TranslationActivity activity, View view) {
        activity.chooseLanguage(true);
    }

    /** Chooses the language translated to; "auto" is offered only as a source. */
    public static void onSecondaryClick(TranslationActivity activity, View view) {
        activity.chooseLanguage(false);
    }

    private void chooseLanguage(boolean forSource) {
        // Target choices leave out entry 0, so from the array [auto, en, zh] the target list is
        // [en, zh].
        String[] choices = forSource ? languages : java.util.Arrays.copyOfRange(languages, 1, languages.length);
        String current = forSource ? source : target;
        // The one-element array lets the item lambda reach the dialog that is only built after the
        // lambda exists.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new MaterialAlertDialogBuilder(this)
                .setSingleChoiceItems(choices, java.util.Arrays.asList(choices).indexOf(current), (d, which) -> {
                    if (forSource) {
                        source = choices[which];
                        binding.button1.setText(source);
                    } else {
                        target = choices[which];
                        binding.button2.setText(target);
                    }
                    // Single-choice items do not close the dialog on their own, so a tap applies
                    // the choice and then dismisses it.
                    dialog[0].dismiss();
                })
                .show();
    }

    public static void showTranslation(TranslationActivity activity, String result) {
        // The delayed transition animates the layout change caused by the new result text.
        TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
        activity.binding.textview.setText(result);
    }
}
