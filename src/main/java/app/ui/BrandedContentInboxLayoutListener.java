package app.ui;

import android.view.ViewTreeObserver;

// Once the inbox's list is laid out again, the story viewer that was opened from it animates back to its row.
public final class BrandedContentInboxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BrandedContentInboxFragment fragment;

    public BrandedContentInboxLayoutListener(BrandedContentInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (this.fragment.getListViewSafe() == null) {
            return;
        }
        this.fragment.getListView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.fragment.pagination.animateBack(this.fragment.getListView(), null, null);
    }
}
