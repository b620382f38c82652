package com.dalnera.creation.photo.edit.tiltshift;

import app.ui.TiltMode;

import com.dalnera.filterkit.filter.IgFilter;

// One of the photo's tilt-shift filters: its blur mode, the sharp area's center (0 to 1 of the photo, y up), its
// angle in radians and, for the linear mode, its bandWidth.
public class BaseTiltShiftFilter implements IgFilter {
    public TiltMode mode = TiltMode.OFF;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float angle;
    public float bandWidth = 0.3f;

    // Moves the center to a point.
    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    // Moves the center by an offset.
    public void moveCenter(float dx, float dy) {
        setCenter(this.centerX + dx, this.centerY + dy);
    }

    // Turns the band by an angle.
    public void rotate(float turn) {
        this.angle += turn;
    }

    public void setBandWidth(float width) {
        this.bandWidth = Math.max(0.05f, Math.min(1.0f, width));
    }
}
