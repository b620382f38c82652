package app.ui;

import android.view.animation.Animation;

// As the filmstrip slides in, it scrolls back to where the clip's trim left it.
public final class FilmstripSlideInListener implements Animation.AnimationListener {
    private final VideoTrimFragment fragment;
    private final double offset;

    public FilmstripSlideInListener(VideoTrimFragment fragment, double offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.fragment.filmstrip != null) {
            this.fragment.filmstrip.scrollTo((int) this.offset, 0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
