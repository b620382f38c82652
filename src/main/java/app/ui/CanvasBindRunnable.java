/*
 * Binds a canvas document that has already been loaded into its fragment's canvas layout, as a
 * posted task. It links the layout to the fragment's state and canvas id, adds the canvas view,
 * and wires the fixed header and an optional swipe-to-open footer. It then sets the page count
 * used for progress and prefetches media for each adapter item. Last, it attaches the gesture,
 * layout and player listeners and marks loading as successful. Only a weak reference to the
 * fragment is kept, and the repository must already hold data for the requested id.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

public final class CanvasBindRunnable implements Runnable {
    /**
     * Weak so that a pending task does not keep the fragment alive; get() returns null once the
     * fragment has been collected.
     */
    public final WeakReference fragmentReference;
    public final CanvasBindRequest request;

    public CanvasBindRunnable(CanvasRepository canvasRepository, WeakReference weakReference, CanvasBindRequest canvasBindRequest) {
        this.fragmentReference = weakReference;
        this.request = canvasBindRequest;
    }

    @Override
    public final void run() {
        CanvasFragment canvasFragment = (CanvasFragment) this.fragmentReference.get();
        // A collected fragment leaves nothing to bind, so the task ends without touching any view.
        if (canvasFragment == null) {
            return;
        }
        String canvasId = this.request.canvasId;
        CanvasRepository canvasRepository = CanvasRepository.instance;
        // Throws with this message when no data is cached for the id, so callers must load the
        // data before posting this task.
        StateChecks.check(canvasRepository.getCanvasData(canvasId) != null, "Do not call bindCanvas without making sure Canvas data is ready");
        CanvasLayout canvasLayout = canvasFragment.canvasLayout;
        CanvasState canvasState = canvasFragment.canvasState;
        CanvasDocument canvasData = canvasRepository.getCanvasData(canvasId);
        canvasLayout.canvasState = canvasState;
        canvasLayout.canvasId = canvasId;
        ((ViewGroup) canvasLayout.container).addView(canvasLayout.getCanvasView());
        // The tracker is reset before the new page count is assigned below, so the count always
        // reflects this canvas.
        canvasLayout.progressTracker.reset();
        canvasLayout.viewportLogger.start();
        boolean hasFixedHeader = CanvasDataHelper.hasFixedHeader(canvasData);
        CanvasFooter footer = CanvasFooterHelper.getFooter(canvasData);
        canvasLayout.fixedHeaderController.bind(canvasLayout.getCanvasView(), canvasId, canvasData, hasFixedHeader, footer, canvasLayout.headerDelegate);
        // Footer handling runs only with a fixed header. A footer from the document gets a handler
        // that is also a scroll listener on the recycler view (flag true). Otherwise the adapter's
        // footer element gets a handler with flag false that is not added as a scroll listener.
        // Either handler then joins the scroll dispatcher's listeners.
        if (hasFixedHeader) {
            if (footer != null) {
                canvasLayout.footerController = new CanvasSwipeToOpenHandler(canvasLayout.hostContext, canvasLayout.footerContainer, canvasLayout.recyclerView, true, CanvasFooterHelper.findElement(footer, "footer"), canvasLayout);
                canvasLayout.recyclerView.addOnScrollListener(canvasLayout.footerController);
            } else if (canvasLayout.adapter.footerElement != null) {
                canvasLayout.footerController = new CanvasSwipeToOpenHandler(canvasLayout.hostContext, canvasLayout.footerContainer, canvasLayout.recyclerView, false, canvasLayout.adapter.footerElement, canvasLayout);
            }
            CanvasSwipeToOpenHandler footerController = canvasLayout.footerController;
            if (footerController != null) {
                canvasLayout.scrollDispatcher.listeners.add(footerController);
            }
        }
        canvasLayout.bound = true;
        CanvasProgressTracker progressTracker = canvasLayout.progressTracker;
        int pageCount;
        // The swipe-to-open item is not counted as a page
        if (canvasLayout.adapter.hasFeature(CanvasFeature.SWIPE_TO_OPEN)) {
            // Example: 6 adapter items with SWIPE_TO_OPEN give 5 pages, and a tracker that
            // includes an extra page records 6.
            pageCount = canvasLayout.adapter.size() - 1;
        } else {
            pageCount = canvasLayout.adapter.size();
        }
        progressTracker.pageCount = progressTracker.includesExtraPage ? pageCount + 1 : pageCount;
        // Every item is prefetched at screen width; items of other types are skipped.
        for (int i = 0; i < canvasLayout.adapter.size(); i++) {
            CanvasItemBinder canvasItemBinder = canvasLayout.itemBinder;
            CanvasItem canvasItem = canvasLayout.adapter.getItem(i);
            switch (canvasItem.getType()) {
                case HEADER:
                    CanvasHeaderItem canvasHeaderItem = (CanvasHeaderItem) canvasItem;
                    if (canvasHeaderItem.image != null) {
                        CanvasItemBinder.prefetchImage(canvasItemBinder, canvasHeaderItem.image.getUrl(canvasItemBinder.screenWidth));
                    }
                    break;
                case VIDEO:
                    CanvasVideoItem canvasVideoItem = (CanvasVideoItem) canvasItem;
                    if (canvasVideoItem.coverImage != null) {
                        // A video's cover image goes straight to the image loader, tagged with the
                        // analytics module name, and then the video itself is prefetched for the
                        // session.
                        ImageLoader.instance.prefetch(canvasVideoItem.coverImage.getUrl(canvasItemBinder.screenWidth), canvasItemBinder.analyticsModule.getModuleName());
                    }
                    VideoPrefetchRequest prefetchRequest = new VideoPrefetchRequest(canvasVideoItem.video);
                    prefetchRequest.moduleName = canvasItemBinder.analyticsModule.getModuleName();
                    VideoPrefetcher.prefetch(prefetchRequest, canvasItemBinder.session);
                    break;
                case PHOTO:
                    CanvasPhotoItem canvasPhotoItem = (CanvasPhotoItem) canvasItem;
                    if (canvasPhotoItem.image != null) {
                        CanvasItemBinder.prefetchImage(canvasItemBinder, canvasPhotoItem.image.getUrl(canvasItemBinder.screenWidth));
                    }
                    break;
                case SLIDESHOW:
                    CanvasSlideshowItem canvasSlideshowItem = (CanvasSlideshowItem) canvasItem;
                    // Only the first four slides are prefetched
                    for (int slide = 0; slide < 4 && slide < canvasSlideshowItem.photos.size(); slide++) {
                        CanvasItemBinder.prefetchImage(canvasItemBinder, canvasSlideshowItem.photos.get(slide).image.getUrl(canvasItemBinder.screenWidth));
                    }
                    break;
                default:
                    break;
            }
        }
        canvasLayout.gestureDetector = new GestureDetectorComposite(canvasLayout.canvasId, canvasLayout.touchHandler);
        canvasLayout.viewportLogger.state.canvasId = canvasId;
        PerfLogger perfLogger = PerfLogger.getInstance();
        // The event key is the hash of the canvas id, the same key CanvasVideoController uses for
        // its video events.
        perfLogger.logger.logPoint(EventType.CANVAS, canvasLayout.canvasId.hashCode(), "bound");
        canvasLayout.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CanvasLayoutListener(canvasLayout));
        // When a player module exists, its recycler view is looked up by id under its root view
        // and given the module's scroll and touch listeners.
        if (canvasFragment.hasPlayerModule) {
            CanvasPlayerModule canvasPlayerModule = canvasFragment.playerModule;
            RecyclerView recyclerView = (RecyclerView) canvasPlayerModule.rootView.findViewById(R.id.listview);
            canvasPlayerModule.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(canvasPlayerModule.scrollListener);
            canvasPlayerModule.recyclerView.setOnTouchListener(canvasPlayerModule.touchListener);
        }
        // Success is reported only after all wiring above has finished.
        canvasFragment.loadingView.setLoadingStatus(LoadingStatus.SUCCESS);
    }
}
