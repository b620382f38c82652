package app.ui;

import android.view.View;

// "Edit" on the row of posts by customers, for the product's seller.
public final class EditUgcClickListener implements View.OnClickListener {
    private final VariantCallback callback;

    public EditUgcClickListener(VariantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onUgcEditClicked();
    }
}
