/*
 * Controls a photo gallery grid inside a slide-up panel and hands a chosen photo to the capture
 * host. Sliding the panel open starts loading through MediaLoader, after checking the read storage
 * permission and asking for it when it is missing. Sliding the panel fully closed pauses loading,
 * remembers the first visible photo and its offset, and empties the grid; the next load restores
 * that position. updateEmptyState switches between spinner, grid, empty view and a permission
 * banner, loaded media feed the preview button and folder spinner, and a per-gesture dragState
 * decides whether touches drag the panel or stay in the grid.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalnera.common.gallery.Medium;
import com.dalnera.ui.widget.base.TriangleSpinner;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GalleryPickerController implements SheetGestureTarget, TrayItemListener, FolderSource, PermissionResultListener, GalleryItemCallback, GalleryLoadListener, GalleryPickerListener, TrayCallbacks, AdapterView.OnItemSelectedListener {
    public boolean hasPermission;
    public boolean isLoading;
    public boolean permissionDeniedForever;
    private boolean isReady;
    /**
     * Id of the first visible medium saved on collapse, or -1 when nothing is pending; the next
     * load consumes it together with restoreOffset.
     */
    public int pendingScrollId = -1;
    public Medium selectedMedium;
    public PreloadCallback preloadCallback;
    public final int gridPadding;
    public final int previewButtonSize;
    public final CaptureHost captureHost;
    public final GalleryGridAdapter galleryAdapter;
    public final GallerySelectionHandler selectionHandler;
    public final GalleryLayoutManager layoutManager;
    public final MediaLoader mediaLoader;
    public final Activity activity;
    public final ViewGroup container;
    private final View emptyView;
    public final View loadingSpinnerView;
    public final RecyclerView galleryRecycler;
    public final TriangleSpinner folderSpinner;
    public final ImageView previewImage;
    private final FolderPickerAdapter folderAdapter;
    public final Drawable placeholderDrawable;
    public InlineBannerBuilder permissionRationaleView;
    /**
     * Latest first argument of onSheetSlide; while it is below 0.5, every gesture may drag the
     * sheet.
     */
    private float currentAlpha;
    public int restoreOffset;
    /**
     * Prevents stacking permission requests; onPermissionResult clears it.
     */
    private boolean permissionRequestPending;
    public final Runnable refreshTask;
    public final TrayState selection;

    /**
     * Per-gesture verdict: SHOULD_CHECK until canDragSheet decides, then ENABLED or DISABLED until
     * resetPermissionCheck.
     */
    public DragPermission dragState = DragPermission.SHOULD_CHECK;

    public GalleryPickerController(Activity activity, LoaderManager feedContext, ViewGroup galleryPanel, ImageView previewImage, TriangleSpinner folderSpinner, CaptureHost captureHost) {
        this.selection = new TrayState();
        this.selection.addListener(this);
        this.activity = activity;
        this.refreshTask = new RefreshRunnable(this);
        this.container = galleryPanel;
        this.previewImage = previewImage;
        Resources res = activity.getResources();
        float density = ViewUtils.getDensity(res.getDisplayMetrics());
        this.gridPadding = res.getDimensionPixelSize(R.dimen.quick_capture_gallery_grid_item_padding);
        // Three columns share the screen width minus padding on both sides; with a 1080 px screen
        // and 12 px padding each cell is 352 px, about 117 dp at density 3.
        int itemPx = (ViewUtils.getScreenWidth(activity) - (this.gridPadding * 2)) / 3;
        int itemDp = Math.round(((float) itemPx) / density);
        this.captureHost = captureHost;
        this.selectionHandler = new GallerySelectionHandler(activity, itemPx, itemDp, MediaFilter.DEFAULT, false, false);
        this.galleryAdapter = new GalleryGridAdapter(this.selectionHandler, this.selection, itemDp, this);
        this.layoutManager = new GalleryLayoutManager(activity, 3);
        int sinceTime = Math.round(((float) System.currentTimeMillis()) / 1000.0f) - Integer.MAX_VALUE;
        MediaLoaderBuilder loaderBuilder = new MediaLoaderBuilder(feedContext, this.selectionHandler);
        loaderBuilder.mediaType = MediaType.PHOTO_ONLY;
        loaderBuilder.sinceTime = sinceTime;
        // The query asks for photos only, across all folders, and reports back to this object
        // through its callback.
        loaderBuilder.includeAllFolders = true;
        loaderBuilder.callback = this;
        MediaQuery query = loaderBuilder.build();
        this.mediaLoader = new MediaLoader(query, this.galleryAdapter, activity);
        this.emptyView = galleryPanel.findViewById(R.id.gallery_empty);
        this.loadingSpinnerView = galleryPanel.findViewById(R.id.gallery_loading_spinner);
        this.galleryRecycler = (RecyclerView) galleryPanel.findViewById(R.id.gallery_recycler_view);
        this.previewButtonSize = activity.getResources().getDimensionPixelSize(R.dimen.gallery_preview_button_size);
        this.placeholderDrawable = ColorResolver.resolveDrawable(activity, R.drawable.nav_gallery);
        this.galleryRecycler.setAdapter(this.galleryAdapter);
        this.galleryRecycler.setLayoutManager(this.layoutManager);
        this.galleryRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.galleryRecycler.addItemDecoration(new GalleryScrollListener(this));
        this.folderSpinner = folderSpinner;
        this.folderAdapter = new FolderPickerAdapter(this);
        this.folderSpinner.setAdapter(this.folderAdapter);
        this.folderSpinner.setOnItemSelectedListener(this);
        this.previewImage.setVisibility(View.VISIBLE);
        AvatarViewBuilder gradientSpinnerDrawableBuilder = new AvatarViewBuilder(previewImage);
        gradientSpinnerDrawableBuilder.circle = true;
        // Tapping the circular preview goes to PreviewClickListener.
        gradientSpinnerDrawableBuilder.clickListener = new PreviewClickListener(this);
        gradientSpinnerDrawableBuilder.build();
    }

    /**
     * Drops the rationale banner before refreshing, so updateEmptyState can switch to the loading
     * state, then starts loading.
     */
    public static void onPermissionGranted(GalleryPickerController galleryPickerController) {
        InlineBannerBuilder inlineBannerBuilder = galleryPickerController.permissionRationaleView;
        if (inlineBannerBuilder != null) {
            inlineBannerBuilder.dismiss();
            galleryPickerController.permissionRationaleView = null;
        }
        refreshGallery(galleryPickerController);
        AnalyticsEvent.GALLERY_PERMISSION_GRANTED.track();
    }

    /**
     * Only one request may be outstanding at a time; results arrive in onPermissionResult.
     */
    public static void requestStoragePermission(GalleryPickerController galleryPickerController) {
        if (!galleryPickerController.permissionRequestPending) {
            galleryPickerController.permissionRequestPending = true;
            PermissionUtil.requestPermissions(galleryPickerController.activity, galleryPickerController, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onGalleryScrolled() {
        // More media are requested only after the first load has finished and the query reports
        // more; collapseGallery here just calls mediaLoader.load().
        if (this.mediaLoader.isLoaded && this.mediaLoader.query.hasMore()) {
            collapseGallery();
        }
    }

    /**
     * Checked in order. Once hasPermission is set, only the spinner shows. Without the permission,
     * everything is hidden and a rationale banner is created once, with its link going to
     * RationaleClickListener. With the permission but an empty adapter, the empty view shows;
     * otherwise the grid shows.
     */
    public static void updateEmptyState(GalleryPickerController galleryPickerController) {
        if (galleryPickerController.hasPermission) {
            galleryPickerController.loadingSpinnerView.setVisibility(View.VISIBLE);
            galleryPickerController.galleryRecycler.setVisibility(View.INVISIBLE);
            galleryPickerController.emptyView.setVisibility(View.INVISIBLE);
        } else if (!PermissionUtil.hasPermission(galleryPickerController.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            galleryPickerController.loadingSpinnerView.setVisibility(View.GONE);
            galleryPickerController.galleryRecycler.setVisibility(View.GONE);
            galleryPickerController.emptyView.setVisibility(View.GONE);
            if (galleryPickerController.permissionRationaleView == null) {
                Context context = galleryPickerController.container.getContext();
                galleryPickerController.permissionRationaleView = new InlineBannerBuilder(galleryPickerController.container, R.layout.permission_empty_state_view).setTitle(context.getString(R.string.nametag_storage_permission_rationale_title)).setMessage(context.getString(R.string.nametag_storage_permission_rationale_message)).setLinkText(R.string.nametag_storage_permission_rationale_link).enableTouchDismiss();
                galleryPickerController.permissionRationaleView.setLinkClickListener(new RationaleClickListener(galleryPickerController));
            }
        } else if (galleryPickerController.galleryAdapter.getItemCount() == 0) {
            galleryPickerController.loadingSpinnerView.setVisibility(View.GONE);
            galleryPickerController.galleryRecycler.setVisibility(View.INVISIBLE);
            galleryPickerController.emptyView.setVisibility(View.VISIBLE);
        } else {
            galleryPickerController.loadingSpinnerView.setVisibility(View.GONE);
            galleryPickerController.galleryRecycler.setVisibility(View.VISIBLE);
            galleryPickerController.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMediaLoaded(MediaLoader mediaLoader, List list, List list2) {
        // Results are used only while attached. When detached, the preview cache and pending
        // preview requests are cleared and the grid is emptied.
        if (this.isReady) {
            // The first entry of the second list becomes both the preview and selectedMedium; when
            // that list is empty the placeholder icon is shown.
            if (list2.isEmpty()) {
                this.previewImage.setImageDrawable(this.placeholderDrawable);
                this.selectedMedium = null;
            } else {
                this.selectedMedium = (Medium) list2.get(0);
                this.selectionHandler.loadPreview(this.selectedMedium, new PreviewLoadCallback(this));
            }
            AdapterRefresher.refresh(this.folderAdapter, -1447155622);
            // During a load started by sliding, the saved position is restored once: the medium
            // with the saved id is scrolled to with the saved offset, then both values are reset
            // even if no such medium is found. The refresh task runs 300 ms later.
            if (this.isLoading) {
                if (this.pendingScrollId >= 0) {
                    for (int i = 0; i < list2.size(); i++) {
                        if (((Medium) list2.get(i)).id == this.pendingScrollId) {
                            this.layoutManager.scrollToPositionWithOffset(i, this.restoreOffset);
                            break;
                        }
                    }
                    this.pendingScrollId = -1;
                    this.restoreOffset = 0;
                }
                this.loadingSpinnerView.postDelayed(this.refreshTask, 300);
                return;
            }
            return;
        }
        GallerySelectionHandler.previewCache.evictAll();
        GallerySelectionHandler.pendingRequests.clear();
        this.galleryAdapter.replaceItems(new ArrayList(), "");
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetached() {
        // Detaching stops onMediaLoaded from using results and clears the tray selection.
        this.isReady = false;
        this.selection.clear();
    }

    @Override
    public boolean onSheetReleased(boolean isDismissing, boolean swipingUp, float yVelocity, float startOverlayAlpha, float startBlackout, float distanceToTop, float draggedPercentage) {
        return false;
    }

    @Override
    public void onSheetSettled(boolean isOpening, boolean fromSwipe, float yVelocity, float draggedPercentage) {
    }

    @Override
    public void onSheetStateChanged(boolean isDragging) {
    }

    @Override
    public void onTrayScrolled() {
    }

    @Override
    public void onTrayHidden() {
    }

    @Override
    public void onSheetDragged(boolean isReachingTop, boolean showBlackout, float startOverlayAlpha, float startBlackout, float distanceToTop, float draggedPercentage) {
    }

    @Override
    public void pauseLoading() {
        this.mediaLoader.pause();
    }

    @Override
    public void onTrayItemAdded(TrayItem trayItem, int i) {
    }

    // A long press turns the grid to multi-select, with the pressed medium picked first; the camera's tray shows the picks.
    @Override
    public void onItemLongPressed(Medium medium, int position) {
        GalleryGridItemViewHolder holder = (GalleryGridItemViewHolder) this.galleryRecycler.findViewHolderForAdapterPosition(position);
        // Ignored when multi-select is already on or the pressed cell is not laid out.
        if (this.galleryAdapter.selectionMode || holder == null) {
            return;
        }
        this.galleryAdapter.selectionMode = true;
        holder.toggleSelection();
        this.galleryAdapter.notifyDataSetChanged();
    }

    // The tray's button takes the picks on: the first one opens in review.
    @Override
    public void onConfirmSelection() {
        preloadFirst();
    }

    @Override
    public void onSelectionCleared(Medium medium, int i) {
    }

    @Override
    public void onTrayReset() {
    }

    @Override
    public boolean canDragSheet(float positionPercentage, float rawY, float rawX) {
        // The decision is made once per gesture and kept until resetPermissionCheck().
        if (this.dragState == DragPermission.SHOULD_CHECK) {
            // Dragging is allowed when the panel is less than half shown, the touch is above the
            // container, or the grid's first item is fully visible and the third argument is
            // positive.
            this.dragState = (this.currentAlpha < 0.5f || rawY < this.container.getTop() || (this.layoutManager.findFirstCompletelyVisiblePosition() == 0 && rawX > 0.0f)) ? DragPermission.ENABLED : DragPermission.DISABLED;
        }
        return this.dragState == DragPermission.ENABLED;
    }

    @Override
    public boolean isListAtTop() {
        return ListPositionHelper.isAtStart(this.layoutManager);
    }

    @Override
    public void collapseGallery() {
        this.mediaLoader.load();
    }

    @Override
    public void resetPermissionCheck() {
        this.dragState = DragPermission.SHOULD_CHECK;
    }

    @Override
    public void scrollToTop() {
        ListPositionHelper.scrollToStart(this.galleryRecycler);
    }

    @Override
    public int getMediumCount() {
        return this.galleryAdapter.getItemCount();
    }

    @Override
    public FolderItem getCurrentFolder() {
        return this.mediaLoader.currentFolder;
    }

    @Override
    public List getFolders() {
        return FolderLister.buildFolders(this.mediaLoader, new FolderNameProvider(this));
    }

    @Override
    public void onFoldersChanged(List list) {
    }

    @Override
    public void onAttached() {
        this.isReady = true;
    }

    @Override
    public void onDismissStarted() {
    }

    @Override
    public void onTrayItemsChanged(TrayItem trayItem, int i) {
        // Rebinds every cell so the selection marks follow the tray.
        this.galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTrayItemRemoved(TrayItem trayItem, int i) {
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long id) {
        // The spinner position indexes a newly built folder list, so it matches only while
        // getFolders keeps the order the spinner shows; the grid then returns to the top.
        FolderItem folder = (FolderItem) getFolders().get(i);
        this.mediaLoader.selectFolder(folder);
        this.galleryRecycler.scrollToPosition(0);
    }

    @Override
    public boolean isSelectionAllowed() {
        // Selection is refused only while dragState is DISABLED.
        return this.dragState != DragPermission.DISABLED;
    }

    @Override
    public void onMediumPreviewLoaded(Medium medium, Bitmap bitmap) {
        // A usable medium marks the gesture as dragging and is delivered once, because
        // mediumSelected blocks repeats. Popups are dismissed, then the path goes to the host's
        // callback, or the host finishes when there is no callback.
        if (medium.isValid() || medium.isAvailable()) {
            this.dragState = DragPermission.ENABLED;
            CaptureHost host = this.captureHost;
            if (!host.mediumSelected) {
                host.mediumSelected = true;
                AnalyticsEvent.GALLERY_MEDIUM_SELECTED.track();
                PopupManager.dismissAll(host.fragment.mFragmentManager);
                CaptureCallback captureCallback = host.callback;
                if (captureCallback != null) {
                    captureCallback.onSelected(medium.path);
                } else {
                    CaptureHost.finish(host);
                }
            }
        }
    }

    @Override
    public void onSheetSlide(float collapseThreshold, float draggedPercentage) {
        // The first argument is stored for canDragSheet and also fades the folder spinner. Any
        // positive drag starts a load; exactly 0 means fully closed and tears the grid down.
        this.currentAlpha = collapseThreshold;
        this.folderSpinner.setAlpha(collapseThreshold);
        if (draggedPercentage > 0.0f) {
            loadGalleryPage();
            return;
        }
        this.isLoading = false;
        this.galleryRecycler.removeCallbacks(this.refreshTask);
        this.mediaLoader.pause();
        // Saves the first visible medium's id and the top of the first child so onMediaLoaded can
        // restore the spot; for example, item 12 scrolled 40 px under the top saves its id and
        // -40.
        int pos = this.layoutManager.findFirstVisiblePosition();
        if (pos >= 0 && pos < this.galleryAdapter.getItemCount()) {
            this.pendingScrollId = ((Medium) this.galleryAdapter.items.get(pos)).id;
            this.restoreOffset = this.galleryRecycler.getChildAt(0).getTop();
        }
        // updateEmptyState then runs against the emptied adapter.
        this.galleryAdapter.replaceItems(new ArrayList(), "");
        this.folderSpinner.setVisibility(View.GONE);
        updateEmptyState(this);
    }

    private static void refreshGallery(GalleryPickerController galleryPickerController) {
        // With the permission, hasPermission is set before updateEmptyState so the spinner shows
        // while loading. Without it, the banner state is shown and the permission is requested.
        if (PermissionUtil.hasPermission(galleryPickerController.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            galleryPickerController.hasPermission = true;
            updateEmptyState(galleryPickerController);
            galleryPickerController.folderSpinner.setVisibility(View.VISIBLE);
            galleryPickerController.mediaLoader.load();
            return;
        }
        updateEmptyState(galleryPickerController);
        requestStoragePermission(galleryPickerController);
    }

    private void loadGalleryPage() {
        // isLoading makes repeated slide callbacks start only one load; it is cleared when the
        // panel fully closes.
        if (!this.isLoading) {
            this.isLoading = true;
            refreshGallery(this);
        }
    }

    @Override
    public void preloadFirst() {
        // All selected media are gathered, but only the first is previewed, with its callback kept
        // in preloadCallback; an empty selection does nothing.
        if (this.selection.getCount() != 0) {
            List<Medium> thumbs = new ArrayList();
            for (int i = 0; i < this.selection.getCount(); i++) {
                thumbs.add(this.selection.getItemAt(i).media);
            }
            this.preloadCallback = new FirstMediumLoadCallback(this);
            this.selectionHandler.loadPreview(thumbs.get(0), this.preloadCallback);
        }
    }

    @Override
    public void onPermissionResult(Map results) {
        // A missing entry gives a null state, which is handled like a denial. A permanent denial
        // is recorded in permissionDeniedForever. Any result other than granted refreshes the
        // empty state, which shows the rationale banner when the permission is absent.
        this.permissionRequestPending = false;
        PermissionState state = (PermissionState) results.get("android.permission.READ_EXTERNAL_STORAGE");
        this.permissionDeniedForever = state == PermissionState.DENIED_DONT_ASK_AGAIN;
        if (state == PermissionState.GRANTED) {
            onPermissionGranted(this);
            return;
        }
        updateEmptyState(this);
        AnalyticsEvent.GALLERY_PERMISSION_DENIED.track();
    }
}
