package app.ui;

// A section header row of an options list, titled by a string resource or by text.
public final class SectionHeaderItem {
    public final int titleRes;
    public final String title;

    public SectionHeaderItem(int titleRes) {
        this.titleRes = titleRes;
        this.title = null;
    }

    public SectionHeaderItem(String title) {
        this.titleRes = 0;
        this.title = title;
    }
}
