/*
 * Lazily inflates the undo banner from its ViewStub, wiring its action to the controller's onUndo,
 * then shows it with a message or hides it.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

// The undo banner's views, inflated from their stub on first show.
public final class UndoBanner {
    private final ViewStub stub;
    private final UndoBannerController controller;
    private View view;

    public UndoBanner(ViewStub stub, UndoBannerController controller) {
        this.stub = stub;
        this.controller = controller;
    }

    public final void show(String message) {
        // A ViewStub can be inflated only once, so the inflated view is kept and the click
        // listener is attached that first time only.
        if (this.view == null) {
            this.view = this.stub.inflate();
            this.view.findViewById(R.id.undo_banner_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UndoBanner.this.controller.onUndo();
                }
            });
        }
        ((TextView) this.view.findViewById(R.id.undo_banner_text)).setText(message);
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * Before any show there is no view, so hide does nothing.
     */
    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }
}
