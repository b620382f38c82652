/*
 * A one-shot pre-draw hook that lays out the venue/location line of a feed post header once the
 * header has been measured. It reads the measured sizes of the header, the metadata container and
 * the profile name. From them it derives an available width and a right offset, which depend on
 * layout direction, and passes both to `FeedSpanUtils.bindVenueText`.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.view.ViewTreeObserver;

import com.dalnera.model.venue.Venue;

import info.greensoft.igplus.R;

public final class LocationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FeedProfileHeaderBinder host;
    public final FeedProfileHeaderHolder holder;
    public final Media media;
    public final boolean compact;
    public final Venue venue;
    public final SpannableStringBuilder text;

    public LocationPreDrawListener(FeedProfileHeaderBinder host, FeedProfileHeaderHolder holder, Media media, boolean compact, Venue venue, SpannableStringBuilder text) {
        this.host = host;
        this.holder = holder;
        this.media = media;
        this.compact = compact;
        this.venue = venue;
        this.text = text;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes this run only on the next draw after registration.
        holder.subtitle.getViewTreeObserver().removeOnPreDrawListener(this);
        int width;
        int right;
        if (LayoutDirectionUtils.isRtl(host.context)) {
            width = holder.headerView.getWidth();
            // In right-to-left layouts the offset runs from the metadata container's left edge to
            // the header's right edge, plus the location padding.
            right = (holder.headerView.getRight() - holder.metadataContainer.getLeft()) + host.context.getResources().getDimensionPixelSize(R.dimen.media_header_location_padding);
        } else {
            width = holder.metadataContainer.getRight();
            // In left-to-right layouts the profile name's width is taken off the header's right
            // edge. For example, a header right of 1000 and a name width of 300 give 700.
            right = holder.headerView.getRight() - holder.profileName.getWidth();
        }
        FeedSpanUtils.bindVenueText(host.analyticsHandler, media, holder.subtitle, holder.getExtraLocationLabel(), compact, true, venue, text, host.secondaryColor, host.locationColor, width, holder.subtitle.getBottom(), right, 0);
        // Returning false cancels this drawing pass, so the view is drawn again with the new text.
        return false;
    }
}
