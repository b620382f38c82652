package com.dalnera.creation.photo.edit.effectfilter;

import com.dalnera.filterkit.filter.IgFilter;

// A photo filter's frame (slot 20 of the photo's filter group): the asset of the border that the filter draws round the
// photo, switched on and off by the filter strength tool's border toggle.
public class BorderFilter implements IgFilter {
    public final String asset;

    public BorderFilter(String asset) {
        this.asset = asset;
    }
}
