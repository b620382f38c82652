/*
 * Declares calls that dismiss, hide, refresh or set the text of a tooltip, and gives default ways
 * to show one built with TooltipBuilder. The five-argument show chooses a target view and places
 * the tooltip above or below it. The four-argument show passes no fallback, and release only
 * dismisses.
 */
package app.ui;

import android.view.View;

// Something that shows a tooltip and can take it away again.
public interface TooltipController {
    void dismiss();

    void hide();

    void refresh();

    void setText(int textRes);

    default void show(Feature feature, View root, View anchor, boolean showAbove, View fallbackAnchor) {
        // An anchor that is null or not VISIBLE gives way to fallbackAnchor, which may itself be
        // null.
        View target = anchor != null && anchor.getVisibility() == View.VISIBLE ? anchor : fallbackAnchor;
        // The cast below needs an Activity context, so no target or any other context ends the
        // call with nothing shown.
        if (target == null || !(target.getContext() instanceof android.app.Activity)) {
            return;
        }
        TooltipBuilder builder = new TooltipBuilder((android.app.Activity) target.getContext(), new TooltipText(feature.text));
        builder.setAnchor(target);
        builder.position = showAbove ? TooltipPosition.ABOVE_ANCHOR : TooltipPosition.BELOW_ANCHOR;
        builder.build().show();
    }

    default void show(Feature feature, View root, View anchor, boolean showAbove) {
        show(feature, root, anchor, showAbove, null);
    }

    default void release() {
        dismiss();
    }

    default void show(View root, View anchor, CameraTooltipType type) {
        if (anchor == null || !(anchor.getContext() instanceof android.app.Activity)) {
            return;
        }
        // The text comes from the type's string resource, and this variant places the tooltip
        // above the anchor with no fallback.
        TooltipBuilder builder = new TooltipBuilder((android.app.Activity) anchor.getContext(), new TooltipText(anchor.getResources().getString(type.tooltipResId)));
        builder.setAnchor(anchor);
        builder.position = TooltipPosition.ABOVE_ANCHOR;
        builder.build().show();
    }
}
