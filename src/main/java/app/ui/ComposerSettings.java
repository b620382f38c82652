package app.ui;

/** A screen whose posts may show sponsored and organic composer options. */
public interface ComposerSettings extends AnalyticsModule {
    String getModuleName();

    boolean isOrganicEligible();

    boolean isSponsoredEligible();
}
