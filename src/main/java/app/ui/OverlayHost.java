package app.ui;

import android.view.View;
import android.view.ViewGroup;

// The root view that the live composer shows its overlays in.
public final class OverlayHost {
    public final ViewGroup root;

    public OverlayHost(ViewGroup root) {
        this.root = root;
    }

    public final void show(View overlay) {
        if (overlay.getParent() == null) {
            this.root.addView(overlay);
        }
    }

    public final void hide(View overlay) {
        this.root.removeView(overlay);
    }
}
