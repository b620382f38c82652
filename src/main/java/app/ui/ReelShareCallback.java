/*
 * Holds what the switch needs and, when the request finishes, opens the item's share through the
 * viewer fragment on success or asks the fragment to resume playback on failure.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.dalnera.reels.fragment.ReelViewerFragment;

// The end of a switch from the story viewer to another screen: the item's share sheet opens, or playback goes on.
public class ReelShareCallback extends RequestCallback {
    public final FragmentManager fragmentManager;
    public final ReelItem item;
    public final FragmentActivity activity;
    public final UserSession userSession;
    public final ReelViewerFragment fragment;

    public ReelShareCallback(FragmentManager fragmentManager, ReelItem item, FragmentActivity activity, UserSession userSession, ReelViewerFragment fragment) {
        this.fragmentManager = fragmentManager;
        this.item = item;
        this.activity = activity;
        this.userSession = userSession;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Both callbacks do nothing once the fragment is null or no longer added, so a late result
        // never reaches a detached viewer.
        if (this.fragment != null && this.fragment.isAdded()) {
            ReelViewerFragment.shareReel(this.fragment, this.item);
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment != null && this.fragment.isAdded()) {
            this.fragment.onResumeRequested();
        }
    }
}
