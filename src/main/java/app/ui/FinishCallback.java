package app.ui;

// Told when an animation or step has finished.
public interface FinishCallback {
    void onFinish();
}
