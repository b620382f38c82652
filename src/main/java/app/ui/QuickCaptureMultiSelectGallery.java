/*
 * Runs a pull-up gallery tray beside the camera: a MediaLoader fetches media newer than the
 * gallery day limit into a three-column grid, the user picks one item or, when multi-select is on,
 * several, and the choice goes to the CameraController. The constructor wires all views, the
 * loader, the folder spinner and the thumbnail tray, so the object works once built. activate must
 * come before loaded media are kept, because onMediaLoaded empties the grid while ready is false.
 * onSlide opens the tray and starts a load; onMediaLoaded then sets the corner button image and
 * restores a saved scroll spot. A spring fades a blurred full-screen preview in on a tap and out
 * again, and multiSelectState holds whether the tray may take the current drag.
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
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalnera.common.gallery.Medium;
import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.widget.base.TriangleSpinner;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import com.dalnera.ui.widget.slideouticon.SlideOutDirection;

import app.ui2.RepostManager;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class QuickCaptureMultiSelectGallery implements QuickCaptureGallery, SpringListener, FolderSource, GalleryItemCallback, GalleryLoadListener, TrayItemListener, TrayCallbacks, KeyboardHeightListener, AdapterView.OnItemSelectedListener {
    /**
     * Shared by every instance; tension 70 and friction 5 shape how the preview alpha spring moves
     * between its end values 0 and 1.
     */
    private static final SpringConfig springConfig = SpringConfig.fromTensionAndFriction(70.0d, 5.0d);
    /**
     * Kept as one instance so the same object can be posted after a load and later passed to
     * removeCallbacks when the tray closes.
     */
    public final Runnable refreshRunnable;
    private final CameraStateProvider host;
    public final Spring spring;
    private final ViewGroup trayView;
    public final ImageView cameraPreview;
    public final ImageView previewView;
    public final ViewGroup contentView;
    private final int selectedColor;
    public final int gridItemPadding;
    private final int unselectedColor;
    public final RecyclerView recyclerView;
    private final GalleryLayoutManager layoutManager;
    private final MediaLoader folderLoader;
    private final SlideInAndOutIconView multiSelectButton;
    private final View emptyView;
    public final View loadingView;
    private final SlideIndicatorState slideIndicator;
    /**
     * True from openGallery until a closing onSlide; media-store changes and the scroll restore in
     * onMediaLoaded act only while it is set.
     */
    public boolean opened;
    /**
     * Read by updateVisibility; set on open only when the loader has not yet finished a first
     * load.
     */
    public boolean showLoading;
    /**
     * Set by activate and cleared by deactivate; while false, every load result is thrown away and
     * the grid emptied.
     */
    private boolean ready;
    /**
     * Last offset from onSlide, also used as the content alpha; below 0.5 any new drag goes to the
     * tray.
     */
    private float slideOffset;
    /**
     * Lets setMultiSelect raise the stored tip counter at most once per instance.
     */
    private boolean hasShownNux;
    private final UserSession prefs;

    public final int galleryButtonSize;
    public final boolean galleryButtonCircular;
    public final Drawable galleryButtonIcon;
    private final FolderPickerAdapter folderAdapter;
    private final ThumbnailTray thumbnailTray;
    public ThumbnailLoadCallback loadCallback;
    public final CameraController cameraController;
    private final boolean multiSelectEnabled;
    /**
     * Drag decision for the current gesture: SHOULD_CHECK until shouldInterceptDrag decides, set
     * back by resetDragState, and forced to ENABLED by showBlurredPreview.
     */
    private DragPermission multiSelectState;
    /**
     * Picks for multi-select, passed to both the grid adapter and the thumbnail tray so all three
     * read the same picks.
     */
    public final TrayState selection;
    public final GallerySelectionHandler galleryLoader;
    public final GalleryGridAdapter gridAdapter;
    public final Context context;
    /**
     * First item of the last load, or null when the load was empty.
     */
    public Medium selectedMedium;
    public int pendingTop;
    /**
     * Scroll spot to bring back on the next load while open: the id of the item and its offset in
     * pendingTop; -1 means none, and both reset when the camera state turns HIDDEN or after one
     * restore attempt.
     */
    public int pendingMediaId;

    /**
     * Builds everything eagerly; views are looked up by id in trayView and contentView, so those
     * layouts must already hold the expected ids.
     */
    public QuickCaptureMultiSelectGallery(CameraStateProvider host, CameraStateMachine stateMachine, Context context, UserSession prefs, LoaderManager feedContext, ViewGroup trayView, ImageView cameraPreview, ImageView previewView, ViewGroup contentView, CameraController cameraController, boolean multiSelectEnabled) {
        this.selection = new TrayState();
        this.multiSelectState = DragPermission.SHOULD_CHECK;
        this.pendingMediaId = -1;
        this.host = host;
        this.context = context;
        this.prefs = prefs;
        // Overshoot clamping is turned on so the preview alpha does not run past its end value.
        Spring newSpring = SpringSystem.getInstance().createSpring().setConfig(springConfig);
        newSpring.overshootClampingEnabled = true;
        this.spring = newSpring.addListener(this);
        this.previewView = previewView;
        this.contentView = contentView;
        this.refreshRunnable = new RefreshGalleryRunnable(this);
        stateMachine.addListener(this);
        this.trayView = trayView;
        this.cameraPreview = cameraPreview;
        this.multiSelectEnabled = multiSelectEnabled;
        Resources res = context.getResources();
        float density = ViewUtils.getDensity(res.getDisplayMetrics());
        this.gridItemPadding = res.getDimensionPixelSize(R.dimen.quick_capture_gallery_grid_item_padding);
        // Three columns share the screen width less padding on both sides; e.g. a 1080 px screen
        // with 8 px padding gives (1080 - 16) / 3 = 354 px, and at density 3 scaledWidth becomes
        // 118.
        int thumbnailWidth = (ViewUtils.getScreenWidth(context) - (this.gridItemPadding * 2)) / 3;
        int scaledWidth = Math.round((float) thumbnailWidth / density);
        this.selectedColor = ColorResolver.getColor(this.context, R.color.multi_select_blue);
        this.unselectedColor = ColorResolver.getColor(this.context, R.color.grey_7_75_transparent);
        this.cameraController = cameraController;
        // An experiment flag picks whether thumbnail work runs on the main executor or the default
        // background one.
        Executor executor = ExperimentFlags.galleryThumbnailExecutorEnabled.get().booleanValue() ? MainExecutor.getInstance() : BackgroundExecutors.DEFAULT;
        this.galleryLoader = new GallerySelectionHandler(context, thumbnailWidth, scaledWidth, executor, false, ExperimentFlags.galleryThumbnailOption.get().booleanValue());
        this.gridAdapter = new GalleryGridAdapter(this.galleryLoader, this.selection, scaledWidth, this);
        this.layoutManager = new GalleryLayoutManager(context, 3);
        // Stable ids let the RecyclerView keep matching item views across the many
        // notifyDataSetChanged calls made here.
        this.gridAdapter.setHasStableIds(true);
        // Current time in seconds as an int, to be compared with the since bound below.
        int timestamp = Math.round(System.currentTimeMillis() / 1000.0f);
        int limit = GallerySettings.getDayLimit();
        // The day limit is converted to seconds unless it is unlimited
        if (limit != Integer.MAX_VALUE) {
            limit *= 86400;
        }
        // E.g. a 7-day limit gives since = now - 604800; the unlimited value gives now -
        // Integer.MAX_VALUE, a bound far in the past.
        int since = timestamp - limit;
        MediaLoaderBuilder config = new MediaLoaderBuilder(feedContext, this.galleryLoader);
        config.sinceTime = since;
        config.includeAllFolders = ExperimentFlags.galleryFolderOption.get();
        config.callback = this;
        MediaQuery params = config.build();
        // The query names this instance as its callback, so finished loads arrive in
        // onMediaLoaded.
        this.folderLoader = new MediaLoader(params, this.gridAdapter, context);
        View multiSelectButtonContainerView = this.contentView.findViewById(R.id.gallery_multi_select_button_container);
        this.multiSelectButton = (SlideInAndOutIconView) multiSelectButtonContainerView.findViewById(R.id.gallery_multi_select_button);
        this.slideIndicator = new SlideIndicatorState();
        this.emptyView = this.trayView.findViewById(R.id.gallery_empty);
        this.loadingView = this.trayView.findViewById(R.id.gallery_loading_spinner);
        this.recyclerView = (RecyclerView) this.trayView.findViewById(R.id.gallery_recycler_view);
        this.galleryButtonSize = this.context.getResources().getDimensionPixelSize(ThemeUtil.getResourceId(this.context, R.attr.quickCaptureControllerGalleryButtonSize));
        this.galleryButtonCircular = ThemeUtil.getBoolean(this.context, R.attr.quickCaptureControllerGalleryButtonCircular, false);
        this.galleryButtonIcon = ColorResolver.getDrawable(this.context, ThemeUtil.getResourceId(context, R.attr.quickCaptureControllerGalleryButton));
        this.recyclerView.setAdapter(this.gridAdapter);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.recyclerView.addItemDecoration(new GalleryScrollListener(this));
        TriangleSpinner folderMenuView = (TriangleSpinner) contentView.findViewById(R.id.gallery_folder_menu);
        this.folderAdapter = new FolderPickerAdapter(this);
        folderMenuView.setAdapter(this.folderAdapter);
        folderMenuView.setOnItemSelectedListener(this);
        // The thumbnail tray shares selection and reports back to this instance through its tray
        // callbacks.
        this.thumbnailTray = new ThumbnailTray(context, (TouchInterceptorFrameLayout) this.trayView.findViewById(R.id.gallery_media_thumbnail_tray), this.selection, this, false);
        this.cameraPreview.setVisibility(View.VISIBLE);
        // The corner camera button gets a press animation and a click listener bound to this
        // gallery.
        AvatarViewBuilder cameraViewTarget = new AvatarViewBuilder(this.cameraPreview);
        cameraViewTarget.pressAnimationEnabled = true;
        cameraViewTarget.listener = new GalleryButtonClickListener(this);
        cameraViewTarget.build();
        // Multi-select parts are wired only when enabled; otherwise selection gets no listener
        // here and the button keeps its layout visibility.
        if (this.multiSelectEnabled) {
            this.selection.addListener(this);
            this.multiSelectButton.setText(this.context.getResources().getString(R.string.multi_select_button_label));
            this.multiSelectButton.setIcon(ColorResolver.getDrawable(this.context, R.drawable.gallery_multi_select_icon));
            this.multiSelectButton.setVisibility(View.VISIBLE);
            // In left-to-right layouts the button slides out to the right; in RTL the view's
            // default direction is kept.
            if (!LayoutDirectionUtils.isRtl(this.context)) {
                this.multiSelectButton.slideOutDirection = SlideOutDirection.RIGHT;
            }
            AvatarViewBuilder multiSelectButtonViewTarget = new AvatarViewBuilder(multiSelectButtonContainerView).addTarget(this.multiSelectButton);
            multiSelectButtonViewTarget.pressAnimationEnabled = true;
            multiSelectButtonViewTarget.listener = new MultiSelectButtonClickListener(this);
            multiSelectButtonViewTarget.build();
            // Starts in single-select mode, which also paints the button in the unselected colour
            // and hides the thumbnail tray.
            setMultiSelect(this, false);
            this.slideIndicator.iconViewRef = new WeakReference<View>(this.multiSelectButton);
            // The full tip shows while the stored counter is below 3, e.g. 0, 1 or 2 give FULL and
            // 3 or more give COMPACT; setMultiSelect raises the counter.
            this.slideIndicator.setNuxType(UserPrefs.getInstance(this.prefs).preferences.getInt("story_gallery_multi_select_nux_clicks", 0) < 3 ? NuxType.FULL : NuxType.COMPACT);
        }
        // After a repost of several items, the add-on picks them, the newest media, once they have loaded.
        RepostManager.selectGalleryItems(this);
    }

    @Override
    public final boolean onBackPressed() {
        // Back is consumed only when the tray's preview popup was showing and got dismissed.
        return this.thumbnailTray.previewPopup.dismissIfShowing();
    }

    @Override
    public final void stopLoading() {
        this.folderLoader.pause();
    }

    @Override
    public final void onMediaStoreChanged() {
        // Changes while closed are ignored, since openGallery loads on the next open anyway.
        if (this.opened) {
            this.folderLoader.load();
        }
    }

    @Override
    public final void onConfirmSelection() {
        // With nothing picked the host is not told and no preview starts.
        if (this.selection.getCount() == 0) {
            return;
        }
        this.host.mediaSelected = true;
        // Collects the picks in tray order; the first one's thumbnail is loaded and
        // SelectionPreviewCallback receives the whole list.
        ArrayList<Medium> media = new ArrayList<>();
        for (int i = 0; i < this.selection.getCount(); i++) {
            media.add(this.selection.getItemAt(i).media);
        }
        this.previewView.setVisibility(View.VISIBLE);
        this.loadCallback = new SelectionPreviewCallback(this, media);
        this.galleryLoader.loadThumbnail(media.get(0), this.loadCallback);
    }

    @Override
    public final void reloadGallery() {
        this.folderLoader.load();
    }

    @Override
    public final void onHostResume() {
        // Reloads on resume only after a finished load that the loader reports as stale; before
        // any load, the next open loads instead.
        if (this.folderLoader.isLoaded && this.folderLoader.needsReload()) {
            reloadGallery();
        }
    }

    @Override
    public final int getMediaCount() {
        return this.gridAdapter.getItemCount();
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // Spring value 0..1 maps to image alpha 0..255, e.g. 0.5 gives Math.round(127.5) = 128.
        float alpha = (float) spring.getCurrentValue();
        this.previewView.setImageAlpha(Math.round(255.0F * alpha));
        if (alpha > 0.0f) {
            this.previewView.setVisibility(View.VISIBLE);
            return;
        }
        // At zero the bitmap is dropped and the view hidden, so the blurred image is not held once
        // the fade ends.
        this.previewView.setImageBitmap(null);
        this.previewView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSpringEndState(Spring spring) {
    }

    @Override
    public final void activate() {
        this.ready = true;
    }

    @Override
    public final void deactivate() {
        this.ready = false;
        // Empties caches, leaves multi-select and drops the picks so the next activation starts
        // from nothing.
        this.clearGallery();
        setMultiSelect(this, false);
        this.selection.clear();
    }

    private void clearGallery() {
        // previewCache and pendingRequests are static, so clearing them affects every
        // GallerySelectionHandler.
        GallerySelectionHandler.previewCache.evictAll();
        GallerySelectionHandler.pendingRequests.clear();
        this.gridAdapter.replaceItems(new ArrayList<>(), "");
    }

    @Override
    public final void hidePreview(boolean shouldShow) {
        // true sets the spring straight to 0 with no fade; false animates the preview out.
        if (shouldShow) {
            this.spring.setCurrentValue(0.0D);
            return;
        }
        this.spring.setEndValue(0.0D);
    }

    @Override
    public final void resetDragState() {
        this.multiSelectState = DragPermission.SHOULD_CHECK;
    }

    @Override
    public final void onMediaLoaded(MediaLoader loader, List folders, List media) {
        // A result arriving after deactivate cannot refill the grid; it is discarded and the grid
        // emptied again.
        if (!this.ready) {
            this.clearGallery();
            return;
        }
        // With no media the corner button falls back to the theme's gallery icon; otherwise
        // SelectedThumbnailCallback receives the first item's thumbnail.
        if (media.isEmpty()) {
            this.cameraPreview.setImageDrawable(this.galleryButtonIcon);
            this.selectedMedium = null;
        } else {
            this.selectedMedium = (Medium) media.get(0);
            this.galleryLoader.loadThumbnail(this.selectedMedium, new SelectedThumbnailCallback(this));
        }
        AdapterRefresher.notifyChanged(this.folderAdapter, -1676070280);
        if (this.opened) {
            // Restores the saved spot once: scans for the id and, on a match, scrolls that item to
            // pendingTop; the pending values are cleared whether or not a match was found.
            if (this.pendingMediaId >= 0) {
                for (int i = 0; i < media.size(); ++i) {
                    if (((Medium) media.get(i)).id == this.pendingMediaId) {
                        this.layoutManager.scrollToPositionWithOffset(i, this.pendingTop);
                        break;
                    }
                }
                this.pendingMediaId = -1;
                this.pendingTop = 0;
            }
            // Reports the grid size to the controller state, then posts refreshRunnable 300 ms
            // later.
            CameraController.getState(this.cameraController).galleryItemCount = this.getMediaCount();
            this.loadingView.postDelayed(this.refreshRunnable, 300L);
        }
    }

    /**
     * Shows exactly one of spinner, empty view or grid; loading wins even when the adapter already
     * has items.
     */
    public static void updateVisibility(QuickCaptureMultiSelectGallery quickCaptureMultiSelectGallery) {
        if (quickCaptureMultiSelectGallery.showLoading) {
            quickCaptureMultiSelectGallery.loadingView.setVisibility(View.VISIBLE);
            quickCaptureMultiSelectGallery.recyclerView.setVisibility(View.INVISIBLE);
            quickCaptureMultiSelectGallery.emptyView.setVisibility(View.INVISIBLE);
            return;
        }
        if (quickCaptureMultiSelectGallery.gridAdapter.getItemCount() == 0) {
            quickCaptureMultiSelectGallery.loadingView.setVisibility(View.GONE);
            quickCaptureMultiSelectGallery.recyclerView.setVisibility(View.INVISIBLE);
            quickCaptureMultiSelectGallery.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        quickCaptureMultiSelectGallery.loadingView.setVisibility(View.GONE);
        quickCaptureMultiSelectGallery.recyclerView.setVisibility(View.VISIBLE);
        quickCaptureMultiSelectGallery.emptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSettle(boolean canTransitionToDismissed, boolean shouldDismiss, float finalVelocity, float finalOffset) {
    }

    @Override
    public final void onDragUpdate(boolean canTransitionToDismissed, boolean shouldDismiss, float mediaVelocity, float currentOffset, float mediaAlpha, float backgroundTabAlpha) {
    }

    @Override
    public final boolean onDragReleased(boolean canTransitionToDismissed, boolean shouldDismiss, float velocityX, float velocityY, float offsetX, float offsetY, float alpha) {
        return false;
    }

    /**
     * Called on a single tap; it also forces drag permission to ENABLED, then blurs the thumbnail,
     * fits it to the preview size with the medium's rotation and drives the spring to 1 so
     * onSpringUpdate fades it in.
     */
    public static void showBlurredPreview(QuickCaptureMultiSelectGallery quickCaptureMultiSelectGallery, Medium medium, Bitmap bitmap) {
        quickCaptureMultiSelectGallery.multiSelectState = DragPermission.ENABLED;
        Bitmap blurred = BlurUtil.blur(bitmap, 0.25f, 10);
        quickCaptureMultiSelectGallery.previewView.setImageBitmap(blurred);
        Matrix matrix = ImageMatrices.fitMatrix(blurred.getWidth(), blurred.getHeight(), quickCaptureMultiSelectGallery.previewView.getWidth(), quickCaptureMultiSelectGallery.previewView.getHeight(), medium.getRotation(), false);
        quickCaptureMultiSelectGallery.previewView.setImageMatrix(matrix);
        quickCaptureMultiSelectGallery.previewView.setVisibility(View.VISIBLE);
        quickCaptureMultiSelectGallery.spring.setEndValue(1.0d);
    }

    @Override
    public final void onStateChanged(Object from, Object to, Object event) {
        // Only a move to HIDDEN matters here: it drops any saved scroll spot.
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
     * The adapter is rebound and its listener told only when the mode really changes, while the
     * button colour and tray animation are applied on every call.
     */
    public static void setMultiSelect(QuickCaptureMultiSelectGallery quickCaptureMultiSelectGallery, boolean enabled) {
        GalleryGridAdapter adapter = quickCaptureMultiSelectGallery.gridAdapter;
        if (adapter.selectionMode != enabled) {
            adapter.selectionMode = enabled;
            adapter.notifyDataSetChanged();
            adapter.itemListener.onSelectionModeChanged();
        }
        quickCaptureMultiSelectGallery.multiSelectButton.setPaintFill(enabled ? quickCaptureMultiSelectGallery.selectedColor : quickCaptureMultiSelectGallery.unselectedColor);
        if (enabled) {
            quickCaptureMultiSelectGallery.thumbnailTray.animateShow(true);
        } else {
            quickCaptureMultiSelectGallery.thumbnailTray.animateHide(true);
        }
        // The counter goes up only on the first enable per instance, and only while the indicator
        // is in full-text mode.
        if (quickCaptureMultiSelectGallery.hasShownNux || quickCaptureMultiSelectGallery.slideIndicator.labelMode != LabelMode.FULLTEXT || !enabled) {
            return;
        }
        quickCaptureMultiSelectGallery.hasShownNux = true;
        UserPrefs prefs = UserPrefs.getInstance(quickCaptureMultiSelectGallery.prefs);
        // E.g. a stored 2 becomes 3, after which the next construction picks the compact tip;
        // apply writes the value asynchronously.
        int clicks = prefs.preferences.getInt("story_gallery_multi_select_nux_clicks", 0) + 1;
        prefs.preferences.edit().putInt("story_gallery_multi_select_nux_clicks", clicks).apply();
        // The indicator switches to its completed state once the tip has been used.
        quickCaptureMultiSelectGallery.slideIndicator.setNuxType(NuxType.COMPLETED);
    }

    @Override
    public final void onDragStarted() {
    }

    @Override
    public final void onDataReset() {
        this.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemScrolled(TrayItem trayItem, int position) {
    }

    @Override
    public final void onItemShown(TrayItem trayItem, int position) {
    }

    @Override
    public final void onItemSelected(TrayItem trayItem, int position) {
        // A pick in the tray changes which grid cells show as selected, so the whole grid is
        // rebound.
        this.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemsChanged(List trayItems) {
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The folder list is rebuilt on each call; position indexes that fresh list, so its order
        // must match the spinner's adapter.
        FolderItem selectedFolder = (FolderItem) this.getFolders().get(position);
        this.folderLoader.selectFolder(selectedFolder);
        // The new folder's grid starts over from the top.
        this.recyclerView.scrollToPosition(0);
    }

    @Override
    public final FolderItem getCurrentFolder() {
        return this.folderLoader.currentFolder;
    }

    @Override
    public final List getFolders() {
        // Builds a new list on each call from the loader's folders.
        return FolderLister.buildFolders(this.folderLoader, new FolderNameProvider(this));
    }

    @Override
    public final void onMediumClicked(Medium medium, Bitmap bitmap) {
        // Invalid media get no preview and no hand-off.
        if (!medium.isValid()) {
            return;
        }
        this.host.mediaSelected = true;
        QuickCaptureMultiSelectGallery.showBlurredPreview(this, medium, bitmap);
        if (medium.isVideo()) {
            this.cameraController.handleVideo(this, medium);
        } else {
            this.cameraController.handlePhoto(this, medium);
        }
    }

    @Override
    public final void onSlide(float slideOffset, float velocity) {
        // The offset doubles as the content alpha, e.g. 0.5 shows the content half transparent.
        this.slideOffset = slideOffset;
        this.contentView.setAlpha(slideOffset);
        // A positive velocity opens; zero or negative closes the tray, removes the pending refresh
        // and hides the content.
        if (velocity > 0.0f) {
            this.openGallery();
            return;
        }
        this.opened = false;
        this.recyclerView.removeCallbacks(this.refreshRunnable);
        this.contentView.setVisibility(View.GONE);
        QuickCaptureMultiSelectGallery.updateVisibility(this);
    }

    @Override
    public final void scrollToTop() {
        ListPositionHelper.scrollToTop(this.recyclerView);
    }

    @Override
    public final boolean isScrolledToTop() {
        return ListPositionHelper.isAtTop(this.layoutManager);
    }

    @Override
    public final boolean isDragEnabled() {
        // Only DISABLED blocks the drag; SHOULD_CHECK counts as allowed until a gesture decides.
        return this.multiSelectState != DragPermission.DISABLED;
    }

    @Override
    public final void onSelectionModeChanged() {
        // Marks each visible row's holder pending so it redraws for the new mode; skipped when the
        // grid is empty.
        if (this.gridAdapter.getItemCount() != 0) {
            for (int i = this.layoutManager.findFirstVisibleItemPosition(); i <= this.layoutManager.findLastVisibleItemPosition(); i++) {
                ((GalleryGridItemViewHolder) this.recyclerView.findViewHolderForLayoutPosition(i)).pending = true;
            }
        }
    }

    @Override
    public final void onItemLongPressed(Medium medium, int position) {
        // Long press enters multi-select only when it is enabled, the medium is valid and the grid
        // is not already in selection mode.
        if (this.multiSelectEnabled && medium.isValid() && !this.gridAdapter.selectionMode) {
            GalleryGridItemViewHolder holder = (GalleryGridItemViewHolder) this.recyclerView.findViewHolderForLayoutPosition(position);
            if (holder != null) {
                // The pressed item is picked if it was not, so the new mode starts with it
                // selected; nothing happens when its holder is not laid out.
                if (!this.selection.isSelected(medium))
                    holder.toggleSelection();
                QuickCaptureMultiSelectGallery.setMultiSelect(this, true);
                Vibrations.INSTANCE.vibrate(10L);
            }
        }
    }

    @Override
    public final boolean shouldInterceptDrag(float x, float y, float deltaY) {
        // E.g. with slideOffset 0.8, a touch below the tray top and the grid showing item 0 fully,
        // deltaY 5 enables the drag while deltaY -5 disables it until the state is reset.
        if (this.multiSelectState == DragPermission.SHOULD_CHECK) {
            // The drag is taken while the tray is mostly hidden, when it starts above the tray,
            // or when the grid is at its first item and the drag goes down
            boolean shouldExpand = false;
            // The choice is made once per gesture and kept until resetDragPermission.
            if (this.slideOffset < 0.5f) {
                shouldExpand = true;
            } else if (y < (float) this.trayView.getTop()) {
                shouldExpand = true;
            } else if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && deltaY > 0.0f) {
                shouldExpand = true;
            }

            this.multiSelectState = shouldExpand ? DragPermission.ENABLED : DragPermission.DISABLED;
        }
        // Returns the kept decision, which is also ENABLED after a tap preview.
        return this.multiSelectState == DragPermission.ENABLED;
    }

    private void openGallery() {
        // Only the first call in an open cycle acts; a closing onSlide clears opened again.
        if (this.opened) {
            return;
        }
        this.opened = true;
        // The spinner shows only before the loader's first finished load; later opens show the old
        // grid while reloading.
        this.showLoading = !this.folderLoader.isLoaded;
        QuickCaptureMultiSelectGallery.updateVisibility(this);
        this.contentView.setVisibility(View.VISIBLE);
        this.folderLoader.load();
    }
}
