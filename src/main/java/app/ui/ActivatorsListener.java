package app.ui;

// Told which account setup step the user started from an activator card.
public interface ActivatorsListener {
    void onActivatorTriggered(ActivatorType type);
}
