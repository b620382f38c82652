package app.ui;

// The settings the home feed's viewport tracker and media prefetcher are built with.
public final class PrefetchConfig {
}
