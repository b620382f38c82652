/*
 * A centred row of two images: the current layout mode's icon, then a grey down arrow. setMode
 * keeps the public mode field and the icon in step, and setArrowVisibility shows or hides the
 * arrow.
 */
package com.dalnera.profile.ui.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.PhotoLayoutMode;

import info.greensoft.igplus.R;

// The profile's posts tab button that switches between grid and list: the mode's icon and a small arrow while it is the selected tab.
public class FeedModeToggleButton extends LinearLayout {
    private final ImageView icon;
    private final ImageView arrow;
    /**
     * Assigning this field directly leaves the icon as it was, so callers should use setMode to
     * change both.
     */
    public PhotoLayoutMode mode = PhotoLayoutMode.GRID;

    public FeedModeToggleButton(Context context) {
        this(context, null);
    }

    public FeedModeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        this.icon = new ImageView(context);
        addView(this.icon);
        this.arrow = new ImageView(context);
        this.arrow.setImageResource(R.drawable.downward_triangle_white);
        this.arrow.setColorFilter(getResources().getColor(R.color.grey_9, context.getTheme()));
        addView(this.arrow);
        // The icon view starts with no image, so the grid icon is set here at construction.
        setMode(PhotoLayoutMode.GRID);
    }

    public void setMode(PhotoLayoutMode mode) {
        this.mode = mode;
        this.icon.setImageResource(mode.iconRes);
    }

    public void setArrowVisibility(boolean visible) {
        // GONE rather than INVISIBLE frees the arrow's space, so the icon recentres when the arrow
        // is hidden.
        this.arrow.setVisibility(visible ? VISIBLE : GONE);
    }
}
