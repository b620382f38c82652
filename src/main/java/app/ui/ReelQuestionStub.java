package app.ui;

import android.view.View;
import android.view.ViewStub;

// A story item's question sticker, inflated from its stub on first use.
public final class ReelQuestionStub {
    public final ViewStub stub;
    public View view;

    public ReelQuestionStub(ViewStub stub) {
        this.stub = stub;
    }

    public final View getView() {
        if (this.view == null) {
            this.view = this.stub.inflate();
        }
        return this.view;
    }
}
