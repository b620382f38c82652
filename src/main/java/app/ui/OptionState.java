package app.ui;

// How a two-option poll sticker is filled: untouched, one option picked, or the results' gradients; the divider shows only before results fill the row.
public enum OptionState {
    DEFAULT(true),
    FIRST_OPTION_SELECTED_COLOR(true),
    SECOND_OPTION_SELECTED_COLOR(true),
    FIRST_OPTION_GRADIENT(false),
    SECOND_OPTION_GRADIENT(false),
    ALL_OPTIONS_GRADIENT(false);

    public final boolean hasDivider;

    OptionState(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }
}
