package app.ui;

import android.view.View;

// The button of the empty row of posts by customers, asking the seller to add some.
public final class UgcMegaphoneClickListener implements View.OnClickListener {
    private final VariantCallback callback;

    public UgcMegaphoneClickListener(VariantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onUgcAddClicked();
    }
}
