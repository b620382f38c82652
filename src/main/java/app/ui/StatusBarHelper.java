package app.ui;

import android.app.Activity;

/** An activity's status bar, made light while a drawer covers its dark screen. */
public final class StatusBarHelper {
    private final Activity activity;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper get(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public void setLightStatusBar(boolean light) {
        WindowStatusBarHelper.setLightStatusBar(this.activity, light);
    }
}
