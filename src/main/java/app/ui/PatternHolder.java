package app.ui;

/** PatternHolder. */
public final class PatternHolder {
}
