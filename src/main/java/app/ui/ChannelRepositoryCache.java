/*
 * Keeps, per account user id, one ChannelModel per channel id, creating an empty one on first
 * lookup so callers never get null. A user's channel is keyed as "user_" plus the user id. The
 * account's own channel is that key for the session's user.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

/** The IGTV channels one account has loaded, by channel id; the account's own channel among them. */
public final class ChannelRepositoryCache {
    private static final Map<String, ChannelRepositoryCache> INSTANCES = new HashMap<>();

    public final UserSession session;
    private final Map<String, ChannelModel> channels = new HashMap<>();

    private ChannelRepositoryCache(UserSession session) {
        this.session = session;
    }

    public static synchronized ChannelRepositoryCache getInstance(UserSession session) {
        ChannelRepositoryCache cache = INSTANCES.get(session.getUserId());
        if (cache == null) {
            cache = new ChannelRepositoryCache(session);
            INSTANCES.put(session.getUserId(), cache);
        }
        return cache;
    }

    public static ChannelRepositoryCache get(UserSession session) {
        return getInstance(session);
    }

    /**
     * Synchronized so that two threads asking for a new id share one model instead of each
     * creating its own.
     */
    public synchronized ChannelModel getChannelById(String channelId) {
        ChannelModel channel = this.channels.get(channelId);
        if (channel == null) {
            channel = new ChannelModel(channelId);
            this.channels.put(channelId, channel);
        }
        return channel;
    }

    public ChannelModel getChannel(User user) {
        ChannelModel channel = getChannelById("user_" + user.getId());
        // Owner and user are overwritten on every lookup, so the model carries the latest User
        // object passed in.
        channel.owner = user;
        channel.user = user;
        return channel;
    }

    public ChannelModel getOwnChannel() {
        return getChannel(this.session.getUser());
    }

    public HighlightTray getChannelData() {
        return getOwnChannel();
    }
}
