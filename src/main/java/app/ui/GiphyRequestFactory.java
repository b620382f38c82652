package app.ui;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Builds the gif search's requests: trending or by query, with the key and result count; the answer carries its query.
public final class GiphyRequestFactory {
    public static ApiRequest create(String apiKey, String path, int limit, List params, String query, boolean trending) {
        Map<String, String> allParams = new LinkedHashMap<>();
        allParams.put("api_key", apiKey);
        allParams.put("limit", String.valueOf(limit));
        for (Object param : params) {
            Pair pair = (Pair) param;
            allParams.put((String) pair.first, (String) pair.second);
        }
        return new GiphyRequest(path, allParams, query);
    }

    // A gif search request whose parsed answer is tagged with the query it was made for.
    public static final class GiphyRequest extends ApiRequest {
        public final String query;

        public GiphyRequest(String path, Map<String, String> params, String query) {
            super(HttpMethod.GET, path, params, GiphyResponse.class, CachePolicy.SkipCache, null);
            this.query = query;
        }

        @Override
        protected Object perform() throws Exception {
            GiphyResponse response = (GiphyResponse) super.perform();
            if (response != null) {
                response.query = this.query;
            }
            return response;
        }
    }
}
