package app.ui;

/** PanelState. */
public enum PanelState {
}
