/*
 * Opens the direct share sheet for a message's shared post, built by the facepile provider for the
 * thread fragment's session and shown in the activity's bottom sheet.
 */
package app.ui;

import android.view.View;

/** "Forward" under a shared post: the direct share sheet opens for the post. */
public final class ForwardClickListener implements View.OnClickListener {
    public final ReactionsBarViewHolder holder;
    public final DirectMessage message;

    public ForwardClickListener(ReactionsBarViewHolder holder, DirectMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Media media = this.message.getSharedMedia();
        DirectThreadFragment fragment = this.holder.viewModel.fragment;
        // A message without shared media does nothing on tap.
        if (media != null) {
            FragmentBottomSheet.getInstance(view.getContext()).show(FacepileFactory.sInstance.getProvider()
                    .create(fragment.session, media.getId(), MessageType.MEDIA_SHARE, fragment).build());
        }
    }
}
