package app.ui;

import android.view.View;

/** A tapped thumbnail of the product posts grid: the screen toggles that post's selection. */
public final class UgcFeedAdapterListener implements View.OnClickListener {
    private final ProductUgcFragment fragment;

    public UgcFeedAdapterListener(ProductUgcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Media) {
            this.fragment.onItemClicked((Media) view.getTag());
        }
    }
}
