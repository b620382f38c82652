/*
 * Parses the common email domains answer. An email_domains array is collected into domains in
 * server order, and every other field goes to the base parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The email domains people sign up with most ("gmail.com", ...), offered under the email field.
public class EmailDomainsResponse extends ApiResponse {
    public final List<String> domains = new ArrayList<>();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // An email_domains field that is not an array is handed to the base parser rather than
        // read here.
        if (!"email_domains".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        // Each element up to the closing bracket is appended, and duplicates are kept.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            this.domains.add(jsonParser.getValueAsString());
        }
        return true;
    }
}
