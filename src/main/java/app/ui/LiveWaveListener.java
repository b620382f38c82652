/*
 * Keeps only wave events for the overlay's own broadcast and forwards each one as a reaction
 * event.
 */
package app.ui;

// A wave for the broadcast the viewer watches shows on the viewer's overlay.
public final class LiveWaveListener implements EventListener {
    public final LiveViewerOverlay overlay;

    public LiveWaveListener(LiveViewerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onEvent(Event event) {
        LiveWaveEvent wave = (LiveWaveEvent) event;
        if (wave.broadcastId != null && wave.broadcastId.equals(this.overlay.broadcastId)) {
            // The reaction listener is created on the first matching wave and reused for later
            // ones.
            if (this.overlay.eventListener == null) {
                this.overlay.eventListener = new WaveReactionListener(this.overlay);
            }
            this.overlay.eventListener.onEvent(new WaveReactionEvent(wave.user));
        }
    }
}
