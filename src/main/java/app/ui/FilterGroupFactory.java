/*
 * Builds a filter group with a colour filter in the preview's colour-filter slot and optional blur
 * and tilt-shift filters. It also builds a matrix that maps a crop rectangle onto the output size
 * and shifts it by that colour filter's offset. createCropPipeline reads back the slot that
 * createFilterGroup fills.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.filterkit.filter.IgFilterGroup;

// Makes a story photo's filter group (its colour filter in slot 15, blur and tilt shift when given) and the crop step its post is drawn with.
public final class FilterGroupFactory {
    public static final int BLUR_SLOT = 12;
    public static final int TILT_SHIFT_SLOT = 17;

    /**
     * A null blur or tilt-shift argument leaves that slot unset.
     */
    public static IgFilterGroup createFilterGroup(ConfigKey key, int filterId, int rotation, Object blurFilter, Object tiltShiftFilter) {
        IgFilterGroup group = new IgFilterGroup();
        PhotoFilter colorFilter = new PhotoFilter(key, null);
        colorFilter.filterId = filterId;
        group.setFilter(PreviewLayouts.COLOR_FILTER_SLOT, colorFilter);
        if (blurFilter != null) {
            group.setFilter(BLUR_SLOT, blurFilter);
        }
        if (tiltShiftFilter != null) {
            group.setFilter(TILT_SHIFT_SLOT, tiltShiftFilter);
        }
        return group;
    }

    public static Matrix createCropPipeline(IgFilterGroup filterGroup, Rect cropRect, int outputWidth, int outputHeight) {
        Matrix matrix = new Matrix();
        // An empty crop or a non-positive output size gives the identity matrix.
        if (cropRect.isEmpty() || outputWidth <= 0 || outputHeight <= 0) {
            return matrix;
        }
        // FILL scales each axis independently: a crop of 0,0,200,100 into a 400 by 400 output
        // scales x by 2 and y by 4.
        matrix.setRectToRect(new RectF(cropRect), new RectF(0, 0, outputWidth, outputHeight), Matrix.ScaleToFit.FILL);
        Object filter = filterGroup != null ? filterGroup.getFilter(PreviewLayouts.COLOR_FILTER_SLOT) : null;
        if (filter instanceof PhotoFilter) {
            // The offset is a fraction of output height, applied after scaling: an offset of 0.1
            // at height 400 moves the result down 40 pixels.
            matrix.postTranslate(0, ((PhotoFilter) filter).offset * outputHeight);
        }
        return matrix;
    }
}
