package app.ui;

// After the share sheet's enter transition, brings its recipient list up to date.
public final class EnterTransitionListener implements Runnable {
    public final DirectShareSheetFragment fragment;

    public EnterTransitionListener(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isAdded() && this.fragment.adapter != null) {
            DirectShareSheetFragment.refreshRecipients(this.fragment);
        }
    }
}
