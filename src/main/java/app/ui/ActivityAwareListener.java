package app.ui;

import android.app.Activity;

// A lifecycle listener that holds the screen's activity until the screen is destroyed or it is released.
public class ActivityAwareListener extends BaseController {
    public Activity activity;

    public ActivityAwareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        release();
    }

    public void release() {
        this.activity = null;
    }
}
