package app.ui;

import com.dalnera.creation.photo.edit.luxfilter.LocalLaplacianFilter;

// The structure tool's automatic default: the first time the tool opens on a photo with no structure, the filter gets a
// base strength of its own.
public final class LaplacianHelper {
    public static final int DEFAULT_STRENGTH = 25;
    public final LocalLaplacianFilter filter;
    private boolean applied;

    public LaplacianHelper(LocalLaplacianFilter filter) {
        this.filter = filter;
    }

    public boolean shouldApplyDefault() {
        return !this.applied;
    }

    public void applyDefault() {
        this.applied = true;
        this.filter.baseStrength = DEFAULT_STRENGTH;
        this.filter.invalidate();
    }
}
