/*
 * Blurs and dims an image button's picture once its bitmap has loaded, so the content appears only
 * as an obscured preview; a failed load leaves the button as it was.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import info.greensoft.igplus.R;

public final class BlurredPreviewCallback implements ImageLoadListener {
    public final IgImageButton button;

    public BlurredPreviewCallback(IgImageButton igImageButton) {
        this.button = igImageButton;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        // The blurred copy replaces the loaded bitmap, then a translucent black filter is drawn
        // over it and alpha 128 of 255 halves its opacity.
        this.button.setImageBitmap(BlurUtil.blur(bitmap, 0.1f, 6));
        IgImageButton igImageButton = this.button;
        igImageButton.setColorFilter(ColorResolver.getColor(igImageButton.getContext(), R.color.black_25_transparent), PorterDuff.Mode.SRC_OVER);
        this.button.setAlpha(128);
    }
}
