package app.ui;

import android.view.View;

// The learn-more link of a violation banner: hands the tap to its delegate.
public final class LearnMoreClickSpan extends LinkSpan {
    private final BannerLinkDelegate delegate;

    public LearnMoreClickSpan(int color, BannerLinkDelegate delegate) {
        super(color);
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onViolationLearnMoreClicked();
    }
}
