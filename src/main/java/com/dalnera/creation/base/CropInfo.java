package com.dalnera.creation.base;

import android.graphics.Rect;

// The part of a photo a story shows: its crop box in the photo's pixels and the size it is drawn out at.
public final class CropInfo {
    public final Rect cropRect;
    public final int outputWidth;
    public final int outputHeight;

    public CropInfo(Rect cropRect, int outputWidth, int outputHeight) {
        this.cropRect = cropRect;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }
}
