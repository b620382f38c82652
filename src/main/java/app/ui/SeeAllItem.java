package app.ui;

// The model of a "see all" row: the list it opens.
public final class SeeAllItem {
    public final SeeAllType type;

    public SeeAllItem(SeeAllType type) {
        this.type = type;
    }
}
