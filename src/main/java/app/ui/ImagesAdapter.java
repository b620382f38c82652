/*
 * Builds the product's image row: a pager whose pages come from an ImageCarouselAdapter over the
 * row's image list, plus a dot indicator when there are several images. The row view and its parts
 * are created once and cached in an ImagesHolder tag. Each bind installs a fresh carousel adapter,
 * sets swiping, and shows or hides the indicator. The indicator's stub is inflated lazily, the
 * first time a list with more than one image is bound. Its fade-in animation is loaded once into a
 * static cache shared by all rows.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

import java.util.List;

public final class ImagesAdapter extends RowAdapter {
    private final Context context;
    private final ProductActions callbacks;

    public ImagesAdapter(Context context, ProductActions productActions) {
        this.context = context;
        this.callbacks = productActions;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_images, parent, false);
            ImagesHolder imagesHolder = new ImagesHolder();
            imagesHolder.viewPager = (ReboundViewPager) view.findViewById(R.id.product_images_viewpager);
            IgProgressImageView imageView = (IgProgressImageView) view.findViewById(R.id.product_imageview);
            imagesHolder.indicatorStub = (ViewStub) view.findViewById(R.id.product_multiple_images_indicator_viewstub);
            // The page listener is added once, when the row view is created.
            imagesHolder.viewPager.addPageListener(new ImagePageListener(callbacks));
            view.setTag(imagesHolder);
        }
        ImagesHolder imagesHolder = (ImagesHolder) view.getTag();
        // The model must be a List of image entries; a list of one disables swiping and keeps the
        // indicator hidden.
        List images = (List) model;
        Context context = this.context;
        ProductActions productActions = this.callbacks;
        boolean hasMultipleImages = images.size() > 1;
        // A new carousel adapter is built on every bind, so a recycled row always pages through
        // the current list.
        ImageCarouselAdapter carouselAdapter = new ImageCarouselAdapter(context, images, productActions);
        imagesHolder.viewPager.setAdapter(carouselAdapter);
        // Bouncing is turned off whatever the list size.
        imagesHolder.viewPager.bounceEnabled = false;
        imagesHolder.viewPager.swipeEnabled = hasMultipleImages;
        imagesHolder.viewPager.setPageSpacing(0.0f);
        if (imagesHolder.indicatorStub != null) {
            if (hasMultipleImages) {
                if (imagesHolder.indicatorContainer == null) {
                    imagesHolder.indicatorContainer = (FrameLayout) imagesHolder.indicatorStub.inflate();
                }
                // fade the page indicator in when it becomes visible
                if (imagesHolder.indicatorContainer.getVisibility() == 8) {
                    // Reached only when the container's visibility was 8, which is View.GONE, so
                    // the fade runs on a change from hidden to shown and not on every rebind.
                    imagesHolder.indicatorContainer.setVisibility(View.VISIBLE);
                    if (AnimationCache.fadeIn == null) {
                        AnimationCache.fadeIn = AnimationUtils.loadAnimation(context, R.anim.multiple_product_images_fade_in);
                    }
                    imagesHolder.indicatorContainer.clearAnimation();
                    imagesHolder.indicatorContainer.startAnimation(AnimationCache.fadeIn);
                }
                CirclePageIndicator indicator = (CirclePageIndicator) imagesHolder.indicatorContainer.findViewById(R.id.product_multiple_images_indicator);
                // The indicator is synced to the pager's current index and the image count, for
                // example index 0 of 3 images, and is then registered to follow later page
                // changes.
                indicator.update(imagesHolder.viewPager.getCurrentDataIndex(), images.size());
                imagesHolder.viewPager.addPageListener(indicator);
            } else if (imagesHolder.indicatorContainer != null) {
                imagesHolder.indicatorContainer.clearAnimation();
                imagesHolder.indicatorContainer.setVisibility(View.GONE);
            }
        }
        imagesHolder.viewPager.setOnTouchListener(new ImagesTouchListener(imagesHolder));
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
