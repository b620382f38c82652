/*
 * Each row's listener keeps its category from construction and passes it to the shared
 * PageCategoryListener when the row is tapped.
 */
package app.ui;

import android.view.View;

// A tap on a page category row picks its category.
public final class PageCategoryClickListener implements View.OnClickListener {
    private final PageCategoryListener listener;
    private final PageCategoryItem category;

    public PageCategoryClickListener(PageCategoryListener listener, PageCategoryItem category) {
        this.listener = listener;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        this.listener.onCategorySelected(this.category);
    }
}
