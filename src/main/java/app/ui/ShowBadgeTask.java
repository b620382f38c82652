package app.ui;

// Shows the hint over the host's new button once it is on screen.
public final class ShowBadgeTask implements Runnable {
    public final LiveHostPanel panel;
    public final LiveButtonsViewHolder buttons;

    public ShowBadgeTask(LiveHostPanel panel, LiveButtonsViewHolder buttons) {
        this.panel = panel;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        if (this.panel.started && this.buttons.ssiBroadcasterButton != null) {
            this.panel.ssiTooltip.show(this.buttons.ssiBroadcasterButton);
        }
    }
}
