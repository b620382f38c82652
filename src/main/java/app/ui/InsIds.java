/*
 * Reads the contacts array of an API response with Jackson's streaming parser, building one
 * ContactItem per array element. Every other field, and a contacts value that is not an array,
 * goes to the base class.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The answer of the linked network's unlink: the contacts the account keeps, each a name, phone and email. */
public final class InsIds extends ApiResponse {
    public List contacts;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if (!"contacts".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            return super.parseField(fieldName, jsonParser);
        }
        this.contacts = new ArrayList();
        // Each array element is assumed to be an object; this nextToken moves onto its
        // START_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            String name = null;
            String phone = null;
            String email = null;
            // Each pass reads one field name, then steps to its value.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String field = jsonParser.getCurrentName();
                jsonParser.nextToken();
                // JSON null becomes Java null; any other scalar keeps its text form, so a number
                // 42 is stored as "42".
                String value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                if ("name".equals(field)) {
                    name = value;
                } else if ("phone".equals(field)) {
                    phone = value;
                } else if ("email".equals(field)) {
                    email = value;
                } else {
                    // An unknown field's nested object or array is skipped whole; a scalar needs
                    // no skipping.
                    jsonParser.skipChildren();
                }
            }
            // Fields absent from an element stay null in its ContactItem.
            this.contacts.add(new ContactItem(name, phone, email));
        }
        return true;
    }
}
