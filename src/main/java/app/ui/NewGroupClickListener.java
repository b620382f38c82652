package app.ui;

import android.view.View;

// The share sheet's new-group button: starts over from the whole ranked list, where a group's members are picked one by one.
public final class NewGroupClickListener implements View.OnClickListener {
    public final DirectShareSheetFragment fragment;

    public NewGroupClickListener(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.searchState.search("");
    }
}
