/*
 * Keeps the views for a feed photo's product tags and listens to one CarouselState. bindExpanded
 * records the media and the state, fills the tags layout with the media's product tags, hides the
 * indicator and registers the holder as a listener. After that, onStateChanged refills the tags
 * while the state's soundOn flag is set and empties the layout when it is not. reset clears the
 * media and state so that later notifications are ignored, removes the tag views and puts the
 * indicator controller back to icon mode.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dalnera.tagging.widget.TagsLayout;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

// The product tags over a feed photo with the indicator that counts them; the tags open while the row's state says so.
public class ProductTagsViewHolder implements MediaStateListener {
    public final ViewGroup tagsContainer;
    public final TagsLayout tagsLayout;
    public final SlideInAndOutIconView indicatorView;
    public final ProductIndicatorController indicatorController = new ProductIndicatorController();
    public Media media;
    /**
     * The CarouselState passed to bindExpanded; onStateChanged compares against it by identity.
     */
    private CarouselState state;

    public ProductTagsViewHolder(ViewGroup tagsContainer, TagsLayout tagsLayout, SlideInAndOutIconView indicatorView) {
        this.tagsContainer = tagsContainer;
        this.tagsLayout = tagsLayout;
        this.indicatorView = indicatorView;
    }

    /**
     * reset does not unregister from the state; nulling media and state is what makes later
     * onStateChanged calls return early.
     */
    public static void reset(ProductTagsViewHolder holder) {
        holder.media = null;
        holder.state = null;
        holder.tagsLayout.removeAllViews();
        holder.indicatorController.displayMode = IndicatorDisplayMode.ICON;
    }

    public static void bindExpanded(ProductTagsViewHolder holder, Media media, CarouselState state, boolean animate) {
        holder.media = media;
        holder.state = state;
        holder.tagsLayout.setTags(media.getProductTags(), media, 0, false, null);
        holder.tagsLayout.setVisibility(View.VISIBLE);
        // A holder may be built with no indicator view, so it is only hidden when present.
        if (holder.indicatorView != null) {
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
        state.addListener(holder);
    }

    @Override
    public final void onStateChanged(CarouselState state, int change) {
        // Returns after reset, when media is null, and for a notification from any state other
        // than the one last bound, such as one this holder was registered with earlier.
        if (this.media == null || state != this.state) {
            return;
        }
        if (state.soundOn) {
            this.tagsLayout.setTags(this.media.getProductTags(), this.media, 0, false, null);
            this.tagsLayout.setVisibility(View.VISIBLE);
        } else {
            this.tagsLayout.removeAllViews();
        }
    }
}
