/*
 * Supplies a tooltip configuration that shows above its anchor without delay, using a shared
 * vertical offset dimension and no horizontal shift.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class DefaultTooltipUp implements TooltipConfig {
   @Override
   public final TooltipDirection getPosition() {
      return TooltipDirection.UP;
   }

   @Override
   public final long getDelay() {
      return 0L;
   }

   @Override
   public final int getOffset(Context context) {
      // getDimensionPixelSize rounds the dimension to whole pixels and keeps any nonzero value at
      // least one pixel.
      return context.getResources().getDimensionPixelSize(R.dimen.default_tool_tip_offset);
   }

   @Override
   public final int getXOffset(Context context, UserSession session) {
      return 0;
   }
}
