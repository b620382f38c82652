package app.ui;

import android.view.View;

/** The opening hours row's toggle: opens or closes the hours and redraws the about page. */
public final class BusinessHoursCallback implements View.OnClickListener {
    public final LocationPageInfoPageAdapter adapter;

    public BusinessHoursCallback(LocationPageInfoPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.pageData.expanded = !this.adapter.pageData.expanded;
        this.adapter.rebuildRows();
    }
}
