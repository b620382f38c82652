package app.ui;

// A screen that owns a business nav bar: it hears the bar's primary and secondary taps and the primary button's progress.
public interface BackPressListener2 {
    default void onPrimaryButtonClicked() {
        onPrimaryAction();
    }

    default void onPrimaryAction() {
    }

    default void onSecondaryButtonClicked() {
        onSecondaryClick();
    }

    default void onSecondaryClick() {
    }

    default void onProgressStarted() {
    }

    default void onProgressStopped() {
    }
}
