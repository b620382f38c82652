/*
 * Holds one activity feed story parsed from JSON. parseFromJson walks one object field by field,
 * sets a few fields directly, copies the scalar members of args into params, takes the tuuid and
 * media id from them, and turns visibility_states into enum values. The getters then read these
 * fields, and params backs both getParam and getRequiredExtra. Any field the parser does not touch
 * keeps its default.
 */
package app.ui;

import com.dalnera.model.hashtag.Hashtag;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// An activity feed story: who did what, the media or hashtag it is about, its link parameters and whether it was seen.
public class HideableItem {
    public String storyId;
    public StoryType type;
    /**
     * The numeric type from story_type; it is kept apart from storyTypeName, which is what
     * getStoryType returns.
     */
    public int storyType;
    public String storyTypeName;
    public String section;
    public String tuuid;
    public String url;
    public String source;
    public String mediaId;
    public String userId;
    public String campaignId;
    public int count;
    public User user;
    public Hashtag hashtag;
    public StoryData storyData;
    public AvatarInfo avatarInfo;
    public boolean seen;
    public boolean replay;
    /**
     * Scalar members of args, stored as strings; nested objects and arrays inside args are left
     * out.
     */
    public final Map<String, String> params = new HashMap<>();
    public final List mediaEntries = new ArrayList();
    /**
     * VisibilityState values from visibility_states; hasState looks them up with equals.
     */
    public final List visibilityStates = new ArrayList();
    public final List results = new ArrayList();

    // One story of news/inbox/: its pk, type, who acted ("user"), its "args" (text, media and link fields) as params and what the
    // user may do to it ("visibility_states": hide).
    public static HideableItem parseFromJson(JsonParser jsonParser) throws IOException {
        HideableItem item = new HideableItem();
        // Expects the parser on the story's START_OBJECT; each pass reads a field name, moves to
        // its value and consumes it, and the loop ends at the matching END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Moves onto the value, so that each branch below reads or skips it from there.
            jsonParser.nextToken();
            if ("pk".equals(field)) {
                item.storyId = jsonParser.getValueAsString();
            } else if ("story_type".equals(field)) {
                item.storyType = jsonParser.getValueAsInt();
            } else if ("seen".equals(field)) {
                item.seen = jsonParser.getValueAsBoolean();
            } else if ("user".equals(field)) {
                item.user = User.parseFromJson(jsonParser);
                // The id is taken once, here; a null user leaves it null, and getUserId then falls
                // back to the user again.
                item.userId = item.user == null ? null : item.user.getId();
            } else if ("args".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String name = jsonParser.getCurrentName();
                    // For example, {"text":"hi","links":[…]} keeps text as "hi" and skips links
                    // whole; numbers and booleans are stored as their text, and a JSON null is
                    // stored as null.
                    if (jsonParser.nextToken().isScalarValue()) {
                        item.params.put(name, jsonParser.getValueAsString());
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                // These are read after the whole args object, so their order inside it does not
                // matter; a missing key leaves null.
                item.tuuid = item.params.get("tuuid");
                item.mediaId = item.params.get("media_id");
            } else if ("visibility_states".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each entry is upper-cased with the US locale to match an enum constant, so
                    // "hide" becomes HIDE; an unknown name makes valueOf throw
                    // IllegalArgumentException and fails the whole parse.
                    item.visibilityStates.add(VisibilityState.valueOf(jsonParser.getText().toUpperCase(java.util.Locale.US)));
                }
            } else {
                // Unknown fields are skipped whole, objects and arrays included; for a scalar
                // value the skip does nothing.
                jsonParser.skipChildren();
            }
        }
        return item;
    }

    public final User getUser() {
        return this.user;
    }

    public final String getAvatarUrl() {
        // Prefers the avatar info's picture, falls back to the user's picture, and gives null if
        // neither is there.
        if (this.avatarInfo != null && this.avatarInfo.profilePicUrl != null) {
            return this.avatarInfo.profilePicUrl;
        }
        return this.user == null ? null : this.user.profilePicUrl;
    }

    public final boolean isSeen() {
        return this.seen;
    }

    public final boolean isUnseen() {
        return !this.seen;
    }

    public final void markAsSeen() {
        this.seen = true;
    }

    public final boolean isReplay() {
        return this.replay;
    }

    public final List getMediaEntries() {
        return this.mediaEntries;
    }

    public final String getParam(String name) {
        return this.params.get(name);
    }

    /**
     * Same lookup as getParam: a missing key gives null, not an error.
     */
    public final String getRequiredExtra(String name) {
        return this.params.get(name);
    }

    public final String getTuuid() {
        return this.tuuid;
    }

    public final String getStoryType() {
        return this.storyTypeName;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final Hashtag getHashtag() {
        return this.hashtag;
    }

    public final String getUserId() {
        return this.userId != null ? this.userId : this.user == null ? null : this.user.getId();
    }

    /**
     * Matches by equals, so the argument must be a VisibilityState constant; a string such as
     * "HIDE" never matches.
     */
    public final boolean hasState(Object state) {
        return this.visibilityStates.contains(state);
    }

    /**
     * Returns the live list, not a copy, so any change made through it changes the item.
     */
    public final List getVisibilityStates() {
        return this.visibilityStates;
    }

    public final String getSource() {
        return this.source;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getCampaignId() {
        return this.campaignId;
    }

    public final List getResults() {
        return this.results;
    }
}
