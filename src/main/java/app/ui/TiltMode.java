/*
 * Each mode's value is what its mode tile stores, and fromValue turns that number back into the
 * mode.
 */
package app.ui;

import info.greensoft.igplus.R;

// The tilt-shift tool's modes, each a tile with its value, name and glyph.
public enum TiltMode {
    OFF(0, R.string.tiltshift_off, R.drawable.edit_glyph_dof),
    RADIAL(1, R.string.tiltshift_radial, R.drawable.edit_glyph_dof_radial),
    LINEAR(2, R.string.tiltshift_linear, R.drawable.edit_glyph_dof_linear);

    public final int value;
    public final int labelRes;
    public final int iconRes;

    TiltMode(int value, int labelRes, int iconRes) {
        this.value = value;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * Linear search over the modes. Any unknown value maps to OFF (5 gives OFF), so
     * TiltFilters.setMode then leaves the blur slot disabled.
     */
    public static TiltMode fromValue(int value) {
        for (TiltMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return OFF;
    }
}
