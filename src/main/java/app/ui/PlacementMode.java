package app.ui;

/** PlacementMode. */
public enum PlacementMode {
}
