/*
 * Removing the suggestions fetches the controller's inbox adapter, creating it if needed, and
 * hands it an empty suggestion list.
 */
package app.ui;

import java.util.Collections;

/** Taking the suggestions away empties the inbox's suggestion rows. */
public final class InboxCameraButtonDelegate extends CameraButtonDelegate {
    public final DirectInboxController controller;

    public InboxCameraButtonDelegate(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void remove() {
        InboxAdapterBase adapter = DirectInboxController.getOrCreateAdapter(this.controller);
        // Only an adapter that is also an InboxView has suggestion rows; any other adapter is left
        // alone.
        if (adapter instanceof InboxView) {
            ((InboxView) adapter).setSuggestions(Collections.emptyList());
        }
    }
}
