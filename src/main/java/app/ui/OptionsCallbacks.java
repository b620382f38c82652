package app.ui;

/** OptionsCallbacks. */
public interface OptionsCallbacks {
}
