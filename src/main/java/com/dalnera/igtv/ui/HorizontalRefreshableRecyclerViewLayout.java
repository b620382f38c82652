/*
 * Wraps a RecyclerView with a refresh image laid over its start edge and watches the list's
 * touches. When the list is at its start and a drag moves right more than 64 dp from where it went
 * down, the pull fires once per gesture. It shows the image if a drawable is set and calls the
 * refresh listeners and the header state listener. Lifting or cancelling the touch clears the
 * pull, and the remaining methods pass straight through to the inner list.
 */
package com.dalnera.igtv.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.HeaderStateListener;

import com.dalnera.ui.widget.refresh.RefreshableListView;

import java.util.ArrayList;
import java.util.List;

/** A horizontal list that asks its refresh listeners for new content when it is pulled past its start. */
public class HorizontalRefreshableRecyclerViewLayout extends FrameLayout {
    public final RecyclerView recyclerView;
    public final ImageView refreshImageView;
    public final RefreshHeader refreshHeader = new RefreshHeader();
    public HeaderStateListener headerStateListener;
    public Drawable refreshDrawable;
    public int itemSpacing;
    public boolean refreshing;
    public boolean touching;
    public boolean scrolling;
    /**
     * 64 dp in pixels; with density 2 that is 128 px.
     */
    private final float pullThreshold;
    private float downX;
    private boolean pulled;

    public HorizontalRefreshableRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshableRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullThreshold = 64 * context.getResources().getDisplayMetrics().density;
        this.recyclerView = new RecyclerView(context);
        // Overscroll effects are off, so a pull at the start shows no edge glow under the refresh
        // image.
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(this.recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.refreshImageView = new ImageView(context);
        this.refreshImageView.setVisibility(View.GONE);
        // Added after the list, so it draws above it, at the start edge and centred vertically.
        addView(this.refreshImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // True while the list is dragged or settling, and false once it is idle.
                HorizontalRefreshableRecyclerViewLayout.this.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        this.recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onListTouch(event);
            }
        });
    }

    public static final class RefreshHeader {
        private final List<RefreshableListView.OnRefreshListener> listeners = new ArrayList<>();

        public void addRefreshListener(RefreshableListView.OnRefreshListener listener) {
            // A listener that was already added is not added again, so one pull calls it only
            // once.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }

        public void refresh() {
            // Iterates over a copy, so a listener that adds another during onRefresh does not
            // break the loop.
            for (RefreshableListView.OnRefreshListener listener : new ArrayList<>(this.listeners)) {
                listener.onRefresh();
            }
        }
    }

    private boolean onListTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.pulled = false;
                this.touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollHorizontally(-1) returns false when the list is at its start. Example:
                // with downX 10 and a threshold of 128 px, a move to 140 is 130 px past the down
                // point and fires, while pulled blocks every later move of the same gesture.
                if (!this.pulled && !this.recyclerView.canScrollHorizontally(-1) && event.getX() - this.downX > this.pullThreshold) {
                    this.pulled = true;
                    this.refreshing = true;
                    this.refreshImageView.setVisibility(this.refreshDrawable != null ? View.VISIBLE : View.GONE);
                    this.refreshHeader.refresh();
                    if (this.headerStateListener != null) {
                        this.headerStateListener.refreshChannel();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                this.refreshing = false;
                this.refreshImageView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning false leaves the event to the list, so it still scrolls as usual.
        return false;
    }

    public void scrollToPosition(int position) {
        this.recyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        this.recyclerView.smoothScrollToPosition(position);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        this.recyclerView.addItemDecoration(decoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.recyclerView.setAdapter(adapter);
    }
}
