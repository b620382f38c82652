package app.ui;

/** NetworkInfo. */
public final class NetworkInfo {
}
