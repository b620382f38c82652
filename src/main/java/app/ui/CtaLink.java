package app.ui;

// A story item's call-to-action link: its address, and whether it may be loaded ahead of a tap.
public final class CtaLink {
    public final String url;
    public final boolean prefetchable;

    public CtaLink(String url, boolean prefetchable) {
        this.url = url;
        this.prefetchable = prefetchable;
    }
}
