/*
 * show takes either a support FragmentManager or a FragmentManagerCompat wrapper. dismiss does
 * nothing once the fragment has no manager.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import info.greensoft.igplus.R;

/** A spinner dialog kept across configuration changes while a request runs. */
public class ProgressDialogFragment extends BaseScreen {
    public static final String TAG = "ProgressDialog";

    public ProgressDialogFragment() {
        // Back presses and outside taps cannot close it; it stays until dismissed in code.
        setCancelable(false);
    }

    @Override
    public String getProgressMessage() {
        // Missing arguments count as not deleting, so the loading text shows.
        boolean deleting = getArguments() != null && getArguments().getBoolean("isDeleting", false);
        return getString(deleting ? R.string.deleting_progress : R.string.loading_progress);
    }

    public void show(Object manager, String tag) {
        // Any other manager type is ignored and nothing is shown.
        if (manager instanceof FragmentManager) {
            show((FragmentManager) manager, tag);
        } else if (manager instanceof FragmentManagerCompat) {
            show(((FragmentManagerCompat) manager).manager, tag);
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            // Dismissing with state loss lets this run after the host has saved its state without
            // throwing.
            dismissAllowingStateLoss();
        }
    }
}
