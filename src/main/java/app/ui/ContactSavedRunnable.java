package app.ui;

// The contact went with the switch: the flow moves on.
public final class ContactSavedRunnable implements Runnable {
    private final BusinessContactReviewFragment fragment;

    public ContactSavedRunnable(BusinessContactReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.listener != null) {
            this.fragment.listener.goToNextStep();
        }
    }
}
