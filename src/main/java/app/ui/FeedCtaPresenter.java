/*
 * Binds the call-to-action row under feed media: createView inflates the row and tags it with a
 * holder, and bind fills that holder for one feed item and carousel state. bind registers the
 * holder as a listener on the state, picks the chevron tint, sets the title and label, then calls
 * applySelection for the highlighted or plain look. applySelection either sets colors at once or
 * runs a short animation, and parseBackgroundColor supplies the selected background from the item
 * or the palette. The CtaColors palette is built on the first bind and shared by every later row
 * this presenter binds.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

public final class FeedCtaPresenter {
    public final Context context;
    public final FeedCallbacks callbacks;
    public CtaColors ctaColors;
    public final int transparentWhite;
    public final int grey2;
    public static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public FeedCtaPresenter(Context context, FeedCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
        this.transparentWhite = ColorResources.getColor(context, R.color.white_10_transparent);
        this.grey2 = ColorResources.getColor(context, R.color.grey_2);
    }

    public static View createView(Context context, ViewGroup convertView) {
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // it; the caller adds it.
        View viewResult = LayoutInflater.from(context).inflate(R.layout.row_feed_cta, convertView, false);
        // The holder rides on the view's tag, so a recycled view brings its found views with it.
        viewResult.setTag(new CtaViewHolder(viewResult.findViewById(R.id.row_feed_cta),
                viewResult.findViewById(R.id.row_feed_cta_overlay),
                (TextView) viewResult.findViewById(R.id.cta_text),
                (ViewStub) viewResult.findViewById(R.id.cta_metadata_stub),
                (ViewStub) viewResult.findViewById(R.id.cta_chevron_stub)));
        return viewResult;
    }

    public final void bind(CtaViewHolder ctaViewHolder, FeedItem feedItem, CarouselState carouselState) {
        // Listener cleanup runs before the eligibility check, so even a row that ends up hidden
        // stops hearing its old state.
        if (ctaViewHolder.state != null && ctaViewHolder.state != carouselState) {
            ctaViewHolder.state.removeListener(ctaViewHolder); // detach from the previous state
        }
        int selected = carouselState.selectedPosition;
        // Only eligible items show the row; otherwise the holder keeps its old item and state
        // fields and the row is set to GONE.
        if (AdEligibility.isEligible(feedItem, selected)) {
            ctaViewHolder.item = feedItem;
            ctaViewHolder.state = carouselState;
            carouselState.addListener(ctaViewHolder);
            CtaTextInfo cta = CtaTextFactory.create(feedItem, selected, this.context);

            String metadataText = AdEligibility.getCtaLabel(this.context, feedItem, carouselState, cta);
            // Built on the first eligible bind and reused afterwards, since the palette depends
            // only on this presenter's context.
            if (this.ctaColors == null) {
                Context context = this.context;
                this.ctaColors = new CtaColors(ColorResources.getColor(context, R.color.blue_5),
                        Color.WHITE, ColorResources.getColor(context, R.color.blue_5),
                        ColorResources.getColor(context, R.color.blue_3),
                        ColorResources.getColor(context, R.color.grey_3),
                        ColorResources.getColor(context, R.color.grey_1));
            }
            ctaViewHolder.colors = this.ctaColors;
            ctaViewHolder.rowMain.setVisibility(View.VISIBLE);
            boolean hasMetadata = metadataText != null;
            // The chevron stub is inflated on first use only, because a ViewStub cannot be
            // inflated twice; later binds reuse the stored view.
            if (ctaViewHolder.chevronView == null) {
                ColorFilterAlphaImageView colorFilterAlphaImageView = (ColorFilterAlphaImageView) ctaViewHolder.chevronStub.inflate();
                ctaViewHolder.chevronView = colorFilterAlphaImageView;
            }
            ColorFilterAlphaImageView chevronView2 = ctaViewHolder.chevronView;
            chevronView2.setVisibility(View.VISIBLE);
            // Each bind replaces the previous click listener with one that captures this item and
            // state.
            chevronView2.setOnClickListener(new CtaClickListener(this, feedItem, carouselState, ctaViewHolder));
            // Promoted items and rows without metadata get the blue chevron; the rest get grey.
            // Both turn white when active.
            if (AdEligibility.isPromoted(feedItem) || !hasMetadata) {
                chevronView2.setNormalColorFilter(ColorResources.getColor(this.context, R.color.blue_5));
                chevronView2.setActiveColorFilter(Color.WHITE);
            } else {
                chevronView2.setNormalColorFilter(ColorResources.getColor(this.context, R.color.grey_3));
                chevronView2.setActiveColorFilter(Color.WHITE);
            }

            setLabel(ctaViewHolder, metadataText);
            ctaViewHolder.titleText.setText(AdEligibility.getCtaTitle(this.context, feedItem, carouselState.startIndex));
            // animate is false, so the colors apply at once; the selected branch of applySelection
            // reads holder.state, which was set just above.
            applySelection(ctaViewHolder, carouselState.highlighted, false);
            ctaViewHolder.rowMain.setOnTouchListener(new CtaTouchListener(this, ctaViewHolder, carouselState, feedItem));
            PerfMarkerLogger.getInstance().logCarouselState(carouselState);
            return;
        }
        ctaViewHolder.rowMain.setVisibility(View.GONE);
    }

    public static int parseBackgroundColor(CtaColors colors, FeedItem feedItem, int selected) {
        if (feedItem.isCarousel()) {
            // For a carousel, the color comes from the child at the selected position.
            feedItem = feedItem.getChild(selected);
        }

        // Color.parseColor throws IllegalArgumentException for an unparseable string; "#FF0000"
        // gives opaque red.
        if (feedItem.backgroundColor != null) {
            return Color.parseColor(feedItem.backgroundColor);
        }

        return colors.defaultBackground;
    }

    public static void applySelection(CtaViewHolder ctaViewHolder, boolean selected, boolean animate) {
        ColorFilterAlphaImageView chevronView = ctaViewHolder.chevronView;
        if (chevronView != null) {
            chevronView.setSelected(selected);
        }

        if (animate) {
            // Selecting runs the value from 1 to 0 and deselecting from 0 to 1, over 200 ms, with
            // each frame handed to CtaAnimationListener.
            ValueAnimator animator = ValueAnimator.ofFloat(selected ? new float[]{1f, 0f} : new float[]{0f, 1f});
            animator
                    .setDuration(200)
                    .addUpdateListener(new CtaAnimationListener(ctaViewHolder));
            animator.start();
        } else {
            ctaViewHolder.titleText.setTextColor(selected ? ctaViewHolder.colors.selectedTextColor
                    : ctaViewHolder.colors.unselectedTextColor);
            ctaViewHolder.rowMain.setBackgroundColor(selected ?
                    parseBackgroundColor(ctaViewHolder.colors, ctaViewHolder.item, ctaViewHolder.state.selectedPosition) :
                    -1);

            // The metadata view may be null, in which case it is left alone.
            if (ctaViewHolder.metadataText != null) {
                ctaViewHolder.metadataText.setTextColor(selected ? ctaViewHolder.colors.selectedMetadataColor
                        : ctaViewHolder.colors.unselectedMetadataColor);
            }
        }
    }

    public static void setLabel(CtaViewHolder ctaViewHolder, String label) {
        if (label != null) {
            ctaViewHolder.getMetadataText().setText(label);
            ctaViewHolder.getMetadataText().setVisibility(View.VISIBLE);
        } else {
            ViewUtils.hide(ctaViewHolder.metadataText);
        }
    }
}
