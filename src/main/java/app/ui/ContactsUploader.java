/*
 * Turns each contact into a JSON object holding its name and one-element phone and email arrays,
 * and collects them into one array. It then posts that array, as the string parameter "contacts",
 * to the account's address-book link path through the session's request builder.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

// Sends contacts to the backend's address book for the account.
public final class ContactsUploader {
    public static void upload(UserSession session, ContactItem... contacts) {
        JSONArray list = new JSONArray();
        try {
            for (ContactItem contact : contacts) {
                list.put(new JSONObject().put("first_name", contact.name).put("phone_numbers", new JSONArray().put(contact.phone)).put("email_addresses", new JSONArray().put(contact.email)));
            }
        } catch (org.json.JSONException e) {
            // A JSONException from building the objects is rethrown unchecked, so callers of
            // upload never handle a checked exception.
            throw new IllegalStateException(e);
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(session).configurePost();
        builder.path = "address_book/link/";
        RequestExecutor.execute(builder.addParam("contacts", list.toString()).build());
    }
}
