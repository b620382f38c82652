/*
 * Decides whether to show a hint above a story's product sticker and counts each showing.
 * shouldShow reads a per-session seen count and a product-page flag from CatalogSession;
 * onImpression raises that count, so after two impressions shouldShow stops passing.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Tooltip for product sticker.
 */
public final class ProductStickerTooltip implements NuxTooltip {

  @Override
  public final boolean shouldShow(UserSession session, ReelItem reelItem, ReelGroup reelGroup,
      ReelViewerHolderBase holderBase) {
    // A group that is live and still uploading suppresses the hint even when products are
    // attached.
    boolean shouldHideDueToLiveMedia = reelGroup.isLive() && reelGroup.isUploading();
    List productModels = reelItem.getAttachments(ReelContextType.PRODUCT);
    // The null and empty checks come first, so no preference is read without attachments. A count
    // of 0 or 1 passes and 2 fails. A true product-page flag hides the hint whatever the count.
    return productModels != null
        && !productModels.isEmpty()
        && !shouldHideDueToLiveMedia
        && CatalogSession.get(session).getInt("product_sticker_tooltip_seen_count", 0) < 2
        && !CatalogSession.get(session).getBoolean("has_entered_pdp_via_product_sticker", false);
  }

  @Override
  public final void onImpression(UserSession session, AnalyticsModule analyticsModule) {
    // Stored value goes 0 to 1 on the first impression and 1 to 2 on the second, which is where
    // the limit in shouldShow begins to fail.
    int current = CatalogSession.get(session).getInt("product_sticker_tooltip_seen_count", 0);
    CatalogSession.get(session).edit().putInt("product_sticker_tooltip_seen_count", current + 1).apply();
  }

  @Override
  public final View getAnchorView(ReelViewerHolderBase holderBase) {
    return ((ReelViewerHolder) holderBase).productStickerHolder.stickerView;
  }

  @Override
  public final TooltipPosition getPosition() {
    return TooltipPosition.ABOVE_ANCHOR;
  }

  @Override
  public final TooltipAdapterFactory createContent(Context context, ReelItem reelItem) {
    return new TooltipText(context.getString(R.string.product_sticker_nux_tooltip));
  }
}
