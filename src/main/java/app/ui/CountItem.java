package app.ui;

import android.view.View;

// Counts the rows the extra section shows.
public final class CountItem extends AnimationSpec {
    private final ExtraSection section;

    public CountItem(ExtraSection section, int id) {
        super(id);
        this.section = section;
    }

    @Override
    public void animateIn(View row) {
        this.section.shownCount++;
    }
}
