/*
 * Handles a choice in the collection options dialog. If the picked entry's text equals the
 * edit-collection string, it opens a CollectionEditFragment for the owner's collection. Any other
 * entry asks the owner's collection feed fragment to show the add-to-collection flow.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalnera.save.model.SavedCollection;

import info.greensoft.igplus.R;

public final class CollectionEditClickListener implements android.content.DialogInterface.OnClickListener
{

    public final CollectionOptionsDialog owner;

    public CollectionEditClickListener(CollectionOptionsDialog collectionoptionsdialog)
    {
        super();
        owner = collectionoptionsdialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Entries are matched by their displayed text against owner.items, not by index, so the
        // order of the labels does not matter; an index outside items throws.
        if (owner.host.getContext().getString(R.string.save_home_collection_feed_edit_collection)
                .equals(owner.items[i]))
        {
            CollectionFeedFragment ownerfragment = owner.fragment;
            NavigationHelper.instance.prepare();
            SavedCollection s = ownerfragment.collection;
            // The edit screen is told whether the feed holds items, computed from the fragment's
            // item list at click time.
            boolean flag = !ownerfragment.items.isEmpty();
            BaseFragment fragment = new CollectionEditFragment();
            Bundle args = new Bundle();
            args.putParcelable("collection_to_edit", s);
            args.putBoolean("collection_has_items", flag);
            fragment.setArguments(args);
            // The navigator is bound to the feed fragment's activity, and the edit fragment is set
            // on it before commit.
            FragmentNavigator builder = new FragmentNavigator(ownerfragment.getActivity());
            builder.fragment = fragment;
            builder.commit();
            return;
        } else
        {
            owner.fragment.showAddToCollection();
            return;
        }
    }

}
