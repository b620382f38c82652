/*
 * Supplies a tooltip configuration that shows below its anchor after a delay, using a
 * shop-specific vertical offset and no horizontal shift.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ShopTooltipDown implements TooltipConfig {
   @Override
   public final int getOffset(Context context) {
      return context.getResources().getDimensionPixelSize(R.dimen.tooltip_shop_vertical_offset);
   }

   @Override
   public final TooltipDirection getPosition() {
      return TooltipDirection.DOWN;
   }

   @Override
   public final long getDelay() {
      // The only nonzero delay among these tooltip configurations; the other two return 0.
      return 2000L;
   }

   @Override
   public final int getXOffset(Context context, UserSession session) {
      return 0;
   }
}
