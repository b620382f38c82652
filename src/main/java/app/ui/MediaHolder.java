package app.ui;

import android.content.Context;
import android.view.View;

/** The holder of a media header row: the row's view, its feed item and the story ring state. */
public class MediaHolder implements MediaItemHolder {
    public final Context context;
    public final Object mediaDataStore;
    public final ReelRingState reelRingState;
    public final UserSession userSession;
    public final Object mediaCallback;
    public final String moduleName;
    public FeedItem feedItem;
    private View view;

    /** A header row's holder made by its binder, with no story ring or callbacks of its own. */
    public MediaHolder() {
        this(null, null, null, null, null, null);
    }

    public MediaHolder(Context context, Object mediaDataStore, ReelRingState reelRingState, UserSession userSession, Object mediaCallback, String moduleName) {
        this.context = context;
        this.mediaDataStore = mediaDataStore;
        this.reelRingState = reelRingState;
        this.userSession = userSession;
        this.mediaCallback = mediaCallback;
        this.moduleName = moduleName;
    }

    public void bind(View rowView, FeedItem item) {
        this.view = rowView;
        this.feedItem = item;
        rowView.setTag(this);
    }

    public View getView() {
        return this.view;
    }
}
