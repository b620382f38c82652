package app.ui;

// Why a camera text's format changed.
public enum TextFormatEvent {
    FORMAT_CHANGE
}
