package app.ui;

/** PreviewSize. */
public class PreviewSize {
}
