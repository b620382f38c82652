package app.ui;

import android.view.View;

/** Told when a hashtag on a story item is tapped. */
public interface ReelHashtagListener {
    void onHashtagTapped(View view, View mediaView, String hashtag, ReelTapTarget tapTarget);
}
