/*
 * Serves taps on cards of two carousels. The constructor picks the action a tap runs, and onClick
 * only calls it. A recommendation card opens a profile, or for a hashtag item a hashtag feed in a
 * modal activity. A suggested user card logs the tap with its position, then opens the profile.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on a suggestion card opens the suggested account's profile or the suggested hashtag's feed.
public final class CardClickListener implements View.OnClickListener {
    private final OnCardClick open;

    private interface OnCardClick {
        void open(View view);
    }

    public CardClickListener(RecommendationAdapter adapter, CardViewHolder holder, AccountRecItem item) {
        this.open = view -> {
            switch (item.type) {
                case USER:
                    PermissionChecker.openProfile(adapter.context, adapter.userSession, item.user, adapter.module.getModuleName(), holder.label);
                    break;
                case HASHTAG:
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("hashtag", item.hashtagName);
                    // The hashtag name travels in the arguments bundle under "hashtag", and the
                    // launch carries the adapter's module name.
                    new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, adapter.context, adapter.userSession.userId).setModule(adapter.module.getModuleName()).launch(adapter.context);
                    break;
            }
        };
    }

    public CardClickListener(SuggestedUserCardAdapter adapter, int position, RecommendedUserItem item) {
        this.open = view -> {
            // The event is logged before the profile opens, so it is sent even if opening does not
            // complete.
            AnalyticsEvent.create("suggested_user_card_tapped", null).addString("target_id", item.getId()).addInt("position", position).log();
            PermissionChecker.openProfile(view.getContext(), adapter.userSession, item.user, "feed_timeline", adapter.eventSource);
        };
    }

    @Override
    public void onClick(View view) {
        this.open.open(view);
    }
}
