package app.ui;

import android.view.View;

/** A tap on the static title: its screen's list goes back to the top. */
public final class TouchTargetClickListener implements View.OnClickListener {
    public final StaticActionBarTitle title;

    public TouchTargetClickListener(StaticActionBarTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (this.title.fragment != null && this.title.fragment.getListViewSafe() != null) {
            this.title.fragment.getListView().smoothScrollToPosition(0);
        }
    }
}
