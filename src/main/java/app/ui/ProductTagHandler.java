/*
 * Opens product search and reacts to taps on product tags according to each product's review
 * status. Both tap entry points run handleProductTap; onProductTapped passes no dismiss listener
 * and no reel viewer. Approved products open a product screen through FragmentNavigator, pending
 * ones show a pending dialog, rejected ones a dialog with a remove-tag button. The product tag
 * controller is created once per handler on first use.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.model.shopping.Product;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.shopping.widget.RejectedProductTagDialog;

import info.greensoft.igplus.R;

public final class ProductTagHandler extends BaseProductProvider {
    private ProductTagController productTagController;

    @Override
    public final void openProductSearch(UserSession userSession, BaseFragment hostFragment, String str) {
        // The search screen gets the user id, transparent modal mode and the module it was opened
        // from.
        Bundle bundle = new Bundle();
        bundle.putString("IgSessionManager.USER_ID", userSession.userId);
        bundle.putBoolean("is_transparent_modal_mode", true);
        bundle.putString("prior_module_name", str);
        Activity activity = null;
        // If getActivity throws ClassCastException, the host is used directly when it is an
        // Activity; otherwise activity stays null and nothing opens.
        try {
            activity = hostFragment.getActivity();
        } catch (ClassCastException e) {
            if (hostFragment.getHost() instanceof Activity) {
                activity = (Activity) hostFragment.getHost();
            }
        }
        if (activity != null) {
            new ModalLauncher(TransparentModalActivity.class, "shopping_product_tag_search", bundle, activity, userSession.userId).launch(hostFragment, 3);
        }
    }

    @Override
    public final void onProductTapped(Product product, FeedItem feedItem, FragmentActivity fragmentActivity, Context context, ComposerSettings composerSettings, UserSession userSession) {
        handleProductTap(product, feedItem, fragmentActivity, context, composerSettings, userSession, null, null);
    }

    @Override
    public final void onProductTapWithListener(Product product, FeedItem feedItem, FragmentActivity fragmentActivity, Context context, ComposerSettings composerSettings, UserSession userSession, DialogInterface.OnDismissListener dismissListener, ReelViewerFragment reelViewerFragment) {
        handleProductTap(product, feedItem, fragmentActivity, context, composerSettings, userSession, dismissListener, reelViewerFragment);
    }

    private static void handleProductTap(Product product, FeedItem feedItem, FragmentActivity fragmentActivity, Context context, ComposerSettings composerSettings, UserSession userSession, DialogInterface.OnDismissListener dismissListener, ReelViewerFragment reelViewerFragment) {
        switch (product.reviewStatus) {
            case APPROVED:
                ProductTagLogger.logProductTap(product.getId(), feedItem, composerSettings);
                FragmentNavigator navigator = new FragmentNavigator(fragmentActivity);
                // Being static, this method reaches the controller through
                // BaseProductProvider.instance, not through this handler's field.
                navigator.fragment = BaseProductProvider.instance.getProductTagController().createFragment(feedItem, product, composerSettings);
                // With the navigator's defaults this replaces the main container and goes onto the
                // back stack.
                navigator.replace();
                return;
            case PENDING:
                PendingProductDialog pendingProductsModal = new PendingProductDialog(context, feedItem.isSticker);
                // dismissListener is null when the tap came through onProductTapped.
                pendingProductsModal.dialog.setOnDismissListener(dismissListener);
                pendingProductsModal.dialog.show();
                return;
            case REJECTED:
                RejectedProductTagDialog rejectedProductTagDialog = new RejectedProductTagDialog(context, composerSettings, feedItem, userSession, product.getId());
                rejectedProductTagDialog.reelViewerFragment = reelViewerFragment;
                // The dialog is built only if none exists yet, and the dismiss listener is
                // attached only in that case.
                if (rejectedProductTagDialog.dialog == null) {
                    // Stickers get their own rejection message; the only button removes the tag.
                    rejectedProductTagDialog.dialog = new DialogBuilder(rejectedProductTagDialog.context).setTitle(R.string.product_rejected_dialog_title).setMessage(rejectedProductTagDialog.feedItem.isSticker ? R.string.product_sticker_rejected_dialog_message : R.string.product_rejected_dialog_message).hideIcon().setButton(rejectedProductTagDialog.removeTagText, rejectedProductTagDialog.removeTagClickListener).setCanceledOnTouchOutside(true).create();
                    rejectedProductTagDialog.dialog.setOnDismissListener(dismissListener);
                }
                rejectedProductTagDialog.dialog.show();
                return;
            // Any other review status does nothing.
            default:
        }
    }

    @Override
    public final ProductTagController getProductTagController() {
        if (productTagController == null) {
            productTagController = new ProductTagController();
        }
        return productTagController;
    }
}
