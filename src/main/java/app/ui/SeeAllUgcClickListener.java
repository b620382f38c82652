package app.ui;

import android.view.View;

// "See all" on the row of posts by customers.
public final class SeeAllUgcClickListener implements View.OnClickListener {
    private final VariantCallback callback;

    public SeeAllUgcClickListener(VariantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onUgcSeeAllClicked();
    }
}
