package app.ui;

import android.view.View;

// The find-people row's nametag scan button. The first commit has no nametag scanner screen, so the tap opens nothing.
public final class FindPeopleScanAction implements View.OnClickListener {
    public final FindPeopleListener listener;

    public FindPeopleScanAction(FindPeopleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
