package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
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
    // A hashtag's feed: its most recent posts are hidden (reported content), so the page says so in their place.
    public boolean mostRecentHidden;
    // Explore's stories tray that comes with a topic cluster's page: its reels, without their items.
    public HighlightTray tray;
    // Explore's featured units (spotlight cards, account recommendations), each placed beside two of the page's posts.
    public List<GridItem> featuredItems = new ArrayList<>();
    // The activity feed's suggested users (news/inbox/), shown under their header.
    public List suggestedUsers;
    // The megaphone at the top of the feed (the home timeline's, or the activity feed's).
    public FeedItem megaphone;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
        if ("next_max_id".equals(fieldName)) {
            this.nextMaxId = isNull ? null : jsonParser.getText();
        } else if ("max_id".equals(fieldName)) {
            this.maxId = isNull ? null : jsonParser.getText();
        } else if ("more_available".equals(fieldName)) {
            this.moreAvailable = !isNull && jsonParser.getValueAsBoolean();
        } else if ("most_recent_hidden".equals(fieldName)) {
            this.mostRecentHidden = !isNull && jsonParser.getValueAsBoolean();
        } else if ("tracking_token".equals(fieldName)) {
            this.trackingToken = isNull ? null : jsonParser.getText();
        } else if ("items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Media media = Media.parseFromJson(jsonParser);
                if (media != null) {
                    this.items.add(media);
                }
            }
        } else if ("featured_items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                GridItem unit = GridItem.parseFromJson(jsonParser);
                if (unit != null) {
                    this.featuredItems.add(unit);
                }
            }
        } else if ("tray".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            this.tray = new HighlightTray();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                ReelModel reel = ReelTrayResponse.parseReel(jsonParser);
                if (reel != null && reel.id != null) {
                    this.tray.items.add(reel);
                }
            }
        } else if ("stories".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // The activity feed's answer (news/inbox/) lists its stories.
            while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                this.items.add(HideableItem.parseFromJson(jsonParser));
            }
        } else if ("megaphone".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.megaphone = InboxResponse.parseMegaphone(jsonParser);
        } else if ("suggested_users".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.suggestedUsers = SuggestedUsersResponse.parseSection(jsonParser, false).items;
        } else if ("paging_info".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.paging = new CollectionPagingInfo();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String name = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("max_id".equals(name) || "cursor".equals(name)) {
                    this.paging.cursor = jsonParser.getValueAsString();
                } else {
                    jsonParser.skipChildren();
                }
            }
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }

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
