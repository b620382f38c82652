/*
 * Turns caption link taps into navigation. A mention opens the user's profile through
 * PermissionChecker, and a hashtag launches the hashtag feed fragment in a ModalActivity with the
 * hashtag in its arguments. Both launches are tagged with a module name chosen by isSelf.
 */
package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

// Opens what a tapped bio or caption link names: a mentioned user's profile or a hashtag's feed.
public final class CaptionLinkListener {
    public final UserDetailDelegate delegate;
    public final User owner;
    public final boolean isSelf;

    public CaptionLinkListener(UserDetailDelegate delegate, User owner, boolean isSelf) {
        this.delegate = delegate;
        this.owner = owner;
        this.isSelf = isSelf;
    }

    public void onMentionClick(User user) {
        PermissionChecker.openProfile(this.delegate.activity, this.delegate.fragment.userSession, user, moduleName(), this.owner);
    }

    public void onHashtagClick(Hashtag hashtag) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("hashtag", hashtag);
        new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, this.delegate.activity, this.delegate.fragment.userSession.userId).setModule(moduleName()).launch();
    }

    /**
     * Both click paths use this one name, so mentions and hashtags tapped on the same profile
     * report the same module.
     */
    private String moduleName() {
        return this.isSelf ? "self_profile" : "profile";
    }
}
