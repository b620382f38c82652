package app.ui;

import com.dalnera.model.direct.DirectThreadKey;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The answer of direct_v2/inbox/: a page of threads, whether older ones remain and the cursor that fetches them. */
public final class InboxResponse extends ApiResponse {
    public final List<DirectItem> threads = new ArrayList<>();
    public boolean hasOlder;
    public String oldestCursor;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if (!"inbox".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return super.parseField(fieldName, jsonParser);
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("threads".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    this.threads.add(parseThread(jsonParser));
                }
            } else if ("has_older".equals(field)) {
                this.hasOlder = token == JsonToken.VALUE_TRUE;
            } else if ("oldest_cursor".equals(field)) {
                this.oldestCursor = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else {
                jsonParser.skipChildren();
            }
        }
        return true;
    }

    private static DirectItem parseThread(JsonParser jsonParser) throws IOException {
        DirectItem item = new DirectItem();
        List<String> userIds = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "thread_id":
                    item.threadId = jsonParser.getText();
                    break;
                case "thread_title":
                    item.title = jsonParser.getText();
                    break;
                case "viewer_id":
                    item.viewerId = jsonParser.getValueAsString();
                    break;
                case "users":
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        User user = User.parseFromJson(jsonParser);
                        item.users.add(user);
                        userIds.add(user.id);
                    }
                    break;
                case "items":
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        item.messages.add(parseMessage(jsonParser, item));
                    }
                    break;
                case "last_activity_at":
                    item.lastActivityTimestamp = jsonParser.getValueAsLong();
                    break;
                case "read_state":
                    item.seen = jsonParser.getValueAsInt() == 0;
                    break;
                case "muted":
                    item.muted = token == JsonToken.VALUE_TRUE;
                    break;
                case "named":
                    item.named = token == JsonToken.VALUE_TRUE;
                    break;
                case "pending":
                    item.pending = token == JsonToken.VALUE_TRUE;
                    break;
                case "is_flagged":
                    item.starState = token == JsonToken.VALUE_TRUE;
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        item.threadKey = new DirectThreadKey(item.threadId, userIds);
        if (!item.messages.isEmpty()) {
            item.latestMessage = (DirectMessage) item.messages.get(0);
        }
        return item;
    }

    private static DirectMessage parseMessage(JsonParser jsonParser, DirectItem thread) throws IOException {
        DirectMessage message = new DirectMessage();
        message.threadId = thread.threadId;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "item_id":
                    message.id = jsonParser.getText();
                    message.itemId = message.id;
                    break;
                case "user_id":
                    message.userId = jsonParser.getValueAsString();
                    message.senderId = message.userId;
                    break;
                case "text":
                    message.text = jsonParser.getText();
                    break;
                case "timestamp":
                    message.timestampMicros = jsonParser.getValueAsLong();
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return message;
    }
}
