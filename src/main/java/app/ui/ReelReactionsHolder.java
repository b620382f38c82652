package app.ui;

import android.view.View;

// A story page's reactions row, kept as the page view's tag.
public final class ReelReactionsHolder {
    public final View reactionsLayout;

    public ReelReactionsHolder(View reactionsLayout) {
        this.reactionsLayout = reactionsLayout;
    }
}
