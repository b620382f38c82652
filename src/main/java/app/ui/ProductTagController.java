/*
 * Builds the product details screen for a tagged product. createFragment takes the feed item and
 * product, and createProductTagFragment packs the ids into the arguments bundle that
 * ProductDetailsFragment reads, then creates that fragment by class name through ModalActivity.
 */
package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import com.dalnera.model.shopping.Product;

// Makes the screen that shows a tagged product.
public final class ProductTagController {
    public final BaseFragment createFragment(FeedItem feedItem, Product product, AnalyticsModule composerSettings) {
        // The feed item's id fills both media parameters and is null without a feed item; the
        // product's merchantName is passed as merchantId, which the details page compares with the
        // session's username.
        return createProductTagFragment(this, feedItem == null ? null : feedItem.getId(), product.getId(), feedItem == null ? null : feedItem.getId(), product.merchantName, null, composerSettings);
    }

    public static BaseFragment createProductTagFragment(ProductTagController controller, String mediaId, String productId, String sourceMediaId, String merchantId, String storyProductId, AnalyticsModule source) {
        Bundle arguments = new Bundle();
        arguments.putString("product_id", productId);
        // sourceMediaId is used only when mediaId is null.
        arguments.putString("media_id", mediaId != null ? mediaId : sourceMediaId);
        arguments.putString("merchant_id", merchantId);
        arguments.putString("story_product_id", storyProductId);
        arguments.putString("prior_module_name", source == null ? null : source.getModuleName());
        BaseFragment fragment = (BaseFragment) ModalActivity.createFragment("app.ui.ProductDetailsFragment");
        fragment.setArguments(arguments);
        return fragment;
    }
}
