/*
 * Checks the tool screens reached from the tool list: text converters, date, clock, ruler, colour
 * and LED screens, the notch simulator, sensor-driven tools and the info tools that query a
 * server. Each test starts from toolList. Each tool is built with the plain Intent its chip would
 * send, then either run through setup by open or driven step by step through its controller.
 * Network replies are detected through UiUtils.currentDialog, a static shared by every screen:
 * replied waits until such a dialog exists and has closed. Sensor tools get readings built by
 * event and delivered through the shadow SensorManager, or handed straight to the screen.
 */
package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import app.util.UiUtils;
import com.app.heitao2026613.tools.*;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.lzf.easyfloat.EasyFloat;
import java.util.ArrayList;
import java.util.List;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Text, time and screen, sensor and info tools. Hidden strings are blank, so "". */
public class LocalToolsJobsTest extends AppTest {

    /** Starts the app and opens the tool list as the hub's "tools" tile does (MainBJobsTest follows that tile). */
    static ToolsActivity toolList() {
        // startApp yields MainActivity, and the tool list is then opened from it like any other
        // screen.
        return open(startApp(), ToolsActivity.class);
    }

    /** A tool as its chip opens it (StringDecoder.openTool starts the screen with a plain Intent). */
    static <T extends Activity> ActivityController<T> tool(Activity from, Class<T> type) {
        // Only builds the controller and runs no lifecycle step. This lets a caller stop at
        // create() to add sensors before start and resume, or keep the controller in order to
        // destroy the screen later.
        return Robolectric.buildActivity(type, new Intent(from, type));
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // setup runs create, start, post-create, resume and visible. The short idle after it gives
        // work posted during start-up a chance to run before the test reads the screen.
        T shown = tool(from, type).setup().get();
        idle(200);
        return shown;
    }

    static void pickDate(int year, int month, int day) {
        // The cast assumes the most recent dialog is a platform DatePickerDialog. As in
        // updateDate, month is zero-based, so pickDate(2024, 2, 15) picks 15 March 2024.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static boolean replied() {
        // Only true once some dialog was recorded and is no longer showing. A screen that never
        // shows one leaves this condition false for as long as runUntil waits.
        return runUntil(5000, () -> UiUtils.currentDialog != null && !UiUtils.currentDialog.isShowing());
    }

    @Test
    public void textToolsEncodeDecodeAndEncrypt() {
        ToolsActivity tools = toolList();
        MorseActivity morse = open(tools, MorseActivity.class);
        morse.binding.textInputEditText.setText("sos 1");
        click(morse.binding.button1);
        // The space in "sos 1" comes out as "-.....". Every code, the last one included, ends with
        // "/".
        assertEquals(".../---/.../-...../.----/", morse.binding.textview.getText().toString());
        morse.binding.textInputEditText.setText("-.-./---//-..");
        click(morse.binding.button2);
        // The empty code between "//" adds no letter, and decoded letters come back upper case.
        assertEquals("COD", morse.binding.textview.getText().toString());

        Rc4Activity rc4 = open(tools, Rc4Activity.class);
        rc4.binding.textInputEditText.setText("Plaintext");
        rc4.binding.textInputEditText2.setText("Key");
        click(rc4.binding.button2);
        // RC4 of "Plaintext" under "Key", written as lowercase hex with two digits per byte: 9
        // input bytes give 18 characters.
        assertEquals("bbf316e8d940af0ad3", rc4.binding.textview.getText().toString());

        SpecialActivity special = open(tools, SpecialActivity.class);
        android.widget.TextView input = special.findViewById(R.id.textInputEditText);
        input.setText("abc");
        click(special.findViewById(R.id.button2));
        // After button2 the input field reads empty.
        assertEquals("", input.getText().toString());

        AbbreviationActivity abbreviation = open(tools, AbbreviationActivity.class);
        abbreviation.binding.textInputEditText.setText("nasa");
        // The end icon of the text input layout starts the lookup. Only the closing of the reply
        // dialog is checked.
        abbreviation.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue("no reply", replied());

        TranslationActivity translation = open(tools, TranslationActivity.class);
        String[] languages = translation.getResources().getStringArray(R.array.translation_languages);
        click(translation.binding.button2);
        AlertDialog targets = (AlertDialog) ShadowDialog.getLatestDialog();
        // The target list shows one entry fewer than the resource array, and clicking position 2
        // selects languages[3]. List position p therefore stands for languages[p + 1].
        assertEquals(languages.length - 1, targets.getListView().getCount());
        targets.getListView().performItemClick(null, 2, 2);
        assertEquals(languages[3], translation.binding.button2.getText().toString());
        translation.binding.textInputEditText.setText("x");
        click(translation.binding.button4);
        // button4 leaves the input field empty.
        assertEquals("", translation.binding.textInputEditText.getText().toString());
    }

    @Test
    public void timeAndScreenTools() {
        ToolsActivity tools = toolList();
        DateCalculatorActivity dates = open(tools, DateCalculatorActivity.class);
        click(dates.binding.cardview1);
        pickDate(2024, 2, 15);
        // Only the day is checked, since the format of the shown date is not fixed by the test.
        assertTrue(dates.binding.textview1.getText().toString().contains("15"));
        click(dates.binding.cardview3);
        pickDate(2024, 11, 28);
        assertTrue(dates.binding.textview4.getText().toString().contains("28"));

        ClockActivity clock = open(tools, ClockActivity.class);
        // Checks that the FLAG_KEEP_SCREEN_ON bit is set in the window flags while the clock is
        // open.
        assertTrue((clock.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        click(clock.binding.root);
        clock.finish();

        RulerActivity ruler = open(tools, RulerActivity.class);
        List<String> labels = new ArrayList<>();
        // A Canvas whose four-argument String drawText records the label instead of drawing it.
        // This lets the ruler's labels be checked without reading pixels. Other drawText overloads
        // are not captured.
        ruler.binding.rulerView.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        assertTrue(labels.toString(), labels.contains("cm") && labels.contains("1"));

        ScreenActivity screen = open(tools, ScreenActivity.class);
        int[] colours = {0xFF00FF01, 0xFF0000FE, 0xFFFFFFFF};
        // Each tap sets the next colour of the array as the background. The fourth tap, after the
        // last colour, finishes the screen.
        for (int colour : colours) {
            click(screen.binding.linear1);
            assertEquals(colour, ((ColorDrawable) screen.binding.linear1.getBackground()).getColor());
        }
        click(screen.binding.linear1);
        assertTrue(screen.isFinishing());

        LedActivity led = open(tools, LedActivity.class);
        led.binding.textInputEditText.setText("Hello");
        assertEquals("Hello", led.binding.mv.getText().toString());
        led.binding.seekbar1.setProgress(80);
        // setProgress alone is not enough: the stop-tracking callback is fired by hand through the
        // shadow's listener. Progress 80 is expected to give a text size of 40 sp, that is 40 ×
        // scaledDensity pixels.
        shadowOf((SeekBar) led.binding.seekbar1).getOnSeekBarChangeListener().onStopTrackingTouch(led.binding.seekbar1);
        assertEquals(40 * led.getResources().getDisplayMetrics().scaledDensity, led.binding.mv.getTextSize(), 0.01f);
        click(led.binding.button);
        follow(led, LedShowActivity.class);

        FontSizeActivity font = open(tools, FontSizeActivity.class);
        font.binding.toggle.check(2131230834);
        // The toast count is taken just before button2, so the assertion sees exactly the toast
        // that button2 adds.
        int toasts = ShadowToast.shownToastCount();
        click(font.binding.button2);
        assertEquals("asks for the settings permission", toasts + 1, ShadowToast.shownToastCount());

        // Overlay permission is granted so that button2 can show the float.
        ShadowSettings.setCanDrawOverlays(true);
        // The controller is kept so the screen can be paused, stopped and destroyed at the end,
        // when its receiver is checked.
        ActivityController<SimulateLiuHaiPingActivity> notchScreen = tool(tools, SimulateLiuHaiPingActivity.class).setup();
        SimulateLiuHaiPingActivity notch = notchScreen.get();
        click(notch.binding.button2);
        // a second tap keeps one receiver for the float's broadcasts
        click(notch.binding.button2);
        assertEquals(1, floatReceivers());
        // The float view opened by button2, fetched through EasyFloat.
        View anchor = EasyFloat.getFloatView("").findViewById(R.id.anchor_view);
        notch.binding.seekbar1.setProgress(40);
        shadowOf((SeekBar) notch.binding.seekbar1).getOnSeekBarChangeListener().onStopTrackingTouch(notch.binding.seekbar1);
        // Slider progress is taken as dp: progress 40 sets the anchor width to dpToPx(40).
        assertEquals(UiUtils.dpToPx(notch, 40f), anchor.getLayoutParams().width);
        notch.binding.seekbar2.setProgress(30);
        shadowOf((SeekBar) notch.binding.seekbar2).getOnSeekBarChangeListener().onStopTrackingTouch(notch.binding.seekbar2);
        assertEquals(UiUtils.dpToPx(notch, 30f), anchor.getLayoutParams().height);
        // The corner size applies dpToPx twice: once to the height, then again to half of that
        // result. At a density of 2, 30 dp is 60 px, half is 30, and converting again gives a 60
        // px corner.
        assertEquals(UiUtils.dpToPx(notch, UiUtils.dpToPx(notch, 30f) / 2), ((com.google.android.material.card.MaterialCardView) anchor)
                .getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new android.graphics.RectF()), 0f);
        // the notch's permission is a hidden (blank) name, which the request refuses
        assertThrows(IllegalArgumentException.class, notch.binding.button1::performClick);
        // Taking the screen through to destroy must unregister the float's receiver, which the
        // count below checks.
        notchScreen.pause().stop().destroy();
        assertEquals("the receiver goes with the screen", 0, floatReceivers());
    }

    static long floatReceivers() {
        // Counts receivers registered on the application whose type is ReceiverHolder.Receiver,
        // ignoring any other receivers.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof receiver.ReceiverHolder.Receiver).count();
    }

    static SensorEvent event(int type, float... values) {
        // A sensor of the given type is made through ShadowSensor, and the values are attached as
        // the event's readings.
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), values).build();
    }

    @Test
    public void sensorTools() {
        ToolsActivity tools = toolList();
        // The activity is only created here, so both sensors exist before start and resume.
        ActivityController<CompassActivity> compass = tool(tools, CompassActivity.class).create();
        ShadowSensorManager sensors = shadowOf((SensorManager) compass.get().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        compass.start().resume().visible();
        sensors.sendSensorEventToListeners(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f));
        sensors.sendSensorEventToListeners(event(Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f));
        // Gravity lies along z only, so the device is flat. With a magnetic field of (-30, 0,
        // -40), the expected heading is 90 degrees.
        assertEquals(90f, compass.get().binding.compassView.directionAngle, 0f);

        ActivityController<LevelActivity> level = tool(tools, LevelActivity.class).create();
        sensors = shadowOf((SensorManager) level.get().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        level.start().resume().visible();
        sensors.sendSensorEventToListeners(event(Sensor.TYPE_ACCELEROMETER, 0f, -4.905f, 8.496f));
        // 4.905 is 9.81 × sin 30° and 8.496 is 9.81 × cos 30°, so the tilt about one axis is
        // 30.0°. With x at 0, the other angle is 0.0°.
        assertEquals("30.0° / 0.0°", level.get().binding.angle.getText().toString());

        // the detector's sensor service name is hidden (blank), so onResume cannot register: the
        // readings are handed to the screen as the sensor service would
        MetalDetectingActivity metal = tool(tools, MetalDetectingActivity.class).create().get();
        // The reading is shown as the field's length: √(30² + 40²) = √2500 = 50.
        metal.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f));
        assertEquals("50.0", metal.binding.qd.getText().toString());
        assertEquals(62, metal.binding.totalMetalProgress.getProgress());

        DecibelActivity decibel = open(tools, DecibelActivity.class);
        // The decibel screen opens with a dialog, and its negative button ends the screen.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(decibel.isFinishing());
    }

    @Test
    public void infoTools() {
        ToolsActivity tools = toolList();
        WebCodeActivity source = open(tools, WebCodeActivity.class);
        // The URL points at the server the tests run. As the expected text shows, that server
        // answers with the request's method, path, query and body as JSON.
        source.binding.textInputEditText.setText(tools.getString(R.string.server_url) + "page?q=1");
        source.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(runUntil(5000, () -> source.binding.text.length() > 0));
        assertEquals("{\"method\":\"GET\",\"path\":\"/page\",\"query\":{\"q\":\"1\"},\"body\":\"\"}", source.binding.text.getText().toString());

        // Calling the default handler by hand acts as an uncaught crash. The handler is expected
        // to start DebugActivity.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent report = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), report.getComponent().getClassName());
        // DebugActivity is built from the very Intent the handler started, so it receives the
        // crash text the handler put there.
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, report).setup().get();
        assertTrue(debug.binding.text.getText().toString().contains("IllegalStateException: boom"));

        for (Class<? extends Activity> type : List.of(NewsActivity.class, RandomArticleActivity.class)) {
            open(tools, type);
            // News and random articles query on open, and each must close its dialog.
            assertTrue(type.getSimpleName(), replied());
        }
        HotSearchActivity hot = open(tools, HotSearchActivity.class);
        // a board tab reloads the list through the refresh header (the boards' addresses are hidden)
        List<RefreshState> states = new ArrayList<>();
        // Every new refresh state is recorded. After the first load returns to None, the list is
        // cleared, so only the tab's reload is checked.
        hot.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        assertTrue(runUntil(5000, () -> states.contains(RefreshState.None)));
        states.clear();
        hot.binding.tabs.getTabAt(1).select();
        // A full reload is required: the layout must pass through Refreshing and end back at None.
        assertTrue(runUntil(5000, () -> states.contains(RefreshState.Refreshing) && hot.binding.srl.getState() == RefreshState.None));

        DictionaryActivity dictionary = open(tools, DictionaryActivity.class);
        dictionary.binding.textInputEditText.setText("word");
        dictionary.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(replied());

        HistoryActivity history = open(tools, HistoryActivity.class);
        assertTrue(replied());
        // The first reply's dialog is kept so the date query can be shown to have opened a new
        // one.
        AlertDialog first = UiUtils.currentDialog;
        click(history.binding.fab);
        // The picker is found by its fragment tag. Its confirm button then sends a second query
        // for the chosen date.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) history.getSupportFragmentManager().findFragmentByTag("");
        click(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button));
        assertTrue(UiUtils.currentDialog != first && replied());

        // the garbage sorting reply is read under hidden (blank) keys, so only the query is followed
        RubbishActivity rubbish = open(tools, RubbishActivity.class);
        rubbish.binding.textInputEditText.setText("battery");
        rubbish.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // Only the query's dialog is checked, not its result.
        assertTrue(UiUtils.currentDialog.isShowing());
    }

    @Test
    public void emptyInputIsRefused() {
        ToolsActivity tools = toolList();
        // A baseline taken here, so each refused input must add exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        Rc4Activity rc4 = open(tools, Rc4Activity.class);
        rc4.binding.textInputEditText.setText("Plaintext");
        // The key field is left empty, so the tool refuses with a toast and writes no output.
        click(rc4.binding.button2);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(0, rc4.binding.textview.length());

        MorseActivity morse = open(tools, MorseActivity.class);
        click(morse.binding.button1);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(0, morse.binding.textview.length());

        WebCodeActivity source = open(tools, WebCodeActivity.class);
        AlertDialog before = UiUtils.currentDialog;
        source.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        // Same reference: no new dialog was shown for an empty address.
        assertTrue(before == UiUtils.currentDialog);
    }
}
