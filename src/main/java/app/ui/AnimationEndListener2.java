package app.ui;

// Told when an animation has finished.
public interface AnimationEndListener2 {
    void onFinish();
}
