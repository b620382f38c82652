package app.ui;

/** ProgressBarHelper. */
public final class ProgressBarHelper {
}
