package com.dalnera.creation.photo.edit.tiltshift;

import app.ui.TiltMode;

import com.dalnera.filterkit.filter.IgFilter;

// One of the photo's tilt-shift filters: its blur mode C, the sharp area's center (0 to 1 of the photo, y up), its
// angle in radians and, for the linear mode, its band width B.
public class BaseTiltShiftFilter implements IgFilter {
    public TiltMode C = TiltMode.OFF;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float angle;
    public float B = 0.3f;

    // Moves the center to a point.
    public void L(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    // Moves the center by an offset.
    public void J(float dx, float dy) {
        L(this.centerX + dx, this.centerY + dy);
    }

    // Turns the band by an angle.
    public void K(float turn) {
        this.angle += turn;
    }

    public void O(float width) {
        this.B = Math.max(0.05f, Math.min(1.0f, width));
    }
}
