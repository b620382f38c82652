/*
 * A static helper launches this activity, and its onCreate at once asks for
 * WRITE_EXTERNAL_STORAGE. When the system dialog answers, the activity finishes whatever the
 * result.
 */
package app.ui2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Asks for the storage permission that downloads need, then closes. */
public class StoragePermissionActivity extends Activity {
    private static final int REQUEST_STORAGE = 1300;

    public static void requestStoragePermission(Context context) {
        Intent intent = new Intent(context, StoragePermissionActivity.class);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not inspected; the outcome is known only by checking the permission
        // again.
        finish();
    }
}
