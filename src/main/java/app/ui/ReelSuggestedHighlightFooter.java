package app.ui;

import android.view.View;
import android.view.ViewStub;

// The footer of a suggested highlight's story item, inflated from its stub on first use.
public final class ReelSuggestedHighlightFooter {
    public final ViewStub stub;
    public View view;

    public ReelSuggestedHighlightFooter(ViewStub stub) {
        this.stub = stub;
    }

    public final View getView() {
        if (this.view == null) {
            this.view = this.stub.inflate();
        }
        return this.view;
    }

    public final void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
        } else if (this.view != null) {
            this.view.setVisibility(visibility);
        }
    }
}
