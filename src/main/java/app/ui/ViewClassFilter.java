package app.ui;

import android.view.View;

// Picks out list rows of the given view class, such as a carousel that tracks its own items.
public final class ViewClassFilter {
    private final Class viewClass;

    public ViewClassFilter(Class viewClass) {
        this.viewClass = viewClass;
    }

    public boolean matches(View row) {
        return this.viewClass.isInstance(row);
    }
}
