package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer to joining or updating a school: the school as the user's profile now shows it.
public final class SchoolUpdateResponse extends ApiResponse {
    public SchoolInfo school;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("school".equals(fieldName)) {
            this.school = SchoolInfo.parseFromJson(jsonParser);
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
