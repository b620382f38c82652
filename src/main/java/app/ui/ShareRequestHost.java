package app.ui;

// The share sheet whose request is answered.
public final class ShareRequestHost {
    public final DirectShareSheetFragment fragment;

    public ShareRequestHost(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }
}
