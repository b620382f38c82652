package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

// The camera's go-live button: shown for a while, then hidden by its pending hide step.
public final class LiveButtonController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final View goLiveButton;
    public final Runnable hideRunnable;

    public LiveButtonController(View goLiveButton) {
        this.goLiveButton = goLiveButton;
        this.hideRunnable = new GoLiveHideRunnable(goLiveButton);
    }
}
