/*
 * Scrolls the profile list so the smallest of the controller's item indexes, taken as the first
 * row of posts, sits at the top.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

import com.dalnera.profile.fragment.UserDetailFragment;

// A tap on a profile's post count: the list scrolls to the first row of posts.
public final class PostCountClickListener implements View.OnClickListener {
    public final UserDetailDelegate delegate;

    public PostCountClickListener(UserDetailDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment fragment = this.delegate.fragment;
        ListView list = fragment.getListViewSafe();
        // With no list, no controller or no indexes there is nothing to scroll to, and the search
        // below would otherwise be left at MAX_VALUE.
        if (list == null || fragment.profileController == null || fragment.profileController.itemIndexes.isEmpty()) {
            return;
        }
        // With index values 7, 3 and 9, first ends at 3.
        int first = Integer.MAX_VALUE;
        for (Object index : fragment.profileController.itemIndexes.values()) {
            first = Math.min(first, (Integer) index);
        }
        list.smoothScrollToPositionFromTop(first, 0);
    }
}
