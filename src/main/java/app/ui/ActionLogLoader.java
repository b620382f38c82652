/*
 * Builds the request for one message's action log, naming the thread and item taken from the
 * bundle arguments, and returns it without running it. Its callback moves the view from loading to
 * either an error or the entries. Response reads the action_log array into Action objects and
 * drops any whose action_type matches no DirectActionType. toEntries then either orders all
 * actions by timestamp or keeps one action per user, the one with the highest type ordinal, and
 * turns each into a VisualMessageActionLog.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Loads what a disappearing message's recipients did with it (direct_v2/threads/<thread>/items/<item>/action_log/) and
// hands it to its screen: in time order (chronological), or each recipient once, with what they did that matters most.
public final class ActionLogLoader {
    /**
     * Both keys must be in the arguments. load fills the path's two %s slots with them in order:
     * thread, then item.
     */
    public static final String ARGUMENT_THREAD_ID = "DirectVisualMessageActionLog.THREAD_ID";
    public static final String ARGUMENT_ITEM_ID = "DirectVisualMessageActionLog.ITEM_ID";

    private final Bundle arguments;
    private final ActionLogView view;
    private final Context context;
    private final boolean chronological;

    public ActionLogLoader(Bundle arguments, ActionLogView view, Context context, boolean chronological) {
        this.arguments = arguments;
        this.view = view;
        this.context = context;
        this.chronological = chronological;
    }

    /**
     * The callback is attached after build and nothing is executed here, so the caller runs the
     * returned request.
     */
    public ApiRequest load() {
        ApiRequest request = new ApiRequestBuilder(SessionFactory.fromArguments(this.arguments))
                .path("direct_v2/threads/%s/items/%s/action_log/", this.arguments.getString(ARGUMENT_THREAD_ID), this.arguments.getString(ARGUMENT_ITEM_ID))
                .responseType(Response.class).disableCache().build();
        request.callback = new RequestCallback<Response>() {
            @Override
            public void onStart() {
                ActionLogLoader.this.view.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                ActionLogLoader.this.view.showItems(toEntries(response.actions));
            }

            @Override
            public void onFail(ApiError error) {
                ActionLogLoader.this.view.showError();
            }
        };
        return request;
    }

    /**
     * Works on a copy, so sorting or reducing never reorders the response's own list.
     */
    private List<VisualMessageActionLog> toEntries(List<Action> actions) {
        List<Action> shown = new ArrayList<>(actions);
        if (this.chronological) {
            // Sorts by ascending timestamp. Collections.sort is stable, so actions with equal
            // timestamps keep the server's order.
            Collections.sort(shown, (a, b) -> Long.compare(a.timestampMicros, b.timestampMicros));
        } else {
            // A recipient's screenshot outweighs a replay, a replay an opening, and so on down to sent.
            Map<String, Action> strongest = new LinkedHashMap<>();
            for (Action action : shown) {
                // Every action without a user shares one key, so at most one of them survives the
                // reduction.
                String key = action.user == null ? "" : action.user.getId();
                Action known = strongest.get(key);
                // Only a strictly higher ordinal replaces the kept action. For a user whose
                // actions have ordinals 1, 3, 3, the first action with 3 is kept.
                if (known == null || action.type.ordinal() > known.type.ordinal()) {
                    strongest.put(key, action);
                }
            }
            // LinkedHashMap yields users in first-seen order. The stable sort below keeps that
            // order among equal types, so if A has ordinal 2 and B has ordinal 4, the result is B
            // then A.
            shown = new ArrayList<>(strongest.values());
            Collections.sort(shown, (a, b) -> b.type.ordinal() - a.type.ordinal());
        }
        List<VisualMessageActionLog> entries = new ArrayList<>();
        for (Action action : shown) {
            User user = action.user;
            // An action with no user passes null for both name and picture URL, and false as the
            // last argument.
            entries.add(new VisualMessageActionLog(this.context, user == null ? null : user.getUsername(), user == null ? null : user.getProfilePicUrl(), action.type, action.timestampMicros, user != null));
        }
        return entries;
    }

    // One thing a recipient did with the message, or the message's own sending.
    public static final class Action {
        public User user;
        public DirectActionType type;
        /**
         * Read with getValueAsLong, and stays 0 when the item has no timestamp field.
         */
        public long timestampMicros;
    }

    public static final class Response extends ApiResponse {
        public final List<Action> actions = new ArrayList<>();

        @Override
        protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
            // Only an action_log field whose value is an array is parsed here. Any other field, or
            // an action_log that is not an array, goes to the base class.
            if (!"action_log".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                return super.parseField(fieldName, jsonParser);
            }
            // Each iteration reads one object. The loop stops at the first token that is not an
            // object start, normally the array's end.
            while (jsonParser.nextToken() == JsonToken.START_OBJECT) {
                Action action = new Action();
                boolean recognised = true;
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String field = jsonParser.getCurrentName();
                    // Moves onto the field's value, so User.parseFromJson and the readers below
                    // start at it.
                    jsonParser.nextToken();
                    if ("user".equals(field)) {
                        action.user = User.parseFromJson(jsonParser);
                    } else if ("action_type".equals(field)) {
                        try {
                            // Upper-casing with Locale.US keeps the mapping to enum names
                            // independent of the device's locale rules for letter case.
                            action.type = DirectActionType.valueOf(jsonParser.getText().toUpperCase(java.util.Locale.US));
                        } catch (IllegalArgumentException e) {
                            // An unknown type only marks the action to be dropped. The loop still
                            // reads the rest of its fields, so the parser ends at this object's
                            // close.
                            recognised = false;
                        }
                    } else if ("timestamp".equals(field)) {
                        action.timestampMicros = jsonParser.getValueAsLong();
                    } else {
                        // Skips a nested object or array of an unneeded field whole. For a scalar
                        // value it does nothing.
                        jsonParser.skipChildren();
                    }
                }
                if (recognised) {
                    this.actions.add(action);
                }
            }
            // The whole array has been consumed at this point.
            return true;
        }
    }
}
