/*
 * Shows a compass heading built from two sensors. While the screen is resumed it listens to the
 * accelerometer and the magnetometer and keeps the latest three values of each. Once both have
 * reported, every new event becomes a rotation matrix and then an azimuth, which heading() rounds
 * to whole degrees for the compass view. The listeners are registered in onResume and dropped in
 * onPause, so no readings arrive while the screen is hidden.
 */
package com.app.heitao2026613.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityCompassBinding;
import com.gyf.immersionbar.ImmersionBar;

/** Compass: turns the dial to the heading that the accelerometer and the magnetometer give. */
public class CompassActivity extends BaseActivity<ActivityCompassBinding> implements SensorEventListener {
    private SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both stay false until the first event of each kind, so no heading is drawn from one sensor
     * alone. onPause does not clear them, so after resuming the old readings are reused until
     * fresh ones arrive.
     */
    private boolean hasGravity, hasGeomagnetic;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.theme900);
        // The status-bar text is dark unless uiMode is exactly 33, which is UI_MODE_TYPE_NORMAL
        // (1) plus UI_MODE_NIGHT_YES (0x20).
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.compass_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(13, this));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied out because the framework may reuse the event and its values
            // array after this call returns.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (hasGravity && hasGeomagnetic) {
            float[] rotation = new float[9];
            // getRotationMatrix returns false when the readings give no usable matrix, as in free
            // fall; the dial then keeps its last angle.
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                binding.compassView.setDirectionAngle(heading(orientation[0]));
            }
        }
    }

    /** The azimuth in radians (-π..π) as whole degrees clockwise from north, 0..359. */
    static float heading(float azimuth) {
        // Math.round gives a long in -180..180, and adding 360 before the modulo keeps negatives
        // in range: -π/2 gives -90 + 360 = 270, and π gives 540 % 360 = 180.
        return (Math.round(Math.toDegrees(azimuth)) + 360) % 360;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static void handleClick(CompassActivity activity, View v) {
        activity.onBackPressed();
    }
}
