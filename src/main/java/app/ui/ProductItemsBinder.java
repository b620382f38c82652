/*
 * Shows or hides a media item's product-tags container and its indicator label. Only non-pending
 * PHOTO media qualify, and when canRenderWarmInfo is true the media must also have product tags.
 * Flags on the carousel state then choose one mode: an edit label with a tag count, the expanded
 * tag view, or a collapsed indicator that shows either full text or an icon.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import info.greensoft.igplus.R;

import java.text.NumberFormat;

public final class ProductItemsBinder {
    public static void bindProductItems(final Context context, ProductTagsViewHolder productItemsController, FeedItem item, CarouselState viewModel, boolean isVisibleOnExpanding, boolean isBindTagsRequired, boolean canRenderWarmInfo) {
        bindProductItems(context, productItemsController, item.getMedia(), viewModel, isVisibleOnExpanding, isBindTagsRequired, canRenderWarmInfo);
    }

    public static void bindProductItems(final Context context, ProductTagsViewHolder productItemsController, Media media, CarouselState viewModel, boolean isVisibleOnExpanding, boolean isBindTagsRequired, boolean canRenderWarmInfo) {
        boolean z;
        // z is true only for a photo that is not pending.
        if (media.isPending() || media.getMediaType() != MediaType.PHOTO) {
            z = false;
        } else {
            z = true;
        }
        // A qualifying photo without tags still shows the container when canRenderWarmInfo is
        // false.
        if (z && (!canRenderWarmInfo || media.hasProductTags())) {
            productItemsController.tagsContainer.removeAllViews();
            // Old tag views and holder state are cleared first, so nothing from a previously bound
            // item remains.
            ProductTagsViewHolder.reset(productItemsController);
            productItemsController.indicatorView.clearAnimation();
            productItemsController.tagsContainer.setVisibility(View.VISIBLE);
            // INVISIBLE, so the indicator keeps its layout space while
            // hidden.
            productItemsController.indicatorView.setVisibility(isVisibleOnExpanding ? View.VISIBLE : View.INVISIBLE);
            // This branch takes priority over the tag checks. Example: 3 tags select the
            // quantity-3 plural, with the number formatted for the default locale.
            if (viewModel.buffering) {
                productItemsController.indicatorView.setOnClickListener(new ProductTagEditClickListener(context));
                int m = media.getProductTagCount();
                productItemsController.indicatorView.setText(productItemsController.indicatorView.getResources().getQuantityString(R.plurals.tap_to_view_n_product_items, m, NumberFormat.getInstance().format(m)));
            } else if (media.hasProductTags() && viewModel.soundOn) {
                ProductTagsViewHolder.bindExpanded(productItemsController, media, viewModel, false);
            } else if (media.hasProductTags() && !viewModel.soundOn) {
                // Tags are placed, and the holder is registered for state changes, only when the
                // caller asks for it.
                if (isBindTagsRequired) {
                    productItemsController.tagsLayout.setTags(media.getProductTags(), media, 0, false, null);
                    viewModel.addListener(productItemsController);
                }
                productItemsController.indicatorView.setText(productItemsController.indicatorView.getResources().getString(R.string.tap_to_view_product_items));
                // Shows the full label at normal scale and returns before the label is slid out.
                // Both paths record the mode on indicatorController.
                if (viewModel.cacheEnabled) {
                    SlideInAndOutIconView slideInAndOutIconView = productItemsController.indicatorView;
                    slideInAndOutIconView.label.setVisibility(View.VISIBLE);
                    slideInAndOutIconView.label.setScaleX(1.0f);
                    slideInAndOutIconView.label.setScaleY(1.0f);
                    productItemsController.indicatorController.displayMode = IndicatorDisplayMode.FULLTEXT;
                    return;
                }
                productItemsController.indicatorView.slideOutLabel();
                productItemsController.indicatorController.displayMode = IndicatorDisplayMode.ICON;
            }
        } else {
            // indicatorView is null-checked here, but tagsContainer is expected to exist.
            if (productItemsController.indicatorView != null) {
                productItemsController.indicatorView.setVisibility(View.GONE);
            }
            productItemsController.tagsContainer.setVisibility(View.GONE);
        }
    }
}
