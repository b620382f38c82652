package app.ui;

// Which tooltip shows over a post's promote button: why promoting is unavailable, or tips for a first promotion.
public enum PromoteTooltipType {
    PROMOTE_UNAVAILABLE,
    PROMOTE_TIPS
}
