/*
 * One listener per thumbnail position in ThumbnailSelectorAdapter; a tap moves the adapter's
 * selected index, redraws the whole list, then reports the position.
 */
package app.ui;

import android.view.View;

// Tapping a variant's thumbnail selects it and tells the selector's callback.
public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailSelectorAdapter adapter;
    public final int position;

    public ThumbnailClickListener(ThumbnailSelectorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the thumbnail that is already selected does nothing, so the callback fires only
        // on a change.
        if (this.adapter.selectedIndex == this.position) {
            return;
        }
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
        this.adapter.callback.onVariantSelected(this.position);
    }
}
