/*
 * Offers, through one shared instance, a dialog that asks whether to retry a failed story upload;
 * the retry button hands the same media and fragment to the session's upload manager, and cancel
 * only closes the dialog.
 */
package app;

import android.app.AlertDialog;
import app.ui.MediaItem;
import app.ui.MediaUploadManager;
import app.ui.UserSession;
import com.dalnera.reels.fragment.ReelViewerFragment;
import info.greensoft.igplus.R;

// The dialogs about a story upload that failed: retry it, or leave it.
public final class PendingMediaDialogs {
    public static final PendingMediaDialogs INSTANCE = new PendingMediaDialogs();

    public void showRetryDialog(final UserSession userSession, final MediaItem pendingMedia, final ReelViewerFragment fragment) {
        // The dialog uses the fragment's context when built, and the upload manager is looked up
        // only when retry is tapped.
        new AlertDialog.Builder(fragment.getContext())
                .setMessage(R.string.pending_media_retry_message)
                .setPositiveButton(R.string.pending_media_retry, (dialog, which) ->
                        MediaUploadManager.getInstance(fragment.getContext(), userSession).retry(pendingMedia, fragment))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
