/*
 * Meant to be posted with a delay; when it runs it lifts the comment suppression.
 */
package app.ui;

// Shows the held-back comments again.
public final class AutoDismissRunnable implements Runnable {
    public final ButtonsController buttons;

    public AutoDismissRunnable(ButtonsController buttons) {
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        // Clearing the suppressed flag on the comments state makes the comments visible again.
        this.buttons.actions.commentsView.commentsState.setSuppressed(false);
    }
}
