package app.ui;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Moves a dragged or swiped list row with the finger, and puts it back when the drag ends. */
public class ItemTouchUi {
    public void clearView(View view) {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
