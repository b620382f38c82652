/*
 * Holds the icon and the label of the minimized end-of-call layout, found by id in the inflated
 * stub view.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class MinimizedEndViews {
    

    public View iconView;

    
    public View labelView;

    public MinimizedEndViews(View stubView) {
        this.iconView = stubView.findViewById(R.id.videocall_minimized_end_icon);
        this.labelView = stubView.findViewById(R.id.videocall_minimized_end_label);
    }
}
