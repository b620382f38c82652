package app.ui;

import android.view.View;

/** The story insights list's filter line opens the filter choices. */
public final class FilterTextClickListener implements View.OnClickListener {
    public final InsightsStoriesFragment fragment;

    public FilterTextClickListener(InsightsStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showFilterDialog();
    }
}
