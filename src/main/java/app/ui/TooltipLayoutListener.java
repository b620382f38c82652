/*
 * Once a global layout pass has happened, shows the filter button tooltip against the target view
 * and stores it on the InboxFilterController. It then removes itself from the filter button's
 * ViewTreeObserver, so it runs once per registration.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import info.greensoft.igplus.R;

public final class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InboxFilterController host;
    public final View filterButton;
    public final View target;

    public TooltipLayoutListener(InboxFilterController inboxFilterController, View filterButton, View target) {
        this.host = inboxFilterController;
        this.filterButton = filterButton;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        InboxFilterController inboxFilterController = this.host;
        View anchor = this.filterButton;
        View targetView = this.target;
        Tooltip tooltip = new TooltipBuilder(anchor, anchor.getResources().getString(R.string.filter_button_tooltip),
                TooltipEdge.INSET, TooltipEdge.CLIP, TooltipEdge.INSET, TooltipEdge.CLIP,
                TooltipType.TOOL_TIP).build();
        // The last argument is half the target's height, which is read here because heights are
        // set only by layout; for example, a 48 px target gives 24.
        tooltip.show(targetView, true, 0, targetView.getHeight() / 2);
        // Storing the tooltip gives the controller a reference to the one shown.
        inboxFilterController.tooltip = tooltip;
        // Only needed for the first layout pass
        this.filterButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
