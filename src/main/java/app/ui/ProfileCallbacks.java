package app.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

/** What a profile's callbacks reach: its fragment, feed, loader, translation presenter and direct entry. */
public class ProfileCallbacks {
    public Fragment fragment;
    public Object feedController;
    public FeedLoader feedLoader;
    public Presenter presenter;
    public Object item;
    public DirectOpener directOpener;

    /** Loads the profile's feed. */
    public interface FeedLoader {
        void loadFeed(boolean refresh, Object params);
    }

    /** Shows the translation state of the profile's text. */
    public interface Presenter {
        void setState(Object state);

        void setTranslatedText(String text);
    }

    /** Opens a direct thread with the profile's owner. */
    public interface DirectOpener {
        void openDirect(String entryPoint);
    }

    public static Context getContext(ProfileCallbacks host) {
        return host.fragment == null ? null : host.fragment.getContext();
    }

    public void openDirect(String entryPoint) {
        if (this.directOpener != null) {
            this.directOpener.openDirect(entryPoint);
        }
    }
}
