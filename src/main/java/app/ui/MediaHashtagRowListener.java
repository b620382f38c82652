package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

// A post's hashtags list: a row's tap opens the hashtag's page; its button follows or unfollows the hashtag.
public final class MediaHashtagRowListener implements HashtagRowListener {
    public final MediaHashtagsListFragment fragment;

    public MediaHashtagRowListener(MediaHashtagsListFragment fragment) {
        this.fragment = fragment;
    }

    /** The list only shows a post's hashtags: none is picked from it. */
    @Override
    public boolean canSelectHashtag(Hashtag hashtag) {
        return false;
    }

    @Override
    public void onHashtagClicked(Hashtag hashtag, int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("hashtag", hashtag);
        new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, this.fragment.getActivity(), this.fragment.userSession.userId).setModule(this.fragment).launch(this.fragment.getActivity());
    }

    @Override
    public void onFollow(Hashtag hashtag) {
        this.fragment.requestManager.followHashtag(this.fragment.userSession, null, hashtag, this.fragment.getModuleName());
    }

    @Override
    public void onUnfollow(Hashtag hashtag) {
        this.fragment.requestManager.unfollowHashtag(this.fragment.userSession, null, hashtag, this.fragment.getModuleName());
    }
}
