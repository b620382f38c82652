package app.ui;

import android.view.View;

// Hides the go-live button once its time on screen is over.
public final class GoLiveHideRunnable implements Runnable {
    public final View goLiveButton;

    public GoLiveHideRunnable(View goLiveButton) {
        this.goLiveButton = goLiveButton;
    }

    @Override
    public void run() {
        this.goLiveButton.setVisibility(View.GONE);
    }
}
