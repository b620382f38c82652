/*
 * The first answer, from the sheet or from the timeout runnable, becomes one dismissal and one
 * call to the accept callback; every later answer returns early.
 */
package app.ui;

// Ends an invitation once: answered on its sheet, or declined by its timeout (runnable).
public final class InviteResultCallback {
    public final InvitePresenter presenter;
    public final InviteAcceptCallback callback;
    public final Runnable runnable;
    public boolean answered;

    public InviteResultCallback(InvitePresenter presenter, InviteAcceptCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
        this.runnable = () -> onResult(false);
    }

    public void onResult(boolean accepted) {
        if (this.answered) {
            return;
        }
        // The flag is set before the callbacks run, so an answer that arrives during them is also
        // ignored.
        this.answered = true;
        InvitePresenter.dismissInvitation(this.presenter);
        this.callback.onAnswered(this.presenter, accepted);
    }
}
