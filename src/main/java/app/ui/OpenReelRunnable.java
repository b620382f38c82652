package app.ui;

/** OpenReelRunnable. */
public class OpenReelRunnable implements java.lang.Runnable {
}
