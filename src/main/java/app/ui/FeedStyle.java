package app.ui;

import android.support.v4.app.Fragment;

// The explore grid's host, from which its cards open their screens.
public final class FeedStyle {
    public final Fragment fragment;
    public final UserSession session;

    public FeedStyle(Fragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
    }
}
