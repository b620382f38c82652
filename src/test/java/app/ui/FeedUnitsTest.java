package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home feed's own units, each put into the loaded feed as the feed does, then used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class FeedUnitsTest extends BackendTestSupport {
    static MainFeedFragment startOnTheFeed() throws InterruptedException {
        MainActivity activity = startApp();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        waitFor(() -> !feed.adapter.feedItems.isEmpty() && !feed.feedLoader.loading);
        return feed;
    }

    /** The feed's first row for a unit. */
    static View rowOf(MainFeedFragment feed, Object model) {
        return rowOf(feed, model, 0);
    }

    /** The feed's n-th row for a unit (a unit such as the facepile shows as several rows). */
    static View rowOf(MainFeedFragment feed, Object model, int n) {
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            if (feed.adapter.getItem(i) == model && n-- == 0) {
                return feed.adapter.getView(i, null, feed.getListView());
            }
        }
        throw new AssertionError("not in the feed: " + model);
    }

    /** A carousel laid out at a screen's width, so its cards are made. */
    static void layOut(View cards) {
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
    }

    @Test
    public void closingTheEndOfFeedUnitHidesItAndTellsTheBackend() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        EndOfFeedItem unit = new EndOfFeedItem();
        unit.id = "eof_unit";
        unit.title = "Suggested Posts";
        unit.trackingToken = "token";
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.END_OF_FEED_UNIT, unit), 2);
        View row = rowOf(feed, unit);
        assertEquals(feed.getString(R.string.eof_about_recommended_posts), ((android.widget.TextView) row.findViewById(R.id.feed_unit_button)).getText().toString());

        row.findViewById(R.id.feed_unit_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Object item : feed.adapter.feedItems) {
            assertFalse(((FeedItem2) item).type == FeedItemType.END_OF_FEED_UNIT);
        }
        waitFor(() -> this.backend.standIn.sent.contains("POST feed/hide_feed_post e_m_pks="));
    }

    @Test
    public void suggestedUsersCardsDismissFollowAndOpenTheProfile() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        MediaItemSource unit = new MediaItemSource();
        unit.id = "suggested_1";
        unit.title = "Suggested for You";
        unit.kind = SuggestedCardStyle.NO_CONTENT_THUMBNAIL;
        for (String name : new String[] {"carl", "dana"}) {
            RecommendedUserItem card = new RecommendedUserItem();
            card.user = new User(name.equals("carl") ? "31" : "32", name);
            card.context = "Suggested for you";
            unit.items.add(card);
        }
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.SUGGESTED_USERS, unit), 1);
        View row = rowOf(feed, unit);
        android.support.v7.widget.RecyclerView cards = row.findViewById(R.id.netego_carousel_view);
        layOut(cards);
        assertEquals(2, cards.getAdapter().getItemCount());
        NetegoCarouselHolder carousel = (NetegoCarouselHolder) row.getTag();
        assertEquals(View.VISIBLE, carousel.seeAllButton.getVisibility());
        carousel.seeAllButton.performClick();
        assertEquals("app.ui.FindPeopleListener", shadowOf(feed.getActivity()).getNextStartedActivity().getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));

        SuggestedUserCardHolder carl = (SuggestedUserCardHolder) cards.getChildAt(0).getTag();
        assertEquals("carl", carl.usernameText.getText().toString());
        carl.dismissButton.performClick();
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("dana", ((RecommendedUserItem) unit.getItem(0)).user.getUsername());

        layOut(cards);
        SuggestedUserCardHolder dana = (SuggestedUserCardHolder) cards.getChildAt(0).getTag();
        dana.followButton.performClick();
        assertEquals(feed.getString(R.string.follow_button_following), dana.followButton.getText().toString());
        dana.containerView.performClick();
        assertEquals("profile", shadowOf(feed.getActivity()).getNextStartedActivity().getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void aNewSuggestionsBigBadgeShrinksToADotOnceShown() throws Exception {
        NewBadgeState.shown = false;
        MainFeedFragment feed = startOnTheFeed();
        MediaItemSource unit = new MediaItemSource();
        unit.id = "suggested_new";
        unit.title = "Suggested for You";
        unit.kind = SuggestedCardStyle.NO_CONTENT_THUMBNAIL;
        RecommendedUserItem card = new RecommendedUserItem();
        card.user = new User("33", "eve");
        card.isNew = true;
        unit.items.add(card);
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.SUGGESTED_USERS, unit), 0);
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            if (feed.adapter.getItem(i) == unit) {
                feed.getListView().setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View cardView = null;
        for (int i = 0; i < feed.getListView().getChildCount(); i++) {
            View cards = feed.getListView().getChildAt(i).findViewById(R.id.netego_carousel_view);
            cardView = cards != null ? ((android.view.ViewGroup) cards).getChildAt(0) : cardView;
        }
        View badge = cardView.findViewById(R.id.suggested_user_card_new_badge);
        View dot = cardView.findViewById(R.id.suggested_user_card_small_circle_new_badge);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(NewBadgeState.shown);
    }

    @Test
    public void tappingAnExploreCarouselPostOpensAContextualFeedOfItsPosts() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        VisitExploreItem unit = new VisitExploreItem();
        unit.id = "explore_1";
        unit.title = "Explore";
        unit.media.add(feed.adapter.getFeedItem(1).getMedia());
        unit.media.add(feed.adapter.getFeedItem(5).getMedia());
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.VISIT_EXPLORE, unit), 0);
        ViewGroup strip = (ViewGroup) ((ViewGroup) rowOf(feed, unit).findViewById(R.id.feed_unit_options)).getChildAt(0);
        assertEquals(2, strip.getChildCount());

        strip.getChildAt(1).performClick();
        android.content.Intent opened = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ContextualMediaFragment.class.getName(), opened.getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
        com.dalnera.modal.ModalActivity modal = org.robolectric.Robolectric.buildActivity(com.dalnera.modal.ModalActivity.class, opened).setup().get();
        ContextualMediaFragment contextual = (ContextualMediaFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("202_102", contextual.posts.get(0).getId());
        assertEquals("206_102", contextual.posts.get(1).getId());
        assertEquals(2, contextual.getListView().getCount());
        boolean logged = false;
        for (AnalyticsEvent event : AnalyticsUploader.getRecentEvents()) {
            logged |= "visit_explore_contextual_feed_open".equals(event.name);
        }
        assertTrue(logged);
    }

    @Test
    public void facepileUnitShowsItsFacesAndItsButtonOpensTheLink() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        FacepileModel unit = new FacepileModel();
        unit.id = "invite_1";
        unit.headerTitle = "Invite Friends";
        unit.message = "2 friends are here";
        unit.facepileUsers = java.util.Arrays.asList(new User("41", "eve"), new User("42", "finn"));
        unit.actionText = "Invite";
        unit.actionUrl = "https://example.org/invite";
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.INVITE_FROM_FB, unit), 1);
        View header = rowOf(feed, unit, 0);
        assertEquals("Invite Friends", ((android.widget.TextView) header.findViewById(R.id.family_bridges_feed_unit_header_title)).getText().toString());
        assertEquals("2 friends are here", ((android.widget.TextView) rowOf(feed, unit, 1).findViewById(R.id.content_message)).getText().toString());

        View footer = rowOf(feed, unit, 2);
        assertEquals("Invite", ((android.widget.TextView) footer.findViewById(R.id.footer_main_action_text)).getText().toString());
        footer.findViewById(R.id.footer_cta).performClick();
        assertEquals("https://example.org/invite", String.valueOf(shadowOf(feed.getActivity()).getNextStartedActivity().getData()));
    }

    @Test
    public void inviteCardSendsAnInviteAndTheMenuHidesTheUnit() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        SuggestionUnit unit = new SuggestionUnit();
        unit.id = "invites_1";
        unit.title = "Invite Friends";
        com.dalnera.model.fbfriend.FbFriend friend = new com.dalnera.model.fbfriend.FbFriend();
        friend.id = "5001";
        friend.fullName = "Gail Hart";
        unit.invites.add(friend);
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.SUGGESTED_INVITES, unit), 1);
        View row = rowOf(feed, unit);
        android.support.v7.widget.RecyclerView cards = row.findViewById(R.id.netego_carousel_view);
        layOut(cards);
        SuggestedInviteViewHolder card = (SuggestedInviteViewHolder) cards.getChildViewHolder(cards.getChildAt(0));
        assertEquals("Gail Hart", card.nameView.getText().toString());
        card.inviteButton.performClick();
        assertTrue(friend.invited);
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/fb/send_fb_invites_many/"));

        ((CarouselHolder) row.getTag()).iconButton.performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.si_hide));
        assertTrue(unit.hidden);
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/invites/feed_unit_dismiss/"));
    }

    @Test
    public void hashtagAndAccountCardsFollowDismissAndOpenTheHashtag() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        MediaItemSource unit = new MediaItemSource();
        unit.id = "interests_1";
        unit.title = "Suggested Hashtags";
        unit.interestBased = true;
        AccountRecItem account = new AccountRecItem("31", AccountRecItem.Type.USER);
        account.user = new User("31", "carl");
        AccountRecItem tag = new AccountRecItem("lake", AccountRecItem.Type.HASHTAG);
        tag.hashtagName = new com.dalnera.model.hashtag.Hashtag("lake");
        unit.items.add(account);
        unit.items.add(tag);
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.SUGGESTED_HASHTAGS, unit), 1);
        View row = rowOf(feed, unit);
        android.support.v7.widget.RecyclerView cards = ((CarouselViewHolder) row.getTag()).recyclerView;
        layOut(cards);
        int first = cards.getAdapter().getItemCount() - 2;

        ((CardViewHolder) cards.findViewHolderForAdapterPosition(first)).dismissButton.performClick();
        assertEquals(1, unit.items.size());
        layOut(cards);
        CardViewHolder lake = (CardViewHolder) cards.findViewHolderForAdapterPosition(first);
        lake.hashtagFollowButton.performClick();
        assertEquals(FollowStatus.Following, tag.hashtagName.followStatus);
        lake.cardView.performClick();
        assertEquals("app.ui.HashtagFeedFragment", shadowOf(feed.getActivity()).getNextStartedActivity().getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
    }
    @Test
    public void groupHeaderMoreMenuHidesTheGroupOrOpensItsLink() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        FeedRow header = new FeedRow();
        header.id = "group_1";
        header.type = RowType.GROUP_HEADER;
        header.text = "Suggested Posts";
        header.linkInfo = new LinkInfo();
        header.linkInfo.url = "https://example.org/why";
        feed.adapter.insertItem(new FeedItem2(header.id, FeedItemType.GROUP_HEADER, header), 2);
        View row = rowOf(feed, header);
        ((SeparatorViewHolder) row.getTag()).moreButton.performClick();
        PostOptionsMenuTest.pick("https://example.org/why");
        assertEquals("https://example.org/why", String.valueOf(shadowOf(feed.getActivity()).getNextStartedActivity().getData()));

        ((SeparatorViewHolder) row.getTag()).moreButton.performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide));
        for (Object item : feed.adapter.feedItems) {
            assertFalse(((FeedItem2) item).type == FeedItemType.GROUP_HEADER);
        }
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/feed/hide_feed_post/"));
    }
    @Test
    public void hidingAPostLeavesATombstoneWhoseButtonShowsItAgain() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        feed.adapter.getFeedItem(0).getMedia().showsHideOnly = true;
        ((MediaHolder2) rowTagged(feed, MediaHolder2.class).getTag()).getMoreButton().performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide_this));
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/feed/hide_feed_post/"));

        TombstoneViewHolder tombstone = (TombstoneViewHolder) rowTagged(feed, TombstoneViewHolder.class).getTag();
        assertEquals(feed.getString(R.string.tombstone_report_thanks), tombstone.titleView.getText().toString());
        assertEquals(feed.getString(R.string.tombstone_show_post), tombstone.undoButton.getText().toString());
        tombstone.undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rowTagged(feed, MediaHolder2.class) != null);
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            assertFalse(feed.adapter.getView(i, null, feed.getListView()).getTag() instanceof TombstoneViewHolder);
        }
    }

    @Test
    public void tappingATileUnitOpensAContextualFeedOfItsPosts() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        TileUnitModel unit = new TileUnitModel();
        unit.id = "tile_1";
        unit.title = "Posts for you";
        unit.items.add(feed.adapter.getFeedItem(1));
        unit.items.add(feed.adapter.getFeedItem(5));
        feed.adapter.insertItem(new FeedItem2(unit.id, FeedItemType.TILE_UNIT, unit), 0);
        View row = rowOf(feed, unit);
        assertTrue(row.getTag() instanceof GridViewHolder);

        row.performClick();
        android.content.Intent opened = shadowOf(feed.getActivity()).getNextStartedActivity();
        com.dalnera.modal.ModalActivity modal = org.robolectric.Robolectric.buildActivity(com.dalnera.modal.ModalActivity.class, opened).setup().get();
        ContextualMediaFragment contextual = (ContextualMediaFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("feed_contextual_tile_grid", contextual.getModuleName());
        assertEquals(feed.adapter.getFeedItem(2).getMedia().getId(), contextual.posts.get(0).getId());
        assertEquals(feed.adapter.getFeedItem(6).getMedia().getId(), contextual.posts.get(1).getId());
    }

    @Test
    public void aSuggestedPostsGroupBelowTheScreenIsPinnedAtTheFootAndATapScrollsOn() throws Exception {
        ExperimentValue.override(ExperimentFlags.CABOOSE_ENABLED.name, true);
        try {
            MainFeedFragment feed = startOnTheFeed();
            FeedRow separator = new FeedRow();
            separator.id = "separator_1";
            separator.type = RowType.SEPARATOR;
            FeedRow header = new FeedRow();
            header.id = "group_1";
            header.type = RowType.GROUP_HEADER;
            header.text = "Suggested Posts";
            ExploreStory story = new ExploreStory();
            story.groupId = header.id;
            story.media = feed.adapter.getFeedItem(1).getMedia();
            int end = feed.adapter.feedItems.size();
            feed.adapter.insertItem(new FeedItem2(separator.id, FeedItemType.SEPARATOR, separator), end);
            feed.adapter.insertItem(new FeedItem2(header.id, FeedItemType.GROUP_HEADER, header), end + 1);
            feed.adapter.insertItem(new FeedItem2("story_1", FeedItemType.EXPLORE_STORY, story), end + 2);
            shadowOf(Looper.getMainLooper()).idle();

            ViewGroup caboose = (ViewGroup) ((ViewGroup) feed.getView().findViewById(R.id.feed_list_footer)).getChildAt(0);
            assertEquals(View.VISIBLE, caboose.getVisibility());
            // The separator, the group's header, the story's author and its post, under the shadow.
            assertEquals(5, caboose.getChildCount());
            assertEquals("Suggested Posts", ((SeparatorViewHolder) caboose.getChildAt(1).getTag()).textView.getText().toString());

            int last = feed.getListView().getLastVisiblePosition();
            caboose.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(feed.getListView().getLastVisiblePosition() > last);
        } finally {
            ExperimentValue.override(ExperimentFlags.CABOOSE_ENABLED.name, null);
        }
    }

    /** The feed's first row whose holder is of the given kind. */
    static View rowTagged(MainFeedFragment feed, Class<?> holder) {
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            View row = feed.adapter.getView(i, null, feed.getListView());
            if (holder.isInstance(row.getTag())) {
                return row;
            }
        }
        throw new AssertionError("no row held by " + holder.getSimpleName());
    }
}
