/*
 * Holds where a drawable sits. toMatrix turns the center, scale and rotation into a matrix that
 * maps the drawable's own coordinates onto the canvas.
 */
package app.ui;

import android.graphics.Matrix;

// Where a drawable sits on the camera canvas: its center, scale and rotation.
public final class DrawableTransform {
    public float centerX;
    public float centerY;
    public float scale = 1.0f;
    public float rotation;
    public float baseScale = 1.0f;
    public float dragX;
    public float dragY;
    public int width;
    public int height;
    public boolean visible = true;
    public boolean movable = true;
    public int groupId;
    public int slot;

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public final Matrix toMatrix(int width, int height) {
        Matrix matrix = new Matrix();
        // The order matters: the drawable's middle goes to the origin, is scaled and rotated
        // there, then moves to the center. For example, a 100x50 drawable at scale 2 with center
        // (300, 200) maps its corner (0, 0) to (200, 150).
        matrix.postTranslate(-width / 2f, -height / 2f);
        matrix.postScale(this.scale, this.scale);
        matrix.postRotate(this.rotation);
        matrix.postTranslate(this.centerX, this.centerY);
        return matrix;
    }
}
