/*
 * Shows or hides itself through a static check on a host. A click either runs the retry listener,
 * when the bound loadable reports an error, or asks the loadable to load. It then re-reads the
 * loadable's flags so that enabled and activated match the new state. bind must be called before
 * clicks do anything.
 */
package com.dalnera.ui.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.Loadable;

/** The button at the end of a paged list: loads the next page, shows progress or a retry state. */
public class LoadMoreButton extends FrameLayout implements View.OnClickListener {
    private Loadable loadable;
    private View.OnClickListener retryListener;

    public LoadMoreButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public LoadMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Returns false for any host that is not a Loadable, whatever its flags.
     */
    public static boolean shouldShow(Object host) {
        return host instanceof Loadable && (((Loadable) host).hasMoreItems() || ((Loadable) host).isFailed());
    }

    public void bind(Loadable loadable, View.OnClickListener retryListener) {
        this.loadable = loadable;
        this.retryListener = retryListener;
        // The button is disabled while a load runs; activated marks the error state.
        setEnabled(loadable != null && !loadable.isLoading());
        setActivated(loadable != null && loadable.hasError());
    }

    @Override
    public void onClick(View view) {
        if (this.loadable == null || this.loadable.isLoading()) {
            return;
        }
        if (this.retryListener != null && this.loadable.hasError()) {
            this.retryListener.onClick(view);
        } else {
            this.loadable.load();
        }
        // Re-reading the flags lets a load that started during the call disable the button at
        // once.
        bind(this.loadable, this.retryListener);
    }
}
