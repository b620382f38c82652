package app.ui;

// A screen whose posts may show the organic composer options; the same contract as ComposerSettings.
public interface OrganicEligibility extends ComposerSettings {
    boolean isOrganicEligible();
}
