/*
 * Maps each alignment to one Android Gravity constant; gravity, getTextGravity and
 * getLayoutGravity all return that same value.
 */
package app.ui;

import android.view.Gravity;

// The horizontal alignment of camera text.
public enum TextAlignment {
    /**
     * CENTER uses CENTER_HORIZONTAL, which leaves vertical placement to the view.
     */
    LEFT(Gravity.LEFT), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.RIGHT);

    private final int gravity;

    TextAlignment(int gravity) {
        this.gravity = gravity;
    }

    public final int gravity() {
        return this.gravity;
    }

    public final int getTextGravity() {
        return this.gravity;
    }

    public final int getLayoutGravity() {
        return this.gravity;
    }
}
