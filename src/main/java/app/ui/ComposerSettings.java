package app.ui;

/** A screen whose posts may show sponsored and organic composer options. */
public interface ComposerSettings {
    String getModuleName();

    boolean isOrganicEligible();

    boolean isSponsoredEligible();
}
