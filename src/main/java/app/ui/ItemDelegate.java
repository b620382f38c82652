package app.ui;

import android.view.View;

/** What the IGTV viewer lends its channel guide's cards: it is told of each posted video's card as it binds. */
public interface ItemDelegate {
    default void onItemBound(View card, ChannelMediaItem item, int position) {
    }
}
