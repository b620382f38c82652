package app.ui;

import android.view.View;

// A tap on a call-to-action banner: its screen opens the post's call to action from the banner's icon.
public final class CtaClickListener implements View.OnClickListener {
    private final CtaBannerBinder binder;
    private final Media media;
    private final CtaPosition position;
    private final CtaViewHolder holder;

    public CtaClickListener(CtaBannerBinder binder, Media media, CtaPosition position, CtaViewHolder holder) {
        this.binder = binder;
        this.media = media;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.binder.ctaActions.onMediaCtaTapped(this.media, this.position.feedPosition, this.position.carouselIndex, this.holder.icon);
    }
}
