package app.ui;

// The welcome card's button: imports contacts when the session may, else finds friends to follow.
public final class ActivatorAction implements Runnable {
    private final ActivatorCardBinder binder;

    public ActivatorAction(ActivatorCardBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (AccountHelper.isContactImportEnabled(this.binder.source)) {
            ContactImporter.launch(this.binder.source, this.binder.callbacks);
        } else {
            this.binder.callbacks.showFindFriendsOrNux();
        }
    }
}
