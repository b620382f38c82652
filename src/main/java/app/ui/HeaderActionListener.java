package app.ui;

import android.view.View;

// A recipient list's "see all / see less": the section it heads shows whole, or folds back.
public final class HeaderActionListener implements View.OnClickListener {
    public final InviteViewModel viewModel;
    public final boolean expanded;

    public HeaderActionListener(InviteViewModel viewModel, boolean expanded) {
        this.viewModel = viewModel;
        this.expanded = expanded;
    }

    @Override
    public void onClick(View view) {
        this.viewModel.setSectionExpanded(!this.expanded);
    }
}
