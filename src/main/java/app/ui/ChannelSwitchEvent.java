package app.ui;

/** Asks the channel browser to show the channel of a user. */
public final class ChannelSwitchEvent implements Event {
    public final User user;

    public ChannelSwitchEvent(User user) {
        this.user = user;
    }
}
