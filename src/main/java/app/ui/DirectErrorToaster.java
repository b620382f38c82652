/*
 * Shows a short toast for a direct-messaging failure, picking the unknown-error text when asked,
 * otherwise a connectivity text chosen from the current network state.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class DirectErrorToaster {
    public static void showErrorToast(Context context, boolean unknownError) {
        if (context != null) {
            if (unknownError) {
                Toast.makeText(context, R.string.direct_unknown_error, Toast.LENGTH_SHORT).show();
            } else if (NetworkStatus.isConnected(context.getApplicationContext())) {
                Toast.makeText(context, R.string.direct_weak_internet_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.direct_no_internet_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
