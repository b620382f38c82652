package app.ui;

import android.view.View;

// The tagging dialog's "Tag products": the product search opens for a product to tag the post with.
public final class TagProductsClickListener implements View.OnClickListener {
    private final MediaTaggingDialog taggingDialog;

    public TagProductsClickListener(MediaTaggingDialog taggingDialog) {
        this.taggingDialog = taggingDialog;
    }

    @Override
    public void onClick(View view) {
        this.taggingDialog.dialog.dismiss();
        BaseProductProvider.instance.openProductSearch(this.taggingDialog.fragment.session(), this.taggingDialog.fragment,
                this.taggingDialog.fragment.getModuleName());
    }
}
