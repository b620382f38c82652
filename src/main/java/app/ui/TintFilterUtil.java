package app.ui;

import com.dalnera.creation.photo.edit.filter.BasicAdjustFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

// Reaches the photo's basic adjustment filter, which the adjust and tint tools share: slot 13 of its filter group.
public final class TintFilterUtil {
    public static final int BASIC_ADJUST_SLOT = 13;

    public static BasicAdjustFilter getBasicAdjustFilter(IgFilterGroup filterGroup) {
        return (BasicAdjustFilter) filterGroup.getFilter(BASIC_ADJUST_SLOT);
    }
}
