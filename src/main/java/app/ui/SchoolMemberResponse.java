/*
 * Fills its lists from the response's "schools" array and the "members" object. Each member key
 * maps to an array of users, and readUsers parses those arrays.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A school's people to list ("schools": users) and the members of each school by its id ("members").
public final class SchoolMemberResponse extends ApiResponse {
    public final List<User> schools = new ArrayList<>();
    public final Map<String, List<User>> members = new LinkedHashMap<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Each branch checks the current token, so a field with another shape falls through to the
        // base parse.
        if ("schools".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            readUsers(jsonParser, this.schools);
            return true;
        }
        if ("members".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String schoolId = jsonParser.getCurrentName();
                // Moves onto the array's opening; readUsers then steps to each element.
                jsonParser.nextToken();
                List<User> users = new ArrayList<>();
                readUsers(jsonParser, users);
                // A repeated school id replaces the earlier list.
                this.members.put(schoolId, users);
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }

    /**
     * Precondition: the current token is START_ARRAY. Each element is parsed from its first token
     * until END_ARRAY.
     */
    private static void readUsers(JsonParser jsonParser, List<User> users) throws IOException {
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            users.add(User.parseFromJson(jsonParser));
        }
    }
}
