/*
 * Handles the profile load response: it resolves the user, broadcast and request reels through the
 * reel store onto the fragment, uses up a pending story auto-launch, and logs how long the load
 * took. startTime is taken when the callback is built, so the logged time runs from construction
 * until onSuccess. onFail only enters and exits a PerfTracer section.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

public final class ProfileLoadCallback extends RequestCallback {
    public final long startTime = System.currentTimeMillis();
    public final UserDetailFragment profileFragment;

    public ProfileLoadCallback(UserDetailFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        PerfTracer.exit(this, 1980759173, PerfTracer.enter(this, 1103984607));
    }

    @Override
    public final void onSuccess(Object response) {
        int outerToken = PerfTracer.enter(this, -436529864);
        ProfileResponse profileResponse = (ProfileResponse) response;
        int innerToken = PerfTracer.enter(this, -58272294);
        BroadcastState broadcastState = profileResponse.broadcast;
        ReelContainer reelContainer = profileResponse.reel;
        ThreadRequest threadRequest = profileResponse.request;
        // Each reel is null when its part of the response is missing. The flag passed for the user
        // reel is true only when the reel's owner is a user equal to the signed-in user.
        this.profileFragment.userReel = reelContainer == null ? null : ApiClient.instance.getReelStore(this.profileFragment.userSession).getUserReel(reelContainer, reelContainer.getOwner().getOwnerType() == ReelHashtagType.USER && this.profileFragment.userSession.getCurrentUser().equals(reelContainer.getOwner().getOwnerUser()));
        this.profileFragment.broadcastReel = broadcastState == null ? null : ApiClient.instance.getReelStore(this.profileFragment.userSession).getBroadcastReel(broadcastState);
        this.profileFragment.requestReel = threadRequest == null ? null : ApiClient.instance.getReelStore(this.profileFragment.userSession).getRequestReel(threadRequest);
        FeedState feedState = UserDetailFragment.getStoryModel(this.profileFragment);
        // The launch params are cleared before the search, so a story auto-launch is tried once
        // even when it fails.
        if (this.profileFragment.autoLaunchParams != null && this.profileFragment.autoLaunchParams.type == AutoLaunchType.USER_STORY) {
            String storyId = this.profileFragment.autoLaunchParams.mediaId;
            this.profileFragment.autoLaunchParams = null;
            int storyMissing = 0;
            // Finds the first reel item with media whose id equals the story id. For example, ids
            // a, b, c with story b give index 1, and story d leaves it missing. A null story id
            // skips the search, so a non-empty story still auto-plays.
            if (!(feedState == null || storyId == null)) {
                List items = feedState.getReel().getReelItems();
                Integer storyIndex = null;
                int index = 0;
                while (index < items.size()) {
                    ReelItem sponsoredItem = (ReelItem) items.get(index);
                    if (!sponsoredItem.hasMedia() || !sponsoredItem.media.getId().equals(storyId)) {
                        index++;
                    } else {
                        storyIndex = Integer.valueOf(index);
                        break;
                    }
                }
                if (storyIndex == null) {
                    storyMissing = 1;
                }
            }
            // On failure, the pending launch is dropped and a long toast is shown instead.
            if (feedState == null || feedState.isEmpty() || storyMissing != 0) {
                this.profileFragment.launchTracker.pendingLaunch = null;
                Toast.makeText(this.profileFragment.getContext(), R.string.story_push_notification_launch_failure, Toast.LENGTH_LONG).show();
            } else {
                feedState.autoPlay = true;
            }
        }
        List topSponsoredStory;
        // Only the story's top item, if any, is logged as the loaded feed.
        if (feedState != null && feedState.getTopItem() != null) {
            topSponsoredStory = Collections.singletonList(feedState.getTopItem());
        } else {
            topSponsoredStory = Collections.emptyList();
        }
        // Elapsed milliseconds since this callback was built.
        this.profileFragment.profileLogger.logFeedLoaded(System.currentTimeMillis() - this.startTime, new FeedItemList(topSponsoredStory, this.profileFragment.userSession), false);
        PerfTracer.exit(this, -897981410, innerToken);
        PerfTracer.exit(this, -440630615, outerToken);
    }
}
