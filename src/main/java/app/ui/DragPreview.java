package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.common.ui.widget.imageview.RoundedCornerImageView;

import java.lang.ref.WeakReference;

/** A snapshot of a dragged view, shown where the drag started; subclasses style the snapshot. */
public abstract class DragPreview {
    private final WeakReference<View> viewReference;
    public final float x;
    public final float y;

    public DragPreview(View original, float x, float y) {
        this.viewReference = new WeakReference<>(original);
        this.x = x;
        this.y = y;
    }

    public abstract void styleSnapshot(RoundedCornerImageView snapshot, Context context);

    public final WeakReference<View> getViewReference() {
        return this.viewReference;
    }
}
