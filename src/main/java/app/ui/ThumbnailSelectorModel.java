package app.ui;

/** A product option shown as variant thumbnails: their urls, stock counts and the selected one. */
public final class ThumbnailSelectorModel implements SelectorModel {
    public final int optionIndex;
    public final String[] urls;
    public final int[] counts;
    public final int selectedIndex;

    public ThumbnailSelectorModel(int optionIndex, String[] urls, int[] counts, int selectedIndex) {
        this.optionIndex = optionIndex;
        this.urls = urls;
        this.counts = counts;
        this.selectedIndex = selectedIndex;
    }

    public final int getCount() {
        return this.urls.length;
    }
}
