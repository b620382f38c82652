package app.ui;

// Told when a ViewAnimator's animation ends, or is cancelled before it could.
public interface ViewAnimatorEndListener {
    void onEnd();

    void onCancel();
}
