package app.ui;

import android.content.res.Resources;

// A plural string resource with the count that picks its form.
public final class PluralString {
    public final Resources resources;
    public final int resId;
    public final int count;

    public PluralString(Resources resources, int resId, int count) {
        this.resources = resources;
        this.resId = resId;
        this.count = count;
    }
}
