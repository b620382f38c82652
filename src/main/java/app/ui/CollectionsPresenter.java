/*
 * Loads saved collections from collections/list/, one page per request, limited to the chosen
 * kinds. fetch asks for the first page, whose answer replaces the list. fetchMore asks for the
 * page after the stored cursor, whose answer is appended, and only when idle and more is known to
 * exist. Each request takes a new generation number, and only the answer to the newest request
 * updates the cursor and loading flag and reaches the callback.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.dalnera.save.model.SavedCollection;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Loads the viewer's saved collections of the given kinds, page by page, from collections/list/.
public final class CollectionsPresenter {
    public final Context context;
    public final UserSession userSession;
    public final LoaderManager loaderManager;
    public final CollectionsLoadCallback callback;
    public final List<CollectionType> collectionTypes;
    public final FetchState fetchState = new FetchState();
    private String nextMaxId;
    private boolean moreAvailable;
    private int requestGeneration;

    public CollectionsPresenter(Context context, UserSession userSession, LoaderManager loaderManager,
            CollectionsLoadCallback callback, List<CollectionType> collectionTypes) {
        this.context = context;
        this.userSession = userSession;
        this.loaderManager = loaderManager;
        this.callback = callback;
        this.collectionTypes = collectionTypes;
    }

    public boolean isLoading() {
        return this.fetchState.loading;
    }

    public boolean hasMore() {
        // Both the server's flag and a cursor are needed before another page is requested.
        return this.moreAvailable && this.nextMaxId != null;
    }

    // Loads the first page again; the answer replaces the list.
    public void fetch(boolean firstLoad) {
        // Does not wait for a load under way. The new request supersedes it, and the older answer
        // is then ignored.
        send(null);
    }

    // Loads the page after the last one; the answer is added to the list.
    public void fetchMore() {
        if (this.fetchState.canFetch() && hasMore()) {
            send(this.nextMaxId);
        }
    }

    private void send(final String maxId) {
        // Builds a JSON array of kind names. MEDIA and ALL_MEDIA_AUTO_COLLECTION give
        // ["MEDIA","ALL_MEDIA_AUTO_COLLECTION"], and no kinds give [].
        StringBuilder types = new StringBuilder("[");
        for (CollectionType type : this.collectionTypes) {
            // The "[" already has length 1, so only names after the first get a comma.
            types.append(types.length() > 1 ? "," : "").append('"').append(type.name()).append('"');
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.GET;
        builder.url = "collections/list/";
        builder.param("collection_types", types.append(']').toString());
        // The cursor is sent only when paging, which also marks the answer as one to append.
        if (maxId != null) {
            builder.param("max_id", maxId);
        }
        ApiRequest request = builder.responseType(CollectionsResponse.class).build();
        this.fetchState.loading = true;
        // Raised for every send, so a callback that captured an older number knows a newer request
        // exists.
        final int generation = ++this.requestGeneration;
        request.callback = new RequestCallback<CollectionsResponse>() {
            @Override
            public void onSuccess(CollectionsResponse response) {
                // A stale answer leaves loading set, because the newest request is still pending.
                if (generation != requestGeneration) {
                    return;
                }
                fetchState.loading = false;
                moreAvailable = response.moreAvailable;
                nextMaxId = response.nextMaxId;
                // Appends when this request carried a cursor, and replaces the list otherwise.
                callback.onItemsLoaded(maxId != null, response.items);
            }

            @Override
            public void onFail(ApiError error) {
                if (generation != requestGeneration) {
                    return;
                }
                fetchState.loading = false;
                callback.onLoadFailed();
            }
        };
        RequestExecutor.execute(request);
    }

    // Whether a request is under way; a new fetch waits for it.
    public static final class FetchState {
        public boolean loading;

        public boolean canFetch() {
            return !this.loading;
        }
    }

    // A page of saved collections.
    public static final class CollectionsResponse extends ApiResponse {
        public final List<SavedCollection> items = new ArrayList<>();
        public boolean moreAvailable;
        public String nextMaxId;

        @Override
        protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
            if ("items".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Reads every array element, keeping the collections that parse and skipping those
                // that come back null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SavedCollection collection = SavedCollection.parseFromJson(jsonParser);
                    if (collection != null) {
                        this.items.add(collection);
                    }
                }
            } else if ("more_available".equals(fieldName)) {
                this.moreAvailable = jsonParser.getValueAsBoolean();
            } else if ("next_max_id".equals(fieldName)) {
                // A JSON null clears the cursor, so hasMore turns false.
                this.nextMaxId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else {
                // Fields not handled here go to the base parser, which decides its own return
                // value.
                return super.parseField(fieldName, jsonParser);
            }
            return true;
        }
    }
}
