/*
 * Parses one school JSON object from a streaming reader into public fields, reading each field
 * name and then moving to its value token. The getters hand those fields back. Class year,
 * description and verified sit beside them, but the parse never sets them.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// A school: its id, name and place.
public final class SchoolInfo {
    public long id;
    public String name;
    public String city;
    public String state;
    public School school;

    public static SchoolInfo parseFromJson(JsonParser jsonParser) throws IOException {
        // A value that is not an object is skipped whole and yields null, so callers must allow
        // for a null SchoolInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        SchoolInfo schoolInfo = new SchoolInfo();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A JSON null leaves the field at its default, which is 0 for id and null for the
            // strings.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                // "id" and "pk" fill the same field, so if both appear the later one wins.
                case "id":
                case "pk":
                    schoolInfo.id = jsonParser.getValueAsLong();
                    break;
                case "name":
                    schoolInfo.name = jsonParser.getText();
                    break;
                case "city":
                    schoolInfo.city = jsonParser.getText();
                    break;
                case "state":
                    schoolInfo.state = jsonParser.getText();
                    break;
                case "school":
                    schoolInfo.school = School.parseFromJson(jsonParser);
                    break;
                // Unknown fields are skipped along with any nested content, so the loop stays at
                // this object's level.
                default:
                    jsonParser.skipChildren();
            }
        }
        return schoolInfo;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Gives the same value as getId.
     */
    public long getSchoolId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getCity() {
        return this.city;
    }

    public String getState() {
        return this.state;
    }

    public String classYear;
    public String description;
    public Boolean verified;

    /**
     * A missing flag falls back to the caller's default, so isVerified(true) with no value returns
     * true.
     */
    public boolean isVerified(boolean defaultValue) {
        return this.verified == null ? defaultValue : this.verified;
    }
}
