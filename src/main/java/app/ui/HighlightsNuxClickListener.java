/*
 * Handles a button in a dialog shown over the story viewer. It dismisses the dialog, then replaces
 * the current screen with a user detail fragment. That fragment is built from a profile link for
 * the session's user id, tagged with a source string. If the viewer fragment has no activity or no
 * support fragment manager, it logs which one was missing, shows a long error toast and resumes
 * playback instead of navigating.
 */
package app.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

public final class HighlightsNuxClickListener implements DialogInterface.OnClickListener {
    public final HighlightsNuxHost owner;

    public HighlightsNuxClickListener(HighlightsNuxHost this$1) {
        this.owner = this$1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ReelViewerFragment reelViewerFragment = this.owner.viewerFragment;
        if (reelViewerFragment.getActivity() == null || reelViewerFragment.getActivity().getSupportFragmentManager() == null) {
            FragmentActivity activity = reelViewerFragment.getActivity();
            // Both conditions are recomputed only for the log message. fragmentManagerNull stays
            // true when the activity is null, because the manager cannot be checked then.
            boolean fragmentManagerNull = true;
            boolean activityNull = activity == null;
            if (!activityNull && reelViewerFragment.getActivity().getSupportFragmentManager() != null) {
                fragmentManagerNull = false;
            }
            ErrorLogger.logError("ReelViewerFragment", "Error navigating to profile via highlights nux dialog. Is Activity null?: " + activityNull + "; Is FragmentManager null?: " + fragmentManagerNull);
            Toast.makeText(reelViewerFragment.getContext(), R.string.unknown_error_occured, Toast.LENGTH_LONG).show();
            // Playback is resumed here because this error path ends without leaving the viewer.
            ReelViewerFragment.resumePlaybackIfVisible(reelViewerFragment);
            return;
        }
        FragmentNavigator reportDialogBuilder = new FragmentNavigator(reelViewerFragment.getActivity());
        // The fragment must be assigned before replace() is called, since replace shows whatever
        // the navigator holds.
        reportDialogBuilder.fragment = BaseTagProvider.instance.getFragmentFactory().createUserDetailFragment(ProfileLinkBuilder.create(reelViewerFragment.userSession, reelViewerFragment.userSession.userId, "reel_viewer_see_highlights_button").build());
        reportDialogBuilder.replace();
    }
}
