package app.ui;

import info.greensoft.igplus.R;

// The contact could not be loaded: said, and the rows show what the flow already has.
public final class ContactReviewErrorRunnable implements Runnable {
    private final ContactReviewRequestCallback callback;

    public ContactReviewErrorRunnable(ContactReviewRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.fragment.isAdded()) {
            ToastHelper.showToast(this.callback.fragment.getContext(), this.callback.fragment.getString(R.string.request_error));
            BusinessContactReviewFragment.bindContactRows(this.callback.fragment);
        }
    }
}
