package app.ui;

/** NullChecks. */
public final class NullChecks {
}
