package app.ui;

/** Fades a thread row's unseen highlight as its visual message is watched; the spring holds the progress. */
public final class RowAnimator {
    public final Spring spring;

    public RowAnimator(Spring spring) {
        this.spring = spring;
    }

    public float getAlpha() {
        return (float) (1.0 - this.spring.getCurrentValue());
    }
}
