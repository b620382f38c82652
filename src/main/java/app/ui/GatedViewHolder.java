package app.ui;

/** A media view's holder with the stub of the gated notice shown over the media once it has loaded. */
public final class GatedViewHolder {
    public LazyViewStub stub;
}
