package app.ui;

// A category a new page can be made in.
public final class PageCategoryItem {
    public final String name;

    public PageCategoryItem(String name) {
        this.name = name;
    }
}
