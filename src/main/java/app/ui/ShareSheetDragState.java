/*
 * Holds the views and pixel measures used while dragging a share sheet. These are the drag view,
 * the sheet view and a caller-given offset, plus the drag view height and corner radius read from
 * resources, an eight-value radius array and a mutable scale that starts at 1.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class ShareSheetDragState {
    public final View dragView;
    public final float dragViewHeight;
    public final float offset;
    public final View sheetView;
    public final float cornerRadius;
    public final float[] cornerRadii = new float[8];
    public float scale = 1.0f;

    public ShareSheetDragState(Context context, View view, View view2, int i) {
        this.dragView = view;
        this.sheetView = view2;
        this.offset = i;
        this.dragViewHeight = context.getResources().getDimensionPixelSize(R.dimen.direct_share_sheet_drag_view_height);
        this.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.direct_action_log_corner_radius);
    }
}
