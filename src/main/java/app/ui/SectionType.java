package app.ui;

// What a home feed position or suggestion section holds: an ad, a suggestion (netego) unit, or suggested hashtags.
public enum SectionType {
    AD,
    NETEGO,
    SUGGESTED_HASHTAGS
}
