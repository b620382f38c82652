package app.ui;

import android.util.Pair;

import java.util.List;

// Builds the GIF service's sticker requests: a search or the trending list, a page of the given size.
public final class StickerRequests {
    private StickerRequests() {
    }

    public static ApiRequest create(String apiKey, String path, int limit, List params, String feature, boolean trending) {
        ApiRequestBuilder builder = new ApiRequestBuilder(null).path(path)
                .addParam("api_key", apiKey).addParam("limit", String.valueOf(limit));
        for (Object param : params) {
            Pair<String, String> pair = (Pair<String, String>) param;
            builder.addParam(pair.first, pair.second);
        }
        return builder.responseType(GifSearchResponse.class).build();
    }
}
