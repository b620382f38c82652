package app.ui;

// A comment row's state in the thread: indent and divider, selection and highlight, whether it may be answered, and its entry animation.
public final class RowState {
    public boolean indented;
    public boolean divider;
    public boolean highlighted;
    public HighlightState highlightState = HighlightState.NONE;
    public boolean hidden;
    public boolean captionReplyEnabled;
    public boolean animateIn = true;
}
