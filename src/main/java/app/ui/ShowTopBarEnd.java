package app.ui;

// Once the top bar has slid in, it rests fully shown in its place.
public final class ShowTopBarEnd implements Runnable {
    public final VideoCallControls controls;

    public ShowTopBarEnd(VideoCallControls controls) {
        this.controls = controls;
    }

    @Override
    public void run() {
        this.controls.topBar.setAlpha(1.0f);
        this.controls.topBar.setTranslationY(0.0f);
    }
}
