package app.ui;

/** NotNowClickListener. */
public class NotNowClickListener {
}
