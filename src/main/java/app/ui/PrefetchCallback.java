package app.ui;

/** PrefetchCallback. */
public class PrefetchCallback {
}
