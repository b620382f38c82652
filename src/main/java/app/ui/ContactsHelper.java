/*
 * Fills a caller-supplied map from the device address book, keyed by contact id, each value a
 * JSONObject. Phone numbers and email addresses are gathered as arrays and create entries as
 * needed. Names are added only to entries that already exist, so the phone and email passes must
 * run before addContactNames. serializeContacts then emits the map's values as a JSON array.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

// Reads the device's address book into a map of contact id to its phone numbers, email addresses and name, and writes that map as the backend's contacts list.
public final class ContactsHelper {
    public static void addPhoneContacts(Context context, Map map) {
        read(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, "phone_numbers", map, true);
    }

    public static void addEmailContacts(Context context, Map map) {
        read(context, ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS, "email_addresses", map, true);
    }

    // Names only for the contacts already gathered: a contact with no phone or email can't be invited.
    public static void addContactNames(Context context, Map map) {
        read(context, ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, "first_name", map, false);
    }

    public static String serializeContacts(Map map) {
        // Array order follows the map's own iteration order; keys are dropped and only the contact
        // objects are written.
        return new JSONArray(map.values()).toString();
    }

    private static void read(Context context, Uri uri, String idColumn, String valueColumn, String key, Map map, boolean adds) {
        // Without a context or the READ_CONTACTS grant, the map is left untouched.
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The projection fixes column 0 as the contact id and column 1 as the value read below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{idColumn, valueColumn}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String value = cursor.getString(1);
                JSONObject contact = (JSONObject) map.get(id);
                // Null values are always skipped. In the names pass (adds false), a row for an id
                // not already in the map is skipped too.
                if (value == null || (contact == null && !adds)) {
                    continue;
                }
                if (contact == null) {
                    contact = new JSONObject();
                    map.put(id, contact);
                }
                if (adds) {
                    // Repeated rows accumulate: contact "7" with two numbers ends as
                    // {"phone_numbers": [first, second]}.
                    if (!contact.has(key)) {
                        contact.put(key, new JSONArray());
                    }
                    contact.getJSONArray(key).put(value);
                } else {
                    // Scalar put, so a later name row for the same id replaces the earlier one.
                    contact.put(key, value);
                }
            }
        } catch (JSONException e) {
            // JSONException is rethrown unchecked; finally still closes the cursor first.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }
}
