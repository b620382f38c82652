package app.ui;

// A text label that comes with a captured media: its text, colour scheme, rotation and where it sits.
public final class MediaOverlay {
    public String text;
    public String colourScheme;
    public float rotation;
    public Object placement;
}
