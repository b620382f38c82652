/*
 * Callback of the thread fetch behind opening a visual message; it holds the controller, action,
 * item and message that either outcome needs.
 */
package app.ui;

/** Opens the visual message's viewer once its thread was fetched; a failed fetch ends the row's progress. */
public final class RecipientRequestCallback extends RequestCallback {
    public final DirectInboxController controller;
    public final OpenVisualMessageAction action;
    public final DirectItem item;
    public final DirectMessage message;

    public RecipientRequestCallback(DirectInboxController controller, OpenVisualMessageAction action, DirectItem item, DirectMessage message) {
        this.controller = controller;
        this.action = action;
        this.item = item;
        this.message = message;
    }

    @Override
    public void onSuccess(Object result) {
        // The fetched result is not read: the thread id comes from the item, and the selection
        // state is rebuilt from the message using the fragment's context.
        DirectInboxController.launchVisualReply(this.controller, this.action, this.item.getThreadId(),
                SelectionStateFactory.create(this.message, this.controller.fragment.getContext()));
    }

    @Override
    public void onFail(ApiError error) {
        this.controller.releaseResources();
    }
}
