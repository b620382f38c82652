package app.ui;

import android.view.View;

// The gallery's "Select Multiple" button turns multi-select on, or off again, which drops what was picked.
public final class MultiSelectButtonClickListener implements ClickListener {
    public final QuickCaptureMultiSelectGallery gallery;

    public MultiSelectButtonClickListener(QuickCaptureMultiSelectGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onItemClick(View view) {
        boolean enabled = !this.gallery.gridAdapter.selectionMode;
        QuickCaptureMultiSelectGallery.setMultiSelect(this.gallery, enabled);
        if (!enabled) {
            this.gallery.selection.clear();
        }
        return true;
    }
}
