/*
 * An image button that ignores touches while interactive is false.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

// The camera's gallery button; it takes touches only while interactive.
public final class GalleryButton extends ImageView {
    public boolean interactive = true;

    public GalleryButton(Context context) {
        super(context);
    }

    public GalleryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not interactive, super is never called and false is returned, so the touch is not
        // consumed and can reach other views.
        return this.interactive && super.onTouchEvent(event);
    }
}
