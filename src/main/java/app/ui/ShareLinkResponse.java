/*
 * Reads a share-link reply from JSON, keeping the link and passing every other field to the base
 * response.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Server answer to a share link request: the link to share.
public class ShareLinkResponse extends ApiResponse {
    public String permalink;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("permalink".equals(fieldName)) {
            // A JSON null gives a null permalink rather than text.
            this.permalink = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            return true;
        }
        // Other fields go to the base class, which decides whether they were handled.
        return super.parseField(fieldName, jsonParser);
    }
}
