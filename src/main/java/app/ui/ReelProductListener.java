package app.ui;

/** Told when the learn-more link of a branded story item is tapped. */
public interface ReelProductListener {
    void onBrandedContentLearnMore();
}
