/*
 * Only the filter button does anything here. It lists one label per ThreadFilter constant and
 * applies the chosen constant's filter to the controller. Both thumbnail callbacks are empty.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

/** The inbox's filter button: a tap offers All, Unread and Flagged; the inbox shows no video frames. */
public final class InboxThumbnailLoadListener implements ThumbnailLoadListener {
    public final DirectInboxController controller;

    public InboxThumbnailLoadListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onFilterButtonClicked(View button) {
        // Labels and choices share the enum's order, so the dialog's index which picks
        // filters[which].
        final ThreadFilter[] filters = ThreadFilter.values();
        CharSequence[] labels = new CharSequence[filters.length];
        for (int i = 0; i < filters.length; i++) {
            labels[i] = button.getContext().getString(filters[i].labelRes);
        }
        new AlertDialog.Builder(button.getContext()).setItems(labels, (dialog, which) -> {
            // Checked when the choice is made, so if the controller has no filter at that moment
            // the tap does nothing.
            if (this.controller.threadFilter != null) {
                this.controller.threadFilter.select(filters[which].filter);
            }
        }).show();
    }

    @Override
    public void onThumbnailLoaderReady() {
    }

    @Override
    public void onThumbnailLoaded(Bitmap bitmap, int index, int holderHash) {
    }
}
