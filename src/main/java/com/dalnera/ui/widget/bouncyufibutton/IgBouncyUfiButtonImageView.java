/*
 * Plays a shrink-and-grow bounce when the view turns from unselected to selected while attached to
 * a window. Deselecting, or selecting again, only changes the state.
 */
package com.dalnera.ui.widget.bouncyufibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.OverlayView;

// A like or save button that bounces when it becomes selected.
public class IgBouncyUfiButtonImageView extends ImageView implements OverlayView {
    public IgBouncyUfiButtonImageView(Context context) {
        super(context);
    }

    public IgBouncyUfiButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        // Read before super.setSelected, which would otherwise already report the new state.
        boolean changed = selected && !isSelected();
        super.setSelected(selected);
        if (changed && isAttachedToWindow()) {
            setScaleX(0.7f);
            setScaleY(0.7f);
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }
}
