/*
 * bind records the canvas id, decides whether the pinned header is shown, and sets the header
 * view's visibility and image; findHeader returns the document's first HEADER component.
 */
package app.ui;

import android.view.View;

// Shows a canvas' header pinned above its scrolling blocks: the header view of the delegate, with the canvas' header image.
public final class CanvasFixedHeaderController {
    public String canvasId;
    public boolean shown;

    public final void bind(View canvasView, String canvasId, CanvasDocument canvasData, boolean hasFixedHeader, CanvasFooter footer, MediaHeaderCallbacks headerDelegate) {
        this.canvasId = canvasId;
        // Shown only when the canvas asks for it and the delegate has a header view.
        this.shown = hasFixedHeader && headerDelegate != null && headerDelegate.getHeaderView() != null;
        // Without a delegate or header view, only the id and the flag are updated.
        if (headerDelegate == null || headerDelegate.getHeaderView() == null) {
            return;
        }
        headerDelegate.getHeaderView().setVisibility(this.shown ? View.VISIBLE : View.GONE);
        if (this.shown && headerDelegate.getHeaderImage() != null) {
            CanvasComponent header = findHeader(canvasData);
            if (header != null && header.image != null) {
                // Loads the candidate that fits the canvas view's display width.
                headerDelegate.getHeaderImage().setUrl(header.image.getUrl(canvasView.getResources().getDisplayMetrics().widthPixels));
            }
        }
    }

    public static CanvasComponent findHeader(CanvasDocument canvasData) {
        if (canvasData == null) {
            return null;
        }
        // The first header wins; a null document gives null.
        for (Object element : canvasData.root.container.elements) {
            CanvasComponent component = ((CanvasElement) element).component;
            if (component != null && component.type == CanvasComponentType.HEADER) {
                return component;
            }
        }
        return null;
    }
}
