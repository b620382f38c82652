/*
 * A grid cell that hosts one video view beneath a mute indicator, with a lazy debug stub and a row
 * and column position.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import info.greensoft.igplus.R;

public final class VideoCallCellView extends FrameLayout {
    

    /**
     * Public and not set here; getRow and getColumn read row and column.
     */
    public int row;

    public int column;

    public final View muteIndicator;

    public final LazyViewStub debugStub;

    public VideoCallCellView(Context context) {
        this(context, null, 0);
    }

    public VideoCallCellView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        final View view = inflate(context, R.layout.layout_videocall_cell, this);
        this.muteIndicator = view.findViewById(R.id.videocall_cell_mute_indicator);
        this.debugStub = LazyViewStub.create(this, R.id.videocall_debug_stub);
    }

    /**
     * Fills the cell with the given view and returns this cell for chaining.
     */
    public final VideoCallCellView attachView(View view) {
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // A view can have only one parent, so it is removed from its old parent first; adding it
        // while still attached would throw.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        // Index 0 puts the view first among the children, so the FrameLayout draws the mute
        // indicator and the other inflated children on top of it.
        addView(view, 0);
        return this;
    }

    public int getRow() {
        return this.row;
    }

    public int getColumn() {
        return this.column;
    }
}
