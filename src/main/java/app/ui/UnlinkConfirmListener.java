/*
 * Unlinks the blog account of the options fragment reached through the click listener, then leaves
 * that screen.
 */
package app.ui;

import android.content.DialogInterface;

// Unlink confirmed: the blog account is dropped and its options screen closes.
public final class UnlinkConfirmListener implements DialogInterface.OnClickListener {
    private final UnlinkClickListener listener;

    public UnlinkConfirmListener(UnlinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AmebaAdvancedOptionsFragment fragment = this.listener.fragment;
        AmebaAccountStore.unlink(fragment.user);
        // A fragment that is no longer attached has no activity, so the unlink still happens but
        // no back press is sent.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
