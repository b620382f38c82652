/*
 * Runs the selfie-sticker camera: a container inflated from a stub, holding a masking preview and
 * a shutter, which gestures move, scale and rotate. Each SelfieSize gives one shape filter. show
 * starts on the first shape and opens the front camera once the preview surface exists.
 * applyFilter resizes the preview to the shape and hides it briefly, and connectFrames routes
 * camera frames through the selected filter into lastFrame. capture turns lastFrame into a host
 * sticker placed at the container's offset, scale and rotation, then dismiss closes the camera,
 * resets the container and brings the pending drawable to the front.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.widget.shutterbutton.ShutterButton;
import com.dalnera.ui.widget.textureview.MaskingTextureView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class SelfieStickerController implements TextureView.SurfaceTextureListener,
		SelfieGestureListener {
	public final View root;
	public final ViewStub stub;
	public final ComposeController host;
	/**
	 * One item per SelfieSize, in enum order; selectedFilter indexes this list.
	 */
	public final List<SelfieFilterItem> filters = new ArrayList<>();
	/**
	 * A single shared instance, so removeCallbacks in applyFilter can cancel a run that is still
	 * pending.
	 */
	private final Runnable refreshTask = new SelfieRefreshTask(this);
	public int selectedFilter;
	public CyclingDrawable filterCarousel;
	public SelfieCamera camera;
	public ViewGroup container;
	public MaskingTextureView preview;
	public ShutterButton shutter;
	/**
	 * The drawable index to bring to the front on dismiss. It is -1 when there is none and is
	 * reset to -1 on every dismiss.
	 */
	public int pendingFilterIndex = -1;
	/**
	 * The translate callbacks add their gesture deltas to these base offsets.
	 */
	public float startX;
	public float startY;
	/**
	 * Reset to 1 on every show and copied into the captured sticker's transform.
	 */
	public float scale = 1.0f;
	// The camera's last frame, cut to the selected shape: what the shutter places.
	public Bitmap lastFrame;

	public SelfieStickerController(View rootView, ComposeController host) {
		root = rootView;
		stub = (ViewStub) rootView.findViewById(R.id.selfie_sticker_camera_stub);
		this.host = host;
		// Unless the flag defers it, the camera wrapper is built here instead of on the first
		// openCamera.
		if (!ExperimentFlags.lazyCamera.getValue()) {
			ensureCamera(this);
		}
		for (SelfieSize size : SelfieSize.values()) {
			filters.add(new SelfieFilterItem(root.getContext(), size));
		}
	}

	@Override // android.view.TextureView.SurfaceTextureListener
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
		openCamera(this, surface, w, h);
	}

	@Override // android.view.TextureView.SurfaceTextureListener
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
		// A size change restarts the preview at the new size.
		openCamera(this, surface, w, h);
	}

	@Override // android.view.TextureView.SurfaceTextureListener
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override // android.view.TextureView.SurfaceTextureListener
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Every filter and the frame source are detached before the session is released, so no
		// frame reaches a filter after the surface is gone.
		for (SelfieFilterItem item : filters) {
			item.filter.setListener(null);
		}
		if (camera != null) {
			camera.frames.setListener(null);
			camera.session.release();
		}
		// Returning true lets TextureView release the surface texture itself.
		return true;
	}

	// The tray's selfie sticker opens the camera's frame over the story, on its first shape; the first opening builds it.
	public void show() {
		// The views are inflated and wired on the first call only; later calls reuse them.
		if (container == null) {
			container = (ViewGroup) stub.inflate();
			preview = (MaskingTextureView) container.findViewById(R.id.selfie_sticker_preview);
			shutter = (ShutterButton) container.findViewById(R.id.selfie_sticker_shutter);
			preview.setSurfaceTextureListener(this);
			preview.setOnTouchListener(new SelfieGestureDetector(this));
			shutter.clickListener = new SelfieShutterListener(this);
		}
		List<Drawable> shapes = new ArrayList<>();
		for (SelfieFilterItem item : filters) {
			shapes.add(item.filter);
		}
		// A new carousel is built on each show; applyFilter then steps it to selectedFilter.
		filterCarousel = new CyclingDrawable(root.getContext(), shapes);
		selectedFilter = 0;
		scale = 1.0f;
		container.setVisibility(View.VISIBLE);
		applyFilter(this);
		// A surface that already exists sends no availability callback, so the camera is started
		// here. Otherwise onSurfaceTextureAvailable starts it.
		if (preview.isAvailable()) {
			openCamera(this, preview.getSurfaceTexture(), preview.getWidth(), preview.getHeight());
		}
	}

	public static void selectFilter(SelfieStickerController controller, int index) {
		controller.selectedFilter = index;
		applyFilter(controller);
		connectFrames(controller);
	}

	// The camera's frames pass through the selected shape, which hands each shaped frame on to the shutter.
	public static void connectFrames(SelfieStickerController controller) {
		// With no camera there is nothing to route, and the preview stays as applyFilter left it.
		if (controller.camera == null) {
			return;
		}
		SelfieShapeFilter filter = controller.filters.get(controller.selectedFilter).filter;
		// All filters are cleared first, so only the selected one writes to lastFrame.
		for (SelfieFilterItem item : controller.filters) {
			item.filter.setListener(null);
		}
		filter.setListener(frame -> controller.lastFrame = frame);
		controller.camera.frames.setListener(filter);
		controller.preview.setVisibility(View.VISIBLE);
	}

	// The shutter places the last shaped frame on the story as a sticker, where the frame is, at its size and turn.
	public static void capture(SelfieStickerController controller) {
		// With no shaped frame yet, the shutter does nothing and the camera stays open.
		if (controller.lastFrame == null) {
			return;
		}
		SelfieFilterItem item = controller.filters.get(controller.selectedFilter);
		// The frame is scaled to the item's width and height, the same size applyFilter gives the
		// preview.
		Bitmap picture = Bitmap.createScaledBitmap(controller.lastFrame, item.width, item.height, true);
		BitmapDrawable sticker = new BitmapDrawable(controller.root.getResources(), picture);
		int id = controller.host.addSticker(QuestionSticker.SELFIE, sticker);
		InteractiveDrawableContainer drawables = controller.host.drawableContainer;
		DrawableTransform transform = InteractiveDrawableContainer.getDrawableTransform(drawables, sticker);
		if (transform != null) {
			// The centre is the drawable area's centre shifted by the container's translation. For
			// example, a 1080 x 1920 area with a 100 px right offset gives (640, 960).
			InteractiveDrawableContainer.setTransformCenter(transform, drawables.getWidth() / 2f + controller.container.getTranslationX(),
					drawables.getHeight() / 2f + controller.container.getTranslationY());
			transform.setScale(controller.scale);
			transform.rotation = controller.container.getRotation();
		}
		// A negative id means no sticker was added. Otherwise the new sticker is taken to be the
		// last drawable, and its index is queued for dismiss to bring to the front.
		controller.onFilterSelected(id < 0 ? -1 : drawables.getDrawableCount() - 1);
		controller.dismiss();
	}

	public void dismiss() {
		// The container is hidden or was never inflated, so there is nothing to close.
		if (!isVisible()) {
			return;
		}
		if (camera != null) {
			SurfaceTexture surfaceTexture = preview.getSurfaceTexture();
			camera.controller.closeCamera(true, surfaceTexture);
		}
		// Read and reset here, so the next show starts with no pending index.
		int filterIndex = pendingFilterIndex;
		pendingFilterIndex = -1;
		filterCarousel = null;
		container.setTranslationX(0.0f);
		container.setTranslationY(0.0f);
		container.setScaleX(1.0f);
		container.setScaleY(1.0f);
		container.setRotation(0.0f);
		// Transforms go back to identity so the next showing starts untouched.
		container.setVisibility(View.GONE);
		InteractiveDrawableContainer drawableContainer = host.drawableContainer;
		InteractiveDrawableContainer.bringTransformToFront(drawableContainer,
				InteractiveDrawableContainer.getTransformAt(drawableContainer, filterIndex));
	}

	public boolean isVisible() {
		// 0 is View.VISIBLE, so INVISIBLE and GONE both count as not visible.
		return container != null && container.getVisibility() == 0;
	}

	public static void applyFilter(SelfieStickerController controller) {
		SelfieFilterItem item = controller.filters.get(controller.selectedFilter);
		// Requires show to have run, since preview and filterCarousel are dereferenced here.
		controller.preview.setFilter(item.filter);
		ViewGroup.LayoutParams layoutParams = controller.preview.getLayoutParams();
		layoutParams.width = item.width;
		layoutParams.height = item.height;
		controller.preview.setLayoutParams(layoutParams);
		controller.preview.removeCallbacks(controller.refreshTask);
		// The preview stays laid out but hidden until refreshTask runs 50 ms
		// later. Any earlier pending task is removed first, so only the latest one runs.
		controller.preview.setVisibility(View.INVISIBLE);
		controller.preview.postOnAnimationDelayed(controller.refreshTask, 50L);
		// Step the carousel until it shows the selected filter
		while (controller.filterCarousel.currentIndex != controller.selectedFilter) {
			controller.filterCarousel.advance();
		}
	}

	public static void ensureCamera(SelfieStickerController controller) {
		if (controller.camera == null) {
			controller.camera = new SelfieCamera(controller.root);
		}
	}

	public static void openCamera(SelfieStickerController controller, SurfaceTexture surface, int w, int h) {
		ensureCamera(controller);
		// The preview size and the start call both use the surface's own width and height, on the
		// front camera at low quality.
		controller.camera.controller.setPreviewSize(new PreviewSize(w, h));
		controller.camera.controller.startPreview(surface, CameraFacing.FRONT, 0,
				w, h, CameraQuality.LOW, CameraQuality.LOW, new SelfiePreviewCallback(controller));
	}

	@Override // app.ui.SelfieGestureListener
	public void onScale(float scale) {
		container.setScaleX(scale);
		container.setScaleY(scale);
	}

	@Override // app.ui.SelfieGestureListener
	public void onRotate(float rotation) {
		container.setRotation(rotation);
	}

	@Override // app.ui.SelfieGestureListener
	public void onTranslateY(float dy) {
		// The translation is absolute: the base offset plus the gesture's total delta, not a step.
		container.setTranslationY(startY + dy);
	}

	@Override // app.ui.SelfieGestureListener
	public void onTranslateX(float dx) {
		container.setTranslationX(startX + dx);
	}

	@Override // app.ui.SelfieGestureListener
	public void onFilterSelected(int index) {
		// Only records the index; dismiss consumes it.
		pendingFilterIndex = index;
	}
}
