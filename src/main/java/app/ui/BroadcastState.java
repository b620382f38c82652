/*
 * Holds one live broadcast parsed from backend JSON and answers the UI's questions about it.
 * parseFromJson walks an object's fields and hands each to parseField. parseField fills the
 * matching field and derives others: broadcastId from id, mediaPk from media_id, and owner, user
 * and authorState from broadcast_owner. statusOf maps the status text to an enum. The getters
 * choose among the cover, preview and playback URLs with fallbacks.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

// A live broadcast as the backend describes it: ids, status, people, viewer counts and its cover and playback URLs.
public class BroadcastState {
    public String id;
    public String broadcastId;
    public String mediaId;
    public String mediaPk;
    public String title;
    /**
     * Starts as UNKNOWN, so isEnded is false until a known status text is parsed.
     */
    public BroadcastStatus status = BroadcastStatus.UNKNOWN;
    public AuthorState authorState = AuthorState.UNKNOWN;
    public User broadcaster;
    public User owner;
    public User user;
    public User requester;
    public User host;
    public boolean showViewers;
    public final Set<User> viewers = new HashSet<>();
    public final Set<Object> guests = new HashSet<>();
    public final Set<Object> cobroadcasters = new HashSet<>();
    public int viewerCount;
    public int totalViewerCount;
    public long startTime;
    public long timestamp;
    public String coverUrl;
    /**
     * When set, getCoverUrl returns it in place of coverUrl.
     */
    public String coverUrlOverride;
    public long coverUrlUpdatedAt;
    public boolean copyrightViolation;
    public String previewUrl;
    public String playbackUrl;
    /** A saved live's DASH manifest: its video and audio tracks' addresses. */
    public String dashManifest;

    /**
     * For example, media id 17_9 gives the key broadcast:17_9.
     */
    public static String keyFor(String mediaId) {
        return "broadcast:" + mediaId;
    }

    public static BroadcastState parseFromJson(JsonParser jsonParser) throws IOException {
        // The state is built before the token check, but for a non-object the method returns null,
        // not this empty state.
        BroadcastState state = new BroadcastState();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Moves past the whole value, including an array's contents, so the caller's parser
            // stays in step.
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, then moves onto its value; the loop stops at this object's
        // closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if (!parseField(state, name, jsonParser)) {
                // Fields the state doesn't keep are skipped whole, nested objects or arrays
                // included, so their inner tokens aren't read as this object's fields.
                jsonParser.skipChildren();
            }
        }
        return state;
    }

    // One field of a broadcast's JSON into the state; false for a field the state doesn't keep.
    public static boolean parseField(BroadcastState state, String name, JsonParser jsonParser) throws IOException {
        {
            if ("id".equals(name)) {
                state.id = jsonParser.getValueAsString();
                // The one id value feeds both id and broadcastId.
                state.broadcastId = state.id;
            } else if ("media_id".equals(name)) {
                state.mediaId = jsonParser.getValueAsString();
                // Takes the part before the first underscore, so 123_456 gives 123. A null id, or
                // one with no underscore, is copied as it is.
                state.mediaPk = state.mediaId == null || state.mediaId.indexOf('_') < 0
                        ? state.mediaId : state.mediaId.substring(0, state.mediaId.indexOf('_'));
            } else if ("broadcast_message".equals(name)) {
                state.title = jsonParser.getValueAsString();
            } else if ("broadcast_status".equals(name)) {
                state.status = statusOf(jsonParser.getValueAsString());
            } else if ("viewer_count".equals(name)) {
                state.viewerCount = jsonParser.getValueAsInt();
            } else if ("total_unique_viewer_count".equals(name)) {
                state.totalViewerCount = jsonParser.getValueAsInt();
            } else if ("published_time".equals(name)) {
                state.startTime = jsonParser.getValueAsLong();
            } else if ("duration".equals(name)) {
                // timestamp holds the JSON's duration value.
                state.timestamp = jsonParser.getValueAsLong();
            } else if ("cover_frame_url".equals(name)) {
                state.coverUrl = jsonParser.getValueAsString();
            } else if ("preview_url".equals(name)) {
                state.previewUrl = jsonParser.getValueAsString();
            } else if ("dash_playback_url".equals(name)) {
                state.playbackUrl = jsonParser.getValueAsString();
            } else if ("dash_manifest".equals(name)) {
                state.dashManifest = jsonParser.getValueAsString();
            } else if ("broadcast_owner".equals(name)) {
                // The same parsed user goes into broadcaster, owner and user. authorState becomes
                // KNOWN only when parsing returned a non-null user.
                state.broadcaster = User.parseFromJson(jsonParser);
                state.owner = state.broadcaster;
                state.user = state.broadcaster;
                state.authorState = state.broadcaster != null ? AuthorState.KNOWN : AuthorState.UNKNOWN;
            } else {
                // Returning false makes parseFromJson skip this value.
                return false;
            }
        }
        return true;
    }

    /**
     * null and any text other than the four below give UNKNOWN. Matching is exact and
     * case-sensitive, so "Active" gives UNKNOWN.
     */
    static BroadcastStatus statusOf(String value) {
        if (value == null) {
            return BroadcastStatus.UNKNOWN;
        }
        switch (value) {
            case "active":
                return BroadcastStatus.ACTIVE;
            case "interrupted":
                return BroadcastStatus.INTERRUPTED;
            case "stopped":
                return BroadcastStatus.STOPPED;
            case "hard_stop":
                return BroadcastStatus.HARD_STOPPED;
            default:
                return BroadcastStatus.UNKNOWN;
        }
    }

    public boolean isEnded() {
        return this.status.isEnded();
    }

    public String getCoverUrl() {
        // The override wins whenever it is non-null.
        return this.coverUrlOverride != null ? this.coverUrlOverride : this.coverUrl;
    }

    public String getCoverImageUrl() {
        return getCoverUrl();
    }

    public String getCoverImage() {
        return getCoverUrl();
    }

    public Set<User> getViewers() {
        return this.viewers;
    }

    public String getPreviewUrl() {
        // Falls back to getCoverUrl, so with no preview_url and no override the cover_frame_url is
        // returned.
        return this.previewUrl != null ? this.previewUrl : getCoverUrl();
    }

    public String getTargetUrl() {
        return this.playbackUrl;
    }

    public Set<Object> getCobroadcasters() {
        return this.cobroadcasters;
    }

    // Whether the app knows who started the broadcast.
    public enum AuthorState {
        UNKNOWN,
        KNOWN;

        public boolean isKnown() {
            return this == KNOWN;
        }
    }
}
