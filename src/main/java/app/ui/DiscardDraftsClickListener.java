/*
 * Removes each draft in a copied list from the pending media store by its key. It then turns
 * selection mode off on both the drafts fragment and its draft state, and redraws both.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.common.gallery.Draft;
import com.dalnera.creation.fragment.ManageDraftsFragment;
import com.dalnera.pendingmedia.store.PendingMediaStore;

import java.util.ArrayList;
import java.util.List;

// The discard dialog's confirm: the picked drafts leave the pending media store, and the screen leaves selection mode.
public final class DiscardDraftsClickListener implements DialogInterface.OnClickListener {
    private final ManageDraftsClickListener listener;
    private final List drafts;

    public DiscardDraftsClickListener(ManageDraftsClickListener listener, List drafts) {
        this.listener = listener;
        // The list is copied so that later changes to the caller's selection don't change which
        // drafts this confirm removes.
        this.drafts = new ArrayList(drafts);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        for (Object draft : drafts) {
            PendingMediaStore.getInstance().remove(((Draft) draft).key);
        }
        ManageDraftsFragment fragment = listener.fragment;
        // Both selection flags are cleared before either refresh runs, so neither redraw still
        // sees selection mode on.
        fragment.selectionMode = false;
        fragment.draftState.selectionMode = false;
        DraftState.refresh(fragment.draftState);
        ManageDraftsFragment.refresh(fragment);
    }
}
