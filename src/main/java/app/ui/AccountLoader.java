package app.ui;

// Loads a device account's sign-in for its row, on the screen that shows the row.
public final class AccountLoader {
    public final BaseFragment2 fragment;
    public final LoaderCallbacks callbacks;

    public AccountLoader(BaseFragment2 fragment, LoaderCallbacks callbacks) {
        this.fragment = fragment;
        this.callbacks = callbacks;
    }
}
