/*
 * Lifts a dragged RecyclerView item above its siblings while the touch is active and restores its
 * earlier elevation afterwards. onChildDraw saves the item's own elevation in a view tag on the
 * first active frame, and clearView reads that tag back and then clears it, so the next drag
 * starts fresh.
 */
package app.ui;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.greensoft.igplus.R;

public final class ElevatedItemTouchCallback extends ItemTouchUi {
    
    /**
     * The saved elevation is restored only when the tag holds a Float; the tag is cleared either
     * way before the superclass resets the view.
     */
    @Override
    public void clearView(View myView) {
        Object tag = myView.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ElevationCompat.setElevation(myView, (Float) tag);
        }
        myView.setTag(R.id.item_touch_helper_previous_elevation, null);
        super.clearView(myView);
    }
    
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, View myView, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object tag = myView.getTag(R.id.item_touch_helper_previous_elevation);
            // A null tag marks the first active frame, so the elevation is computed once per drag
            // rather than on every frame. Example: siblings at 2 and 4 lift the dragged item to 5.
            if (tag == null) {
                tag = ElevationCompat.impl.getElevation(myView);
                float max = 0f;
                int n = recyclerView.getChildCount();
                for (int i = 0; i < n; i++) {
                    View v = recyclerView.getChildAt(i);
                    if (v != myView) {
                        float current = ElevationCompat.impl.getElevation(v);
                        if (current > max) {
                            max = current;
                        }
                    }
                }
                ElevationCompat.setElevation(myView, max + 1);
                myView.setTag(R.id.item_touch_helper_previous_elevation, tag);
            }
        }
        super.onChildDraw(c, recyclerView, myView, dX, dY, actionState, isCurrentlyActive);
    }
}
