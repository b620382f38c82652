/*
 * Routes header taps to an owner by its runtime type. A back tap goes to a BackPressable owner.
 * Another tap goes to an owner that is itself a click listener, or else to a FeedActionHandler
 * with the stored model and state. An owner that matches none of these ignores the tap.
 */
package app.ui;

import android.view.View;

// Handles taps on a feed or results header and hands them to its owner.
public final class HeaderClickListener implements View.OnClickListener, HeaderListener {
    public final Object owner;
    public final Object model;
    public final Object state;

    /**
     * With no model or state, only the back route and the plain click-listener route can apply.
     */
    public HeaderClickListener(Object owner) {
        this(owner, null, null);
    }

    public HeaderClickListener(Object owner, Object model, Object state) {
        this.owner = owner;
        this.model = model;
        this.state = state;
    }

    @Override
    public void onHeaderBackClicked() {
        if (this.owner instanceof BackPressable) {
            ((BackPressable) this.owner).onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
        } else if (this.owner instanceof FeedActionHandler && this.model instanceof FacepileModel) {
            ((FeedActionHandler) this.owner).onUnitOptionsClicked((FacepileModel) this.model, (FeedUnitState) this.state);
        }
    }
}
