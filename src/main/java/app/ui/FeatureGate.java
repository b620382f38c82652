package app.ui;

import android.view.View;

/** Gates features on a session. */
public class FeatureGate {

    public static View.OnClickListener isEnabled() {
        return null;
    }

    public static boolean isDataSaverOn(Object p0) {
        return false;
    }

    public static boolean shouldDisableBuffer(Object p0) {
        return false;
    }
}
