package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import X.WatchAndMoreConfig;
import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.HashMap;

/** Handles the actions of feed rows for the screen that owns them. */
public class FeedActionHandler implements FeedMediaActions, MediaActionsDelegate, SpanDelegate, CarouselLogger, ItemActionListener, FeedCallbacks,
        ReloadActions, TombstoneDelegate, CardActionHandler {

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
        if (CollectionStore.getInstance(this.userSession).toggle(item)) {
            showSavePopout(item);
            // A post just saved offers its save-to-collection row (change 9 of its state slides the row in).
            if (state instanceof CarouselState) {
                CarouselState.notifyListeners((CarouselState) state, 9);
            }
        }
    }

    // A saved post's image pops up through the screen's save popout, when it has one.
    private void showSavePopout(FeedItem item) {
        for (Object collaborator : this.collaborators) {
            if (collaborator instanceof PopoutCallbacks && this.fragment != null && this.fragment.getContext() != null) {
                ((PopoutCallbacks) collaborator).bind(item, this.fragment.getContext());
            }
        }
    }

    // A post's share button: the direct share sheet, which sends the post to the threads picked.
    public void onShareClicked(FeedItem item, Object state, int position, boolean gated) {
        if (this.fragment != null && this.fragment.getContext() != null && item.getMedia() != null) {
            BaseFragment sheet = DirectPlugin.instance.getShareSheetFactory().create(this.userSession, item.getMedia().getId(), MessageType.MEDIA_SHARE, this.fragment)
                    .setModule(this.fragment).setOffset(((CarouselState) state).selectedPosition).build();
            BottomSheetPresenter.from(this.fragment.getContext()).show(sheet);
        }
    }

    // A post's comment button: the post's comment thread, through the comment thread config of the feed's rows.
    public void onCommentClicked(FeedItem item, Object state, int position, boolean gated) {
        for (Object collaborator : this.collaborators) {
            if (collaborator instanceof MainFeedAdapter && ((MainFeedAdapter) collaborator).feedBinders.colorSecond != null) {
                ((MainFeedAdapter) collaborator).feedBinders.colorSecond.openCommentThread(item, (CarouselState) state);
                return;
            }
        }
    }

    public void onDirectReplyClicked(FeedItem item, Object state, int position) {
        if (this.fragment != null && this.fragment.getActivity() != null) {
            ShareTargetListenerFactory.showFeedMediaReply(this.fragment.getActivity(), this.userSession, item.getMedia());
        }
    }

    public void onSaveLongClicked(FeedItem item, Object state, int position) {
        if (!CollectionStore.getInstance(this.userSession).isSaved(item) && CollectionStore.getInstance(this.userSession).toggle(item)) {
            showSavePopout(item);
        }
    }

    public void onBarTouched(FeedItem item, Object state, int position) {
    }

    @Override
    public void onCtaClicked(FeedItem item, CarouselState state) {
        Media media = item.getMedia();
        // A lead ad's call to action opens its form over the feed; any other opens its link.
        if (media != null && media.leadFormId != null && this.fragment != null) {
            FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
            navigator.fragment = LeadAdsFragment.newInstance(media);
            navigator.replace();
        } else if (media != null) {
            openLink(media.getCtaLink());
        }
    }

    // The call-to-action row under a post's media (FeedCtaPresenter).
    @Override
    public void onCtaClicked(FeedItem item, CarouselState state, int selectedIndex) {
        onCtaClicked(item, state);
    }

    // A see-more row: more posts, on the explore tab, where the visit-explore unit goes too.
    public void onSeeMoreClicked(SeeMoreModel model, SeeMoreState state) {
        if (this.fragment != null && this.fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) this.fragment.getActivity()).switchToTab(TabType.SEARCH.toString());
        }
    }

    // A tile unit opens a contextual feed of its posts, from the first one, under the unit's title.
    public void onTileUnitClicked(TileUnitModel model, TileUnitState state, boolean infinite) {
        ArrayList<String> mediaIds = new ArrayList<>();
        for (Object item : model.items) {
            mediaIds.add(((HomeFeedUnit) item).getMedia().getId());
        }
        if (this.fragment != null && !mediaIds.isEmpty()) {
            FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
            navigator.fragment = FeedManager.getInstance().createContextualFragment(mediaIds.get(0), mediaIds, model.title, true, infinite ? "feed_contextual_tile_grid" : "feed_contextual_tile", new HashMap<String, String>());
            navigator.replace();
        }
    }

    // A unit's footer button with no link of its own: the business conversion unit's (which names no unit) goes on with
    // the switch to a business profile.
    public void onUnitFooterClicked(Object model) {
        if (model == null && this.fragment != null && this.fragment.getActivity() != null) {
            Intent intent = new Intent(this.fragment.getActivity(), BusinessConversionActivity.class);
            intent.putExtra("entry_point", "feed");
            intent.putExtra(ModalActivity.EXTRA_USER_ID, this.userSession.userId);
            this.fragment.startActivity(intent);
        }
    }

    private String moduleName() {
        return this.fragment != null ? this.fragment.getModuleName() : "feed_timeline";
    }

    private void openLink(String link) {
        if (this.fragment != null && !TextUtils.isEmpty(link)) {
            IntentUtils.openUri(Uri.parse(link), this.fragment);
        }
    }

    // What the options menu tells the post: it goes from the feed for the reason picked, as a hidden ad does; an ad
    // report opens the report choices.
    private final class PostHideListener implements FeedItemActionListener {
        private final Media media;
        private final PlaybackItemState state;

        PostHideListener(Media media, PlaybackItemState state) {
            this.media = media;
            this.state = state;
        }

        @Override
        public void onReportClicked() {
            new ReportOptionsDialog(fragment.getActivity(), fragment, this.media, this.media.getId(), null, userSession, this, null, false,
                    ReportTarget.MEDIA).show();
        }

        @Override
        public void onActionSelected(FeedRefreshReason reason) {
            // The reason is what the post's tombstone shows in its place, until its undo clears it.
            this.state.mediaState = reason;
            // The menu's Unfollow has hidden the post itself (PostActionMenu.hidePost).
            if (reason != FeedRefreshReason.MAIN_FEED_UNFOLLOW_USER) {
                hidePost(this.media, reason.name().toLowerCase());
            }
            EventBus.INSTANCE.post(new FeedItemChangedEvent(this.media));
        }
    }

    private void hidePost(Media media, String reason) {
        ApiRequestBuilder request = new ApiRequestBuilder(this.userSession);
        request.method = HttpMethod.POST;
        request.path = "feed/hide_feed_post/";
        request.addParam("m_pk", media.getPk()).addParam("reason", reason);
        if (media.getUser() != null) {
            request.addParam("a_pk", media.getUser().getId());
        }
        RequestExecutor.schedule(request.setResponseClass(DismissResponse.class).build());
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
        // A tap on a photo shows the people tagged in it, or hides them again: the rows bind the tags while the
        // state's flag is on.
        Media media = item.getMedia();
        // A tap on a video plays it, or turns the sound of the one playing off or on.
        CarouselPlayer player = feedPlayer();
        if (media != null && media.isVideo() && player != null) {
            if (media.equals(player.getCurrentMedia())) {
                player.setMuted(!player.isMuted());
                state.setMuted(player.isMuted());
            } else {
                onVideoPlayClicked(item, state, position);
            }
            return;
        }
        if (media != null && !media.isVideo() && media.hasPeopleTags()) {
            state.longPressed = !state.longPressed;
            for (Object collaborator : this.collaborators) {
                if (collaborator instanceof SectionedAdapter) {
                    ((SectionedAdapter) collaborator).updateListView();
                }
            }
        }
    }

    @Override
    public void onMediaDoubleTapped(FeedItem item, CarouselState state, int position) {
        if (item.getMedia() != null && this.fragment != null && !PostHelper.getInstance(this.userSession).isLiked(item)) {
            setLiked(item, MessageType.LIKED, LikeSource.DOUBLE_TAP);
        }
    }

    // The photo's double tap and the heart (LikeClickListener) like or unlike a post one way: its state and count, then the backend.
    public void setLiked(FeedItem item, MessageType after, LikeSource source) {
        MessageType before = PostHelper.getInstance(this.userSession).isLiked(item) ? MessageType.LIKED : MessageType.NOT_LIKED;
        LikeStatusUpdater.update(item.getMedia(), before, after, this.userSession.userId);
        item.likeCount = item.getMedia().likeCount;
        LikeRequestSender.send(this.fragment.getContext(), item.getMedia(), after, source, this.fragment, null, this.userSession);
    }

    @Override
    public void onVideoPlayClicked(FeedItem item, CarouselState state, int position) {
        // The feed's player shows the video in its row.
        CarouselPlayer player = feedPlayer();
        Media media = item.getMedia();
        if (player != null && media != null && media.isVideo() && this.fragment != null && this.fragment.getListViewSafe() != null) {
            ListView list = this.fragment.getListViewSafe();
            MediaGroupHolder row = null;
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                Object tag = list.getChildAt(i).getTag();
                row = tag instanceof MediaGroupHolder && ((MediaGroupHolder) tag).state == state ? (MediaGroupHolder) tag : null;
            }
            player.play(media, row, position, state.selectedPosition, state.retryCount, false, null);
            state.setPlaying(true);
        }
    }

    private CarouselPlayer feedPlayer() {
        for (Object collaborator : this.collaborators) {
            if (collaborator instanceof MainFeedAdapter) {
                return ((MainFeedAdapter) collaborator).feedBinders.likeBinder;
            }
        }
        return null;
    }

    @Override
    public void onWatchAndMoreClicked(FeedItem item, CarouselState state) {
        // The video goes on playing over the lead form that its call to action links to.
        if (item.getMedia() != null && this.fragment != null && !TextUtils.isEmpty(item.getMedia().getCtaLink())) {
            this.fragment.startActivity(WatchAndMoreConfig.createIntent(this.fragment.getActivity(), item.getMedia()));
        }
    }

    @Override
    public void onGatingRevealClicked(FeedItem item) {
        if (item.getMedia() != null) {
            item.getMedia().gated = false;
        }
    }

    @Override
    public void onInsightsClicked(Media media) {
        AnalyticsEvent.create("media_insights_tapped", this.fragment).withParam("m_pk", media.getPk()).log();
    }

    @Override
    public void onPromoteClicked(Media media, PlaybackItemState state) {
        AnalyticsEvent.create("promote_button_tapped", this.fragment).withParam("m_pk", media.getPk()).log();
    }

    @Override
    public void showPromoteTooltip(Media media, PlaybackItemState state, View anchor, PromoteTooltipType type) {
        UserPrefs.getInstance(this.userSession).prefs.edit().putBoolean("seen_promote_new_user_tooltip", true).apply();
        if (this.fragment instanceof ListViewFragment && this.fragment.getActivity() != null && anchor != null) {
            String text = PromoteTooltips.getTooltipText(media, type, (ListViewFragment) this.fragment);
            new TooltipBuilder(this.fragment.getActivity(), new TooltipText(text)).anchor(anchor).build().show();
        }
    }

    @Override
    public void onSaveToCollectionClicked(Media media) {
        // The row offers a post just saved: it stays saved (a toggle would remove it), and the sheet of the
        // collections takes it into one.
        if (!CollectionStore.getInstance(this.userSession).isSaved(media)) {
            CollectionStore.getInstance(this.userSession).toggle(media);
        }
        if (this.fragment != null && this.fragment.getActivity() != null) {
            new SaveToCollectionSheet(this.fragment.getActivity(), this.userSession, media).show();
        }
    }

    @Override
    public void onViewSavedClicked(Media media) {
        if (this.fragment != null) {
            new ModalLauncher(ModalActivity.class, "app.ui.SavedFeedFragment", new Bundle(), this.fragment.getContext(),
                    this.userSession.userId).setModule(moduleName()).launch();
        }
    }

    @Override
    public void onTagsCountClicked(Media media) {
    }

    @Override
    public void onVideoTagsClicked(Media media) {
        if (this.fragment != null) {
            openTaggedPeople(this.fragment.getContext(), this.userSession, media, moduleName());
        }
    }

    // The people tagged in a post, listed on their own screen.
    public static void openTaggedPeople(android.content.Context context, UserSession userSession, Media media, String module) {
        ArrayList<User> tags = new ArrayList<>();
        for (Object tag : media.getTagsList()) {
            tags.add((User) tag);
        }
        Bundle arguments = new Bundle();
        arguments.putString("media_id", media.getId());
        arguments.putParcelableArrayList("people_tag_list", tags);
        new ModalLauncher(ModalActivity.class, "app.ui.PeopleTagListFragment", arguments, context, userSession.userId).setModule(module).launch();
    }

    @Override
    public void onViolationLearnMoreClicked() {
        if (this.fragment != null) {
            openLink(UrlHelper.buildUrl("http://help.dalnera.com/", this.fragment.getContext()));
        }
    }

    @Override
    public void onProfileClicked(Media media, User user, int position) {
        if (this.fragment != null && user != null) {
            PermissionChecker.openProfile(this.fragment.getContext(), this.userSession, user, moduleName(), media);
        }
    }

    @Override
    public void onUnavailableProfileClicked(Media media, int position) {
    }

    @Override
    public void onReelRingClicked(ReelModel reel, Media media, int position) {
        if (this.fragment == null || reel == null) {
            return;
        }
        Bundle arguments = new Bundle();
        java.util.ArrayList<String> reelIds = new java.util.ArrayList<>();
        reelIds.add(reel.getId());
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", reelIds);
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", reelIds);
        arguments.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID", reel.getId());
        new ModalLauncher(ModalActivity.class, ControllerRegistry.VIEWER_FRAGMENT, arguments, this.fragment.getContext(),
                this.userSession.userId).setModule(moduleName()).launch();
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

    // A hashtag post's "..." button: the hashtag's options, to share it or report it.
    @Override
    public void onHashtagOptionsClicked(Media media, Hashtag hashtag, int position) {
        if (this.fragment != null && this.fragment.getContext() != null && hashtag != null) {
            new HashtagMenuClickListener(new HashtagDialogState(this.fragment.getContext(), hashtag, null, this.fragment, this.userSession)).onClick(null);
        }
    }

    // The "..." button of a post's header: the post's options menu, for this screen's feed.
    public void onMediaOptionsClicked(Media media, PlaybackItemState state, int position) {
        if (this.fragment == null || this.fragment.getActivity() == null) {
            return;
        }
        AnalyticsSession analyticsSession = null;
        for (Object collaborator : this.collaborators) {
            if (collaborator instanceof AnalyticsSession) {
                analyticsSession = (AnalyticsSession) collaborator;
            }
        }
        FeedSource source = this.fragment instanceof MainFeedFragment ? FeedSource.MAIN_FEED : FeedSource.SINGLE_MEDIA_FEED;
        // The screens the menu opens (edit, ...) find the post by its id.
        MediaCache.INSTANCE.put(media);
        PostActionMenu menu = new PostActionMenu(this.fragment, this.fragment.getActivity(), FragmentManagerCompat.of(this.fragment.getActivity()),
                this.fragment.getLoaderManager(), this.fragment, media, state, this.userSession, source, position,
                state.currentIndex, analyticsSession, FeedTextLayouts.get(this.fragment.getContext(), this.userSession), null, null);
        menu.playback = state instanceof CarouselState ? (CarouselState) state : null;
        menu.feedbackListener = new PostHideListener(media, state);
        menu.showActionMenu();
    }

    @Override
    public void onCtaClicked(Media media, PlaybackItemState state, boolean fromLink) {
        openLink(media.getCtaLink());
    }

    @Override
    public void onCloseFriendsBadgeClicked(Media media) {
    }

    @Override
    public void onFollowClicked(Media media, PlaybackItemState state) {
        User owner = media.getUser();
        if (owner == null) {
            return;
        }
        FollowStatus status = owner.privacyStatus == PrivacyStatus.PrivacyStatusPrivate ? FollowStatus.FollowStatusRequested : FollowStatus.FollowStatusFollowing;
        FeedActionService.getInstance(this.userSession).updateFollow(owner, status, true);
        ApiRequestBuilder request = new ApiRequestBuilder(this.userSession);
        request.method = HttpMethod.POST;
        RequestExecutor.schedule(request.setPath("friendships/create/%s/", owner.getId()).setResponseType(SimpleApiResponse.class).build());
    }

    @Override
    public void onVenueClicked(FeedItem item) {
        // A place with a page opens it; a bare point (no venue id) shows on a map in a dialog.
        if (this.fragment != null && item.venue != null && this.fragment.getActivity() != null) {
            MapDialogHelper.shareVenueLocation(item.getMedia(), this.fragment);
            if (item.venue.id != null) {
                new MapDialogHelper().openMediaLocation(this.fragment.getActivity(), item.venue.id, true, null);
            } else {
                new MapDialogHelper().showLocationDialog(this.fragment.getActivity(), item.venue.latitude, item.venue.longitude, true);
            }
        }
    }

    @Override
    public void onCollectionItemTapped(FeedItem item, CarouselState state, int position, int childIndex) {
        onMediaTapped(item, state, position);
    }

    @Override
    public void onCollectionVideoPlayClicked(FeedItem item, CarouselState state, int position) {
        onVideoPlayClicked(item, state, position);
    }

    @Override
    public void onAdHidden(PlaybackItemState state, HideReason reason) {
        if (state.media != null) {
            hidePost(state.media, reason.name().toLowerCase());
        }
    }

    @Override
    public void onFeedbackOptionSelected(Media media, int index, PlaybackItemState state) {
        FeedbackOption option = (FeedbackOption) media.getFeedbackOptions().get(index);
        hidePost(media, option.value);
    }

    @Override
    public void onBrandPollAnswered(BrandPollItem item, int index, BrandPollContext context) {
        AnalyticsEvent.create("brand_poll_answered", this.fragment).withParam("poll_id", item.getId()).withParam("answer", String.valueOf(index)).log();
    }

    @Override
    public void onBusinessNetegoReason(BusinessNetegoItem item, HashtagMenuAction action, BusinessNetegoContext context) {
        AnalyticsEvent.create("business_netego_hidden", this.fragment).withParam("unit_id", item.id).withParam("reason", action.name().toLowerCase()).log();
    }

    @Override
    public void onReloadClicked(FeedItem item) {
    }

    @Override
    public void logPageChange(Media carousel, Media previous, Media current, int section, int previousIndex, int index) {
    }

    // A business unit's hide menu: the unit turns into its tombstone, whose reasons finish it.
    public static void onMenuAction(FeedActionHandler host, BusinessNetegoItem item, int position, HashtagMenuAction action) {
        MainFeedAdapter adapter = host.feedAdapter();
        if (adapter != null) {
            adapter.getBusinessNetegoState(item, position).state = action;
            MainFeedAdapter.refresh(adapter);
        }
    }

    // A facepile unit's "hide this": the unit leaves the feed.
    public static void handleAction(FeedActionHandler row, FacepileModel media, int position, HashtagMenuAction action) {
        MainFeedAdapter adapter = row.feedAdapter();
        if (adapter != null && adapter.getFacepileState(media) != null) {
            adapter.getFacepileState(media).dismissed = true;
            adapter.feedItems.removeIf(item -> ((HomeFeedUnit) item).payload == media);
            MainFeedAdapter.refresh(adapter);
        }
    }

    // A suggested hashtags unit's hide: the unit leaves the feed (a dismissed interest unit isn't shown).
    public static void handle(FeedActionHandler handler, int position, String unitId, HashtagMenuAction action) {
        MainFeedAdapter adapter = handler.feedAdapter();
        if (adapter != null && adapter.suggestionsUnit != null && adapter.suggestionsUnit.getId().equals(unitId)) {
            adapter.suggestionsUnit.dismissed = true;
            MainFeedAdapter.refresh(adapter);
        }
    }

    // The "..." of a feed unit's header: its options, "hide this" and the about page.
    public void onUnitOptionsClicked(FacepileModel unit, FeedUnitState state) {
        if (this.fragment == null || this.fragment.getActivity() == null) {
            return;
        }
        OptionsDialogHelper helper = new OptionsDialogHelper(this.fragment.getContext(), this.fragment.getActivity());
        helper.feedItem = new HideTarget(this, unit, state.position);
        new DialogBuilder(this.fragment.getContext()).setItems(OptionsDialogHelper.buildOptions(helper), new PostOptionsClickListener(helper))
                .setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    private MainFeedAdapter feedAdapter() {
        for (Object collaborator : this.collaborators) {
            if (collaborator instanceof MainFeedAdapter) {
                return (MainFeedAdapter) collaborator;
            }
        }
        return null;
    }
}
