package app.ui;

/** PreviewClickListener. */
public class PreviewClickListener {
}
