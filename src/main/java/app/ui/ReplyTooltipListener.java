/*
 * Runs when a reel viewer animation ends. If the fragment is not auto-advancing, the composer
 * container is hidden. Otherwise, when no bottom sheet is showing, the visual reply tooltip is
 * shown, tracked by a flag in the preferences from UserPrefs.getInstance().
 */
package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

public final class ReplyTooltipListener implements AnimationEndListener2 {
    public final ReelViewerFragment fragment;

    public ReplyTooltipListener(ReelViewerFragment reelViewerFragment) {
        this.fragment = reelViewerFragment;
    }

    @Override // X.AnimationEndListener2
    public final void onFinish() {
        // When the flag is false the composer container is hidden.
        if (!this.fragment.isAutoAdvancing) {
            this.fragment.mMessageComposerContainer.setVisibility(View.GONE);
        } else if (!ReelViewerFragment.isBottomSheetShowing(this.fragment)) {
            VisualReplyTooltipController controller = this.fragment.visualReplyTooltipController;
            View view = this.fragment.mVisualReplyComposerButtonContainer;
            // The tooltip is shown only once
            if (!UserPrefs.getInstance().prefs.getBoolean("reel_visual_reply_button_tooltip", false)) {
                int dimensionPixelOffset = controller.activity.getResources().getDimensionPixelOffset(R.dimen.reel_viewer_toolbar_tooltip_vertical_offset);
                TooltipText tooltipText = new TooltipText(controller.activity.getString(R.string.reel_visual_reply_tool_tip));
                // The tooltip is anchored to the visual reply button container and offset
                // vertically by the toolbar tooltip dimension. It is drawn above the anchor
                // without an arrow and stays open when touched.
                TooltipBuilder tooltipBuilder = new TooltipBuilder(controller.activity, tooltipText).anchorTo(0, dimensionPixelOffset, true, view);
                tooltipBuilder.dismissOnTouch = false;
                tooltipBuilder.position = TooltipPosition.ABOVE_ANCHOR;
                tooltipBuilder.showArrow = false;
                (controller.tooltip = tooltipBuilder.build()).show();
                UserPrefs.getInstance().prefs.edit().putBoolean("reel_visual_reply_button_tooltip", true).apply();
            }
        }
    }
}
