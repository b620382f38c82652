package app.ui;

// Hears which category row of a new page's categories is tapped.
public interface PageCategoryListener {
    void onCategorySelected(PageCategoryItem category);
}
