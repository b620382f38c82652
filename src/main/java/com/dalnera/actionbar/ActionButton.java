/*
 * A ViewSwitcher whose first child is the icon and whose second child is a centred, indeterminate
 * ProgressBar. Built in code, it adds both children at once. Inflated from XML, it keeps the
 * layout's children and takes the first one as the icon only if it is an ImageView. The icon
 * setters go through icon(), which creates the children lazily if neither path has run yet.
 */
package com.dalnera.actionbar;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

// The action bar's primary button: an icon, switched to a spinner while its action runs.
public class ActionButton extends ViewSwitcher {
    private ImageView icon;

    public ActionButton(Context context) {
        super(context);
        ensureChildren();
    }

    public ActionButton(Context context, AttributeSet attrs) {
        // The XML constructor adds no children; onFinishInflate does that once the layout's own
        // children are in place.
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren();
    }

    private void ensureChildren() {
        // When children already exist, none are added.
        if (getChildCount() > 0) {
            if (getChildAt(0) instanceof ImageView) {
                this.icon = (ImageView) getChildAt(0);
            }
            return;
        }
        this.icon = new ImageView(getContext());
        this.icon.setScaleType(ImageView.ScaleType.CENTER);
        // Child order matters: index 0 is the icon that ViewSwitcher shows by default, and index 1
        // is the spinner reached by switching to the next view.
        addView(this.icon, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        addView(spinner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /**
     * Lets the setters work even if called before inflation has finished.
     */
    private ImageView icon() {
        if (this.icon == null) {
            ensureChildren();
        }
        return this.icon;
    }

    public void setButtonResource(int resId) {
        icon().setImageResource(resId);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        icon().setColorFilter(colorFilter);
    }
}
