package app.ui;

// Told when the learn-more link of a branded-content violation banner is tapped.
public interface BannerLinkDelegate {
    void onViolationLearnMoreClicked();
}
