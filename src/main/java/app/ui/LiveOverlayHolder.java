/*
 * Looks up the live page overlay's views once from the page layout and offers small state changes
 * on them. Every view except the paused banner is searched under the overlay root, so the layout
 * must contain that root. The banner comes from a view stub and is wrapped in its own holder.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The overlay of a live story page: the live panel, the ended and checkpoint texts, the go-live and action buttons and the paused banner.
public final class LiveOverlayHolder {
    public final View root;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView actionButton;
    public final View goLiveButton;
    public final LiveEndedPanel endedPanel;
    public final PausedToastHolder toastHolder;
    public final View progressBar;
    public final View interruptedText;
    public LiveButtonDrawable goLiveDrawable;
    public boolean ended;

    public LiveOverlayHolder(View layoutView) {
        this.root = layoutView.findViewById(R.id.iglive_overlay);
        this.titleText = (TextView) this.root.findViewById(R.id.iglive_overlay_title);
        this.messageText = (TextView) this.root.findViewById(R.id.iglive_overlay_message);
        this.actionButton = (TextView) this.root.findViewById(R.id.iglive_overlay_action_button);
        this.goLiveButton = this.root.findViewById(R.id.iglive_overlay_go_live_button);
        this.endedPanel = (LiveEndedPanel) this.root.findViewById(R.id.iglive_overlay_ended_panel);
        // The stub is looked up on the whole layout rather than on the overlay root, so it may sit
        // outside the overlay.
        this.toastHolder = new PausedToastHolder((ViewStub) layoutView.findViewById(R.id.iglive_paused_toast_stub));
        this.progressBar = this.root.findViewById(R.id.iglive_overlay_progress);
        this.interruptedText = this.root.findViewById(R.id.iglive_overlay_interrupted);
    }

    public final void setEndedState(boolean ended) {
        this.ended = ended;
        // The message text shows only in the ended state, and the flag is stored alongside it.
        this.messageText.setVisibility(ended ? View.VISIBLE : View.GONE);
    }

    public final void resetBanner() {
        this.toastHolder.hide();
    }

    // Dimmed, the overlay's content fades behind the video's state.
    public final void setDimmed(boolean dimmed) {
        this.root.setAlpha(dimmed ? 0.5f : 1.0f);
    }

    public final void resetAnimation() {
        this.root.clearAnimation();
        // Alpha goes back to full because setDimmed may have left it lower, for example at 0.5
        // after dimming.
        this.root.setAlpha(1.0f);
    }
}
