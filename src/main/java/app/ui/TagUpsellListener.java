package app.ui;

import android.content.DialogInterface;

import com.dalnera.creation.fragment.FollowersShareFragment;

// The tag upsell's OK: the people the caption mentions are tagged in the post (sharing follows as the dialog closes).
public final class TagUpsellListener implements DialogInterface.OnClickListener {
    public final FollowersShareFragment fragment;

    public TagUpsellListener(FollowersShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.post.taggedUsernames.addAll(this.fragment.tagUpsellDialog.getUntaggedMentions(this.fragment.userSession, MetadataPreviewHolder.getCaptionText(this.fragment.mView), this.fragment.post.taggedUsernames));
    }
}
