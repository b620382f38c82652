package app.ui;

import android.view.View;

// Once the bottom bar has slid out, it is gone, so that the next state that shows the bars slides it in again.
public final class HideBottomBarEnd implements Runnable {
    public final VideoCallControls controls;

    public HideBottomBarEnd(VideoCallControls controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        this.controls.bottomBar.setVisibility(View.GONE);
    }
}
