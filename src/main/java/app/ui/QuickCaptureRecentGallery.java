/*
 * Runs a one-row strip of recent photos and videos beside the camera: a MediaCleanup loader
 * fetches media newer than the gallery day limit into a GalleryAdapter, and a tap shows a blurred
 * preview and hands the medium to the CameraController. showTray wires the corner button once and
 * starts the first load, and does so only while GallerySettings enables the gallery. onSlide
 * either opens the strip with a spinner and a fresh load, or closes it by pausing the loader,
 * saving the first visible item and emptying the adapter. A spring fades the preview, and every
 * drag check lets the surrounding tray take the drag.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.gallery.Medium;
import com.dalnera.common.ui.blur.BlurUtil;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class QuickCaptureRecentGallery implements QuickCaptureGallery, SpringListener, KeyboardHeightListener {
    public final int itemPadding;
    private final TextView titleView;
    public final Spring spring;
    private final ViewGroup touchView;
    public final ImageView cameraPreview;
    public final ImageView previewView;
    /**
     * Passed as both thumbnail sizes, so thumbnails are requested square.
     */
    private final int itemHeight;
    public final int edgePadding;
    public final RecyclerView recyclerView;
    public final RecentGalleryLayoutManager layoutManager;
    private final View emptyView;
    public final MediaCleanup mediaCleanup;
    public final View loadingView;
    /**
     * Keeps showTray's button wiring to a single run.
     */
    private boolean trayShown;
    public final int galleryButtonSize;
    public final boolean galleryButtonCircular;
    public final Drawable galleryButtonIcon;
    public final GallerySelectionHandler galleryLoader;
    public final Runnable refreshRunnable;
    public final GalleryAdapter gridAdapter;
    public final Context context;
    public Medium selectedMedium;
    public int pendingTop;
    /**
     * Saved spot from the last close: id of the first visible item and, in pendingTop, its left
     * edge; -1 means none, and both reset when the camera state turns HIDDEN.
     */
    public int pendingMediaId;
    /**
     * Receives each tapped medium as a photo or a video.
     */
    public final CameraController listener;
    /**
     * Set on open; updateVisibility shows only the spinner while it holds.
     */
    public boolean loading;
    public boolean opened;

    public QuickCaptureRecentGallery(CameraStateMachine stateMachine, Context context, LoaderManager feedContext, ViewGroup galleryView, ImageView cameraPreview, ImageView previewView, CameraController cameraController) {
        this.pendingMediaId = -1;
        stateMachine.addListener(this);
        this.context = context;
        // Uses the spring system's default config, unlike the grid gallery's fixed tension and
        // friction.
        Spring newSpring = SpringSystem.getInstance().createSpring();
        newSpring.overshootClampingEnabled = true;
        this.spring = newSpring.addListener(this);
        this.previewView = previewView;
        this.refreshRunnable = new RecentGalleryRefreshRunnable(this);
        Resources res = context.getResources();
        this.touchView = galleryView;
        this.cameraPreview = cameraPreview;
        this.touchView.setOnTouchListener(new RecentGalleryTouchListener(this));
        this.itemHeight = res.getDimensionPixelSize(R.dimen.gallery_item_height);
        this.itemPadding = res.getDimensionPixelSize(R.dimen.quick_capture_gallery_item_padding);
        this.edgePadding = res.getDimensionPixelSize(R.dimen.quick_capture_gallery_edge_padding);
        this.listener = cameraController;
        Executor executor = ExperimentFlags.galleryThumbnailExecutorEnabled.get().booleanValue() ? MainExecutor.getInstance() : BackgroundExecutors.DEFAULT;
        // itemHeight fills both size slots, and both trailing flags are fixed to false here.
        this.galleryLoader = new GallerySelectionHandler(context, this.itemHeight, this.itemHeight, executor, false, false);
        this.gridAdapter = new GalleryAdapter(this.galleryLoader, this);
        this.layoutManager = new RecentGalleryLayoutManager(context, 0, false);
        int timestamp = Math.round(System.currentTimeMillis() / 1000.0f);
        int limit = GallerySettings.getDayLimit();
        // The day limit is converted to seconds unless it is unlimited
        if (limit != Integer.MAX_VALUE) {
            limit *= 86400;
        }
        // E.g. a 1-day limit gives since = now - 86400, the last 24 hours.
        int since = timestamp - limit;
        // Results arrive through RecentMediaLoadListener, which is bound to this instance.
        this.mediaCleanup = new MediaCleanup(context, feedContext, MediaFilter.PHOTO_AND_VIDEO, Integer.MAX_VALUE, since, false, ExperimentFlags.galleryFolderOption.get().booleanValue(), new RecentMediaLoadListener(this), -1L, -1L, null);
        this.titleView = (TextView) galleryView.findViewById(R.id.gallery_title);
        this.emptyView = galleryView.findViewById(R.id.gallery_empty);
        this.loadingView = galleryView.findViewById(R.id.gallery_loading_spinner);
        this.recyclerView = (RecyclerView) galleryView.findViewById(R.id.gallery_recycler_view);
        this.galleryButtonSize = this.context.getResources().getDimensionPixelSize(ThemeUtil.getResourceId(this.context, R.attr.quickCaptureControllerGalleryButtonSize));
        this.galleryButtonCircular = ThemeUtil.getBoolean(this.context, R.attr.quickCaptureControllerGalleryButtonCircular, false);
        this.galleryButtonIcon = ColorResolver.getDrawable(this.context, ThemeUtil.getResourceId(context, R.attr.quickCaptureControllerGalleryButton));
        this.recyclerView.setAdapter(this.gridAdapter);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addOnScrollListener(new RecentGalleryScrollListener(this));
        // Title follows the day limit: 1 and 7 get their own strings, and any other value, the
        // unlimited one included, gets the no-limit title.
        switch (GallerySettings.getDayLimit()) {
            case 1: {
                this.titleView.setText(R.string.gallery_title_recent);
                break;
            }
            case 7: {
                this.titleView.setText(R.string.gallery_title_recent_week);
                break;
            }
            default: {
                this.titleView.setText(R.string.gallery_title_no_limit);
            }
        }
    }

    @Override
    public final void onHostResume() {
        // Every resume reloads, with no staleness check.
        reloadGallery();
    }

    @Override
    public final void stopLoading() {
        MediaCleanup.pause(this.mediaCleanup);
    }

    @Override
    public final void reloadGallery() {
        // Does nothing while the gallery setting is off.
        if (!GallerySettings.isEnabled()) {
            return;
        }
        // Makes sure the corner button is wired before loading.
        showTray();
        this.mediaCleanup.load();
    }

    @Override
    public final void onMediaStoreChanged() {
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float alpha = (float) spring.getCurrentValue();
        // Spring value 0..1 maps to alpha 0..255, e.g. 0.25 gives 64.
        this.previewView.setImageAlpha(Math.round(255.0F * alpha));
        if (alpha > 0.0f) {
            this.previewView.setVisibility(View.VISIBLE);
            return;
        }
        // At zero the bitmap is dropped so the blurred image is not held after the fade.
        this.previewView.setImageBitmap(null);
        this.previewView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSpringEndState(Spring spring) {
    }

    @Override
    public final void activate() {
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void hidePreview(boolean shouldShow) {
        // true sets the spring straight to 0 with no fade; false animates the preview out.
        if (shouldShow) {
            this.spring.setCurrentValue(0.0);
            return;
        }
        this.spring.setEndValue(0.0);
    }

    @Override
    public final void onDragUpdate(boolean canTransitionToDismissed, boolean shouldDismiss, float mediaVelocity, float currentOffset, float mediaAlpha, float backgroundTabAlpha) {
    }

    @Override
    public final boolean onDragReleased(boolean canTransitionToDismissed, boolean shouldDismiss, float velocityX, float velocityY, float offsetX, float offsetY, float alpha) {
        return false;
    }

    @Override
    public final void onDragStarted() {
    }

    @Override
    public final void resetDragState() {
    }

    @Override
    public final void scrollToTop() {
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    /**
     * A call with the setting off leaves trayShown false, so a later call can still wire the
     * button and load.
     */
    private void showTray() {
        if (!GallerySettings.isEnabled()) {
            return;
        }
        if (this.trayShown) return;
        this.trayShown = true;
        this.cameraPreview.setVisibility(View.VISIBLE);
        AvatarViewBuilder cameraViewTarget = new AvatarViewBuilder(this.cameraPreview);
        cameraViewTarget.pressAnimationEnabled = true;
        cameraViewTarget.listener = new RecentGalleryButtonClickListener(this);
        cameraViewTarget.build();
        this.mediaCleanup.load();
    }

    @Override
    public final void onStateChanged(Object from, Object to, Object event) {
        // Only a move to HIDDEN matters: it drops the saved spot.
        switch ((CameraEvent) to) {
            case HIDDEN: {
                this.pendingMediaId = -1;
                this.pendingTop = 0;
                break;
            }
            default: {}
        }
    }

    /**
     * The spinner shows on every open, not just the first, and the strip is sent back to its first
     * item.
     */
    private void openGallery() {
        if (this.opened) {
            return;
        }
        this.opened = true;
        this.loading = true;
        QuickCaptureRecentGallery.updateVisibility(this);
        this.loadingView.setVisibility(View.VISIBLE);
        this.mediaCleanup.load();
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public final void onSlide(float slideOffset, float velocity) {
        if (velocity > 0.0f) {
            this.openGallery();
            return;
        }
        // Closing pauses loading and saves the current spot before the list is emptied.
        this.opened = false;
        this.recyclerView.removeCallbacks(this.refreshRunnable);
        MediaCleanup.pause(this.mediaCleanup);
        int position = this.layoutManager.findFirstVisibleItemPosition();
        // Skipped when nothing is laid out or the adapter is shorter; pendingTop holds the first
        // child's left edge, e.g. -40 when it is partly scrolled off.
        if (position >= 0 && this.gridAdapter.getItemCount() > position) {
            this.pendingMediaId = ((Medium) this.gridAdapter.items.get(position)).id;
            this.pendingTop = this.recyclerView.getChildAt(0).getLeft();
        }
        // The adapter's list is cleared in place and rebound, so the strip stays empty until the
        // next open loads again.
        GalleryAdapter adapter = this.gridAdapter;
        ArrayList<Medium> emptyItems = new ArrayList<>();
        adapter.items.clear();
        adapter.items.addAll(emptyItems);
        adapter.notifyDataSetChanged();
        QuickCaptureRecentGallery.updateVisibility(this);
    }

    /**
     * Shows exactly one of spinner, empty view or list; the title shows only with the list, and
     * loading wins over both.
     */
    public static void updateVisibility(QuickCaptureRecentGallery quickCaptureRecentGallery) {
        if (quickCaptureRecentGallery.loading) {
            quickCaptureRecentGallery.loadingView.setVisibility(View.VISIBLE);
            quickCaptureRecentGallery.titleView.setVisibility(View.INVISIBLE);
            quickCaptureRecentGallery.recyclerView.setVisibility(View.INVISIBLE);
            quickCaptureRecentGallery.emptyView.setVisibility(View.INVISIBLE);
            return;
        }
        if (quickCaptureRecentGallery.gridAdapter.getItemCount() == 0) {
            quickCaptureRecentGallery.loadingView.setVisibility(View.GONE);
            quickCaptureRecentGallery.titleView.setVisibility(View.INVISIBLE);
            quickCaptureRecentGallery.recyclerView.setVisibility(View.INVISIBLE);
            quickCaptureRecentGallery.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        quickCaptureRecentGallery.loadingView.setVisibility(View.GONE);
        quickCaptureRecentGallery.titleView.setVisibility(View.VISIBLE);
        quickCaptureRecentGallery.recyclerView.setVisibility(View.VISIBLE);
        quickCaptureRecentGallery.emptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSettle(boolean canTransitionToDismissed, boolean shouldDismiss, float finalVelocity, float finalOffset) {
    }

    /**
     * Always true, so the strip never blocks the tray's drag; isDragEnabled and
     * shouldInterceptDrag likewise always allow it.
     */
    @Override
    public final boolean isScrolledToTop() {
        return true;
    }

    @Override
    public final int getMediaCount() {
        return this.gridAdapter.getItemCount();
    }

    @Override
    public final boolean isDragEnabled() {
        return true;
    }

    /**
     * Invalid media are ignored; a valid one gets the blurred fade-in and is then routed to the
     * controller as a video or a photo.
     */
    public static void showBlurredPreview(QuickCaptureRecentGallery quickCaptureRecentGallery, Medium medium, Bitmap bitmap) {
        if (!medium.isValid()) {
            return;
        }
        Bitmap blurred = BlurUtil.blur(bitmap, 0.25f, 10);
        quickCaptureRecentGallery.previewView.setImageBitmap(blurred);
        Matrix matrix = ImageMatrices.fitMatrix(blurred.getWidth(), blurred.getHeight(), quickCaptureRecentGallery.previewView.getWidth(), quickCaptureRecentGallery.previewView.getHeight(), medium.getRotation(), false);
        quickCaptureRecentGallery.previewView.setImageMatrix(matrix);
        quickCaptureRecentGallery.previewView.setVisibility(View.VISIBLE);
        quickCaptureRecentGallery.spring.setEndValue(1.0);
        if (medium.isVideo()) {
            quickCaptureRecentGallery.listener.handleVideo(quickCaptureRecentGallery, medium);
        } else {
            quickCaptureRecentGallery.listener.handlePhoto(quickCaptureRecentGallery, medium);
        }
    }

    @Override
    public final boolean shouldInterceptDrag(float x, float y, float deltaY) {
        return true;
    }
}
