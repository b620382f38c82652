/*
 * Reads a story reel from JSON into its id, owner, times and item media; the parser must stand on
 * the reel's opening token, else the value is skipped and null returned.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A user's story reel as the backend sends it with the profile: its id, owner, newest item time and items.
public final class ReelContainer {
    public String id;
    public ReelOwner owner;
    public long latestReelMedia;
    public long seenTimestamp;
    public final List<Media> items = new ArrayList<>();

    public ReelOwner getOwner() {
        return this.owner;
    }

    public static ReelContainer parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        ReelContainer reel = new ReelContainer();
        // Each pass reads a field name and moves to its value; JSON nulls are passed over, leaving
        // the field at null or 0.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("id".equals(field)) {
                reel.id = jsonParser.getValueAsString();
            } else if ("user".equals(field)) {
                User user = User.parseFromJson(jsonParser);
                // A user that parses to null leaves the reel without an owner.
                reel.owner = user != null ? new UserReelOwner(user) : null;
            } else if ("latest_reel_media".equals(field)) {
                reel.latestReelMedia = jsonParser.getValueAsLong();
            } else if ("seen".equals(field)) {
                reel.seenTimestamp = jsonParser.getValueAsLong();
            } else if ("items".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Media media = Media.parseFromJson(jsonParser);
                    if (media != null) {
                        reel.items.add(media);
                    }
                }
            } else {
                // Unknown fields and an items value that is not an array are skipped whole, nested
                // content included.
                jsonParser.skipChildren();
            }
        }
        return reel;
    }
}
