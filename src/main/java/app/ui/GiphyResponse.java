/*
 * Parses the search answer's top-level object, turning each entry of "data" into a GiphyResult and
 * skipping every other field. query is not read from the JSON; GiphyRequest sets it after parsing.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The answer of the gif search: the GIFs found, and the query they were found for.
public final class GiphyResponse {
    public String query;
    public List results = new ArrayList();

    public static GiphyResponse parseFromJson(JsonParser jsonParser) throws IOException {
        GiphyResponse response = new GiphyResponse();
        // A freshly created parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object gives an empty response rather than null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return response;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("data".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    GiphyResult result = GiphyResult.parseFromJson(jsonParser);
                    // Entries that are not objects come back null and are left out.
                    if (result != null) {
                        response.results.add(result);
                    }
                }
            } else {
                jsonParser.skipChildren();
            }
        }
        return response;
    }
}
