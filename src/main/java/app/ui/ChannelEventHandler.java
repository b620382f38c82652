/*
 * On a ChannelSwitchEvent that carries a user, has the browser controller select that user's
 * channel with both flags true; any other event, or one without a user, is ignored.
 */
package app.ui;

/** Opens the channel a ChannelSwitchEvent names in the channel browser. */
public final class ChannelEventHandler implements EventListener {
    private final ChannelBrowserController controller;

    public ChannelEventHandler(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof ChannelSwitchEvent && ((ChannelSwitchEvent) event).user != null) {
            this.controller.selectChannel(((ChannelSwitchEvent) event).user, true, true);
        }
    }
}
