/*
 * Dispatches a removal choice by comparing the picked option's text with the remove-from-saves and
 * remove-from-collection strings and calling the matching callback. Any other option does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class RemoveOptionsClickListener implements
        android.content.DialogInterface.OnClickListener
{

    public final MediaOptionsOwner owner;

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        // Matching by text rather than index means the order of owner.options does not matter.
        if (owner.options[i].equals(MediaOptionsOwner.getString(owner, R.string.remove_from_saves)))
        {
            owner.callback.removeFromSaves();
        } else if (owner.options[i]
                .equals(
                        MediaOptionsOwner.getString(owner, R.string.remove_from_collection)))
        {
            owner.callback.removeFromCollection();
        }
    }

    public RemoveOptionsClickListener(MediaOptionsOwner owner)
    {
        super();
        this.owner = owner;
    }
}
