package app.ui;

/** A tab's screen told when its tab is tapped again while shown. */
public interface TabReselectListener {
    void onTabReselected();
}
