package app.ui;

/** Told when a story item's media row is laid out and ready. */
public interface ReelLayoutListener {
    void onReelItemReady(ReelMediaRow mediaRow, ReelItem item);
}
