package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Watches a hashtag carousel that leads with its NUX card: once the card is scrolled out of sight, the NUX is done.
public final class HashtagItemDecoration extends RecyclerView.OnScrollListener {
    public final UserSession userSession;

    public HashtagItemDecoration(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 0) {
            SuggestedHashtagRules.INSTANCE.markNuxDone(this.userSession);
        }
    }
}
