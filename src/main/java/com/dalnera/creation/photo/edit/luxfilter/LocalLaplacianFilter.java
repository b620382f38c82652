package com.dalnera.creation.photo.edit.luxfilter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's structure filter (slot 10 of its filter group): a base strength B that an automatic default may set and the
// strength D the user sets, 0 to 100 each; the filter renderer applies their sum.
public class LocalLaplacianFilter implements IgFilter {
    public int B;
    public int D;
    // Changed since the renderer last drew it.
    public boolean dirty;

    public void invalidate() {
        this.dirty = true;
    }
}
