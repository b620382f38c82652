package app.ui;

// A screen whose posts may show the sponsored composer options.
public interface SponsoredEligibility {
    boolean isSponsoredEligible();
}
