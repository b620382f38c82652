package app.ui;

// A screen that owns a business nav bar: it hears the bar's primary and secondary taps and the primary button's progress.
public interface BusinessNavBarListener {
    default void onPrimaryButtonClicked() {
        onPrimaryAction();
    }

    default void onPrimaryAction() {
        onContinueClicked();
    }

    /** The primary button's step, under the name the business registration intro gives it (Sign up). */
    default void onContinueClicked() {
    }

    /** The secondary button's step, under the name the business registration intro gives it (convert an account). */
    default void onConvertAccountClicked() {
    }

    default void onSecondaryButtonClicked() {
        onSecondaryClick();
    }

    default void onSecondaryClick() {
        onConvertAccountClicked();
    }

    default void onProgressStarted() {
    }

    default void onProgressStopped() {
    }
}
