package app.ui;

/** PendingTask. */
public class PendingTask {
}
