/*
 * Pairs a guide delegate with a lazily inflated stub, setting the stub's layout to the pixel guide
 * view before wrapping it.
 */
package app.ui;

import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class PixelGuideHolder {
    public final PixelGuideDelegate host;
    public final LazyViewStub view;

    public PixelGuideHolder(ViewStub viewStub, PixelGuideDelegate pixelGuideDelegate) {
        this.host = pixelGuideDelegate;
        viewStub.setLayoutResource(R.layout.pixel_guide_view);
        this.view = new LazyViewStub(viewStub);
    }
}
