/*
 * Wraps the lazily inflated capture debug text view and reports whether it is currently shown.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class CaptureDebugHolder {
    public final LazyViewStub debugView;

    public CaptureDebugHolder(View rootView) {
        debugView = LazyViewStub.of(rootView, R.id.iglive_capture_debug_textview);
    }

    public final boolean isVisible() {
        // Checks inflation first, then compares the visibility with 0, which is View.VISIBLE.
        return debugView.isInflated() && ((TextView) debugView.getView()).getVisibility() == 0;
    }
}
