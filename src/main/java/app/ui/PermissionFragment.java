/*
 * Holds a pending list of permissions that is set before the fragment is added. The request goes
 * out on the next onResume. The system's answer becomes a map from permission name to
 * PermissionState, then the fragment removes itself and calls the callback once.
 */
package app.ui;

import android.app.Fragment;

import java.util.HashMap;
import java.util.Map;

// Headless fragment that asks the system for permissions and passes each one's state to its callback.
public class PermissionFragment extends Fragment {
    public String[] permissions;
    public PermissionResultListener callback;

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the list stops a later resume, such as the one after the system dialog closes,
        // from asking again.
        if (this.permissions != null) {
            requestPermissions(this.permissions, 0);
            this.permissions = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        Map map = new HashMap<>();
        for (int i = 0; i < strArr.length; i++) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. A missing or non-zero result
            // becomes DENIED when the system would still show a rationale, and
            // DENIED_DONT_ASK_AGAIN otherwise.
            if (i < grantResults.length && grantResults[i] == 0) {
                map.put(strArr[i], PermissionState.GRANTED);
            } else if (shouldShowRequestPermissionRationale(strArr[i])) {
                map.put(strArr[i], PermissionState.DENIED);
            } else {
                map.put(strArr[i], PermissionState.DENIED_DONT_ASK_AGAIN);
            }
        }
        // The callback is taken and cleared before removal, so it fires at most once. The removal
        // allows state loss because the result may arrive after the activity has saved its state.
        PermissionResultListener listener = this.callback;
        this.callback = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onPermissionResult(map);
        }
    }
}
