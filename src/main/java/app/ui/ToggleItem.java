package app.ui;

import android.view.View;

// The extra section's rows show only while its toggle is on.
public final class ToggleItem extends AnimationSpec {
    private final ExtraSection section;
    private final boolean enabled;

    public ToggleItem(ExtraSection section, int id, boolean enabled) {
        super(id);
        this.section = section;
        this.enabled = enabled;
    }

    @Override
    public void animateIn(View row) {
        this.section.controller.items.add(row);
        row.setVisibility(this.enabled ? View.VISIBLE : View.GONE);
    }
}
