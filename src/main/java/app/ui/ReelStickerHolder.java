package app.ui;

import android.view.View;

// Holds the views of an interactive sticker on a story page; the slider sticker's slider view among them.
public final class ReelStickerHolder {
    public final View sliderView;
    public final View anchorView;
    public SliderSticker sticker;

    public ReelStickerHolder(View sliderView) {
        this.sliderView = sliderView;
        this.anchorView = sliderView;
    }
}
