package app.ui;

/** NuxHelper. */
public final class NuxHelper {
}
