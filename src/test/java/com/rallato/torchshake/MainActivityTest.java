/*
 * Runs MainActivity under Robolectric with one fake camera and a fake accelerometer, then checks
 * that button taps and simulated shakes each toggle the torch. Every toggle is verified three
 * ways: the camera's torch mode, the latest toast text and the button's background drawable.
 */
package com.rallato.torchshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
    private final SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ActivityController<MainActivity> activity;
    private View button;
    private long now;

    @Before
    public void launch() {
        // Camera "0" and the sensor are registered before setup(), which runs the activity's
        // lifecycle, so they already exist when the activity starts.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(sensors).addSensor(accelerometer);
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        button = activity.get().findViewById(R.id.btn);
    }

    @Test
    public void startShowsOffButtonAndListensForShakes() {
        assertEquals(R.drawable.ic_baseline_toggle_off_24px, shadowOf(button.getBackground()).getCreatedFromResId());
        // The first registered listener must be attached to the accelerometer.
        assertTrue(shadowOf(sensors).hasListener(shadowOf(sensors).getListeners().get(0), accelerometer));
    }

    @Test
    public void tapsToggleTorch() {
        button.performClick();
        assertTorch(true);
        button.performClick();
        assertTorch(false);
    }

    @Test
    public void shakesToggleTorch() {
        shake();
        assertTorch(true);
        // Pausing must stop shake handling: on, ignored, off. If the paused shake counted, the
        // torch would go on, off, on and the final check would fail.
        activity.pause();
        shake();
        activity.resume();
        shake();
        assertTorch(false);
    }

    // 0.5 s at rest, then 0.4 s of shaking, a sample every 20 ms
    private void shake() {
        // 25 samples at rest then 20 with x at 20 and gravity on z, so 45 samples 20 ms apart; now
        // carries across calls, so timestamps keep rising from one shake to the next.
        for (int i = 0; i < 45; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {i < 25 ? 0 : 20, 0, 9.81f}).setTimestamp(now += 20_000_000L).build());
        }
    }

    private void assertTorch(boolean on) {
        assertEquals(on, shadowOf(cameras).getTorchMode("0"));
        assertEquals(on ? "Torch Turned On" : "Torch Turned Off", ShadowToast.getTextOfLatestToast());
        assertEquals(on ? R.drawable.ic_baseline_toggle_on_24px : R.drawable.ic_baseline_toggle_off_24px,
                shadowOf(button.getBackground()).getCreatedFromResId());
    }
}
