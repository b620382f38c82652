package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

// The "someone is typing" line of a comment thread, inflated from its stub on first show.
public final class TypingIndicatorView {
    private final ViewStub stub;
    private TextView view;

    public TypingIndicatorView(ViewStub stub) {
        this.stub = stub;
    }

    public final void show(String text) {
        if (this.view == null) {
            this.view = (TextView) this.stub.inflate();
        }
        this.view.setText(text);
        this.view.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }
}
