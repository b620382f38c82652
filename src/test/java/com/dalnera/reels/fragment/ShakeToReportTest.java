package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Looper;
import android.widget.ListView;

import app.stub.BackendStandIn;
import app.ui.RageShakeHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** A hard shake while a story opened from the home feed's tray plays opens the report menu over the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ShakeToReportTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void aShakeOpensTheReportMenu() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        RageShakeHandler handler = RageShakeHandler.getInstance(viewer.getContext(), viewer.userSession);
        assertTrue(handler.fragments.contains(viewer));

        // What the accelerometer reports on a hard shake: about three times gravity.
        SensorEvent shake = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {30.0F, 0.0F, 9.8F}).build();
        handler.onSensorChanged(shake);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ListView options = ViewerTestSupport.find(menu.getWindow().getDecorView(), ListView.class);
        assertEquals("Report a bug", options.getAdapter().getItem(0).toString());
    }
}
