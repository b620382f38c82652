/*
 * Crops a texture of a set aspect ratio to fill this view, centred, by scaling its transform. A
 * new ratio and a size change both run applyScale, which rebuilds the matrix from the current
 * ratio and size.
 */
package com.dalnera.ui.widget.textureview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

// A texture view that shows a video of a given aspect ratio cropped to fill it, centred.
public class ScalingTextureView extends TextureView {
    /**
     * A value of zero or below means no ratio is set.
     */
    private float aspectRatio = -1.0f;

    public ScalingTextureView(Context context) {
        super(context);
    }

    public ScalingTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        applyScale(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        applyScale(width, height);
    }

    private void applyScale(int width, int height) {
        // With no ratio, or no size yet, the plain, unscaled transform is used; the zero check
        // also keeps the division below from dividing by a zero height.
        if (this.aspectRatio <= 0.0f || width == 0 || height == 0) {
            setTransform(null);
            return;
        }
        float viewRatio = (float) width / height;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // Stretches the axis on which the content is too narrow: a ratio of 2.0 in a 1000x1000
        // view gives scaleX 2, so half the width is cropped.
        if (this.aspectRatio > viewRatio) {
            scaleX = this.aspectRatio / viewRatio;
        } else {
            scaleY = viewRatio / this.aspectRatio;
        }
        Matrix matrix = new Matrix();
        // Pivoting on the centre splits the crop evenly between the two sides.
        matrix.setScale(scaleX, scaleY, width / 2.0f, height / 2.0f);
        setTransform(matrix);
    }
}
