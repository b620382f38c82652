/*
 * Parses the tags/<name>/info/ JSON, one field at a time, into one Hashtag plus side fields and
 * lists. Top-level JSON nulls are skipped before any case runs, so those fields keep their
 * defaults. Several values are copied into two Hashtag fields each, so readers of either field see
 * the same value. related_tags and story are nested structures, walked by hand with the parser.
 * Unknown keys go to the base ApiResponse parser.
 */
package app.ui;

import com.dalnera.discovery.related.model.RelatedItem;
import com.dalnera.model.hashtag.Hashtag;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The backend's answer to tags/<name>/info/: the hashtag with its post count, follow state and picture, its
// description, the post its picture comes from, the related hashtags and its story (the posts of its ring).
public final class HashtagInfoResponse extends ApiResponse {
    /**
     * Starts with a null name that only the 'name' field fills; a response without a name leaves a
     * nameless hashtag, which HashtagCollectionResponse drops.
     */
    public final Hashtag hashtag = new Hashtag((String) null);
    public String description;
    public String profileImageTarget;
    /**
     * Filled only from related_tags entries that have a name.
     */
    public final List<RelatedItem> related = new ArrayList<>();
    public final List<Media> storyItems = new ArrayList<>();
    public String storyCoverUrl;
    public boolean storySeen;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        JsonToken token = jsonParser.getCurrentToken();
        // Returning true marks the null as handled, so neither a case nor the base parser sees it.
        if (token == JsonToken.VALUE_NULL) {
            return true;
        }
        switch (fieldName) {
            case "id":
                // getValueAsString accepts a numeric id as well as a string one.
                this.hashtag.id = jsonParser.getValueAsString();
                return true;
            // For example, {"name":"cats","media_count":5} gives name and displayName 'cats' and
            // mediaCount and postCount 5.
            case "name":
                this.hashtag.name = jsonParser.getText();
                this.hashtag.displayName = this.hashtag.name;
                return true;
            case "media_count":
                this.hashtag.mediaCount = jsonParser.getValueAsInt();
                this.hashtag.postCount = this.hashtag.mediaCount;
                return true;
            case "profile_pic_url":
                this.hashtag.profilePicUrl = jsonParser.getText();
                this.hashtag.avatarUrl = this.hashtag.profilePicUrl;
                return true;
            case "following":
                // The boolean maps to Following or NotFollowing; no other status can come from
                // this field.
                this.hashtag.setFollowStatus(jsonParser.getValueAsBoolean() ? FollowStatus.Following : FollowStatus.NotFollowing);
                return true;
            case "allow_following":
                this.hashtag.showFollowButton = jsonParser.getValueAsBoolean();
                return true;
            case "show_follow_banner":
                this.hashtag.showFollowBanner = jsonParser.getValueAsBoolean();
                return true;
            case "description":
                this.description = jsonParser.getText();
                return true;
            case "profile_pic_media_id":
                this.profileImageTarget = jsonParser.getText();
                return true;
            case "related_tags":
                // The parser starts on the array's START_ARRAY. Each nextToken lands on an
                // element's START_OBJECT, and the loop stops at END_ARRAY or at any element that
                // is not an object.
                while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                    String id = null;
                    String name = null;
                    // Reads key by key: nextToken stops on a FIELD_NAME and the next call moves to
                    // its value. skipChildren steps over nested values under other keys, so the
                    // walk stays in step.
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String field = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("id".equals(field)) {
                            id = jsonParser.getValueAsString();
                        } else if ("name".equals(field)) {
                            name = jsonParser.getValueAsString();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    // Entries without a name are dropped; id may stay null.
                    if (name != null) {
                        this.related.add(new RelatedItem(id, name, RelatedItem.Type.HASHTAG));
                    }
                }
                return true;
            case "story":
                // The story value must be an object: the loop reads one key and its value per pass
                // until the object's END_OBJECT.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String field = jsonParser.getCurrentName();
                    JsonToken value = jsonParser.nextToken();
                    if ("items".equals(field) && value == JsonToken.START_ARRAY) {
                        // Each pass starts on an item's token; parseFromJson must leave the parser
                        // at that item's end so the next nextToken reaches the following item or
                        // END_ARRAY.
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            Media media = Media.parseFromJson(jsonParser);
                            if (media != null) {
                                this.storyItems.add(media);
                            }
                        }
                    } else if ("cover_url".equals(field) && value != JsonToken.VALUE_NULL) {
                        this.storyCoverUrl = jsonParser.getText();
                    } else if ("seen".equals(field)) {
                        this.storySeen = jsonParser.getValueAsBoolean();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                return true;
            default:
                return super.parseField(fieldName, jsonParser);
        }
    }
}
