/*
 * Wraps a ViewStub so the play button is only inflated the first time setState asks for it to
 * show. After that the same inflated view is shown or hidden.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

// The play button over a video cover, inflated from its stub the first time it shows.
public class PlayButton {
    public final ViewStub buttonStub;
    public View.OnClickListener clickListener;
    private View view;

    public PlayButton(ViewStub buttonStub) {
        this.buttonStub = buttonStub;
    }

    public final View getView() {
        // ViewStub.inflate works only once, because the stub removes itself from its parent, so
        // the inflated view is cached and returned on later calls.
        if (this.view == null) {
            this.view = this.buttonStub.inflate();
        }
        return this.view;
    }

    public final void setState(CollectionTouchCallback state) {
        if (state == CollectionTouchCallback.SHOW) {
            View button = getView();
            button.setVisibility(View.VISIBLE);
            // The listener is applied on every SHOW, so a clickListener assigned later takes
            // effect the next time the button is shown.
            button.setOnClickListener(this.clickListener);
        } else if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }
}
