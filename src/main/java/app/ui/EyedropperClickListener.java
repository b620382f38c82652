/*
 * Toggles the eyedropper picker when its tool is clicked. A click while the picker is shown hides
 * it. Otherwise listeners are told the picker is showing, the picker layout is inflated the first
 * time, and the loupe is recentred. A snapshot of whichever preview texture view is visible, the
 * media view and the drawing layer is then composited into the controller's shared sampleBitmap,
 * so the first color can be read from it. Sampling runs now if the loupe image is laid out, or on
 * its next pre-draw if not.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import info.greensoft.igplus.R;

public final class EyedropperClickListener implements View.OnClickListener {
    public final EyedropperController controller;

    public EyedropperClickListener(EyedropperController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        boolean inDrawingContainer;
        int traceToken = PerfTracer.begin(this, -1501371003);
        if (this.controller.isShown()) {
            this.controller.hide();
        } else {
            for (int i = 0; i < this.controller.listeners.size(); i++) {
                ((EyedropperListener) this.controller.listeners.get(i)).onPickerShown();
            }
            // A ViewStub can be inflated only once, so later clicks reuse pickerLayout and
            // pickerImage. The layout's touch listener is the controller, which handles release
            // and passes drags to its gesture detector.
            if (this.controller.pickerLayout == null) {
                this.controller.pickerLayout = (FrameLayout) this.controller.pickerStub.inflate();
                this.controller.pickerLayout.setOnTouchListener(this.controller);
                this.controller.pickerImage = (ImageView) this.controller.pickerLayout.findViewById(R.id.eyedropper_color_picker);
                this.controller.pickerImage.setImageDrawable(this.controller.loupeDrawable);
            }
            // The move methods read pickerLayout's size, so they must run after inflation. An
            // offset of zero always lies inside both clamps, so each open puts the loupe back at
            // zero translation.
            EyedropperController.moveHorizontally(this.controller, 0.0f);
            EyedropperController.moveVertically(this.controller, 0.0f);
            // The drawing layer is above the media when it comes later in its parent
            if (((ViewGroup) this.controller.drawableContainer.getParent()).indexOfChild(this.controller.drawableContainer) > ((ViewGroup) ((TextureView) this.controller.mediaHost.get()).getParent()).indexOfChild((TextureView) this.controller.mediaHost.get())) {
                inDrawingContainer = true;
            } else {
                inDrawingContainer = false;
            }
            // The bitmap is sized to rootView once and reused on every open until the controller's
            // clear() recycles it and sets it to null.
            if (this.controller.sampleBitmap == null) {
                this.controller.sampleBitmap = Bitmap.createBitmap(this.controller.rootView.getWidth(), this.controller.rootView.getHeight(), Bitmap.Config.ARGB_8888);
            }
            (this.controller.videoTextureView.getVisibility() == 0 ? this.controller.videoTextureView : this.controller.photoTextureView).getBitmap(this.controller.sampleBitmap);
            // Called with no argument, getBitmap allocates a new bitmap at the view's size. It is
            // recycled as soon as it has been drawn into the shared bitmap.
            Bitmap mediaBitmap = ((TextureView) this.controller.mediaHost.get()).getBitmap();
            Canvas canvas = new Canvas(this.controller.sampleBitmap);
            // The order follows the child-index test. When the drawing container sits later in its
            // parent, the media is drawn first and the drawing goes on top. Otherwise the drawing
            // goes first and the media covers it.
            if (inDrawingContainer) {
                canvas.drawBitmap(mediaBitmap, 0.0f, 0.0f, null);
                this.controller.drawableContainer.draw(canvas);
            } else {
                this.controller.drawableContainer.draw(canvas);
                canvas.drawBitmap(mediaBitmap, 0.0f, 0.0f, null);
            }
            mediaBitmap.recycle();
            // sampleColor reads pickerImage's position, which means something only after layout.
            // Just after the first inflation the read is deferred to the pre-draw listener.
            if (ElevationCompat.isLaidOut(this.controller.pickerImage)) {
                EyedropperController.sampleColor(this.controller);
            } else {
                this.controller.pickerImage.getViewTreeObserver().addOnPreDrawListener(new SampleOnPreDrawListener(this.controller));
            }
            ViewAnimator.setViewsVisible(true, this.controller.pickerLayout);
            // End value 1 marks the tool as selected; hidePicker sets it back to 0.
            this.controller.colorPickerTool.selectionSpring.setEndValue(1.0d);
        }
        PerfTracer.end(this, -1749194537, traceToken);
    }
}
