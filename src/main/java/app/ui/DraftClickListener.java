package app.ui;

import android.view.View;

import com.dalnera.common.gallery.Draft;
import com.dalnera.creation.fragment.ManageDraftsFragment;

// A tap on a draft's thumbnail: while the drafts screen selects, it picks the draft or puts it back; else, in the creation
// flow, the draft opens again at sharing.
public final class DraftClickListener implements View.OnClickListener {
    private final ManageDraftsFragment fragment;
    private final Draft draft;

    public DraftClickListener(ManageDraftsFragment fragment, Draft draft) {
        this.fragment = fragment;
        this.draft = draft;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.selectionMode) {
            if (fragment.getActivity() instanceof CreationActivity) {
                ((CreationActivity) fragment.getActivity()).resumeDraft(draft.key);
            }
            return;
        }
        if (!fragment.draftState.selectedDrafts.remove(draft)) {
            fragment.draftState.selectedDrafts.add(draft);
        }
        ManageDraftsFragment.refresh(fragment);
    }
}
