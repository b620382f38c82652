/*
 * Wraps Android runtime permission checks and requests, and treats every permission as granted
 * below API 23, where permissions are granted at install. A request goes through a
 * PermissionFragment tagged "PermissionCallback", which gets the permissions still missing and a
 * PermissionCallbackHandler. That handler holds the permissions already granted and the listener.
 * Results are maps from permission to PermissionState, and getCombinedPermissionState folds such a
 * map into one state. An extra dialog can send the user to the app's system settings page.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PermissionUtil {
  /**
   * The fold starts from GRANTED and counts a missing entry as DENIED. DENIED_DONT_ASK_AGAIN
   * outranks DENIED, whatever the order. Example: {A: GRANTED, B: DENIED, C:
   * DENIED_DONT_ASK_AGAIN} gives DENIED_DONT_ASK_AGAIN, {A: GRANTED} with B absent gives DENIED,
   * and an empty array gives GRANTED.
   */
  public static PermissionState getCombinedPermissionState(String[] permissions, Map map) {
    PermissionState permissionState = PermissionState.GRANTED;
    for (String permission : permissions) {
      PermissionState permissionState2 = (PermissionState) map.get(permission);
      if (permissionState2 == null) {
        permissionState2 = PermissionState.DENIED;
      }
      if (permissionState2 == PermissionState.DENIED_DONT_ASK_AGAIN) {
        permissionState = permissionState2;
      } else if (permissionState2 == PermissionState.DENIED
          && permissionState != PermissionState.DENIED_DONT_ASK_AGAIN) {
        permissionState = permissionState2;
      }
    }
    return permissionState;
  }

  public static boolean hasPermissions(Context context, String... permissions) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    for (String permission : permissions) {
      // 0 is PackageManager.PERMISSION_GRANTED, so the first missing permission returns false. An
      // empty list returns true.
      if (context.checkSelfPermission(permission) != 0) {
        return false;
      }
    }
    return true;
  }

  public static boolean hasPermission(Context context, String permission) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return context.checkSelfPermission(permission) == 0;
    }
    return true;
  }

  public static boolean shouldShowRationale(Activity activity, String permission) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return activity.shouldShowRequestPermissionRationale(permission);
    }
    return false;
  }

  /**
   * This is true only when the permission is missing and the system reports that a rationale
   * should be shown.
   */
  public static boolean isDeniedWithRationale(Activity activity, String permission) {
    return !hasPermission(activity, permission) && shouldShowRationale(activity, permission);
  }

  public static void openAppSettings(Activity activity) {
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    // The "package:" URI points the settings action at this app's own details screen.
    intent.setData(Uri.parse("package:" + activity.getPackageName()));
    ActivityLauncher.startActivity(intent, activity);
  }

  /**
   * i is a string resource id that is put into the dialog text. The positive button opens the app
   * settings through OpenSettingsListener.
   */
  public static void showSystemSettingsDialog(final Activity activity, int i) {
    Resources resources = activity.getResources();
    String string =
        resources.getString(R.string.system_settings_permission_dialog_text, new Object[] {resources.getString(i)});
    new DialogBuilder(activity).setMessage(string).setPositiveButton(R.string.system_settings_permission_dialog_button_label, new OpenSettingsListener(activity)).create().show();
  }

  public static void requestPermissions(Activity activity, PermissionResultListener permissionListener, String... permissions) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Map hashMap = new HashMap<>();
      List arrayList = new ArrayList<>();
      for (String permission : permissions) {
        if (hasPermission(activity, permission)) {
          hashMap.put(permission, PermissionState.GRANTED);
        } else {
          arrayList.add(permission);
        }
      }
      // When every permission is already granted, the listener is called at once and no fragment
      // is involved.
      if (arrayList.isEmpty()) {
        permissionListener.onPermissionResult(hashMap);
        return;
      }
      String[] requested;
      // An attached fragment is reused and given the new permissions and handler.
      // commitAllowingStateLoss lets the add go through even after the activity saved its state,
      // where commit() would throw.
      PermissionFragment existingFragment =
          (PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionCallback");
      PermissionFragment permissionFragment = existingFragment;
      if (permissionFragment == null) {
        permissionFragment = new PermissionFragment();
      }
      requested = (String[]) arrayList.toArray(new String[0]);
      PermissionCallbackHandler permissionCallbackHandler = new PermissionCallbackHandler(hashMap, permissionListener);
      permissionFragment.permissions = requested;
      permissionFragment.callback = permissionCallbackHandler;
      // Only a newly created fragment has to be attached
      if (existingFragment == null) {
        activity.getFragmentManager().beginTransaction().add(permissionFragment, "PermissionCallback").commitAllowingStateLoss();
      }
      return;
    }
    // Below API 23, every requested permission is reported as GRANTED at once.
    Map hashMap = new HashMap<>();
    for (String permission : permissions) {
      hashMap.put(permission, PermissionState.GRANTED);
    }
    permissionListener.onPermissionResult(hashMap);
  }

  public static PermissionState getCombinedPermissionState(String[] permissions, Activity activity) {
    Map map = new HashMap<>();
    for (String permission : permissions) {
      if (hasPermission(activity, permission)) {
        map.put(permission, PermissionState.GRANTED);
      } else {
        // A missing permission with no rationale from the system is classed as
        // DENIED_DONT_ASK_AGAIN, and one with a rationale as plain DENIED.
        map.put(permission, shouldShowRationale(activity, permission) ? PermissionState.DENIED : PermissionState.DENIED_DONT_ASK_AGAIN);
      }
    }
    return getCombinedPermissionState(permissions, map);
  }

  public static void showSettingsPermissionDialog(Activity activity, int i) {
    // This just forwards to showSystemSettingsDialog.
    showSystemSettingsDialog(activity, i);
  }

  public static void requestPermission(Activity activity, PermissionResultListener permissionListener, String... permissions) {
    // This is a varargs alias of requestPermissions with the same behaviour.
    requestPermissions(activity, permissionListener, permissions);
  }
}
