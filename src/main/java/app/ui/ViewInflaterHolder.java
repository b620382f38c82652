/*
 * Defers inflating a ViewStub until its view is first needed, then reuses the inflated view. Up to
 * two listeners are told when that happens. Asking for visibility does not force inflation unless
 * the view is being made visible.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

// Holds a ViewStub and inflates it the first time its view is needed.
public final class ViewInflaterHolder {
    private final ViewStub stub;
    private View view;
    public InflateListener listener;
    public InflateListener inflateListener;

    public ViewInflaterHolder(ViewStub stub) {
        this.stub = stub;
    }

    public boolean isInflated() {
        return this.view != null;
    }

    public View inflate() {
        if (this.view == null) {
            // A ViewStub can be inflated only once, so the result is cached and every later call
            // returns it.
            this.view = this.stub.inflate();
            if (this.listener != null) {
                this.listener.onInflate(this.view);
            }
            // The second listener is skipped when it is the same object as the first, so no
            // listener is told twice.
            if (this.inflateListener != null && this.inflateListener != this.listener) {
                this.inflateListener.onInflate(this.view);
            }
        }
        return this.view;
    }

    public View getView() {
        return inflate();
    }

    public int getVisibility() {
        // Reports GONE while nothing has been inflated.
        return this.view == null ? View.GONE : this.view.getVisibility();
    }

    public void setVisibility(int visibility) {
        // Making the view visible inflates it. Any other value is applied only to a view that
        // already exists, so hiding never inflates.
        if (visibility == View.VISIBLE || isInflated()) {
            inflate().setVisibility(visibility);
        }
    }
}
