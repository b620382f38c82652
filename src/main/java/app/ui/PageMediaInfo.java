/*
 * Parses a JSON object into PageMediaInfo with Jackson's streaming parser. Each loop reads a field
 * name and then steps onto its value. Only body, and inside it opt_in and page, are kept; every
 * other value is skipped whole.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** The account's stories ranked for an insights query: whether the account opted in to them, and the page. */
public final class PageMediaInfo {
    public Body body;

    public static final class Body {
        public String optIn;
        public PageResponse page;
    }

    public static PageMediaInfo parseFromJson(JsonParser jsonParser) throws IOException {
        PageMediaInfo info = new PageMediaInfo();
        // The parser must sit on the object's START_OBJECT, and the loop ends on the matching
        // END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // A body that is not an object, such as null, is skipped and info.body stays null.
            if ("body".equals(name) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                info.body = new Body();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String field = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("opt_in".equals(field)) {
                        // JSON null gives null; any other scalar gives its text.
                        info.body.optIn = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                    } else if ("page".equals(field) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        info.body.page = PageResponse.parseFromJson(jsonParser);
                    } else {
                        // skipChildren passes over a nested object or array whole and does nothing
                        // on a scalar.
                        jsonParser.skipChildren();
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return info;
    }
}
