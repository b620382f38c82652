/*
 * Parses a page of music search results from a streaming JSON parser. parseField consumes the
 * items array, the next-page cursor and the more-available flag, and passes every other field to
 * ApiResponse. Each element of items goes through parseItem, which builds a track, mood or genre
 * item from the element's key. setField then copies the item's scalar fields onto it.
 */
package app.ui;

import com.dalnera.reels.music.model.MusicSearchGenre;
import com.dalnera.reels.music.model.MusicSearchItem;
import com.dalnera.reels.music.model.MusicSearchMood;
import com.dalnera.reels.music.model.MusicSearchTrack;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A page of music results: its tracks, moods or genres, and the cursor of the next page. */
public class MoodSelection extends ApiResponse {
    public final List<MusicSearchItem> items = new ArrayList<>();
    public String nextCursor;
    public boolean moreAvailable;

    @Override
    protected boolean parseField(String fieldName, JsonParser parser) throws IOException {
        // The parser sits on the array's START_ARRAY here. Each nextToken lands on an element's
        // START_OBJECT, and parseItem returns on that element's END_OBJECT, so the loop ends on
        // the array's END_ARRAY.
        if ("items".equals(fieldName)) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                MusicSearchItem item = parseItem(parser);
                // An element with no track, mood or genre key yields null and is dropped.
                if (item != null) {
                    this.items.add(item);
                }
            }
        } else if ("next_max_id".equals(fieldName)) {
            // A JSON null leaves no cursor, so no next page is asked for; any other scalar is kept
            // as text.
            this.nextCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("more_available".equals(fieldName)) {
            this.moreAvailable = parser.getValueAsBoolean();
        } else {
            // Returning true tells the caller the field was consumed here.
            return super.parseField(fieldName, parser);
        }
        return true;
    }

    /** One item, {"track": {...}}, {"mood": {...}} or {"genre": {...}}. */
    static MusicSearchItem parseItem(JsonParser parser) throws IOException {
        MusicSearchItem item = null;
        // If an element holds more than one known key, the last one read replaces the item built
        // so far.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String kind = parser.getCurrentName();
            // Moves from the key to its value, so a known kind starts on its object's
            // START_OBJECT.
            parser.nextToken();
            if ("track".equals(kind)) {
                item = new MusicSearchItem();
                item.type = MusicSearchType.TRACK;
                item.track = new MusicSearchTrack();
            } else if ("mood".equals(kind)) {
                item = new MusicSearchItem();
                item.type = MusicSearchType.MOOD;
                item.mood = new MusicSearchMood();
            } else if ("genre".equals(kind)) {
                item = new MusicSearchItem();
                item.type = MusicSearchType.GENRE;
                item.genre = new MusicSearchGenre();
            } else {
                // An unknown kind's object or array is skipped whole; a scalar value needs no
                // skipping.
                parser.skipChildren();
                continue;
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                // Only a track reads this array, one int per entry; for a mood or genre the array
                // is skipped below.
                if (item.track != null && "highlight_start_times_in_ms".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Where the song's best-known parts start, which the music sticker editor marks and starts at.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        item.track.highlightStartTimesMs.add(parser.getIntValue());
                    }
                    continue;
                }
                // Nested objects and arrays that are not read must be skipped, or their inner
                // tokens would be taken as this item's fields.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT || parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    parser.skipChildren();
                    continue;
                }
                // Numbers and booleans arrive as their text, so an id of 123 is stored as "123",
                // and a JSON null becomes null.
                String value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                setField(item, field, value);
            }
        }
        return item;
    }

    private static void setField(MusicSearchItem item, String field, String value) {
        if (item.track != null) {
            MusicSearchTrack track = item.track;
            if ("id".equals(field)) {
                track.id = value;
            } else if ("title".equals(field)) {
                track.title = value;
            } else if ("display_artist".equals(field)) {
                track.artistName = value;
            } else if ("cover_artwork_uri".equals(field)) {
                track.coverImage = value;
            } else if ("preview_url".equals(field)) {
                track.previewUrl = value;
            } else if ("is_explicit".equals(field)) {
                // parseBoolean is true only for the text "true" in any case, so a null or any
                // other value gives false.
                track.isExplicit = Boolean.parseBoolean(value);
            } else if ("progressive_download_url".equals(field)) {
                track.audioAsset = value;
            }
        } else if (item.mood != null) {
            if ("id".equals(field)) {
                item.mood.id = value;
            } else if ("name".equals(field)) {
                item.mood.name = value;
            } else if ("cover_artwork_uri".equals(field)) {
                item.mood.coverImage = value;
            }
        } else if (item.genre != null) {
            if ("id".equals(field)) {
                item.genre.id = value;
            } else if ("name".equals(field)) {
                item.genre.name = value;
            } else if ("cover_artwork_uri".equals(field)) {
                item.genre.imageUrl = value;
            }
        }
    }
}
