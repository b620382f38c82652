package app.ui;

import android.content.DialogInterface;

import com.dalnera.creation.fragment.FollowersShareFragment;

// The tag upsell closed, whichever its answer: the post is shared.
public final class TagUpsellDismissListener implements DialogInterface.OnDismissListener {
    public final FollowersShareFragment fragment;

    public TagUpsellDismissListener(FollowersShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FollowersShareFragment.share(this.fragment);
    }
}
