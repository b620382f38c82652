package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;

/** Starts an outside activity from a screen; false when nothing on the device can open it. */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    public static boolean launch(Intent intent, Fragment fragment) {
        try {
            fragment.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
