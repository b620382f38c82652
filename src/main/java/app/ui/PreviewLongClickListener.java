/*
 * Passes a long press on an album strip preview to AlbumStripController.startDrag, using the
 * controller, row view and item kept at construction. The view handed to onLongClick is not used.
 */
package app.ui;

import android.view.View;

// A long press on an album strip preview: starts dragging it.
public final class PreviewLongClickListener implements View.OnLongClickListener {
    private final AlbumStripController controller;
    private final View itemView;
    private final PreviewItem previewItem;

    public PreviewLongClickListener(AlbumStripController controller, View itemView, PreviewItem previewItem) {
        this.controller = controller;
        this.itemView = itemView;
        this.previewItem = previewItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The result of startDrag tells the view whether the long press was consumed.
        return AlbumStripController.startDrag(this.controller, this.itemView, this.previewItem);
    }
}
