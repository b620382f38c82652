/*
 * Positions a popup horizontally centred over an anchor view, then paints a shadow background
 * behind it. run computes the offset once, caches it in the helper's horizontalOffset and writes
 * it as the popup's left margin. It then sets the helper's fraction to 1. When a style provider
 * exists, it also builds a ShadowDrawable from the helper's paths, colours and one column of
 * shadow pixels. It finishes by calling onPositioned. Because it reads view widths, it must run
 * after both views are laid out.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class ShadowLayoutRunnable implements Runnable {
    public final IgtvFeedHelper helper;
    public final View view;

    public ShadowLayoutRunnable(IgtvFeedHelper igtvFeedHelper, View view) {
        this.helper = igtvFeedHelper;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IgtvFeedHelper igtvFeedHelper = this.helper;
        View view = this.view;
        // Zero doubles as "not yet computed", so an offset that truly works out to 0 is recomputed
        // on every run. Example: an anchor at x 100 with width 60 and a popup of width 200 gives
        // 100 + 30 - 100 = 30.
        if (igtvFeedHelper.horizontalOffset == 0) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            igtvFeedHelper.horizontalOffset = (int) ((location[0] + (view.getWidth() / 2.0f)) - (igtvFeedHelper.popupView.getWidth() / 2.0f));
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) igtvFeedHelper.popupView.getLayoutParams();
        marginLayoutParams.leftMargin = igtvFeedHelper.horizontalOffset;
        igtvFeedHelper.popupView.setLayoutParams(marginLayoutParams);
        IgtvFeedHelper.setFraction(this.helper, 1.0f);
        if (this.helper.styleProvider != null) {
            Context context = this.helper.popupView.getContext();
            Path path = this.helper.outerPath;
            Path path2 = this.helper.innerPath;
            int[] colors = this.helper.styleProvider.getColors();
            Bitmap shadowBitmap = BitmapFactory.decodeResource(this.helper.getContainer().getContext().getResources(), R.drawable.nav_shadow);
            int height = shadowBitmap.getHeight();
            int[] shadowPixels = new int[height];
            // Only pixel column 0 is read, one entry per row, so the drawable gets the bitmap's
            // colours down its height. The bitmap is recycled right after.
            for (int i = 0; i < height; i++) {
                shadowPixels[i] = shadowBitmap.getPixel(0, i);
            }
            shadowBitmap.recycle();
            IgtvFeedHelper feedHelper = this.helper;
            // The horizontal span runs from minus the offset to the screen width minus the offset,
            // so in popup coordinates it covers the full screen width.
            feedHelper.shadowDrawable = new ShadowDrawable(context, path, path2, colors, shadowPixels, -feedHelper.horizontalOffset, 0, ViewUtils.getScreenWidth(this.helper.getContainer().getContext()) - this.helper.horizontalOffset, this.helper.verticalOffset, this.helper.styleProvider.isInverted());
            this.helper.popupView.setBackgroundDrawable(this.helper.shadowDrawable);
        }
        IgtvFeedHelper.onPositioned(this.helper);
    }
}
