/*
 * Flattens the reply editor's layers into a single bitmap. Freehand strokes go either first or
 * last, depending on whether the host reports the drawing as above the container. Between them
 * come the split-screen thumbnail view, the container's interactive drawables and the
 * text-to-camera instructions. A base bitmap is created lazily at the texture container's size
 * only when a layer needs one. If no layer contributes, the result is null.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ReplyBitmapRenderer {
  private final DrawingEditorController host;
  private final TextToCamOverlay overlay;
  private final ThumbnailController thumbnailController;
  private final ViewGroup container;

  public ReplyBitmapRenderer(
      final DrawingEditorController delegate,
      TextToCamOverlay textToCamOverlay,
      ThumbnailController thumbnailController,
      ViewGroup layout) {
    this.host = delegate;
    this.overlay = textToCamOverlay;
    this.thumbnailController = thumbnailController;
    this.container =
        (ViewGroup) layout.findViewById(R.id.texture_view_container);
  }

  /**
   * Starts with no base bitmap and always applies the BitmapUtil conversion.
   */
  public final Bitmap captureBitmap() {
    return this.renderBitmap(null, true);
  }

  /**
   * A non-null base is drawn into in place. With a null base, the first layer that needs a surface
   * creates one; if that layer is the drawing, its bitmap object itself becomes the base.
   */
  public final Bitmap renderBitmap(Bitmap base, boolean shouldSaveState) {
    Bitmap drawingBitmap = null;

    // Only take the drawing layer when it has strokes
    if (!DrawingToolsPanel.getDrawingController(host.drawingView).canvasView.renderer
        .strokes.isEmpty()) {
      drawingBitmap = DrawingToolsPanel.getDrawingController(host.drawingView).canvasView.getBitmap();
    }

    boolean isDrawingAbove = host.isDrawingAboveContainer();
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);

    // Drawing below the container: paint it first so the other layers cover it.
    if (!isDrawingAbove && drawingBitmap != null) {
      if (base == null) {
        // No copy is made here, so the later layers paint into the drawing bitmap object itself.
        base = drawingBitmap;
      } else {
        new Canvas(base).drawBitmap(drawingBitmap, 0, 0, paint);
      }
    }

    // Render the container drawables and the split-screen thumbnail if present
    if (this.host.editorContainer.drawableContainer.getDrawableCount() > 0
        || (this.thumbnailController != null
            && this.thumbnailController.hasOverlay())) {
      if (base == null) {
        // A fresh ARGB_8888 bitmap the size of the texture container, fully transparent, so
        // unpainted areas stay clear.
        base = Bitmap.createBitmap(
            container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
      }
      Canvas canvas = new Canvas(base);

      if (this.thumbnailController != null) {
        ThumbnailController thumbCtrl = this.thumbnailController;
        if (thumbCtrl.overlayDrawable != null) {
          // Turns the "tap for more" hint off so it does not appear in the captured image.
          thumbCtrl.overlayDrawable.setTooltipVisible(false);
        }
        // In split-screen the 50-50 image view is painted with its own matrix; save and restore
        // keep that matrix from affecting the drawables painted next.
        if (thumbCtrl.displayMode.equals("splitscreen")) {
          canvas.save();
          canvas.setMatrix(
              ((ImageView) thumbCtrl.fiftyFiftyView.getView()).getMatrix());
          ((ImageView) thumbCtrl.fiftyFiftyView.getView()).draw(canvas);
          canvas.restore();
        }
      }

      ComposeController compose = this.host.editorContainer;
      Set mediaIds = compose.mediaIdProvider.getIds();
      List indices = new ArrayList();
      // The visitor receives the current media ids and fills indices; the drawables listed there
      // are drawn over by the draw call that follows and then set visible again in the loop below.
      compose.drawableContainer.visitDrawables(new HiddenDrawableCollector(compose, mediaIds, indices));
      compose.drawableContainer.draw(canvas);

      // Show again the drawables hidden for the capture
      for (int i = 0; i < indices.size(); i++) {
        int drawableIndex = ((Integer) indices.get(i)).intValue();
        compose.drawableContainer.setDrawableVisible(drawableIndex, true);
      }
    }

    // Render text overlay if active
    if (this.overlay.isActive()) {
      if (base == null) {
        base = Bitmap.createBitmap(
            container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
      }
      Canvas canvas = new Canvas(base);
      this.overlay.textInstructionsContainer.draw(canvas);
    }

    // Drawing above the container: painted last so the strokes cover everything else.
    if (isDrawingAbove && drawingBitmap != null) {
      if (base == null) {
        base = drawingBitmap;
      } else {
        new Canvas(base).drawBitmap(drawingBitmap, 0, 0, paint);
      }
    }

    if (base == null) {
      return null;
    }

    // Only on this path is the result passed through BitmapUtil.convert; otherwise the base is
    // returned as drawn.
    if (shouldSaveState) {
      base = BitmapUtil.convert(base);
    }

    return base;
  }
}
