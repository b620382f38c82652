package app.ui;

// Who carries out the choices of the menu on an item of the viewer's own highlight.
public interface HighlightTarget {
    void onEditHighlight(ReelItem item);

    void onSendToDirect(ReelItem item);

    void onCopyLink(ReelItem item);

    void onShareToStory(ReelItem item);
}
