package app.ui;

/** Told when the inbox header's action is tapped: its count, or its "all" filter button. */
public interface InboxHeaderActionListener {
    void onInboxCountClicked();

    void onFilterAllClicked();
}
