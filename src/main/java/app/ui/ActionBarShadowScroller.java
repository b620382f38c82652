package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import info.greensoft.igplus.R;

// Hides the action bar shadow once the header slider reports no remaining offset,
// and shows it again once the slider reports an offset
public final class ActionBarShadowScroller implements ScrollCallback {
    private final ListHeaderSlider actionBarHelper;
    private final View shadowView;
    // Whether this class hid the shadow view
    private boolean shadowHidden;

    public ActionBarShadowScroller(Activity activity) {
        this.shadowView = ActionBarHelper.from(activity).container.findViewById(R.id.action_bar_shadow);
        ListHeaderSlider helper = ListHeaderSlider.findForContext(activity);
        this.actionBarHelper = helper;
    }

    @Override
    public final void onSlideOffset(float slideOffset) {
        // Hides only a shadow that is currently visible, and the flag records that this class hid
        // it.
        if (actionBarHelper.getRemainingOffset() == 0f && shadowView.getVisibility() == 0) {
            shadowHidden = true;
            shadowView.setVisibility(View.GONE);
        } else if (shadowHidden && actionBarHelper.getRemainingOffset() != 0f) {
            shadowHidden = false;
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    // Never reports that the list can scroll down
    @Override
    public final boolean canScrollDown(AbsListView absListView) {
        return false;
    }

    // At top when the first visible position is 0
    @Override
    public final boolean isAtTop(AbsListView absListView) {
        return absListView.getFirstVisiblePosition() == 0;
    }

    // Returns the offset unchanged
    @Override
    public final float adjustOffset(AbsListView absListView, float offset) {
        return offset;
    }
}
