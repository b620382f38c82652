package app.ui;

// How a landing page's section title row shows: with or without the divider above, and the section's count.
public class LandingPageTitleModel {
    public final boolean showDivider;
    public final int pageCount;

    public LandingPageTitleModel(boolean showDivider, int pageCount) {
        this.showDivider = showDivider;
        this.pageCount = pageCount;
    }
}
