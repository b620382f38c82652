package app.ui;

/** Preconditions. */
public final class Preconditions {
}
