package app.ui;

import java.util.HashMap;
import java.util.Map;

/** The channel browser's list items of one session, by channel id, so a channel keeps its item across rebuilds. */
public final class ChannelItemCache {
    public final Map<String, ChannelItem> items = new HashMap<>();
}
