package app.ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Per-session suggestions for an empty search, by kind, with the cursor of the page they came from. The users' are the
// people the backend suggests.
public final class SuggestionStore {
    private static final Map<UserSession, SuggestionStore> STORES = new WeakHashMap<>();

    private final Map<SuggestionType, List<Object>> items = new EnumMap<>(SuggestionType.class);
    private final Map<SuggestionType, String> cursors = new EnumMap<>(SuggestionType.class);

    public static synchronized SuggestionStore forSession(UserSession session) {
        SuggestionStore store = STORES.get(session);
        if (store == null) {
            store = new SuggestionStore();
            STORES.put(session, store);
        }
        return store;
    }

    public synchronized List<Object> getItems(SuggestionType type) {
        List<Object> list = this.items.get(type);
        return list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
    }

    public synchronized String getCursor(SuggestionType type) {
        return this.cursors.get(type);
    }

    public synchronized void setItems(SuggestionType type, List<?> suggestions, String cursor) {
        this.items.put(type, new ArrayList<Object>(suggestions));
        this.cursors.put(type, cursor);
    }

    /** Loads the people suggested to the session (discover/ayml/, the new ones first) as its users' suggestions, with the page's
     * cursor; then the runnable runs. */
    public static void load(BaseFragment owner, final UserSession session, final Runnable loaded) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        ApiRequest request = builder.path("discover/ayml/").responseType(SuggestedUsersResponse.class).build();
        request.callback = new RequestCallback<SuggestedUsersResponse>() {
            @Override
            public void onSuccess(SuggestedUsersResponse response) {
                List<UserSuggestion> suggestions = new ArrayList<>();
                for (MediaItemSource section : new MediaItemSource[]{response.newSuggestions, response.allSuggestions}) {
                    for (Object item : section == null ? new ArrayList<>() : section.items) {
                        suggestions.add(new UserSuggestion(((RecommendedUserItem) item).user, ((RecommendedUserItem) item).socialContext));
                    }
                }
                forSession(session).setItems(SuggestionType.USERS, suggestions, response.nextMaxId);
                loaded.run();
            }
        };
        owner.schedule(request);
    }
}
