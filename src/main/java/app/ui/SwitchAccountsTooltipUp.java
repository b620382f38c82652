/*
 * Supplies a tooltip configuration that shows above its anchor without delay, shifted sideways by
 * a margin that depends on whether the session shows a menu icon and on layout direction.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class SwitchAccountsTooltipUp implements TooltipConfig {
   @Override
   public final int getXOffset(Context context, UserSession session) {
      int marginRes;
      if(ButtonIconUtils.hasMenuIcon(session)) {
         marginRes = R.dimen.switch_accounts_popup_margin_with_menu_icon;
      } else {
         marginRes = R.dimen.switch_accounts_popup_margin;
      }

      // getDimensionPixelOffset truncates to whole pixels. The wider margin is used when a menu
      // icon is present.
      int margin = context.getResources().getDimensionPixelOffset(marginRes);
      boolean rtl = LayoutDirectionUtils.isRtl(context);
      // The margin is negated for left-to-right layouts and kept positive for right-to-left ones.
      // Example: a 24 px margin gives -24 in LTR and 24 in RTL.
      byte direction = -1;
      if(rtl) {
         direction = 1;
      }

      return margin * direction;
   }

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
      return context.getResources().getDimensionPixelOffset(R.dimen.default_tool_tip_offset);
   }
}
