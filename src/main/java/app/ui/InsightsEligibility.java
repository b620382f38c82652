package app.ui;

// Whether a screen's shares count toward a post's organic and sponsored insights.
public interface InsightsEligibility {
    boolean isOrganicEligible();

    boolean isSponsoredEligible();
}
