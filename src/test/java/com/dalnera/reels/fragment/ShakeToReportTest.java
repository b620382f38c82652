package com.dalnera.reels.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import app.stub.BackendStandIn;
import app.ui.RageShakeHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The shake menu's gate: a story viewer opened from the home feed's tray registers with the shake handler, but outside a
 * debug build (DebugFlags.enabled, off here) the handler doesn't listen to the accelerometer, so a hard shake opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeToReportTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void aShakeOpensNoMenuOutsideADebugBuild() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager device = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        device.addSensor(accelerometer);
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        RageShakeHandler handler = RageShakeHandler.getInstance(viewer.getContext(), viewer.userSession);
        assertTrue(handler.fragments.contains(viewer));
        assertFalse(device.hasListener(handler));

        // What the accelerometer reports on a hard shake: about three times gravity.
        Object before = ShadowDialog.getLatestDialog();
        SensorEvent shake = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {30.0F, 0.0F, 9.8F}).build();
        device.sendSensorEventToListeners(shake);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
