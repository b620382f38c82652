package app.ui;

// The story plug-in's store of cached stories (DefaultFeatureProvider.getCachedStore makes one on first use).
public final class StoryCacheHolder {
}
