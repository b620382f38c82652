/*
 * Keeps the row data openVisualMessage needs, so the viewer's outcome can act on the same inbox
 * row. A dismiss releases the controller's resources. A retry opens the same item again, with the
 * same bounds and progress target. Selection changes are ignored.
 */
package app.ui;

import android.graphics.RectF;

/** What the visual message viewer opened from an inbox row reports back: the row's progress ends with it. */
public final class OpenVisualMessageAction implements ActionCallback {
    public final DirectInboxController controller;
    public final DirectItem item;
    public final RectF bounds;
    public final ProgressTarget target;
    public final DirectMessage message;

    public OpenVisualMessageAction(DirectInboxController controller, DirectItem item, RectF bounds, ProgressTarget target, DirectMessage message) {
        this.controller = controller;
        this.item = item;
        this.bounds = bounds;
        this.target = target;
        this.message = message;
    }

    @Override
    public void onDismiss() {
        this.controller.releaseResources();
    }

    @Override
    public void onRetry() {
        // Reopening goes through the controller's static opener with the stored arguments, so no
        // new row lookup is needed.
        DirectInboxController.openVisualMessage(this.controller, this.item, this.bounds, this.target);
    }

    @Override
    public void onSelectionChanged(SelectionState previous, SelectionState current) {
    }
}
