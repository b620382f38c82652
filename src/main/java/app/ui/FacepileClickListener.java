/*
 * On a tap it finds the FragmentActivity behind the view, builds a likes list fragment with the
 * post's media id as its argument, and replaces the current screen with it.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

// Tapping the facepile of a feed post's likers opens the list of those who liked it.
public final class FacepileClickListener implements ClickListener {
    public final FeedMediaFeedbackBinder binder;
    public final FeedItem item;

    public FacepileClickListener(FeedMediaFeedbackBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = ContextHelper.findContextOfType(view.getContext(), FragmentActivity.class);
        Media media = this.item.getMedia();
        // The fragment needs both an activity to navigate in and a media id to list, so without
        // either the tap is ignored.
        if (activity == null || media == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("LikesListFragment.MEDIA_ID", media.getId());
        LikesListFragment fragment = new LikesListFragment();
        fragment.setArguments(arguments);
        FragmentNavigator navigator = new FragmentNavigator(activity);
        navigator.fragment = fragment;
        navigator.replace();
    }
}
