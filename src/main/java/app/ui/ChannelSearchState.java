package app.ui;

import java.util.List;
import java.util.UUID;

// What the long-video search shows and logs: the channels listed, the query they answer, and the search's session.
public final class ChannelSearchState {
    public final List channels;
    public final SearchEventLogger searchLogger;
    public final String searchSessionId = UUID.randomUUID().toString();
    public String searchQuery = "";

    public ChannelSearchState(List channels, IgtvViewerSession analyticsSession) {
        this.channels = channels;
        SearchSession session = new SearchSession();
        session.searchSessionId = this.searchSessionId;
        this.searchLogger = new SearchEventLogger(analyticsSession == null ? null : analyticsSession.analyticsModule, session);
    }
}
