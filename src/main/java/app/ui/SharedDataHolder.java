package app.ui;

// The story plug-in's one shared data holder (DefaultFeatureProvider.getSharedInstance makes it on first use).
public final class SharedDataHolder {
    public static SharedDataHolder instance;
}
