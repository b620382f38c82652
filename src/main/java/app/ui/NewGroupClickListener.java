package app.ui;

import android.view.View;

// The share sheet's new-group button: starts over from the whole ranked list, where a group's members are picked one by one.
public final class NewGroupClickListener implements View.OnClickListener {
    public final DirectShareSheetFragment fragment;
    public final SuggestedRecipientsHeaderAdapter header;

    public NewGroupClickListener(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
        this.header = null;
    }

    // The recipient picker's suggested-recipients header: its host starts the group.
    public NewGroupClickListener(SuggestedRecipientsHeaderAdapter header) {
        this.fragment = null;
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        if (this.header != null) {
            this.header.callback.onNewGroup();
            return;
        }
        this.fragment.searchState.search("");
    }
}
