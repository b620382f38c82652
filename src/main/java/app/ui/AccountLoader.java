package app.ui;

// Loads a device account's sign-in for its row, on the screen that shows the row.
public final class AccountLoader {
    public final ListViewFragment fragment;
    public final LoaderCallbacks callbacks;

    public AccountLoader(ListViewFragment fragment, LoaderCallbacks callbacks) {
        this.fragment = fragment;
        this.callbacks = callbacks;
    }
}
