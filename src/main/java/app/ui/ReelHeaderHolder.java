/*
 * Holds the views of a reel page's header, looked up once from the given root. The attribution
 * holder and the cobroadcast views are created on first request, and resetHeader clears the header
 * so the holder can be rebound.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class ReelHeaderHolder {
    public final IgImageView profilePicture;
    public final TextView usernameView;
    public final TextView cobroadcasterView;
    public final LazyViewStub internalModeStub;
    /**
     * Null until getAdPanel first runs.
     */
    public AttributionHolder adPanel;
    public final View textContainer;
    public final View attributionView;
    public View.OnClickListener clickListener;
    public HeaderViews cobroadcastViews;
    public View.OnClickListener cobroadcastClickListener;

    public ReelHeaderHolder(View view) {
        this.attributionView = view.findViewById(R.id.reel_viewer_attribution);
        this.profilePicture = (IgImageView) view.findViewById(R.id.reel_viewer_profile_picture);
        this.textContainer = view.findViewById(R.id.reel_viewer_text_container);
        this.usernameView = (TextView) view.findViewById(R.id.reel_viewer_username);
        this.cobroadcasterView = (TextView) view.findViewById(R.id.reel_cobroadcaster_username);
        this.internalModeStub = LazyViewStub.of(view, R.id.reel_internal_mode_stub);
    }

    public final AttributionHolder getAdPanel() {
        if (this.adPanel == null) {
            this.adPanel = new AttributionHolder(this.attributionView);
        }
        return this.adPanel;
    }

    /**
     * Returns the attribution image container only when it exists and is VISIBLE. Otherwise it
     * returns the profile picture. Use this as the anchor for the header.
     */
    public final View getActiveView() {
        // Reads the field instead of calling getAdPanel, so looking up the anchor never creates
        // the attribution holder; 0 is View.VISIBLE.
        AttributionHolder attribution = this.adPanel;
        if (attribution == null || attribution.imageContainer.getVisibility() != 0) {
            return this.profilePicture;
        }
        return this.adPanel.imageContainer;
    }

    /**
     * Only clickListener is cleared; cobroadcastClickListener and the cached views stay.
     */
    public final void resetHeader() {
        this.profilePicture.clearImage();
        this.usernameView.setText("");
        this.cobroadcasterView.setText("");
        AttributionHolder attribution = this.adPanel;
        if (attribution != null) {
            attribution.primaryImage.clearImage();
            attribution.secondaryImage.clearImage();
        }
        this.clickListener = null;
        // The internal-mode stub is hidden only if it is already inflated, so a reset never
        // inflates it.
        if (this.internalModeStub.isInflated()) {
            this.internalModeStub.getView().setVisibility(View.GONE);
        }
    }

    // The host's and the guest's pictures of a live video with a guest, looked up on first use.
    public final HeaderViews getCobroadcastViews() {
        if (this.cobroadcastViews == null) {
            this.cobroadcastViews = new HeaderViews(this.attributionView);
        }
        return this.cobroadcastViews;
    }
}
