package app.ui;

/** The story viewer's component slot. */
public class ReelViewerComponent {
}
