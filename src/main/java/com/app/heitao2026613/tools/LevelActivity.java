/*
 * Turns accelerometer readings into a bubble level. Each reading is divided by its own length g,
 * so the tilt angles and the bubble offset come from the direction of gravity alone. Pitch and
 * roll are the arcsines of the y and x shares, and the bubble sits that share of the free radius
 * away from the ring's center. The results are written into LevelView's fields, the view is
 * redrawn and the two angles are shown as text.
 */
package com.app.heitao2026613.tools;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityLevelBinding;
import com.app.heitao2026613.widget.LevelView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

/** Bubble level: the accelerometer's gravity moves the bubble toward the raised side. */
public class LevelActivity extends BaseActivity<ActivityLevelBinding> implements SensorEventListener {
    private SensorManager sensorManager;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.theme900);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.level_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(15, this));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double g = Math.sqrt(x * x + y * y + z * z);
        // This catches exactly zero only, and it skips a reading that would otherwise divide by
        // zero below.
        if (g == 0) {
            return;
        }
        LevelView levelView = binding.levelView;
        // tilt of the screen's vertical and horizontal axes away from lying flat
        levelView.pitchAngle = Math.toDegrees(Math.asin(-y / g));
        levelView.rollAngle = Math.toDegrees(Math.asin(x / g));
        // The room is the ring radius less the bubble radius, which keeps the bubble's edge inside
        // the ring. Because z also counts in g, dx² + dy² is at most 1. Lying flat at (0, 0, 9.81)
        // puts the bubble at the center. With y = -4.905 and g = 9.81, dy is 0.5: the bubble sits
        // half the room below center and the pitch is 30°.
        levelView.bubblePoint = bubblePosition(levelView.centerPoint, levelView.outerRadius - levelView.bubbleRadius, x / g, -y / g);
        if (levelView.isOutsideBubble(levelView.bubblePoint, levelView.outerRadius - levelView.bubbleRadius)) {
            // When LevelView reports the point outside, the x and y shares are rescaled to unit
            // length in the screen plane. That pins the bubble to the edge of the room in the same
            // direction.
            levelView.bubblePoint = bubblePosition(levelView.centerPoint, levelView.outerRadius - levelView.bubbleRadius,
                    x / Math.hypot(x, y), -y / Math.hypot(x, y));
        }
        levelView.invalidate();
        // Locale.ROOT keeps a dot as the decimal sign, as in "30.0° / 0.0°".
        binding.angle.setText(String.format(Locale.ROOT, "%.1f° / %.1f°", levelView.pitchAngle, levelView.rollAngle));
    }

    /**
     * The bubble rises to the higher side: the measured reaction to gravity points up, so its
     * share along the screen's axes, scaled to the room left inside the ring, is the offset.
     */
    static PointF bubblePosition(PointF center, float room, double dx, double dy) {
        // For example, center (200, 200), room 150 and shares (0.5, 0) give (275, 200).
        return new PointF(center.x + (float) (dx * room), center.y + (float) (dy * room));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static void handleClick(LevelActivity activity, View v) {
        activity.onBackPressed();
    }
}
