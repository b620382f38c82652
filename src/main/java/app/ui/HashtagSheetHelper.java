package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

// The hashtag feature's entry, one for the app: its factory makes the screen of a hashtag's feed, by the name a caption's hashtag link opens it with.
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
            BaseFragment fragment = (BaseFragment) ModalActivity.createFragment("app.ui.HashtagFeedFragment");
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
