package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// One page of a story item's viewers as the backend sends them: the users, their total and the cursor of the next page.
public final class ReelViewersResponse extends ApiResponse {
    public final List<User> users = new ArrayList<>();
    public int userCount;
    public String nextMaxId;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
        if ("users".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                User user = User.parseFromJson(jsonParser);
                if (user != null) {
                    this.users.add(user);
                }
            }
        } else if ("user_count".equals(fieldName)) {
            this.userCount = isNull ? 0 : jsonParser.getIntValue();
        } else if ("next_max_id".equals(fieldName)) {
            this.nextMaxId = isNull ? null : jsonParser.getText();
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }
}
