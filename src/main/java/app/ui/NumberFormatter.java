package app.ui;

/** NumberFormatter. */
public final class NumberFormatter {
}
