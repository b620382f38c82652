/*
 * Parses an inbox answer field by field from a Jackson stream. A megaphone object becomes a
 * generic prompt, and both a ranked_recipients array and the threads array inside an inbox object
 * fill threads in order. Every other field goes to the base parser. Each thread becomes a
 * DirectThread with its users, messages and flags. Each message is parsed along with its thread,
 * so the thread can record its first disappearing media. Every loop starts on an opening token and
 * stops on its matching closing token, leaving the parser there for the caller.
 */
package app.ui;

import com.dalnera.model.direct.DirectThreadKey;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer of direct_v2/inbox/: a page of threads, whether older ones remain and the cursor that fetches them. The answer of
 * direct_v2/ranked_recipients/ brings its threads, best first, the same way.
 */
public final class InboxResponse extends ApiResponse {
    /**
     * Filled in the order the answer lists threads; an answer without threads leaves it empty, not
     * null.
     */
    public final List<DirectItem> threads = new ArrayList<>();
    /**
     * Stays false when the field is missing or holds anything but a JSON true.
     */
    public boolean hasOlder;
    /**
     * Null when the answer omits the field or sends null; any other scalar is kept as its text.
     */
    public String oldestCursor;
    /** The prompt the inbox shows above its threads (turn on push, confirm a phone), if the answer brings one. */
    public FeedItem megaphone;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Only an object counts as a megaphone. A megaphone field holding another token falls
        // through the checks below to the base parser.
        if ("megaphone".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            this.megaphone = parseMegaphone(jsonParser);
            return true;
        }
        // Ranked recipients use the same thread parser, so their entries land in threads just as
        // inbox threads do.
        if ("ranked_recipients".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                this.threads.add(parseThread(jsonParser));
            }
            return true;
        }
        // Any field that isn't an inbox object goes to the base class's parsing, and its return
        // value is passed back.
        if (!"inbox".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return super.parseField(fieldName, jsonParser);
        }
        // Each turn reads a field name, then advances onto its value. skipChildren moves past an
        // unknown object or array, so the next turn starts on the next name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("threads".equals(field) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    this.threads.add(parseThread(jsonParser));
                }
            } else if ("has_older".equals(field)) {
                // Any value but a JSON true counts as false, including the string "true" or the
                // number 1.
                this.hasOlder = token == JsonToken.VALUE_TRUE;
            } else if ("oldest_cursor".equals(field)) {
                // Jackson's getText gives "null" for a null token, so that case is checked first
                // to keep the field null.
                this.oldestCursor = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else {
                jsonParser.skipChildren();
            }
        }
        return true;
    }

    /**
     * Builds a GENERIC "v3" prompt whose snapshot and model share one MegaphoneModel, with id and
     * title written to both. The layout follows the button count: zero gives NO_BUTTON, one gives
     * ONE_BUTTON_PRIMARY, and two or more give TWO_BUTTON_HORIZONTAL.
     */
    static FeedItem parseMegaphone(JsonParser jsonParser) throws IOException {
        FeedSnapshot megaphone = new FeedSnapshot();
        megaphone.type = MegaphoneType.GENERIC;
        MegaphoneModel model = new MegaphoneModel();
        model.version = "v3";
        megaphone.payload = model;
        megaphone.megaphone = model;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("id".equals(field)) {
                // The chained assignment gives the snapshot and the model the same id.
                megaphone.id = model.id = jsonParser.getValueAsString();
            } else if ("title".equals(field)) {
                megaphone.title = model.title = jsonParser.getValueAsString();
            } else if ("message".equals(field)) {
                model.message = jsonParser.getValueAsString();
            } else if ("dismissible".equals(field)) {
                // Only a JSON true makes the prompt dismissible.
                model.dismissible = token == JsonToken.VALUE_TRUE;
            } else if ("buttons".equals(field) && token == JsonToken.START_ARRAY) {
                // Reads buttons while each entry opens an object; the array's closing bracket ends
                // the loop.
                while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                    MegaphoneButton button = new MegaphoneButton();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String name = jsonParser.getCurrentName();
                        // Steps from the name onto its value, so the reads below see the value and
                        // skipChildren can skip a nested object or array.
                        jsonParser.nextToken();
                        if ("text".equals(name)) {
                            button.text = jsonParser.getValueAsString();
                        } else if ("action".equals(name)) {
                            String actionName = jsonParser.getValueAsString();
                            if (actionName != null) {
                                try {
                                    // Upper-casing with Locale.US keeps the match independent of
                                    // the device's language, so an action sent in lower case finds
                                    // its constant.
                                    button.buttonAction = ButtonAction.valueOf(actionName.toUpperCase(java.util.Locale.US));
                                } catch (IllegalArgumentException e) {
                                    // An action this client does not know leaves the button without one.
                                }
                            }
                        } else if ("custom_action".equals(name)) {
                            // Kept as a String, which InboxMegaphoneListener requires before
                            // copying it as customAction.
                            button.action = jsonParser.getValueAsString();
                        } else if ("url".equals(name)) {
                            button.url = jsonParser.getValueAsString();
                        } else {
                            jsonParser.skipChildren();
                        }
                    }
                    // A button is added even when none of its fields were present.
                    model.buttons.add(button);
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        // Example: three buttons give TWO_BUTTON_HORIZONTAL, since every count above one maps
        // there.
        model.buttonLayout = model.buttons.isEmpty() ? ButtonLayout.NO_BUTTON
                : model.buttons.size() == 1 ? ButtonLayout.ONE_BUTTON_PRIMARY : ButtonLayout.TWO_BUTTON_HORIZONTAL;
        return megaphone;
    }

    /**
     * Reads one thread object, collecting its user ids in the order the users arrive, for the
     * thread key built at the end.
     */
    private static DirectItem parseThread(JsonParser jsonParser) throws IOException {
        DirectItem item = new DirectThread();
        List<String> userIds = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A null value leaves the field at its default; a null has no children, so nothing
            // needs skipping.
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
                    // Each element up to the closing bracket is parsed as one user, and its id
                    // also goes into the key's list.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        User user = User.parseFromJson(jsonParser);
                        item.users.add(user);
                        userIds.add(user.id);
                    }
                    break;
                case "items":
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Each message is given its thread, so it can record the thread's first
                        // visual media.
                        item.messages.add(parseMessage(jsonParser, item));
                    }
                    break;
                case "last_activity_at":
                    item.lastActivityTimestamp = jsonParser.getValueAsLong();
                    break;
                case "read_state":
                    // A read state of 0 counts as seen; any other number counts as unseen.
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
                case "video_call_server_info":
                    item.callServerInfo = jsonParser.getText();
                    break;
                case "is_flagged":
                    // A JSON true sets star state 1; anything else sets 0.
                    item.starState = token == JsonToken.VALUE_TRUE ? 1 : 0;
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        // Built after the loop, because thread_id and users may arrive in either order.
        item.threadKey = new DirectThreadKey(item.threadId, userIds);
        if (!item.messages.isEmpty()) {
            // The first listed message is taken as the latest, the same first-wins rule
            // parseMessage uses for visual media.
            item.latestMessage = (DirectMessage) item.messages.get(0);
        }
        if (!item.seen) {
            // A seen thread leaves this unset. An unseen thread gets the visual message found
            // while parsing, which is null if the thread had none.
            item.latestUnseenVisualMessage = item.latestVisualMessage;
        }
        return item;
    }

    private static DirectMessage parseMessage(JsonParser jsonParser, DirectItem thread) throws IOException {
        // Copies the thread id known at this point, so messages carry it only if thread_id came
        // before items in the thread object.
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
                    // id and itemId hold the same value, as do userId and senderId below.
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
                case "visual_media":
                    // A disappearing photo or video: the thread's newest one is the one its row opens.
                    Media media = Media.parseFromJson(jsonParser);
                    // Later visual media in the same thread are still parsed, to advance the
                    // stream, but don't replace the first one.
                    if (thread.latestVisualMessage == null) {
                        thread.visualMedia = media;
                        thread.latestVisualMessage = message;
                    }
                    break;
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        return message;
    }
}
