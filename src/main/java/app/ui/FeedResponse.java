package app.ui;

import java.util.ArrayList;
import java.util.List;

// One page of a media feed as the backend sends it.
public class FeedResponse extends ApiResponse {
    public List items = new ArrayList();
    public String nextMaxId;
    public String maxId;
    public boolean moreAvailable;
    public String trackingToken;
    public boolean fromCache;
    public boolean persist = true;
    public String cacheKey;
    public String sourceData;
    public CollectionPagingInfo paging;
    public ChannelInfo channel;
    public FeedHeader feedHeader;

    public final List getItems() {
        return this.items;
    }

    public final String getNextMaxId() {
        return this.nextMaxId;
    }

    public final String getMaxId() {
        return this.maxId;
    }

    public final boolean isMoreAvailable() {
        return this.moreAvailable;
    }

    public final String getTrackingToken() {
        return this.trackingToken;
    }

    public final boolean isFromCache() {
        return this.fromCache;
    }

    public final boolean shouldPersist() {
        return this.persist && !this.fromCache;
    }

    public final FeedHeader getFeedHeader() {
        return this.feedHeader;
    }

    // The banner the backend puts above a feed page.
    public static final class FeedHeader {
        public Object content;
    }
}
