package app.ui;

/** OneTapStore. */
public final class OneTapStore {
}
