/*
 * Parses a page of users and a total count. Each user object in the users array is added unless
 * its parse yields null, and either total_count or total_unique_viewer_count fills totalCount,
 * with the later one winning if both appear. Other fields go to ApiResponse.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A page of people as the backend sends them (a live video's viewers, people to invite): "users", with the whole count.
public final class ProductListResponse extends ApiResponse {
    public final List<User> users = new ArrayList<>();
    /**
     * Stays 0 when neither count field is present.
     */
    public int totalCount;

    public List<User> getItems() {
        return this.users;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("users".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                User user = User.parseFromJson(jsonParser);
                if (user != null) {
                    this.users.add(user);
                }
            }
            return true;
        }
        if ("total_count".equals(fieldName) || "total_unique_viewer_count".equals(fieldName)) {
            this.totalCount = jsonParser.getIntValue();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
