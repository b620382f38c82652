/*
 * Builds a two-item dialog for a product that offers adding or removing posts. It keeps the
 * product, user, index and source that ProductDialogClickListener needs once an item is picked.
 * The dialog is created in the constructor but not shown here.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

public final class ProductActionDialog {
    /**
     * Field initializers run before the constructor body, so the listener already exists when the
     * builder receives it.
     */
    private final DialogInterface.OnClickListener clickListener = new ProductDialogClickListener(this);
    public final BaseFragment host;
    public final int index;
    public final CharSequence[] options;
    public final UserSession user;
    public final Product product;
    public final String source;
    public final Dialog dialog;

    public ProductActionDialog(BaseFragment childFragment, int i, UserSession userSession, Product product, String str) {
        this.host = childFragment;
        this.user = userSession;
        this.index = i;
        this.product = product;
        this.source = str;
        // The add-posts label must stay identical to the string ProductDialogClickListener
        // compares against.
        this.options = new CharSequence[]{this.host.getString(R.string.shopping_viewer_add_posts), this.host.getString(R.string.shopping_viewer_remove_posts)};
        this.dialog = new DialogBuilder(this.host.getContext()).setItems(this.options, this.clickListener).setCancelable(true).create();
    }
}
