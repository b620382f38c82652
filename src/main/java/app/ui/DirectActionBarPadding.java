/*
 * Sets equal left and right padding on the helper's action bar view from a dimension resource and
 * keeps that view's existing top and bottom padding.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public abstract class DirectActionBarPadding {
    public static void applyHorizontalPadding(Context context, ActionBarHelper actionBarShim) {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.direct_action_bar_horizontal_padding);
        View actionBar = actionBarShim.actionBar;
        actionBar.setPadding(padding, actionBar.getPaddingTop(), padding, actionBar.getPaddingBottom());
    }
}
