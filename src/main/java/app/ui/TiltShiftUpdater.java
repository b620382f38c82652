package app.ui;

import com.dalnera.filterkit.filter.IgFilterGroup;

// Draws the photo again as the tilt-shift tool's gestures move its filters: at the press, each move and the release.
public final class TiltShiftUpdater {
    private final IgFilterGroup filterGroup;

    public TiltShiftUpdater(IgFilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }

    public void start(EditCallback callback) {
        update(callback);
    }

    public void update(EditCallback callback) {
        this.filterGroup.invalidate();
        callback.requestRender();
    }

    public void stop(EditCallback callback) {
        update(callback);
    }
}
