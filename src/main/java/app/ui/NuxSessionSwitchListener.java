package app.ui;

// Waits for the switch to the logged-in account, then closes the loading dialog and asks for the contact point the user did not log in with.
public final class NuxSessionSwitchListener implements EventListener {
    private final LoginRequestListener listener;
    private final LoadingDialog loadingDialog;
    private final User account;
    private final ContactType contactType;

    public NuxSessionSwitchListener(LoginRequestListener listener, LoadingDialog loadingDialog, User account, ContactType contactType) {
        this.listener = listener;
        this.loadingDialog = loadingDialog;
        this.account = account;
        this.contactType = contactType;
    }

    @Override
    public void onEvent(Event event) {
        if (!this.account.getId().equals(((SessionSwitchedEvent) event).userId)) {
            return;
        }
        EventBus.instructionBus.unsubscribe(SessionSwitchedEvent.class, this);
        this.loadingDialog.dismiss();
        LoginRequestListener.startVerification(this.listener, this.account, this.contactType);
    }
}
