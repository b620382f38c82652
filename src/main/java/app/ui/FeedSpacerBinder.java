package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

// The gap between feed posts, made in the feed screen's context.
public final class FeedSpacerBinder {
    public final Context context;

    public FeedSpacerBinder(Context context) {
        this.context = context;
    }

    public static View createView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        return view;
    }
}
