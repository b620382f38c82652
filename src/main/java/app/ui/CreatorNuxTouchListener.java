package app.ui;

import android.view.View;

/** The creator intro's page button: Next moves to the next page; on the last page it creates the channel, closing the intro for good and opening the upload of the channel's first video. */
public final class CreatorNuxTouchListener implements ClickListener {
    private final CreatorNuxPagerAdapter adapter;
    private final CreatorNuxPageHolder holder;

    public CreatorNuxTouchListener(CreatorNuxPagerAdapter adapter, CreatorNuxPageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onItemClick(View view) {
        ProfileOverlayController overlay = this.adapter.listener;
        if (this.holder.isLastPage) {
            UserPrefs.get(overlay.sessionHelper).setNuxDismissed(true);
            overlay.hideNux();
            UploadClickListener.openUpload(overlay.parentFields);
        } else {
            overlay.viewPager.animateToPage(overlay.viewPager.currentPage + 1, 1.0f);
        }
        return true;
    }
}
