package com.dalnera.creation.photo.edit.luxfilter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's structure filter (slot 10 of its filter group): a baseStrength that an automatic default may set and the
// userStrength the user sets, 0 to 100 each; the filter renderer applies their sum.
public class LocalLaplacianFilter implements IgFilter {
    public int baseStrength;
    public int userStrength;
    // Changed since the renderer last drew it.
    public boolean dirty;

    public void invalidate() {
        this.dirty = true;
    }
}
