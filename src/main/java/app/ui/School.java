/*
 * Reads one school object from a streaming JSON parser, field by field, until the object's end
 * token.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// The school a user is listed at: its id and name.
public final class School {
    public String schoolId;
    public String name;

    public String getName() {
        return this.name;
    }

    public static School parseFromJson(JsonParser jsonParser) throws IOException {
        // A value that is not an object, such as a number or an array, is skipped whole and gives
        // null instead of a School.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        School school = new School();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // Null fields are passed over, so the field stays null.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            // Either key fills the id; when both appear, the later one wins.
            if ("id".equals(field) || "school_id".equals(field)) {
                school.schoolId = jsonParser.getValueAsString();
            } else if ("name".equals(field)) {
                school.name = jsonParser.getText();
            } else {
                // Unknown fields are skipped along with their children, so nested values don't
                // derail the loop.
                jsonParser.skipChildren();
            }
        }
        return school;
    }
}
