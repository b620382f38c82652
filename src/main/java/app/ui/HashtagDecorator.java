package app.ui;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

// Snaps a hashtag carousel to its nearest card after a fling; made once per row, as a list takes one snap helper.
public final class HashtagDecorator extends LinearSnapHelper {
    public final UserSession userSession;

    public HashtagDecorator(RecyclerView recyclerView, UserSession userSession) {
        this.userSession = userSession;
        attachToRecyclerView(recyclerView);
    }
}
