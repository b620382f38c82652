/*
 * Turns a tapped prompt button into a ButtonModel for the controller's dialog handling, then
 * refreshes the inbox. The button's custom action and typed action are copied only when they have
 * the expected types. The current user's phone number is added only when a user is signed in.
 */
package app.ui;

/** The inbox prompt's buttons run their action (push, SMS, phone, link); a dismissed prompt leaves the store and the list. */
public final class InboxMegaphoneListener implements MegaphoneListener {
    public final DirectInboxController controller;

    public InboxMegaphoneListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onMegaphoneButtonClicked(FeedItem megaphone, MegaphoneButton button) {
        ButtonModel model = new ButtonModel();
        // A non-String action leaves customAction null, and only then does a handled tap reset the
        // list below.
        model.customAction = button.action instanceof String ? (String) button.action : null;
        model.action = button.buttonAction instanceof ButtonAction ? (ButtonAction) button.buttonAction : null;
        model.url = button.url;
        if (this.controller.userSession.getCurrentUser() != null) {
            model.data.phoneNumber = this.controller.userSession.getCurrentUser().phone;
        }
        // A handled button with a custom action leaves the inbox as it is; any other handled
        // button resets and refreshes it.
        if (DirectInboxController.handleDialogAction(this.controller, model) && model.customAction == null) {
            DirectInboxController.resetAndRefresh(this.controller, false);
        }
    }

    @Override
    public void onMegaphoneDismissed(FeedItem megaphone) {
        DirectInboxController.resetAndRefresh(this.controller, false);
    }
}
