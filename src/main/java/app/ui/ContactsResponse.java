/*
 * Parses one page of invitable address-book contacts from the API's JSON, field by field, through
 * the ApiResponse parse hook. It reads the total count, an optional next cursor for paging and a
 * list of recipients. Each recipient is built from its contact point, with its name as the display
 * name.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// A page of the address book's contacts that can be invited: {"contact_count": n, "contacts": [{"contact_point": ..., "name": ...}], "next_cursor": ...}.
public class ContactsResponse extends ApiResponse {
    public int contactCount;
    private List<InviteRecipient> contacts;
    private String nextCursor;

    public final List<InviteRecipient> getContacts() {
        return this.contacts;
    }

    public final String getNextCursor() {
        return this.nextCursor;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Taken once from the current token before the switch, so each case knows whether its
        // value is JSON null.
        boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
        switch (fieldName) {
            case "contact_count":
                this.contactCount = jsonParser.getValueAsInt();
                return true;
            case "next_cursor":
                this.nextCursor = isNull ? null : jsonParser.getText();
                return true;
            case "contacts":
                // A null contacts value leaves the list null and the loop below never runs; an
                // empty array yields an empty list.
                this.contacts = isNull ? null : new ArrayList<>();
                while (!isNull && jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String id = null;
                    String name = null;
                    // Walks one contact object's fields; the inner nextToken moves from the field
                    // name onto its value.
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String field = jsonParser.getCurrentName();
                        jsonParser.nextToken();
                        if ("contact_point".equals(field)) {
                            id = jsonParser.getText();
                        } else if ("name".equals(field)) {
                            name = jsonParser.getText();
                        } else {
                            // Skips any other field, including nested objects or arrays, so they
                            // cannot desync the loop.
                            jsonParser.skipChildren();
                        }
                    }
                    // A contact lacking contact_point is still added with a null id, and one
                    // lacking name gets a null display name. For example, {"name": "A"} gives an
                    // InviteRecipient(null) named "A".
                    InviteRecipient contact = new InviteRecipient(id);
                    contact.displayName = name;
                    this.contacts.add(contact);
                }
                return true;
            default:
                return super.parseField(fieldName, jsonParser);
        }
    }
}
