/*
 * Builds a horizontal strip with one preview for each media session of an album, followed by an
 * add-item view. Scroll callbacks keep currentIndex up to date. From it the strip loads only the
 * previews next to the current one and plays the video at the current position once scrolling
 * slows. Dragging an item can reorder it, and moveDraggedView keeps the scroll view, previewItems,
 * session.mediaSessions and SessionOrder keys at matching indices. A spring shrinks the item
 * toward a trash can; if the item is released while the spring targets 0, it is deleted from all
 * four lists. prepareAll starts a render count that onItemsReady counts down to hand control back
 * to the fragment.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.fragment.AlbumEditFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AlbumStripController extends BaseController implements LifecycleListener, SpringListener, ViewDragListener, ScrollViewListener {
    /**
     * Tension 80 and friction 9 set how fast, and with how much bounce, the drag scale animation
     * settles.
     */
    private static final SpringConfig SPRING_TUNING = SpringConfig.fromTensionAndFriction(80.0d, 9.0d);
    public final FragmentActivity activity;
    public UserSession userSession;
    public final Context context;
    public final CreationHost host;
    public final MediaLoader mediaLoader;
    public final ThumbnailProvider thumbnailProvider;
    public final CreationSession session;
    public final AlbumEditFragment fragment;
    public final ReboundHorizontalScrollView scrollView;
    // Drives the shrinking of the dragged item and the growing of the trash can.
    private final Spring spring;
    private View movingView;
    public final int previewWidth;
    public final int previewHeight;
    public List previewItems;
    public FilterPreviewController activeVideoPreview;
    /**
     * Created by prepareAll with one count per preview; onItemsReady decrements it, so prepareAll
     * must run before any onItemsReady.
     */
    private AtomicInteger pendingRenders;
    /**
     * Child index the strip is showing, set by onScrolled. It can equal previewItems.size() when
     * the trailing add-item view is in view.
     */
    public int currentIndex = 0;
    public float dragX;
    public View draggedView;
    public FrameLayout dragOverlay;
    public View trashCan;
    /**
     * Carries message 1 (recheck video playback) and messages 2 and 3, posted when a drag nears
     * the right or left edge; each is posted only if it is not already pending.
     */
    private final DragHandler handler = new DragHandler(this, Looper.getMainLooper());
    /**
     * Compared with the dragged view's final index in onDragEnd to tell whether the drag reordered
     * anything.
     */
    private int dragStartIndex;
    public View addItemView;
    private final AlbumEditFragment hostFragment;
    /**
     * 80% of the display width, used for preview sizing and as the edge margin during drags.
     */
    private final int maxPreviewSize;

    public AlbumStripController(FragmentActivity foregroundActivity, Context context, CreationHost host, MediaLoader mediaLoader, ReboundHorizontalScrollView scrollView, AlbumEditFragment renderViewController, CreationSession session, ThumbnailProvider thumbnailProvider, AlbumEditFragment hostFragment) {
        this.activity = foregroundActivity;
        // The user session comes from the activity's launch extras and is passed to every video
        // player the strip creates.
        this.userSession = SessionFactory.fromBundle(foregroundActivity.getIntent().getExtras());
        this.context = context;
        this.host = host;
        this.mediaLoader = mediaLoader;
        this.session = session;
        this.fragment = renderViewController;
        this.hostFragment = hostFragment;
        this.previewItems = new ArrayList();
        this.thumbnailProvider = thumbnailProvider;
        this.spring = SpringFactory.getInstance().createSpring().setTuning(SPRING_TUNING);
        this.scrollView = scrollView;
        this.scrollView.addScrollListener(this);
        ViewGroup.LayoutParams layoutParams = this.scrollView.getLayoutParams();
        layoutParams.height = ViewUtils.getPreviewStripHeight(this.context);
        this.scrollView.setLayoutParams(layoutParams);
        this.scrollView.setSaveEnabled(true);
        // For example, a 1080-pixel-wide display gives 0.8 × 1080 = 864.
        this.maxPreviewSize = (int) (0.8f * ((float) ViewUtils.getDisplayMetrics(context).widthPixels));
        float aspectRatio = this.session.aspectRatio;
        // The longer side gets the full size. With 864 and a ratio of 0.8, the preview is 691 ×
        // 864; with a ratio of 1.25, it is 864 × 691.
        if (aspectRatio < 1.0f) {
            this.previewWidth = (int) (((float) this.maxPreviewSize) * aspectRatio);
            this.previewHeight = this.maxPreviewSize;
        } else {
            this.previewWidth = this.maxPreviewSize;
            this.previewHeight = (int) (((float) this.previewWidth) / aspectRatio);
        }
        // Items are added in session order, so the scroll view's child index, previewItems,
        // session.mediaSessions and SessionOrder.mediaKeys all line up. The reorder and delete code depends on
        // that.
        for (MediaSession mediaSession : (List<MediaSession>) this.session.getMediaSessions()) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.album_preview_view, this.scrollView, false);
            View previewContainer = itemView.findViewById(R.id.filter_view_container);
            previewContainer.getLayoutParams().width = this.previewWidth;
            previewContainer.getLayoutParams().height = this.previewHeight;
            previewContainer.setOnClickListener(new PreviewClickListener(this, mediaSession));
            this.scrollView.addView(itemView);
            PreviewItem photoFilterPreview = null;
            // Photos get a filtered still preview built from the session's filter group. Videos
            // get a player-backed preview sized to the same box, using a thumbnail from the media
            // file.
            switch (mediaSession.mediaType) {
                case PHOTO:
                    PhotoSession photoSession = mediaSession.photoSession;
                    photoFilterPreview = new PhotoFilterPreview(itemView, this.host.getFilterGroup(photoSession.mediaKey), photoSession.filterGroup, this.session, photoSession);
                    break;
                case VIDEO:
                    MediaItem mediaItem = this.mediaLoader.getMediaItem(mediaSession.getMediaId());
                    photoFilterPreview = new FilterPreviewController(itemView, mediaItem, this.thumbnailProvider.getThumbnail(mediaSession.getMediaId(), mediaItem.filePath), this.previewWidth, this.previewHeight, this.userSession);
                    break;
                default:
                    break;
            }
            // The long-click listener receives both the item view and its preview, which it needs
            // to start a drag with the preview's bitmap.
            previewContainer.setOnLongClickListener(new PreviewLongClickListener(this, itemView, photoFilterPreview));
            this.previewItems.add(photoFilterPreview);
        }
        // The add-item view is always the last child, so the scroll view has one more child than
        // previewItems.
        addAddItemView();
        initializeItems();
    }

    /**
     * Inflates the add-item view only once and reuses it until onDragReset clears it. It then
     * snaps the strip back to currentIndex at the next layout.
     */
    public final void addAddItemView() {
        if (this.addItemView == null) {
            this.addItemView = LayoutInflater.from(this.context).inflate(R.layout.album_add_item_view, this.scrollView, false);
        }
        this.scrollView.addView(this.addItemView);
        this.scrollView.snapOnNextLayout = true;
        ReboundHorizontalScrollView reboundHorizontalScrollView = this.scrollView;
        reboundHorizontalScrollView.scrollToIndex(this.currentIndex, reboundHorizontalScrollView.getVelocity());
    }

    /**
     * Does nothing while an item is being dragged. Below 500 of scroll velocity, it plays the
     * video at currentIndex, or stops any playing video when the current item is a photo or the
     * add-item view. Faster scrolling defers the check by 100 ms through message 1.
     */
    public static void updateVideoPlayback(AlbumStripController controller) {
        if (controller.draggedView == null) {
            if (controller.scrollView.getVelocity() < 500.0f) {
                // The index check keeps the add-item position, where currentIndex equals the list
                // size, out of the list lookup.
                if (controller.currentIndex < controller.previewItems.size() && ((PreviewItem) controller.previewItems.get(controller.currentIndex)).isVideo()) {
                    FilterPreviewController currentItem = (FilterPreviewController) controller.previewItems.get(controller.currentIndex);
                    FilterPreviewController activePreview = controller.activeVideoPreview;
                    // The same video that is still active only needs to resume, and only if it was
                    // paused.
                    if (activePreview != null && activePreview.equals(currentItem)) {
                        if (currentItem.paused) {
                            currentItem.paused = false;
                            currentItem.videoPlayer.resume();
                            currentItem.playing = true;
                        }
                    } else {
                        if (controller.activeVideoPreview != null) {
                            controller.activeVideoPreview.stopPlayback();
                        }
                        controller.activeVideoPreview = currentItem;
                        PreviewTextureController previewTextureController = new PreviewTextureController(controller.context);
                        // The texture overlay is added once per preview, at index 1 of its
                        // container, and is reused on later activations.
                        if (currentItem.overlayView == null) {
                            currentItem.overlayView = previewTextureController.createTextureView(currentItem.rootView.getContext());
                            currentItem.container.addView(currentItem.overlayView, 1);
                        }
                        // A different video gets a fresh player, which is shared between the
                        // preview and the texture controller. Its filter is taken from the media
                        // item's stored type and strength.
                        previewTextureController.player = currentItem.videoPlayer = new VideoPlayer(currentItem.rootView.getContext(), new PlaybackController(), true, true, currentItem.userSession);
                        currentItem.overlayView.setSurfaceTextureListener(previewTextureController);
                        currentItem.overlayView.setAspectRatio(currentItem.mediaItem.aspectRatio);
                        currentItem.videoPlayer.setMediaItem(currentItem.mediaItem);
                        currentItem.videoPlayer.setFilter(currentItem.mediaItem.filterType, currentItem.mediaItem.filterStrength);
                        currentItem.playing = true;
                        currentItem.videoPlayer.setOnReadyListener(new VideoReadyCallback(currentItem));
                    }
                } else {
                    if (controller.activeVideoPreview != null) {
                        controller.activeVideoPreview.stopPlayback();
                        controller.activeVideoPreview = null;
                    }
                }
            } else if (!controller.handler.hasMessages(1)) {
                // Still scrolling fast: check again shortly.
                controller.handler.sendEmptyMessageDelayed(1, 100L);
            }
        }
    }

    /**
     * Pauses playback, arms the counter for every preview and asks each one to render for upload.
     * It stops and returns false at the first preview that refuses, without resetting the counter.
     */
    public final boolean prepareAll() {
        if (this.activeVideoPreview != null) {
            this.activeVideoPreview.pause();
        }
        this.pendingRenders = new AtomicInteger(this.previewItems.size());
        for (PreviewItem view : (List<PreviewItem>) this.previewItems) {
            if (!view.renderForUpload(this)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks every preview dirty, but applies the changes only to the ones near currentIndex; the
     * others are updated as scrolling brings them into range.
     */
    public final void initializeItems() {
        for (PreviewItem previewItem : (List<PreviewItem>) this.previewItems) {
            previewItem.markDirty();
        }
        AlbumStripController.loadVisibleItems(this);
    }

    /**
     * Starts a drag only when no other drag is running and the fragment is not rendering. The drag
     * image is half the preview size, for example 345 × 432 for a 691 × 864 preview.
     */
    public static boolean startDrag(AlbumStripController controller, View view, PreviewItem previewItem) {
        if (!DragDropManager.instance.isDragging() && !controller.hostFragment.isRendering()) {
            Rect dropTargetBounds = new Rect();
            Point dropTargetOffset = new Point();
            view.getGlobalVisibleRect(dropTargetBounds, dropTargetOffset);
            DragDropManager.instance.startDrag(new DropTargetEvent(view, dropTargetOffset.x, dropTargetOffset.y, previewItem.getBitmap(controller.previewWidth / 2, controller.previewHeight / 2)));
            return true;
        }
        return false;
    }

    /**
     * Loads currentIndex and its two neighbours, clamped to the list. With three items, index 0
     * loads 0 and 1, and index 3 (the add-item view) loads only 2. An empty list loads nothing.
     */
    public static void loadVisibleItems(AlbumStripController controller) {
        int firstIdx = Math.max(0, controller.currentIndex - 1);
        int lastIdx = Math.min(controller.previewItems.size() - 1, controller.currentIndex + 1);
        for (int i = firstIdx; i <= lastIdx; i++) {
            ((PreviewItem) controller.previewItems.get(i)).applyPendingChanges();
        }
    }

    /**
     * True when the drag point is within half a preview (432 pixels for an 864 preview) of the
     * left edge and there is an item to the left.
     */
    public static boolean isNearLeftEdge(AlbumStripController controller, float dragX) {
        return dragX - ((float) (controller.maxPreviewSize / 2)) < 0.0f && controller.currentIndex > 0;
    }

    /**
     * True when the drag point plus half a preview passes the strip's right edge and the strip is
     * not yet at the add-item position.
     */
    public static boolean isNearRightEdge(AlbumStripController controller, float dragX) {
        return ((float) (controller.maxPreviewSize / 2)) + dragX > ((float) controller.scrollView.getWidth()) && controller.currentIndex < controller.previewItems.size();
    }

    /**
     * Moves the dragged child to the current index. The move is applied to the scroll view,
     * previewItems, session.mediaSessions and SessionOrder keys by the same remove/add, so all four stay
     * aligned.
     */
    public static void moveDraggedView(AlbumStripController controller) {
        // Relies on scroll child indices matching previewItems indices; the add-item child sits at
        // the end.
        int newIndex = controller.currentIndex;
        View newChild = controller.scrollView.getChildAt(newIndex);
        int oldChildIndex = controller.scrollView.indexOfChild(controller.draggedView);
        // Skipped when the dragged view is already at the target, or when the target is the
        // add-item view.
        if (newChild != controller.draggedView && newIndex < controller.previewItems.size()) {
            int width = newChild.getWidth();
            // The displaced neighbour starts one width toward its old slot and slides home. For
            // example, moving from index 3 to 2 with 700-pixel children starts it at -700.
            TranslateAnimation transfer = new TranslateAnimation((float) (oldChildIndex > newIndex ? -width : width), 0.0f, 0.0f, 0.0f);
            transfer.setDuration(400);
            newChild.startAnimation(transfer);
            controller.scrollView.removeView(controller.draggedView);
            controller.scrollView.addView(controller.draggedView, newIndex);
            controller.scrollView.requestLayout();
            PreviewItem movedItem = (PreviewItem) controller.previewItems.remove(oldChildIndex);
            controller.previewItems.add(newIndex, movedItem);
            CreationSession creationSession = controller.session;
            MediaSession movedItem2 = (MediaSession) creationSession.mediaSessions.remove(oldChildIndex);
            creationSession.mediaSessions.add(newIndex, movedItem2);
            // Flags the session so the new order is taken up by whatever reads orderChanged.
            creationSession.orderChanged = true;
            SessionOrder sessionOrder = SessionOrder.getInstance();
            String movedKey = (String) sessionOrder.mediaKeys.remove(oldChildIndex);
            sessionOrder.mediaKeys.add(newIndex, movedKey);
        }
    }

    @Override
    public final void onDragStart(View draggingView, float tappedX, float tappedY) {
        // The original view is hidden while the drag image stands in for it.
        this.dragStartIndex = this.currentIndex;
        this.draggedView = draggingView;
        draggingView.setVisibility(View.INVISIBLE);
        // The trash can is shown only when the album has more than two items. Its overlay is a
        // square, as tall as the action bar, and is inflated only the first time.
        if (this.session.getMediaSessions().size() > 2) {
            if (this.dragOverlay == null) {
                this.dragOverlay = (FrameLayout) this.activity.findViewById(R.id.view_drag_overlay);
                int overlaySize = ((ActionBarHost) this.activity).getActionBarView().getHeight();
                this.dragOverlay.getLayoutParams().height = overlaySize;
                this.dragOverlay.getLayoutParams().width = overlaySize;
                this.dragOverlay.setVisibility(View.VISIBLE);
                this.dragOverlay.setClipChildren(false);
                LayoutInflater.from(this.context).inflate(R.layout.drag_delete_trash_can, this.dragOverlay);
                this.trashCan = this.dragOverlay.findViewById(R.id.album_trash_can);
            }
            this.dragOverlay.setVisibility(View.VISIBLE);
            this.host.getActionBarView().findViewById(R.id.creation_secondary_actions).setVisibility(View.INVISIBLE);
            // Registers for spring updates and starts at full size, so the item does not jump when
            // the drag begins.
            this.spring.addListener(this).setCurrentValue(1.0d);
        }
        if (this.activeVideoPreview != null) {
            this.activeVideoPreview.stopPlayback();
            this.activeVideoPreview = null;
        }
    }

    @Override
    public final void onDragReset() {
        if (this.activeVideoPreview != null) {
            FilterPreviewController videoPreview = this.activeVideoPreview;
            videoPreview.stopPlayback();
            videoPreview.paused = false;
            this.activeVideoPreview = null;
        }
        // Forces addAddItemView to inflate a new add-item view the next time it runs.
        this.addItemView = null;
    }

    @Override
    public final void onDragEnd() {
        // A spring resting at 0 means the item was dropped on the trash can.
        if (this.movingView != null && this.spring.endValue == 0.0d) {
            this.movingView.setVisibility(View.INVISIBLE);
            this.trashCan.setScaleX(1.0f);
            this.trashCan.setScaleY(1.0f);
            // Removes at the same index from all four lists, keeping them aligned.
            int lastPosition = this.scrollView.indexOfChild(this.draggedView);
            CreationSession session = this.session;
            session.mediaSessions.remove(lastPosition);
            session.orderChanged = true;
            SessionOrder.getInstance().mediaKeys.remove(lastPosition);
            this.previewItems.remove(lastPosition);
            this.scrollView.removeView(this.draggedView);
            // Because the add-item view trails, a child always exists at the freed index; it
            // slides in from the right.
            View nextView = this.scrollView.getChildAt(lastPosition);
            TranslateAnimation anim = new TranslateAnimation((float) nextView.getWidth(), 0.0f, 0.0f, 0.0f);
            anim.setDuration(400);
            nextView.startAnimation(anim);
            // If another child follows, it slides too; otherwise the strip re-snaps to the nearest
            // item.
            if (lastPosition < this.scrollView.getChildCount() - 1) {
                this.scrollView.getChildAt(lastPosition + 1).startAnimation(anim);
            } else {
                ReboundHorizontalScrollView reboundHorizontalScrollView = this.scrollView;
                reboundHorizontalScrollView.scrollToNearest(reboundHorizontalScrollView.getVelocity());
            }
            AlbumEditFragment albumEditFragment = this.fragment;
            ImageView imageView = (ImageView) albumEditFragment.getActivity().findViewById(R.id.button_mode_mute);
            // The mute button is hidden once no video sessions remain, and the filter picker is
            // moved back to the fragment's current filter.
            imageView.setVisibility(albumEditFragment.creationSession.getVideoSessions().isEmpty() ? View.GONE : View.VISIBLE);
            imageView.setSelected(AlbumEditFragment.isMuted(albumEditFragment));
            int filterId = AlbumEditFragment.getFilterId(albumEditFragment);
            if (filterId >= 0) {
                int position = FilterListUtil.getPosition(new ArrayList(AlbumEditFragment.getFilterIds()), filterId);
                albumEditFragment.mFilterPicker.selectFilterAt(position);
            }
            AlbumStripController.loadVisibleItems(this);
            AlbumEditLogger.getInstance().itemDeletes++;
        } else if (this.dragStartIndex != this.scrollView.indexOfChild(this.draggedView)) {
            AlbumEditLogger.getInstance().itemReorders++;
        }
        // Drops pending edge-scroll and playback messages so they do not fire after the drag.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDragMove(View draggingView, float xPos, float yPos, boolean moveLeft, boolean moveRight) {
        this.dragX = xPos;
        this.movingView = draggingView;
        // When the flag is set, the spring heads to 0 with overshoot, shrinking the item and
        // growing the trash can. Otherwise it returns to 1 with clamping.
        if (moveRight) {
            this.spring.overshootClamping = false;
            this.spring.setEndValue(0.0d);
        } else {
            this.spring.overshootClamping = true;
            this.spring.setEndValue(1.0d);
        }
        // The right edge is checked first, so a point near both edges only scrolls right.
        if (AlbumStripController.isNearRightEdge(this, xPos)) {
            if (!this.handler.hasMessages(2)) {
                this.handler.sendEmptyMessage(2);
            }
        } else if (AlbumStripController.isNearLeftEdge(this, xPos)) {
            if (!this.handler.hasMessages(3)) {
                this.handler.sendEmptyMessage(3);
            }
        }
        // Runs on every move so the list order follows the strip's current index while dragging.
        AlbumStripController.moveDraggedView(this);
    }

    @Override
    public final void onScrolled(ReboundHorizontalScrollView view, int index, int position) {
        this.currentIndex = index;
        AlbumStripController.loadVisibleItems(this);
        AlbumStripController.updateVideoPlayback(this);
    }

    @Override
    public final void onItemsReady() {
        // Only the last finished render hands control back. The fragment then continues a queued
        // step or, if none is queued, posts a processing event.
        if (this.pendingRenders.decrementAndGet() == 0) {
            AlbumEditFragment albumEditFragment = this.fragment;
            albumEditFragment.rendering = false;
            albumEditFragment.processingTracker.getProcessingStatus().setState(ProcessingState.PROCESSING);
            if (albumEditFragment.stepPending) {
                albumEditFragment.stepPending = false;
                albumEditFragment.stepListener.continueWith(albumEditFragment.pendingStep);
            } else {
                EventDispatcher.post(new ProcessingEvent());
            }
        }
    }

    @Override
    public final void onItemClick(View view, int index) {
        // Only the add-item view reacts to clicks here; it switches the editor into drag mode.
        if (view == this.addItemView) {
            AlbumEditLogger.getInstance().addItemClicks++;
            EventDispatcher.post(new DragModeEvent(true));
        }
    }

    @Override
    public final void onScrollStart(ReboundHorizontalScrollView view) {
        if (this.activeVideoPreview != null) {
            this.activeVideoPreview.pause();
        }
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        // Once the item has shrunk, its pivot is moved onto the trash can's centre so later
        // scaling moves it toward the can. For a 400-wide view centred at x = 500 and a trash
        // centre at 1000, pivotX = 200 + 500 = 700.
        if (spring.endValue == 0.0d) {
            int[] trash = new int[2];
            int[] scaled = new int[2];
            this.dragOverlay.getLocationInWindow(trash);
            this.movingView.getLocationInWindow(scaled);
            float xTrash = trash[0] + this.dragOverlay.getMeasuredWidth() / 2;
            float yTrash = trash[1] + this.dragOverlay.getMeasuredHeight() / 2;
            float xScaled = scaled[0] + this.movingView.getMeasuredWidth() / 2;
            float yScaled = scaled[1] + this.movingView.getMeasuredHeight() / 2;
            this.movingView.setPivotX(this.movingView.getMeasuredWidth() / 2 + (xTrash - xScaled));
            this.movingView.setPivotY(this.movingView.getMeasuredHeight() / 2 + (yTrash - yScaled));
            HapticFeedback.instance.vibrate(20L);
        }
    }

    @Override
    public final void onDetach() {
        if (this.activeVideoPreview != null) {
            this.activeVideoPreview.pause();
        }
        // Clearing the overlay makes the next drag rebuild it, since onDragStart checks for null.
        if (this.dragOverlay != null) {
            this.dragOverlay.removeAllViews();
            this.trashCan = null;
            this.dragOverlay = null;
        }
        DragDropManager.instance.removeListener(DropTargetEvent.class, this);
    }

    @Override
    public final void onAttach() {
        // Items are reinitialised on attach only on platform versions after M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initializeItems();
        }
        AlbumStripController.updateVideoPlayback(this);
        DragDropManager.instance.addListener(DropTargetEvent.class, this);
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        if (this.movingView != null) {
            // The spring value is mapped from 0–1 onto item scales 0.5–1; its complement is mapped
            // onto trash scales 1–1.5. For example, a value of 0 gives an item scale of 0.5 and a
            // trash scale of 1.5.
            float scaleProgress = (float) MathUtil.mapRange(spring.getCurrentValue(), 0.0d, 1.0d, 0.5d, 1.0d);
            this.movingView.setScaleY(scaleProgress);
            this.movingView.setScaleX(scaleProgress);
            scaleProgress = (float) MathUtil.mapRange(1.0d - spring.getCurrentValue(), 0.0d, 1.0d, 1.0d, 1.5d);
            this.trashCan.setScaleX(scaleProgress);
            this.trashCan.setScaleY(scaleProgress);
        }
    }

    @Override
    public final void onDropped(View child, boolean success) {
        // Ends every drag effect, whether or not the drop succeeded, then lets playback resume at
        // the current item.
        this.spring.removeListener(this);
        if (this.movingView != null) {
            this.movingView = null;
        }
        if (this.dragOverlay != null) {
            this.dragOverlay.setVisibility(View.GONE);
            this.host.getActionBarView().findViewById(R.id.creation_secondary_actions).setVisibility(View.VISIBLE);
        }
        if (this.draggedView != null) {
            this.draggedView.setVisibility(View.VISIBLE);
            this.draggedView = null;
        }
        this.handler.removeCallbacksAndMessages(null);
        AlbumStripController.updateVideoPlayback(this);
    }

    @Override
    public final void onScrollSettled(ReboundHorizontalScrollView view, int offset) {
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public final void onScrolling(ReboundHorizontalScrollView view, float currentValue, int rx, int ry) {
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onScrollTransition(ReboundHorizontalScrollView view, ScrollState originalState, ScrollState newState) {
    }
}
