/*
 * Updates the capture screen's tab host and Next button when the media selection changes. While
 * anything is selected, tab switching and swiping are off. In multi-select mode Next is disabled
 * below two items; a count of exactly 10 shows the maximum-items message, and other counts hide
 * the info bar. Clearing the selection hides the info bar and turns tabs and swiping back on.
 */
package app.ui;

import android.view.View;

import com.dalnera.creation.base.ui.mediatabbar.MediaTabHost;
import com.dalnera.creation.capture.MediaCaptureFragment;

import info.greensoft.igplus.R;

public final class MediaTabSelectionListener implements EventListener {
    public final MediaCaptureFragment fragment;

    public MediaTabSelectionListener(MediaCaptureFragment mediaCaptureFragment) {
        this.fragment = mediaCaptureFragment;
    }

    @Override
    public final void onEvent(Event event) {
        MediaSelectionEvent mediaSelectionEvent = (MediaSelectionEvent) event;
        if (mediaSelectionEvent.selected) {
            this.fragment.mMediaTabHost.swipeEnabled = false;
            this.fragment.mMediaTabHost.setTabsEnabled(false);
            // E.g. multi-select with 1 item disables Next; multi-select with 10 items reaches the
            // maximum branch, as does single-select with 10.
            if (this.fragment.multiSelectMode && mediaSelectionEvent.count < 2) {
                this.fragment.mActionBar.setNextEnabledWithColor(false);
            } else if (mediaSelectionEvent.count == 10) {
                this.fragment.mActionBar.setNextEnabledWithColor(true);
                this.fragment.mMediaTabHost.setTextInfoBar(this.fragment.getResources().getString(R.string.selected_max_items, new Object[]{Integer.valueOf(10)}));
            } else {
                this.fragment.mActionBar.setNextEnabledWithColor(true);
                // prepareInfoBar runs before the infoBar field is used, here and in the deselected
                // branch.
                MediaTabHost.prepareInfoBar(this.fragment.mMediaTabHost);
                this.fragment.mMediaTabHost.infoBar.setVisibility(View.GONE);
            }
        } else {
            MediaTabHost.prepareInfoBar(this.fragment.mMediaTabHost);
            this.fragment.mMediaTabHost.infoBar.setVisibility(View.GONE);
            this.fragment.mMediaTabHost.setTabsEnabled(true);
            this.fragment.mMediaTabHost.swipeEnabled = true;
        }
    }
}
