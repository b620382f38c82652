package app.ui;

import android.database.DataSetObserver;

import com.dalnera.ui.widget.search.StickySearchBarAnimationHelper;

// The list's rows changed under the sticky search bar: its scroll is put back.
public final class AdapterChangeObserver extends DataSetObserver {
    private final StickySearchBarAnimationHelper helper;

    public AdapterChangeObserver(StickySearchBarAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged() {
        StickySearchBarAnimationHelper.restoreListScroll(this.helper);
    }
}
