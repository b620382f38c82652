package app.ui;

import android.app.Activity;

import com.facebook.browser.lite.BrowserLiteCallback;

// The minimal browser's callback: the browser closing closes its activity.
public final class BrowserCallback implements BrowserLiteCallback {
    private final Activity activity;

    public BrowserCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(int reason) {
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
