package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.model.hashtag.Hashtag;

// The hashtag feature's entry, one for the app: its factory makes the screen of a hashtag's feed, as a caption's hashtag link opens it.
public final class HashtagSheetHelper {
    public static final HashtagSheetHelper instance = new HashtagSheetHelper();
    private final Factory factory = new Factory();

    public Factory getFactory() {
        return this.factory;
    }

    // Makes the hashtag feed screen with the hashtag in its arguments.
    public static final class Factory {
        public BaseFragment createSheet(Hashtag hashtag) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("hashtag", hashtag);
            return (BaseFragment) Fragment.instantiate(AppContext.get(), "app.ui.HashtagFeedFragment", arguments);
        }
    }
}
