package app.ui;

/** The save-password prompt's layouts, picked by experiment value: side-by-side buttons, stacked buttons, or stacked with a lock icon. */
public enum SavePasswordLayout {
    HORIZONTAL_BUTTONS,
    VERTICAL_BUTTONS,
    VERTICAL_BUTTONS_WITH_ICON
}
