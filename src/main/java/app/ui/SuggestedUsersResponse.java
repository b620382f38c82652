/*
 * Parses a discover-people page field by field; parseField handles its own keys and passes the
 * rest to ApiResponse. The two user lists go through parseSection, which reads only the object's
 * suggestions array, and parseSuggestion, which fills one RecommendedUserItem. The section's flag
 * sets each item's isNew before the item's own is_new can override it.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A page of the discover-people list: the new and all suggested users, the next page's cursor, and whether the invite row shows.
public class SuggestedUsersResponse extends ApiResponse {
    public MediaItemSource newSuggestions;
    public MediaItemSource allSuggestions;
    public FeedItem promotion;
    public String nextMaxId;
    public boolean moreAvailable;
    public boolean hideInviteSection;
    /**
     * Stays -1 when refresh_time is absent, or when its value cannot be read as a number, because
     * getValueAsLong(-1) falls back to -1.
     */
    public long refreshTime = -1;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A JSON null clears the section and cursor fields. The booleans and refresh_time take the
        // parser's fallbacks instead: false, and -1.
        boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
        switch (fieldName) {
            case "new_suggested_users":
                this.newSuggestions = isNull ? null : parseSection(jsonParser, true);
                return true;
            case "suggested_users":
                this.allSuggestions = isNull ? null : parseSection(jsonParser, false);
                return true;
            case "next_max_id":
                this.nextMaxId = isNull ? null : jsonParser.getText();
                return true;
            case "more_available":
                this.moreAvailable = jsonParser.getValueAsBoolean();
                return true;
            case "hide_invite_section":
                this.hideInviteSection = jsonParser.getValueAsBoolean();
                return true;
            case "refresh_time":
                this.refreshTime = jsonParser.getValueAsLong(-1);
                return true;
            default:
                return super.parseField(fieldName, jsonParser);
        }
    }

    // {"suggestions": [{"user": {...}, "social_context": "..."}]}
    static MediaItemSource parseSection(JsonParser jsonParser, boolean isNew) throws IOException {
        MediaItemSource section = new MediaItemSource();
        // Entered with the parser on the section's START_OBJECT. Each pass reads a key, steps to
        // its value, and either walks the suggestions array or skips the value, so a suggestions
        // key that is not an array is ignored.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if (!"suggestions".equals(name) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                jsonParser.skipChildren();
                continue;
            }
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                RecommendedUserItem item = parseSuggestion(jsonParser, isNew);
                // Entries without a user are dropped, e.g. three suggestions with one user missing
                // give a section of two.
                if (item.user != null) {
                    section.items.add(item);
                }
            }
        }
        return section;
    }

    // {"user": {...}, "social_context": "...", "is_new": true}
    static RecommendedUserItem parseSuggestion(JsonParser jsonParser, boolean isNew) throws IOException {
        RecommendedUserItem item = new RecommendedUserItem();
        item.isNew = isNew;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("user".equals(field)) {
                item.user = User.parseFromJson(jsonParser);
            } else if ("social_context".equals(field)) {
                item.socialContext = jsonParser.getText();
                // The social context text is stored in both fields.
                item.context = item.socialContext;
            } else if ("is_new".equals(field)) {
                // An explicit is_new overrides the section's flag, e.g. false inside
                // new_suggested_users gives an item that is not new.
                item.isNew = jsonParser.getValueAsBoolean();
            } else {
                jsonParser.skipChildren();
            }
        }
        return item;
    }
}
