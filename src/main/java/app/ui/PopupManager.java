/*
 * Turns whatever screen handle a caller passes into a fragment manager, then shows one progress
 * dialog on it, closes that dialog, or closes every dialog fragment it holds; a failed request
 * gets a short toast instead. A handle that is neither a wrapper nor a fragment manager falls back
 * to the one last registered, and each dialog method does nothing when no manager results.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import info.greensoft.igplus.R;

/** Shows and closes the progress dialog and other dialogs of a screen's fragment manager. */
public final class PopupManager {
    /**
     * The fallback manager stays null until register receives a fragment manager, and each later
     * register replaces it.
     */
    private static FragmentManager registered;

    private PopupManager() {
    }

    private static FragmentManager managerOf(Object manager) {
        if (manager instanceof FragmentManagerCompat) {
            return ((FragmentManagerCompat) manager).manager;
        }
        // Any other object, null included, gets the registered manager.
        return manager instanceof FragmentManager ? (FragmentManager) manager : registered;
    }

    public static void register(Object manager) {
        if (manager instanceof FragmentManager) {
            registered = (FragmentManager) manager;
        }
    }

    public static void showProgressDialog(Object manager) {
        FragmentManager fragmentManager = managerOf(manager);
        // The tag lookup keeps a second call from stacking another progress dialog while one is
        // still attached.
        if (fragmentManager != null && fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG) == null) {
            new ProgressDialogFragment().show(fragmentManager, ProgressDialogFragment.TAG);
        }
    }

    public static void dismiss(Object manager) {
        FragmentManager fragmentManager = managerOf(manager);
        if (fragmentManager == null) {
            return;
        }
        // Only the tagged progress dialog closes here; other dialogs stay, and dismissing with
        // state loss allowed lets this run after the screen's state was saved.
        Fragment dialog = fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public static void dismissAll(Object manager) {
        FragmentManager fragmentManager = managerOf(manager);
        if (fragmentManager == null) {
            return;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    public static void showError(Context context) {
        Toast.makeText(context, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
    }
}
