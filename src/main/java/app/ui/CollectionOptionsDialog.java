/*
 * Holds the state of the collection options dialog: its two labels (edit, then add to collection),
 * the host and feed fragments, and a click listener that reads all of these back through this
 * object.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class CollectionOptionsDialog
{

    public Dialog dialog;
    public BaseFragment host;
    public final CollectionFeedFragment fragment;
    /**
     * Built during field initialization, before the constructor sets host, fragment and items; the
     * listener only reads them when a click arrives.
     */
    public final android.content.DialogInterface.OnClickListener clickListener = new CollectionEditClickListener(
            this);
    public final CharSequence items[];

    public CollectionOptionsDialog(BaseFragment hostfragment, CollectionFeedFragment collectionfeedfragment)
    {
        super();
        host = hostfragment;
        fragment = collectionfeedfragment;
        items = (new CharSequence[] {
                hostfragment.getString(R.string.save_home_collection_feed_edit_collection),
                hostfragment.getString(
                        R.string.save_home_collection_feed_add_to_collection)
        });
    }

    /**
     * Returns true only when a showing dialog was dismissed. It returns false when dialog is still
     * null, as the constructor leaves it, or is hidden.
     */
    public final boolean dismissDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
