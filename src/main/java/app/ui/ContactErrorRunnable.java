package app.ui;

// A phone number the backend refused: said, and the contact opens for editing at its phone.
public final class ContactErrorRunnable implements Runnable {
    private final BusinessContactReviewFragment fragment;
    private final String errorMessage;

    public ContactErrorRunnable(BusinessContactReviewFragment fragment, String errorMessage) {
        this.fragment = fragment;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (this.fragment.isAdded()) {
            ToastHelper.showToast(this.fragment.getContext(), this.errorMessage);
            BusinessContactReviewFragment.openEditSheet(this.fragment, "phone");
        }
    }
}
