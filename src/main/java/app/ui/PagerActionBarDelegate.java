package app.ui;

/** The screen whose action bar PagerActionBarController fills: its skip action hands on to it. */
public interface PagerActionBarDelegate {
    void onSkip();
}
