package app.ui;

// The surface a person last shared to, as the preferences keep it by name.
public enum SurfaceType {
    STORY
}
