// Stand-in for the drawing engine's OpenGL canvas, a texture view as that canvas is (the GL stroke renderer is not rebuilt): it prepares the brush it is given, keeps the strokes touched on it with it and paints them on its surface as plain lines.
package com.dalnera.ui.widget.drawing.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import app.ui.DrawingData;
import app.ui.DrawingToolsPanel;
import app.ui.GlContext;
import app.ui.PanelState;
import app.ui.RenderEffect;
import app.ui.StrokeRenderer;

public class GLDrawingView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Holds every stroke in the order drawn; undo, clear, touches, repainting and getBitmap all
     * read or change this one list.
     */
    public final DrawingData drawingData = new DrawingData();
    public final StrokeRenderer renderer = new StrokeRenderer(this.drawingData.strokes);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * While null, onTouchEvent declines every touch, so nothing can be drawn.
     */
    private RenderEffect brush;
    /**
     * Copied into each stroke at its DOWN, so later changes leave existing strokes as they are.
     */
    private float brushSize;
    private boolean attached;
    // The drawing tools the canvas tells when a stroke starts and ends.
    public DrawingToolsPanel panel;
    private final GlContext glContext;

    public GLDrawingView(Context context) {
        this(context, null);
    }

    public GLDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.glContext = new GlContext(context);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        // Not opaque, so cleared areas show whatever lies behind the view.
        setOpaque(false);
        // The surface callbacks below trigger a repaint once a surface exists or changes size.
        setSurfaceTextureListener(this);
    }

    public RenderEffect getBrush() {
        return this.brush;
    }

    public void setBrush(RenderEffect brush) {
        this.brush = brush;
        if (brush != null) {
            // Runs each time a non-null brush is set, even when the same brush is set again.
            brush.prepare(this.glContext);
        }
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public boolean hasDrawing() {
        return !this.drawingData.strokes.isEmpty();
    }

    public void undo() {
        if (hasDrawing()) {
            // Drops only the newest stroke; with none left, undo does nothing.
            this.drawingData.strokes.remove(this.drawingData.strokes.size() - 1);
            repaint();
        }
    }

    public void clear() {
        this.drawingData.strokes.clear();
        repaint();
    }

    public void queueEvent(Runnable action) {
        // Runs the action later on the UI thread through the view's message queue.
        post(action);
    }

    public void onAttach() {
        this.attached = true;
    }

    public void onDetach() {
        this.attached = false;
    }

    /**
     * Renders the strokes fresh into a new bitmap rather than copying the surface, so it works
     * without a surface; each call allocates a new bitmap.
     */
    public Bitmap getBitmap() {
        // Before its first layout (the eyedropper may inflate it) the canvas is a clear pixel, not null.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to views behind while disabled or without a brush.
        if (!isEnabled() || this.brush == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Colour, width and brush name are fixed here, at the first point.
                DrawingData.Stroke stroke = new DrawingData.Stroke(this.brush.colour, this.brushSize, this.brush.getName());
                stroke.path.moveTo(event.getX(), event.getY());
                this.drawingData.strokes.add(stroke);
                if (this.panel != null) {
                    this.panel.setState(PanelState.ACTIVE_DRAWING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Guards against a MOVE that arrives after clear or undo emptied the list
                // mid-gesture; otherwise the last stroke is the one begun at DOWN.
                if (hasDrawing()) {
                    // Only the event's current point is used, so fast moves become straight
                    // segments.
                    this.drawingData.strokes.get(this.drawingData.strokes.size() - 1).path.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.panel != null) {
                    this.panel.setState(PanelState.ACTIVE_HAS_DRAWING);
                }
                break;
            default:
                break;
        }
        repaint();
        return true;
    }

    // Paints the strokes on the surface, once the view has one.
    private void repaint() {
        Canvas canvas = isAvailable() ? lockCanvas() : null;
        if (canvas != null) {
            // Clearing first matters because each repaint redraws every stroke; without it, undone
            // strokes would stay on screen.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            drawStrokes(canvas);
            unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        repaint();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        repaint();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // True lets TextureView release the SurfaceTexture itself, so nothing else here has to.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void drawStrokes(Canvas canvas) {
        for (DrawingData.Stroke stroke : this.drawingData.strokes) {
            this.paint.setColor(stroke.colour);
            // The stroke width is used directly as pixels, and later strokes paint over earlier
            // ones.
            this.paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, this.paint);
        }
    }
}
