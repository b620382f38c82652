/*
 * Handles the share button on the followers share screen by first checking the caption for
 * mentioned users who are not yet tagged. If there are any, it records them in the creation
 * analytics and shows the tag upsell dialog, whose listeners receive the fragment. Otherwise it
 * shares the post at once. Each exit closes the performance trace with its own id.
 */
package app.ui;

import android.view.View;

import com.dalnera.creation.fragment.FollowersShareFragment;

import info.greensoft.igplus.R;

import java.util.List;

public final class TagUpsellClickListener
    implements View.OnClickListener {
    public final FollowersShareFragment fragment;

    public TagUpsellClickListener(FollowersShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int tracerCookie = PerfTracer.beginTrace(this, 1469096873);
        // With no fragment view, the caption cannot be read, so the check is skipped and sharing
        // proceeds.
        if (this.fragment.mView != null) {

            View caption = this.fragment.mView.findViewById(R.id.row_caption_followshare);
            // Builds the tag suggestions from the caption text and post.taggedUsernames.
            List tagList = this.fragment.tagUpsellDialog.getUntaggedMentions(this.fragment.userSession, MetadataPreviewHolder.getCaptionText(caption), this.fragment.post.taggedUsernames);

            if (!tagList.isEmpty()) {
                CreationAnalytics analytics = CreationAnalytics.getInstance();
                // The analytics list is replaced, not appended to, so it holds only this tap's
                // suggestions.
                analytics.taggedUsers.clear();
                analytics.taggedUsers.addAll(tagList);
                // Sharing is not started here; the dialog's listeners are given the fragment to
                // continue from.
                TagUpsellDialog.show(this.fragment.tagUpsellDialog,
                        this.fragment.getContext(), new TagUpsellListener(this.fragment),
                        new TagUpsellDismissListener(this.fragment),
                        R.string.feed_tagging_upsell_dialog_message);

                // This early return closes the trace with its own id, separate from the direct
                // share path.
                PerfTracer.endTrace(this, 932886315, tracerCookie);
                return;
            }
        }
        // With no view or no suggestions, share runs directly.
        FollowersShareFragment.share(this.fragment);
        PerfTracer.endTrace(this, 239964203, tracerCookie);
    }
}
