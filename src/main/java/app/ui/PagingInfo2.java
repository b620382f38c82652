/*
 * Reads a paging object from a Jackson parser placed on its first token, filling endCursor and
 * hasNextPage from the matching fields.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Where a paged search result ends: the cursor that asks for the next page, and whether one exists.
public final class PagingInfo2 {
    public String endCursor;
    public boolean hasNextPage;

    public static PagingInfo2 parseFromJson(JsonParser jsonParser) throws IOException {
        // Anything other than an object is passed over and null is returned, so callers must
        // handle null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        PagingInfo2 pagingInfo = new PagingInfo2();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A JSON null leaves the field at its default, with endCursor null and hasNextPage
            // false.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("end_cursor".equals(field)) {
                pagingInfo.endCursor = jsonParser.getValueAsString();
            } else if ("has_next_page".equals(field)) {
                pagingInfo.hasNextPage = jsonParser.getValueAsBoolean();
            } else {
                // Unknown fields are skipped with all their nested content, so the loop stays on
                // this object's own fields until its END_OBJECT.
                jsonParser.skipChildren();
            }
        }
        return pagingInfo;
    }
}
