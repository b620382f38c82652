package com.dalnera.creation.photo.edit.luxfilter;

import com.dalnera.filterkit.filter.IgFilter;

// The photo's Lux filter (slot 9 of its filter group): its strength, 0 to 100, which the filter renderer applies.
public class LuxFilter implements IgFilter {
    public int strength;

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
