package app.ui;

// Once the bottom bar has slid in, it rests fully shown in its place.
public final class ShowBottomBarEnd implements Runnable {
    public final VideoCallControls controls;

    public ShowBottomBarEnd(VideoCallControls controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        this.controls.bottomBar.setAlpha(1.0f);
        this.controls.bottomBar.setTranslationY(0.0f);
    }
}
