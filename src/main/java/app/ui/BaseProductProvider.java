/*
 * Declares the shopping entry points (product search, taps on product tags, the product tag
 * controller) and exposes one shared implementation through instance. Its concrete helpers only
 * route calls onward. The alias getProductFactory returns the tag controller, and both
 * openProductDetails overloads end in onProductTapWithListener.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.dalnera.model.shopping.Product;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The shopping feature: product search, product-tag taps and the product screens they open.
public abstract class BaseProductProvider {
    /**
     * Created once when the class is initialised; INSTANCE names the same ProductTagHandler
     * object.
     */
    public static final BaseProductProvider instance = new ProductTagHandler();
    public static final BaseProductProvider INSTANCE = instance;

    public abstract void openProductSearch(UserSession userSession, BaseFragment hostFragment, String priorModule);

    public abstract void onProductTapped(Product product, FeedItem feedItem, FragmentActivity activity, Context context, ComposerSettings composerSettings, UserSession userSession);

    public abstract void onProductTapWithListener(Product product, FeedItem feedItem, FragmentActivity activity, Context context, ComposerSettings composerSettings, UserSession userSession, DialogInterface.OnDismissListener dismissListener, ReelViewerFragment reelViewerFragment);

    public abstract ProductTagController getProductTagController();

    public ProductTagController getProductFactory() {
        return getProductTagController();
    }

    /**
     * Passes every argument through unchanged, the dismiss listener and the reel viewer included.
     */
    public void openProductDetails(Product product, FeedItem feedItem, FragmentActivity activity, Context context, ComposerSettings composerSettings, UserSession userSession, DialogInterface.OnDismissListener dismissListener, ReelViewerFragment reelViewerFragment) {
        onProductTapWithListener(product, feedItem, activity, context, composerSettings, userSession, dismissListener, reelViewerFragment);
    }

    public void openProductDetails(Product product, Media media, FragmentActivity activity, Context context, ComposerSettings composerSettings, UserSession userSession, DialogInterface.OnDismissListener dismissListener, ReelViewerFragment reelViewerFragment) {
        // A bare Media is wrapped as a FeedItem with the media's id, the media itself and
        // isSticker set, so the implementation sees only the FeedItem form.
        FeedItem feedItem = new FeedItem();
        feedItem.id = media.getId();
        feedItem.media = media;
        feedItem.isSticker = true;
        openProductDetails(product, feedItem, activity, context, composerSettings, userSession, dismissListener, reelViewerFragment);
    }
}
