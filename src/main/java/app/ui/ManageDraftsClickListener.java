/*
 * Handles the manage-drafts action. In selection mode with drafts selected, it asks for
 * confirmation before discarding them; otherwise it toggles selection mode. The new flag is copied
 * into the shared draft state, and both the state and the fragment are then refreshed.
 */
package app.ui;

import android.view.View;

import com.dalnera.creation.fragment.ManageDraftsFragment;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

public final class ManageDraftsClickListener implements View.OnClickListener {
    public final ManageDraftsFragment fragment;

    public ManageDraftsClickListener(ManageDraftsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.beginClick(this, 2025418613);
        // Selection mode with nothing selected falls through to the toggle, so the click leaves
        // selection mode instead of showing a discard dialog.
        if (fragment.selectionMode && Collections.unmodifiableList(fragment.draftState.selectedDrafts).size() > 0) {
            List drafts = Collections.unmodifiableList(fragment.draftState.selectedDrafts);
            int size = drafts.size();
            // The count picks the plural form and also fills its format argument; the discard
            // listener receives the same list that was counted.
            String quantityString = fragment.getResources().getQuantityString(R.plurals.discard_x_drafts, size, Integer.valueOf(size));
            new DialogBuilder(fragment.getContext()).setTitleText(quantityString).setPositiveButton(R.string.dialog_option_discard, new DiscardDraftsClickListener(this, drafts)).setNegativeButton(R.string.cancel, null).create().show();
        } else {
            // toggle selection mode
            fragment.selectionMode ^= true;
            DraftState draftState = fragment.draftState;
            draftState.selectionMode = fragment.selectionMode;
            DraftState.refresh(draftState);
            ManageDraftsFragment.refresh(fragment);
        }
        PerfTracer.endClick(this, -1267044327, token);
    }
}
