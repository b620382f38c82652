/*
 * Handles long clicks in the IGTV channel browser. When IGTV is available, it opens the
 * igtv_settings modal for the session's user id with request code 1. Otherwise it pauses playback
 * and shows a two-choice dialog offering to create a channel or cancel.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

public final class SettingsMenuListener extends ClickAndLongClickListener {
    public final ChannelBrowserController controller;

    public SettingsMenuListener(final ChannelBrowserController channelBrowserController) {
        super();
        controller = channelBrowserController;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final IGTVViewerFragment fragment = controller.viewerFragment;

        if (IgtvAvailabilityUtils.isAvailable(fragment.getContext())) {
            new ModalLauncher(ModalActivity.class, "igtv_settings", new Bundle(), fragment.getActivity(), fragment.userSession.userId).launch(fragment, 1);
        } else {
            final String title = fragment.getResources().getString(R.string.igtv_creator_nux_create_channel);
            final String cancel = fragment.getResources().getString(R.string.cancel);
            final String[] choices = new String[]{title, cancel};
            // Playback is paused before the dialog appears, and the dismiss listener is given the
            // fragment.
            fragment.mVideoPlaybackStateManager.setPaused(true);
            final DialogBuilder alert = new DialogBuilder(fragment.getContext());
            alert.setItems(choices, new ChoiceClickListener(fragment, choices, title, cancel)).setOnDismissListener(new DialogDismissListener(fragment)).build().setCancelable(true).create().show();
        }

        // Returning true consumes the long click in both branches.
        return true;
    }

}
