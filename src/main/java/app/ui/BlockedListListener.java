package app.ui;

/** The blocked accounts screen, told which blocked account's row was tapped. */
public interface BlockedListListener {
    void onBlockedUserClicked(BlockedUserItem item);
}
