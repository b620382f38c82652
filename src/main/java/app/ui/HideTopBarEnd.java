package app.ui;

import android.view.View;

// Once the top bar has slid out, it is gone, so that the next state that shows the bars slides it in again.
public final class HideTopBarEnd implements Runnable {
    public final VideoCallControls controls;

    public HideTopBarEnd(VideoCallControls controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        this.controls.topBar.setVisibility(View.GONE);
    }
}
