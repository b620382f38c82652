package app.ui;

// Whose nametag a tap opened: the viewer's own or another user's.
public enum TapSource {
    SELF("self"),
    OTHER("other");

    public final String value;

    TapSource(String value) {
        this.value = value;
    }
}
