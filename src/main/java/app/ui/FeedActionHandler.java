package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.model.hashtag.Hashtag;

/** Handles the actions of feed rows for the screen that owns them. */
public class FeedActionHandler implements FeedMediaActions, SpanDelegate, CarouselLogger, ItemActionListener, FeedCallbacks, ReloadActions,
        TombstoneDelegate, MediaActionDelegate {

    public FeedActionHandler(Object... collaborators) {
        this.collaborators = collaborators;
        for (Object collaborator : collaborators) {
            if (collaborator instanceof UserSession) {
                this.userSession = (UserSession) collaborator;
            }
        }
        this.fragment = collaborators.length > 0 && collaborators[0] instanceof BaseFragment ? (BaseFragment) collaborators[0] : null;
    }

    public final Object[] collaborators;


    public BaseFragment fragment;
    public UserSession userSession;

    public void onSaveClicked(FeedItem item, Object state, int position, boolean gated) {
        CollectionStore.getInstance(this.userSession).toggle(item);
    }

    public void onShareClicked(FeedItem item, Object state, int position, boolean gated) {
    }

    public void onCommentClicked(FeedItem item, Object state, int position, boolean gated) {
    }

    public void onDirectReplyClicked(FeedItem item, Object state, int position) {
    }

    public void onSaveLongClicked(FeedItem item, Object state, int position) {
        if (!CollectionStore.getInstance(this.userSession).isSaved(item)) {
            CollectionStore.getInstance(this.userSession).toggle(item);
        }
    }

    public void onBarTouched(FeedItem item, Object state, int position) {
    }

    @Override
    public void onCtaClicked(FeedItem item, CarouselState state) {
    }

    public void onSeeMoreClicked(SeeMoreModel model, SeeMoreState state) {
    }

    public void onTileUnitClicked(TileUnitModel model, TileUnitState state, boolean infinite) {
    }

    public void onUnitFooterClicked(Object model) {
    }

    private String moduleName() {
        return this.fragment instanceof AnalyticsModule ? ((AnalyticsModule) this.fragment).getModuleName() : null;
    }

    @Override
    public void onProfileClicked(Media media, User user, int position) {
        if (this.fragment != null && user != null) {
            PermissionChecker.openProfile(this.fragment.getContext(), this.userSession, user, moduleName(), null);
        }
    }

    @Override
    public void onUnavailableProfileClicked(Media media, int position) {
    }

    @Override
    public void onReelRingClicked(ReelModel reel, Media media, int position) {
    }

    @Override
    public void onHashtagClicked(Media media, Hashtag hashtag, int position) {
        if (this.fragment != null && hashtag != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("hashtag", hashtag);
            new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, this.fragment.getContext(),
                    this.userSession.userId).setModule(moduleName()).launch();
        }
    }

    @Override
    public void onHashtagOptionsClicked(Media media, Hashtag hashtag, int position) {
    }

    @Override
    public void onCtaClicked(Media media, PlaybackItemState state, boolean fromLink) {
    }

    @Override
    public void onCloseFriendsBadgeClicked(Media media) {
    }

    @Override
    public void onFollowClicked(Media media, PlaybackItemState state) {
    }

    @Override
    public void onVenueClicked(FeedItem item) {
    }

    @Override
    public void onSaveToCollectionClicked(Media media) {
        CollectionStore.getInstance(this.userSession).toggle(media);
    }

    @Override
    public void onViewSavedClicked(Media media) {
    }

    @Override
    public void onTagsCountClicked(Media media) {
    }

    @Override
    public void onVideoTagsClicked(Media media) {
    }

    @Override
    public void onViolationLearnMoreClicked() {
    }

    @Override
    public void onMediaBound(FeedItem item, IgProgressImageView imageView) {
    }

    @Override
    public void onVideoBound() {
    }

    @Override
    public void onMediaImageLoaded(FeedItem item) {
    }

    @Override
    public void onMediaTapped(FeedItem item, CarouselState state, int position) {
    }

    @Override
    public void onMediaDoubleTapped(FeedItem item, CarouselState state, int position) {
    }

    @Override
    public void onVideoPlayClicked(FeedItem item, CarouselState state, int position) {
    }

    @Override
    public void onWatchAndMoreClicked(FeedItem item, CarouselState state) {
    }

    @Override
    public void onGatingRevealClicked(FeedItem item) {
    }

    @Override
    public void onCollectionItemTapped(FeedItem item, CarouselState state, int position, int childIndex) {
    }

    @Override
    public void onCollectionVideoPlayClicked(FeedItem item, CarouselState state, int position) {
    }

    @Override
    public void onReloadClicked(FeedItem item) {
    }

    @Override
    public void onAdHidden(PlaybackItemState state, HideReason reason) {
    }

    @Override
    public void onFeedbackOptionSelected(Media media, int index, PlaybackItemState state) {
    }

    @Override
    public void onBrandPollAnswered(BrandPollItem item, int index, BrandPollContext context) {
    }

    @Override
    public void onBusinessNetegoReason(BusinessNetegoItem item, HashtagMenuAction action, BusinessNetegoContext context) {
    }

    @Override
    public void logPageChange(Media carousel, Media previous, Media current, int section, int previousIndex, int index) {
    }

    @Override
    public void onInsightsClicked(Media media) {
    }

    @Override
    public void onPromoteClicked(Media media, PlaybackItemState state) {
    }

    @Override
    public void showPromoteTooltip(Media media, PlaybackItemState state, View anchor, PromoteTooltipType type) {
    }

    public static void onMenuAction(Object p0, Object p1, Object p2, Object p3) {
    }

    public static void handleAction(Object p0, Object p1, Object p2, Object p3) {
    }

    public static void handle(Object p0, Object p1, Object p2, Object p3) {
    }
}
