package app.ui;

/** ModeListener. */
public interface ModeListener {
}
