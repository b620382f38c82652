/*
 * Creates and binds the image child of a carousel. createImageView inflates the row, collects its
 * views and stubs into an ImageViewHolder, and stores that holder as the view's tag. bindImage
 * reads the holder back, installs touch, load and remove listeners, and loads the image with its
 * aspect ratio. It then decides whether the people tags, product tags, swipe tooltip and gating
 * overlay are visible. The experiment flags are read once, when the binder is constructed.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.tagging.widget.TagHintsLayout;
import com.dalnera.tagging.widget.TagsLayout;

import info.greensoft.igplus.R;

public final class CarouselImageBinder {
    public final boolean tagIndicatorEnabled;
    private final boolean nuxEnabled;
    private final boolean showUserTags;
    public final ImageStubSource stubSource;
    public final Context context;
    private final User currentUser;

    public CarouselImageBinder(Context context, ImageStubSource stubSource, User currentUser, boolean showUserTags) {
        this.context = context;
        this.stubSource = stubSource;
        this.currentUser = currentUser;
        this.showUserTags = showUserTags;
        this.tagIndicatorEnabled = ExperimentFlags.tagIndicatorEnabled.getValue();
        this.nuxEnabled = ExperimentFlags.nuxEnabled.getValue();
    }

    /**
     * media is the parent carousel and view2 is the child index, so media2 is the child being
     * shown. The touch listener receives the parent, and the load listener receives the child.
     */
    public final void bindImage(View view, Media media, CarouselState carouselState, int startPosition, int view2, String timelineUserId, boolean isPreviewModeBoolean, AnalyticsModule userSession, ActionHandler carouselListener) {
        boolean bl = false;
        ImageViewHolder imageHolder = (ImageViewHolder) view.getTag();
        final Media media2 = media.getCarouselMedia(view2);
        imageHolder.imageView.setOnTouchListener(new CarouselImageTouchListener(this, imageHolder, startPosition, media, carouselState));
        imageHolder.imageView.setLoadListener(R.id.listener_id_for_media_view_binder, new CarouselImageActionListener(this, carouselListener, media2, carouselState, imageHolder));
        imageHolder.imageView.setRemoveListener(R.id.listener_id_for_media_view_binder, new RecycleListener(this, carouselState));
        // The shared retry index is reset on every bind, and the video binder resets it the same
        // way.
        carouselState.retryIndex = 0;
        FeedImageBinder.bindImage(media2, imageHolder.imageView, userSession);
        ((MediaFrameLayout) imageHolder.mediaGroup).B = media2.getAspectRatio();
        DebugLines.setupPercentLines(imageHolder.mainMediaHolder);

        // The accessibility text uses the parent media's owner as the display name.
        String displayName = media.getUser().getDisplayName();
        IgProgressImageView igProgressImageView = imageHolder.imageView;
        IgProgressImageView imageContainer = imageHolder.imageView;
        String imageDescription = imageContainer.getContext().getString(R.string.image_description, displayName);
        igProgressImageView.setContentDescription(imageDescription);

        // People tags show only when the image view's isImageLoaded() is true, and when either there are
        // people tags or preview mode is on with no product tags on the parent.
        PeopleTagsBinder.bindPeopleTags(imageHolder.peopleTagsHolder, this.stubSource, media2, carouselState, imageHolder.imageView.isImageLoaded() && (isPreviewModeBoolean != false && !media.hasProductTags() || media2.hasPeopleTags()), timelineUserId, this.currentUser);
        // Product tags are shown only once the image has loaded and the child has product tags.
        ProductItemsBinder.bindProductItems(this.context, imageHolder.productTagsHolder, media2, carouselState, imageHolder.imageView.isImageLoaded() && media2.hasProductTags(), false, this.nuxEnabled);
        boolean showTooltip = false;
        // The tooltip is shown only on child 0, when the carousel state is not dirty, the swipe
        // hint gate is on, the child has no product tags and the treatment is CONTROL. Any other
        // index, such as 1, never shows it.
        if (!carouselState.dirty && view2 == 0 && CarouselSwipeHintGate.isEnabled() && !media2.hasProductTags() && carouselState.tooltipState == CarouselIndicatorTreatment.CONTROL) {
            showTooltip = true;
        }
        // The tooltip stub is inflated lazily, only the first time it's needed. After that, only
        // its visibility changes.
        if (imageHolder.nuxView == null) {
            if (this.tagIndicatorEnabled && showTooltip) {
                imageHolder.nuxView = imageHolder.nuxStub.inflate();
                imageHolder.nuxView.setVisibility(View.VISIBLE);
            }
        } else {
            // The value 0 is View.VISIBLE and 8 is View.GONE.
            int vis;
            if (showTooltip) {
                vis = 0;
            } else {
                vis = 8;
            }
            imageHolder.nuxView.setVisibility(vis);
        }

        // The gating overlay is shown only when user tags are enabled, the viewer is not the media
        // owner and the parent media is gated. Otherwise it is hidden, so a recycled view does not
        // keep an old overlay.
        if (this.showUserTags && !this.currentUser.equals(media.getUser()) && media.isGated()) {
            bl = true;
        }
        if (bl) {
            MediaGatingBinder.bind(imageHolder.gatingView, media, view2, this.stubSource, imageHolder.imageView);
            return;
        }
        MediaGatingBinder.hide(imageHolder.gatingView);
    }

    /**
     * The stubs are handed to the holder uninflated, and the binders inflate them later only when
     * they are needed.
     */
    public final View createImageView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_carousel_media_image, viewGroup, false);
        MediaFrameLayout imageGroup = (MediaFrameLayout) view;
        IgProgressImageView imageView = (IgProgressImageView) view.findViewById(R.id.carousel_image);
        PeopleTagsHolder peopleTagsHolder = PeopleTagsBinder.createHolder(view);
        ViewStub productTagsViewStub = (ViewStub) view.findViewById(R.id.row_feed_product_tags_indicator_view_stub);
        TagsLayout productTagsContainer = (TagsLayout) view.findViewById(R.id.row_feed_photo_product_tagging);
        TagHintsLayout tagHintsLayout = (TagHintsLayout) view.findViewById(R.id.row_feed_photo_product_tag_hints);
        ProductTagsHolder productTagsHolder = new ProductTagsHolder(productTagsViewStub, productTagsContainer, tagHintsLayout);
        ViewStub feedNux = (ViewStub) view.findViewById(R.id.carousel_feed_nux_stub);
        MainMediaHolder mainMediaHolder = DebugLines.createDebugLines((ViewGroup) view);
        ViewStub mediaGatingStub = (ViewStub) view.findViewById(R.id.media_gating_view_stub);
        MediaGatingView gatingView = MediaGatingBinder.createViewHolder(mediaGatingStub);
        view.setTag(new ImageViewHolder(imageGroup, imageView, peopleTagsHolder, productTagsHolder, feedNux, mainMediaHolder, gatingView, this.tagIndicatorEnabled));
        return view;
    }
}
