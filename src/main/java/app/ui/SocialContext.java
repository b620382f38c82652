/*
 * Reads one JSON object into a SocialContext, taking its text and users fields and skipping any
 * other field whole.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Who the viewer knows at a school: a sentence about them and the people it names.
public final class SocialContext {
    public String text;
    public final List<User> users = new ArrayList<>();

    public static SocialContext parseFromJson(JsonParser jsonParser) throws IOException {
        // Anything but an object is skipped whole and yields null, leaving the parser past it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        SocialContext socialContext = new SocialContext();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            // Each loop step sits on a field name; this moves onto its value.
            JsonToken token = jsonParser.nextToken();
            // A JSON null leaves text unset; other scalar values are taken as their text.
            if ("text".equals(field) && token != JsonToken.VALUE_NULL) {
                socialContext.text = jsonParser.getText();
            } else if ("users".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    User user = User.parseFromJson(jsonParser);
                    // Entries the user parser rejects are dropped, so users may be shorter than
                    // the array, or empty.
                    if (user != null) {
                        socialContext.users.add(user);
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return socialContext;
    }
}
