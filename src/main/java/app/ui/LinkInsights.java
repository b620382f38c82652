package app.ui;

/** How often a story item's link was opened. */
public final class LinkInsights {
    public Body body;

    /** The link's counts. */
    public static final class Body {
        public int clicks;
    }
}
