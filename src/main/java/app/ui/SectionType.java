package app.ui;

// What a home feed position holds besides organic posts: an ad or a suggestion (netego) unit.
public enum SectionType {
    AD,
    NETEGO
}
