package app.ui;

// Notes that screens were asked to reset, so the feed starts from its top when it shows again.
public final class ResetListener implements EventListener {
    public boolean resetRequested;

    @Override
    public void onEvent(Event event) {
        resetRequested = true;
    }
}
