package app.ui;

import android.graphics.Bitmap;
import android.view.View;

// One drag for DragDropManager: the view being dragged, where it shows on screen, and the snapshot that floats under the finger.
public class DropTargetEvent {
    public final View view;
    public final int x;
    public final int y;
    public final Bitmap bitmap;

    public DropTargetEvent(View view, int x, int y, Bitmap bitmap) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
    }
}
