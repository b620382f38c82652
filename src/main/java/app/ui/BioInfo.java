/*
 * Builds a BioInfo from a Jackson stream. parseFromJson walks the object's fields, keeps raw_text,
 * and passes each element of the entities array to parseEntity, which reads one entity object and
 * yields a user or hashtag mention. Unrecognised fields are skipped with skipChildren, so a nested
 * value never shifts the field loop onto the wrong token.
 */
package app.ui;

import com.dalnera.model.hashtag.Hashtag;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A bio with its linked entities: the raw text and the users and hashtags it mentions.
public final class BioInfo {
    public String text;
    public final List<MentionEntry> entities = new ArrayList<>();

    /**
     * Precondition: the parser sits on the object's START_OBJECT. Any other token, such as
     * VALUE_NULL, is skipped and gives null rather than an empty BioInfo.
     */
    public static BioInfo parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        BioInfo bioInfo = new BioInfo();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A null raw_text is passed over, so text stays null.
            if ("raw_text".equals(field) && token != JsonToken.VALUE_NULL) {
                bioInfo.text = jsonParser.getText();
            } else if ("entities".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // parseEntity starts on the element's opening token and returns on its
                    // END_OBJECT. The array loop then advances to the next element; an element
                    // that yields no mention is dropped.
                    MentionEntry entry = parseEntity(jsonParser);
                    if (entry != null) {
                        bioInfo.entities.add(entry);
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return bioInfo;
    }

    /**
     * Returns the last mention read in the object. For {"user":{...},"hashtag":{"name":"x"}}, the
     * hashtag replaces the user because it is read later. Returns null when neither field yields a
     * value.
     */
    private static MentionEntry parseEntity(JsonParser jsonParser) throws IOException {
        MentionEntry entry = null;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("user".equals(field)) {
                User user = User.parseFromJson(jsonParser);
                // A user that parses to null keeps whatever entry was already found.
                entry = user != null ? new MentionEntry(user) : entry;
            } else if ("hashtag".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                String id = null;
                String name = null;
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("id".equals(key)) {
                        id = jsonParser.getValueAsString();
                    } else if ("name".equals(key)) {
                        name = jsonParser.getValueAsString();
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                // A hashtag without a name adds nothing; the id may stay null.
                entry = name != null ? new MentionEntry(new Hashtag(name, id)) : entry;
            } else {
                jsonParser.skipChildren();
            }
        }
        return entry;
    }
}
