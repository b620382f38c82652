/*
 * Starts the system phone-number picker on first creation and finishes as soon as the picker
 * answers. On a picked row it queries that row's NUMBER column and returns the number.
 * Cancellation, an empty result or a missing row all finish with no result set, which the caller
 * receives as RESULT_CANCELED.
 */
package app.module.mediadownloader;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

/** Lets the user pick a contact's phone number and hands it back in the "contact_number" extra. */
public class ContactPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, such as after rotation, so the picker is not launched a second
        // time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    setResult(RESULT_OK, new Intent().putExtra("contact_number", cursor.getString(0)));
                }
            }
        }
        finish();
    }
}
