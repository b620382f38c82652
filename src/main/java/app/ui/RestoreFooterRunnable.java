package app.ui;

// Puts the page list's nav bar back after a hand-on or a failed link: no progress, the footer as the list stands.
public final class RestoreFooterRunnable implements Runnable {
    private final BusinessPageListFragment fragment;

    public RestoreFooterRunnable(BusinessPageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.actionController == null) {
            return;
        }
        this.fragment.actionController.stopProgress();
        boolean hasPages = !this.fragment.pageListAdapter.isEmpty();
        BusinessPageListFragment.updateFooter(this.fragment, hasPages, hasPages);
    }
}
