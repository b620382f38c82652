/*
 * Holds the views of either call-to-action layout. Each constructor fills its own set and leaves
 * the other's fields null; the feed form reuses its title as ctaText. The feed form inflates its
 * metadata text on demand. It repaints its selection when the carousel state it is bound to
 * reports a change.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

// The views of a call-to-action: a profile banner's icon, action text and subtitle, or a feed post's row with its title, metadata and chevron.
public final class CtaViewHolder implements MediaStateListener {
    public final IgImageView icon;
    public final TextView ctaText;
    public final TextView subtitle;
    public final View rowMain;
    public final View overlay;
    public final TextView titleText;
    public final ViewStub metadataStub;
    public final ViewStub chevronStub;
    public TextView metadataText;
    public ColorFilterAlphaImageView chevronView;
    public CtaColors colors;
    public FeedItem item;
    public CarouselState state;

    public CtaViewHolder(IgImageView icon, TextView ctaText, TextView subtitle) {
        this.icon = icon;
        this.ctaText = ctaText;
        this.subtitle = subtitle;
        this.rowMain = null;
        this.overlay = null;
        this.titleText = null;
        this.metadataStub = null;
        this.chevronStub = null;
    }

    public CtaViewHolder(View rowMain, View overlay, TextView titleText, ViewStub metadataStub, ViewStub chevronStub) {
        this.icon = null;
        this.ctaText = titleText;
        this.subtitle = null;
        this.rowMain = rowMain;
        this.overlay = overlay;
        this.titleText = titleText;
        this.metadataStub = metadataStub;
        this.chevronStub = chevronStub;
    }

    /**
     * Inflates the stub on the first call and caches the view for later calls. Only the feed form
     * has a stub, so the banner form must not call this.
     */
    public final TextView getMetadataText() {
        if (this.metadataText == null) {
            this.metadataText = (TextView) this.metadataStub.inflate();
        }
        return this.metadataText;
    }

    @Override
    public final void onStateChanged(CarouselState state, int change) {
        // Reacts only to change code 10 from the state this holder is bound to, and only once
        // colours are set. It then passes the state's highlight to applySelection.
        if (change == 10 && state == this.state && this.colors != null) {
            FeedCtaPresenter.applySelection(this, state.highlighted, true);
        }
    }
}
