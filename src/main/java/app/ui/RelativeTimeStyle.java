package app.ui;

/** How a relative time is worded: in full ("5 minutes ago"), partly abbreviated ("5m ago") or shortest ("5m"). */
public enum RelativeTimeStyle {
    NotShortened,
    PartiallyShortened,
    Shortened
}
