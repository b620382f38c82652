package app.ui;

// Told of each step of a ViewAnimator's animation, with the spring's progress.
public interface ViewAnimatorStartListener {
    void onAnimationUpdate(ViewAnimator animator, float progress);
}
