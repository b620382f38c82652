package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The pages of the story sticker tray: its sticker and emoji page first, then the friends, selfie and music pages.
// One page shows at a time; moving to another closes the one left, opens the new one and sets the tray's search tab.
public final class TrayTabController {
    public final TabSection defaultPage;
    public final List<TabSection> pages = new ArrayList<>();
    private final StickerTrayController tray;
    public TabSection currentPage;

    public TrayTabController(TabSection defaultPage, List children, StickerTrayController tray) {
        this.defaultPage = defaultPage;
        this.pages.add(defaultPage);
        this.pages.addAll(children);
        this.tray = tray;
        this.currentPage = defaultPage;
    }

    public void setPage(TabSection page, boolean animate) {
        if (page == this.currentPage) {
            return;
        }
        TabSection previous = this.currentPage;
        this.currentPage = page;
        previous.close();
        for (Object view : previous.getInflatedViews()) {
            ViewAnimator.setViewsHidden(animate, (View) view);
        }
        page.open();
        for (Object view : page.getInflatedViews()) {
            ViewAnimator.setViewsVisible(animate, (View) view);
        }
        this.tray.setCurrentTab(page instanceof SearchSectionListener ? ((SearchSectionListener) page).getTabType()
                : MusicTabType.STICKER_AND_EMOJI);
    }

    // A back press on another page goes back to the sticker page.
    public boolean hasOpenTab() {
        if (this.currentPage == this.defaultPage) {
            return false;
        }
        setPage(this.defaultPage, true);
        return true;
    }
}
