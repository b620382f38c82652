/*
 * Turns accelerometer readings into shake events. startListening registers for the default
 * accelerometer at UI rate. Each reading is converted to g-force, and one above 2.7 g that arrives
 * more than 500 ms after the last accepted shake calls onShake. onShake asks the subclass to show
 * its dialog only while none is marked showing, and the result becomes that mark. The listener
 * from getDismissListener clears the mark, and so does dismissDialogs, which also unregisters from
 * the sensor.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

// Listens to the accelerometer while started and, on a hard shake, asks its subclass to show its dialog (once until that closes).
public abstract class ShakeListenerBase implements SensorEventListener {
    private static final float SHAKE_GRAVITY_THRESHOLD = 2.7F;
    private static final long SHAKE_SPACING_MS = 500L;
    private final SensorManager sensorManager;
    private boolean listening;
    private boolean dialogShowing;
    private long lastShakeTime;

    public ShakeListenerBase(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public abstract boolean showRageShakeDialog();

    public DialogInterface.OnDismissListener getDismissListener() {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ShakeListenerBase.this.dialogShowing = false;
            }
        };
    }

    public final void startListening() {
        if (this.listening || this.sensorManager == null) {
            return;
        }
        Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // listening is true only if registration succeeded, so after a failed registration a
            // later call tries again.
            this.listening = this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public final void dismissDialogs() {
        if (this.listening) {
            this.sensorManager.unregisterListener(this);
            this.listening = false;
        }
        this.dialogShowing = false;
    }

    public final void onShake() {
        if (!this.dialogShowing) {
            // If the subclass returns false, nothing is marked showing and the next shake tries
            // again.
            this.dialogShowing = showRageShakeDialog();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // For example, a reading of (0, 0, 9.81) at rest gives about 1 g, which is below the
        // threshold. About 26.5 m/s² on a single axis is needed to pass 2.7 g.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        long now = System.currentTimeMillis();
        if (gForce > SHAKE_GRAVITY_THRESHOLD && now - this.lastShakeTime > SHAKE_SPACING_MS) {
            this.lastShakeTime = now;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
