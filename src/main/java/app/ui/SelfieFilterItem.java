/*
 * Pairs a selfie frame shape with its pixel size on the story. It also holds the shape's filter,
 * sized to match for drawing in the carousel.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

/** A frame shape the selfie sticker camera offers, at its size on the story. */
public final class SelfieFilterItem {
    public final SelfieSize size;
    public final int width;
    public final int height;
    public final SelfieShapeFilter filter;

    public SelfieFilterItem(Context context, SelfieSize size) {
        this.size = size;
        this.width = SelfieStickerSizes.getStickerWidth(context, size);
        this.height = SelfieStickerSizes.getStickerHeight(context, size);
        // The outline is drawn with a 2 dp stroke and the dimension resource's corner radius.
        this.filter = new SelfieShapeFilter(size, context.getResources().getDimension(R.dimen.selfie_sticker_corner_radius),
                ViewUtils.dpToPx(context, 2));
        // Without these bounds the filter's outline drawable would draw into an empty rectangle.
        this.filter.setBounds(0, 0, this.width, this.height);
    }
}
