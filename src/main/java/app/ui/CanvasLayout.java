/*
 * Holds the canvas screen's views and helpers. The constructor builds the blocks' RecyclerView in
 * code, with the adapter, a vertical CarouselLayoutManager, full-size layout params and the scroll
 * dispatcher attached. The other mutable fields start empty and are not set by the code here.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// The view side of a canvas screen: the list its blocks scroll in, the footer area, and the canvas bound into them.
public final class CanvasLayout {
    public final Context hostContext;
    public final View container;
    public final View footerContainer;
    public final RecyclerView recyclerView;
    public final CanvasProgressTracker progressTracker = new CanvasProgressTracker();
    public final CanvasScrollDispatcher scrollDispatcher = new CanvasScrollDispatcher();
    public final CanvasAdapter adapter = new CanvasAdapter();
    public final CanvasItemBinder itemBinder;
    public final CanvasViewportLogger viewportLogger = new CanvasViewportLogger();
    public CanvasState canvasState;
    public String canvasId;
    public boolean bound;
    public CanvasSwipeToOpenHandler footerController;
    /**
     * Receives this while recyclerView and itemBinder are still unset, because field initialisers
     * run before the constructor body.
     */
    public final CanvasTouchHandler touchHandler = new CanvasTouchHandler(this);
    public GestureDetectorComposite gestureDetector;
    public final CanvasFixedHeaderController fixedHeaderController = new CanvasFixedHeaderController();
    public MediaHeaderCallbacks headerDelegate;

    public CanvasLayout(Context hostContext, View container, View footerContainer, AnalyticsModule analyticsModule, UserSession session) {
        this.hostContext = hostContext;
        this.container = container;
        this.footerContainer = footerContainer;
        this.itemBinder = new CanvasItemBinder(hostContext, analyticsModule, session);
        this.recyclerView = new RecyclerView(hostContext);
        // Gives the code-built list a resource id, so it can be found by id.
        this.recyclerView.setId(R.id.listview);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new CarouselLayoutManager(hostContext, RecyclerView.VERTICAL, false));
        this.recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dispatcher receives every scroll event of the list.
        this.recyclerView.addOnScrollListener(this.scrollDispatcher);
    }

    /**
     * The canvas view is the list itself.
     */
    public final View getCanvasView() {
        return this.recyclerView;
    }
}
