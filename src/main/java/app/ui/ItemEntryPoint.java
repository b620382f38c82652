package app.ui;

// How an IGTV item came into the viewer.
public enum ItemEntryPoint {
    ORGANIC
}
