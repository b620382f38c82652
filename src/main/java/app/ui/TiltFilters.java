package app.ui;

import com.dalnera.creation.photo.edit.tiltshift.BaseTiltShiftFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

// The photo's three tilt-shift filters, slots 16 to 18 of its filter group: the blur in 16, shown once a mode is set,
// and the two passes of the sharp area's mask in 17 and 18, shown while the tool is touched.
public final class TiltFilters {
    public static final int FIRST_SLOT = 16;

    public static BaseTiltShiftFilter getFirst(IgFilterGroup group) {
        return (BaseTiltShiftFilter) group.getFilter(FIRST_SLOT);
    }

    public static BaseTiltShiftFilter getSecond(IgFilterGroup group) {
        return (BaseTiltShiftFilter) group.getFilter(FIRST_SLOT + 1);
    }

    public static BaseTiltShiftFilter getThird(IgFilterGroup group) {
        return (BaseTiltShiftFilter) group.getFilter(FIRST_SLOT + 2);
    }

    public static void setMode(IgFilterGroup group, TiltMode mode) {
        getFirst(group).mode = mode;
        getSecond(group).mode = mode;
        getThird(group).mode = mode;
        group.setFilterEnabled(FIRST_SLOT, mode != TiltMode.OFF);
    }
}
