/*
 * Opens the product editor in add or remove mode, depending on which option was picked in a
 * ProductActionDialog.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class ProductDialogClickListener implements DialogInterface.OnClickListener {
    public final ProductActionDialog dialogHolder;

    public ProductDialogClickListener(ProductActionDialog productActionDialog) {
        this.dialogHolder = productActionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The mode comes from comparing the picked label with the add-posts string; any other
        // label, which is the second option, means REMOVE_POSTS.
        ProductTagHelper.openProductEditor(this.dialogHolder.options[i].equals(this.dialogHolder.host.getString(R.string.shopping_viewer_add_posts)) ? UgcEditMode.ADD_POSTS : UgcEditMode.REMOVE_POSTS, this.dialogHolder.product, this.dialogHolder.source, this.dialogHolder.index, this.dialogHolder.host, this.dialogHolder.user.userId);
    }
}
