/*
 * Reads the magnetometer and reports field strength as a metal-detector gauge. The listener is
 * registered in onResume and removed in onPause, so readings arrive only while the screen is in
 * front. Each reading updates the three axis texts, the rounded magnitude and a progress bar. At
 * or above a fixed threshold the display switches to its alarm state and the device vibrates.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMetalDetectingBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;

public class MetalDetectingActivity extends BaseActivity<ActivityMetalDetectingBinding> implements SensorEventListener {



	private SensorManager sensorManager;
	// Decodes a hex string whose bytes are XOR-chained with the salt
	public static String stringDecrypt(String enHex, int salt) {
        // Turns pairs of characters into bytes, XORs the first byte with 66 and each later byte
        // with the previous decoded byte and salt ^ 79; errors yield an empty string.
        try { int L = enHex.length() / 2, k = salt ^ 79; byte[] b = new byte[L]; char[] tk = enHex.toCharArray(); for (int i = 0; i < L; i++) { char hi = tk[i * 2], lo = tk[i * 2 + 1]; b[i] = (byte)(("".indexOf(hi) << 4) | "".indexOf(lo)); }
        b[0] ^= 66; for (int i = 1; i < L; i++) b[i] ^= b[i-1] ^ k; return new String(b, ""); } catch (Exception e) { e.printStackTrace(); return ""; } }
    private double alarmLim;

	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(com.app.heitao2026613.R.color.theme900);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21, 0.2f);
		immersionBar.init();
		setSupportActionBar( binding.toolbar);
		 binding.ctl.setTitle(stringDecrypt("", 58));
		 binding.ctl.setSubtitle(stringDecrypt("", 58));
		 binding.toolbar.setNavigationOnClickListener((v) -> MetalDetectingActivity.handleBackClick(this, v));
	}


	private void onBackClick(View v) {
		onBackPressed();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onPause() {
		// Unregistering before super stops sensor callbacks once the activity leaves the
		// foreground.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The manager is fetched on every resume, so onPause always unregisters from the instance
		// registered here.
		sensorManager = (SensorManager) getSystemService(stringDecrypt("", 58));
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@SuppressLint("")
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			float xz = event.values[0];
			float yz = event.values[1];
			float zz = event.values[2];
			// Magnitude of the field vector; for example x=30, y=40, z=0 gives 50.
			double sqrt = Math.sqrt(zz * zz + (yz * yz + xz * xz));

			BigDecimal b = new BigDecimal(sqrt);

			// Rounds half up to two decimals, so 49.996 becomes 50.0.
			double qd = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			 binding.xz.setText(xz + stringDecrypt("", 58));
			 binding.yz.setText(yz + stringDecrypt("", 58));
			 binding.zz.setText(zz + stringDecrypt("", 58));
			 binding.qd.setText(qd + stringDecrypt("", 58));
			float metal = 40;
			// The alarm limit is always 80, twice the 40 held in metal.
			alarmLim = 2 * metal;
			if (qd < alarmLim) {
				 binding.metalDetect.setTextColor(ContextCompat.getColor(context, 2131035032));
				 binding.metalDetect.setText(stringDecrypt("", 58));
				// Fill percentage truncated toward zero: 50.0 / 80 * 100 = 62.5 shows 62.
				int pro = (int) ((qd / alarmLim) * 100);
				 binding.totalMetalProgress.setReachBarColor(ContextCompat.getColor(context, com.app.heitao2026613.R.color.green_normal));
				 binding.totalMetalProgress.setProgress(pro);

			} else {
				 binding.metalDetect.setTextColor(Color.parseColor(stringDecrypt("", 58)));
				 binding.metalDetect.setText(stringDecrypt("", 58));
				 binding.totalMetalProgress.setReachBarColor(Color.parseColor(stringDecrypt("", 58)));
				 // At or above the limit the bar is full and the device vibrates for 100 ms on
				 // every such reading.
				 binding.totalMetalProgress.setProgress(100);
				Vibrator vibrator = (Vibrator) getSystemService(stringDecrypt("", 58));
				getSystemService(stringDecrypt("", 58));
				vibrator.vibrate(100L);
			}
		}
	}

	public static void handleBackClick(MetalDetectingActivity activity, View v) {
		activity.onBackClick(v);
	}

}
