/*
 * Reads the facepile's pixel sizes from resources and derives the full width of one face. A single
 * face uses one set of dimensions; two or more use another, with the overlap and inner stroke
 * shared by both.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import info.greensoft.igplus.R;

public final class FacepileDimens {
    public final int innerStroke;
    public final int imageSize;
    public final int marginTop;
    public final int outerStroke;
    public final int overlap;
    public final int totalSize;

    public FacepileDimens(Context context, int facepileSize) {
        Resources resources = context.getResources();

        overlap = resources.getDimensionPixelOffset(R.dimen.content_more_images_overlap);
        innerStroke = resources.getDimensionPixelOffset(R.dimen.content_image_inner_stroke);
        if (facepileSize == 1) {
            marginTop = resources.getDimensionPixelSize(R.dimen.content_single_image_margin_top);
            imageSize = resources.getDimensionPixelSize(R.dimen.content_single_image_size);
            outerStroke = resources.getDimensionPixelOffset(R.dimen.content_single_image_outer_stroke);
        } else {
            marginTop = resources.getDimensionPixelSize(R.dimen.content_more_images_margin_top);
            imageSize = resources.getDimensionPixelSize(R.dimen.content_more_images_size);
            outerStroke = resources.getDimensionPixelOffset(R.dimen.content_more_images_outer_stroke);
        }

        // Full face width with both strokes on each side. For example, image 40, outer 2 and inner
        // 1 give 40 + 4 + 2 = 46.
        totalSize = imageSize + outerStroke * 2 + innerStroke * 2;
    }
}
