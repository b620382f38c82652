/*
 * Holds the eyedropper state shared with EyedropperClickListener: listeners, the inflated picker
 * views, the loupe drawable, the loupe offsets and the composited sampleBitmap. The click listener
 * shows the picker and fills the bitmap. Touches on the picker reach onTouch, which passes them on
 * to a gesture detector whose listener is given this controller. sampleColor reads the pixel under
 * the loupe's sampling point and pushes it to the loupe, the tool and the listeners. Release or
 * cancel reports the last color as picked and hides the picker, and clear() frees the bitmap.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.textureview.MultiListenerTextureView;
import com.dalnera.ui.widget.drawing.EyedropperColorPickerTool;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class EyedropperController implements View.OnTouchListener {
    /**
     * Long press is switched off in the constructor, so a held finger is never turned into a
     * long-press callback.
     */
    private final EyedropperGestureDetector gestureDetector;

    /**
     * Raw list kept free of duplicates by addListener and iterated by index everywhere.
     */
    public final List listeners = new ArrayList();
    public final MultiListenerTextureView videoTextureView;
    public final MultiListenerTextureView photoTextureView;
    public final EyedropperColorPickerTool colorPickerTool;
    public final InteractiveDrawableContainer drawableContainer;
    public final LazyViewStub mediaHost;

    /**
     * Starts white until the first sample.
     */
    private int pickedColor = Color.WHITE;
    public final DropletDrawable loupeDrawable;

    public View rootView;
    public final ViewStub pickerStub;
    /**
     * Null until the first open and again after clear(). The click listener allocates it at
     * rootView's size and draws into it, and sampleColor reads from it.
     */
    public Bitmap sampleBitmap;

    public FrameLayout pickerLayout;
    public ImageView pickerImage;

    public boolean pickerActive;
    /**
     * Current loupe translation, kept in range by the move methods. Each move method writes both
     * axes, so the stored value of the other axis is reapplied.
     */
    public float offsetX;
    public float offsetY;

    public EyedropperController(View rootView, InteractiveDrawableContainer drawableContainer, LazyViewStub mediaHost) {
        Resources resources = rootView.getResources();
        Context context = rootView.getContext();

        this.rootView = rootView;
        pickerStub = (ViewStub) rootView.findViewById(R.id.eyedropper_color_picker_stub);
        colorPickerTool = (EyedropperColorPickerTool) rootView.findViewById(R.id.eyedropper_color_picker_tool);
        photoTextureView = (MultiListenerTextureView) rootView.findViewById(R.id.camera_photo_texture_view);
        videoTextureView = (MultiListenerTextureView) rootView.findViewById(R.id.camera_video_preview);
        this.drawableContainer = drawableContainer;
        this.mediaHost = mediaHost;
        this.gestureDetector = new EyedropperGestureDetector(context, new EyedropperGestureListener(this));
        this.gestureDetector.detector.setIsLongpressEnabled(false);
        this.loupeDrawable = new DropletDrawable(resources);
        // This registration is what lets a click on the tool open the picker.
        colorPickerTool.setOnClickListener(new EyedropperClickListener(this));
    }

    public final void addListener(EyedropperListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Listeners get onPickerHidden only when the picker was actually showing.
     */
    public final void hide() {
        if (isShown()) {
            hidePicker();
            for (int i = 0; i < listeners.size(); i++) {
                ((EyedropperListener) listeners.get(i)).onPickerHidden();
            }
        }
    }

    /**
     * False before the first inflation, because pickerLayout is still null then.
     */
    public final boolean isShown() {
        return pickerLayout != null && pickerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides without notifying listeners; onTouch relies on this after it reports a pick.
     */
    private void hidePicker() {
        if (isShown()) {
            ViewAnimator.setViewsHidden(true, pickerLayout);
            colorPickerTool.selectionSpring.setEndValue(0.0d);
        }
    }

    /**
     * Sampling point Y is the image top plus loupe height minus radius. For example, height 120
     * and radius 30 put it 90 px below the image top.
     */
    public static float getPickerCenterY(EyedropperController controller) {
        return controller.pickerImage.getY() + (controller.loupeDrawable.height - controller.loupeDrawable.radius);
    }

    /**
     * Sampling point X is the image left plus half the loupe width, the stroke width and the
     * shadow offset. For example, width 60, stroke 4 and shadow 2 give 36 px from the left.
     */
    public static float getPickerCenterX(EyedropperController controller) {
        return controller.pickerImage.getX() + (controller.loupeDrawable.width / 2 + controller.loupeDrawable.strokeWidth + controller.loupeDrawable.shadowOffset);
    }

    public static void moveHorizontally(EyedropperController controller, float offset) {
        // Clamps to plus or minus half the layout width, with integer halving. For example, a
        // width of 1081 gives a range of -540 to 540.
        controller.offsetX = Math.max((float) (-controller.pickerLayout.getWidth() / 2), Math.min(offset, (float) (controller.pickerLayout.getWidth() / 2)));
        controller.pickerImage.setTranslationX(controller.offsetX);
        controller.pickerImage.setTranslationY(controller.offsetY);
    }

    public static void moveVertically(EyedropperController controller, float offset) {
        // The vertical range is half the layout height either side of zero, shifted by half the
        // intrinsic height minus (height minus radius). For example, layout height 1000, height
        // minus radius 90 and intrinsic height 120 give -530 to 470.
        controller.offsetY = Math.max((float) (-controller.pickerLayout.getHeight() / 2) - (controller.loupeDrawable.height - controller.loupeDrawable.radius) + (float) (controller.loupeDrawable.getIntrinsicHeight() / 2), Math.min(offset, ((float) (controller.pickerLayout.getHeight() / 2) - (controller.loupeDrawable.height - controller.loupeDrawable.radius)) + (float) (controller.loupeDrawable.getIntrinsicHeight() / 2)));
        controller.pickerImage.setTranslationX(controller.offsetX);
        controller.pickerImage.setTranslationY(controller.offsetY);
    }

    public static void sampleColor(EyedropperController controller) {
        float x = EyedropperController.getPickerCenterX(controller);
        float y = EyedropperController.getPickerCenterY(controller);
        // The point is clamped to the last valid pixel so getPixel never gets coordinates outside
        // the bitmap. On a bitmap 1080 wide, x = -5 becomes 0 and x = 1100 becomes 1079.
        float clampedX = Math.max(0.0f, Math.min(x, (float) (controller.sampleBitmap.getWidth() - 1)));
        float clampedY = Math.max(0.0f, Math.min(y, (float) (controller.sampleBitmap.getHeight() - 1)));
        // Needs a non-null sampleBitmap, so it may run only after the click listener has filled
        // it.
        controller.pickedColor = controller.sampleBitmap.getPixel((int) clampedX, (int) clampedY);
        controller.loupeDrawable.fillPaint.setColor(controller.pickedColor);
        controller.loupeDrawable.invalidateSelf();
        controller.colorPickerTool.setColor(controller.pickedColor);

        for (int i = 0; i < controller.listeners.size(); i++) {
            ((EyedropperListener) controller.listeners.get(i)).onColorSampled(controller.pickedColor);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 1 and 3 are the values of MotionEvent.ACTION_UP and ACTION_CANCEL. On either,
        // pickedColor is reported and the picker hidden, with no onPickerHidden call. pickedColor
        // is the last sampled color, or white if none was sampled.
        switch (MotionActions.actionOf(event)) {
            case 1:
            case 3:
                for (int i = 0; i < listeners.size(); i++) {
                    ((EyedropperListener) listeners.get(i)).onColourPicked(pickedColor);
                }
                hidePicker();
                break;
        }
        // Every event, including up and cancel, still reaches the detector. Returning true keeps
        // the rest of the gesture coming to this view.
        this.gestureDetector.detector.onTouchEvent(event);
        return true;
    }

    /**
     * Recycles and nulls the bitmap, so the next open allocates a fresh one at the current root
     * size.
     */
    public final void clear() {
        if (this.sampleBitmap != null) {
            this.sampleBitmap.recycle();
            this.sampleBitmap = null;
        }
    }
}
