package app.ui;

/** When a follow changes, the channel header binds its owner again so the follow button and counts follow. */
public final class FollowEventHandler implements EventListener {
    private final ChannelProfileHeader header;

    public FollowEventHandler(ChannelProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onEvent(Event event) {
        ChannelModel channel = this.header.channel;
        if (channel != null && channel.owner != null) {
            ChannelProfileHeader.bindProfile(this.header, channel.owner);
        }
    }
}
