/*
 * Static entry point that makes a new SearchResultsResponse, lets it parse itself, and returns it.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Reads the school directory search's answer.
public final class SchoolSearchResponseParser {
    private SchoolSearchResponseParser() {
    }

    public static SearchResultsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        SearchResultsResponse response = new SearchResultsResponse();
        response.parse(jsonParser);
        return response;
    }
}
