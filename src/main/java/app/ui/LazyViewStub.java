/*
 * Wraps a ViewStub and inflates it on the first call to any of its getters, caching the view so
 * later calls return the same one. After inflating, it notifies whichever of its three listener
 * fields implement InflateListener. Built from a plain view, it never inflates.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

// A view stub that inflates its view only when the view is first needed.
public class LazyViewStub {
    public final ViewStub stub;
    public InflateListener inflateListener;
    public Object binder;
    public Object listener;
    private View view;

    public LazyViewStub(ViewStub stub) {
        this.stub = stub;
    }

    // A view that is already in the layout: nothing is left to inflate.
    public LazyViewStub(View view) {
        this.stub = null;
        this.view = view;
    }

    public static LazyViewStub of(View root, int stubId) {
        return new LazyViewStub((ViewStub) root.findViewById(stubId));
    }

    public static LazyViewStub create(View root, int stubId) {
        return of(root, stubId);
    }

    public final boolean isInflated() {
        return this.view != null;
    }

    public final View inflate() {
        return getView();
    }

    public final View getView() {
        if (this.view == null) {
            this.view = this.stub.inflate();
            // Runs only on the first inflation, in field order. Fields that are null or not an
            // InflateListener are skipped.
            for (Object candidate : new Object[]{this.inflateListener, this.binder, this.listener}) {
                if (candidate instanceof InflateListener) {
                    ((InflateListener) candidate).onInflate(this.view);
                }
            }
        }
        return this.view;
    }

    public final View get() {
        return getView();
    }

    public final View getImageView() {
        return getView();
    }

    public final void setVisibility(int visibility) {
        // Only making the view visible forces inflation. Hiding a stub that was never inflated
        // leaves it uninflated.
        if (visibility == View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
        } else if (this.view != null) {
            this.view.setVisibility(visibility);
        }
    }
}
