/*
 * Receives events and, for each TrayUpdateEvent, removes that event's reel id from the owning
 * highlights tray controller; it ignores other event types.
 */
package app.ui;

// Drops a deleted highlight from the profile's highlights tray.
public final class TrayListenerImpl implements EventListener {
    private final HighlightsTrayController owner;

    public TrayListenerImpl(HighlightsTrayController owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof TrayUpdateEvent) {
            HighlightsTrayController.removeHighlight(this.owner, ((TrayUpdateEvent) event).reelId);
        }
    }
}
