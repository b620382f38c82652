package app.ui;

// How a tooltip's edge meets the edge of the area it shows in: kept inside it, or cut off by it.
public enum PopupAnchor {
    INSET,
    CLIP
}
