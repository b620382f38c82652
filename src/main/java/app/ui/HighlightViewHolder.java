/*
 * Holds the views of one highlight tray tile and exposes them through HighlightHolderContract. The
 * constructor looks up the views, builds a TouchHelper from the factory, and sizes the root from a
 * dimen width and an aspect ratio based on the screen. The contract methods map roles onto these
 * views: the title stands in as the ring view, the avatar as the spinner view, and the root as the
 * container, meta and root view. There is no spinner and both paddings are zero.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class HighlightViewHolder extends ItemPosition implements HighlightHolderContract {
    public final View root;
    /**
     * Returned as the tray title. The constructor does not set it.
     */
    public String highlightId;
    public final View contentOverlay;
    public final CircularImageView avatar;
    public final TextView titleView;
    public final IgImageView contentImage;
    public final TextView ownerView;
    public final TouchHelper highlightController;
    /**
     * Returned by getPlayerState. It is null until a caller assigns it.
     */
    public HighlightTransition transitionState;

    public HighlightViewHolder(View root) {
        super(root);
        this.root = root;
        this.contentImage = root.findViewById(R.id.background_content);
        this.contentOverlay = root.findViewById(R.id.background_content_black_overlay);
        this.avatar = root.findViewById(R.id.owner_avatar);
        this.titleView = root.findViewById(R.id.highlight_title);
        this.ownerView = root.findViewById(R.id.highlight_owner);

        // The factory is called after the view fields are set, so they are already filled if it
        // reads them from this holder.
        this.highlightController = HighlightControllerFactory.create(root, this);

        Context context = this.root.getContext();
        Resources res = context.getResources();
        int width = res.getDimensionPixelSize(R.dimen.tray_item_background_content_width);
        // The height is the width divided by the tray ratio. For example, a width of 300 px and a
        // ratio of 0.5625 give 533 px, because the cast truncates.
        int height = (int) (width / ViewUtils.getTrayItemAspectRatio(ViewUtils.getScreenAspectRatio(context)));

        // A view without layout params gets new ItemLayoutParams with side margins. A view that
        // already has params is only passed the size, and no margins are set here.
        if (this.root.getLayoutParams() == null) {
            ItemLayoutParams params = new ItemLayoutParams(width, height);
            int margin = res.getDimensionPixelSize(R.dimen.tray_in_feed_item_margin);
            params.leftMargin = margin;
            params.rightMargin = margin;
            this.root.setLayoutParams(params);
        } else {
            ViewUtils.setSize(this.root, width, height);
        }
    }

    // ── HighlightHolderContract ────────────────────────────────────────────
    @Override
    public View getContainerView() {
        return this.root;
    }

    @Override
    public View getRingView() {
        return this.titleView;
    }

    @Override
    public View getMetaView() {
        return this.root;
    }

    @Override
    public GradientSpinner getSpinner() {
        // Always null, so callers of the contract must handle a missing spinner.
        return null;
    }

    @Override
    public View getRootView() {
        return this.root;
    }

    @Override
    public RectF getContentBounds() {
        return ViewUtils.getBounds(this.root);
    }

    @Override
    public HighlightTransition getPlayerState() {
        return this.transitionState;
    }

    @Override
    public void setFadeProgress(float progress) {

    }

    @Override
    public int getBottomPadding() {
        return 0;
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public String getTrayTitle() {
        return this.highlightId;
    }

    @Override
    public View getSpinnerView() {
        // The avatar doubles as the spinner view, so showSpinnerView, hideSpinnerView and
        // getSpinnerBounds all act on it.
        return this.avatar;
    }

    @Override
    public View getAvatarView() {
        return this.avatar;
    }

    @Override
    public void showSpinnerView() {
        this.avatar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinnerView() {
        // INVISIBLE keeps the avatar's space in the layout, so the tile does not move while it is
        // hidden.
        this.avatar.setVisibility(View.INVISIBLE);
    }

    @Override
    public RectF getSpinnerBounds() {
        return ViewUtils.getBounds(this.avatar);
    }

    @Override
    public void setCallback(MediaItemHolder callback) {
    }

    /**
     * The alpha is inverted. An alpha of 0.25 sets both the avatar and the dark overlay to 0.75,
     * and an alpha of 1 hides them.
     */
    @Override
    public void applyTransitionAlpha(float alpha) {
        float inverse = 1.0f - alpha;
        this.avatar.setAlpha(inverse);
        this.contentOverlay.setAlpha(inverse);
    }
}
