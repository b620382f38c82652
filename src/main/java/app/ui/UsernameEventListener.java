package app.ui;

// The username step hears a sign-up's field error posted on the bus and shows it under its field.
public final class UsernameEventListener implements EventListener {
    private final BusinessEditUsernameFragment fragment;

    public UsernameEventListener(BusinessEditUsernameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        FieldErrorEvent error = (FieldErrorEvent) event;
        if (this.fragment.inlineError != null) {
            this.fragment.onFieldError(error.message, error.field);
        }
    }
}
