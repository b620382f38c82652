package app.ui;

// A listener of a SheetAnimator's four steps: started, moved, come to its end value and stopped.
public interface SheetAnimatorListener {
    void onSpringActivate(SheetAnimator animator);

    void onSpringUpdate(SheetAnimator animator);

    void onSpringAtEnd(SheetAnimator animator);

    void onSpringDeactivate(SheetAnimator animator);
}
