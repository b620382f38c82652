package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.Config;

/** The home feed's own units, each loaded with the feed's posts from the shipped timeline, then used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class FeedUnitsTest extends BackendTestSupport {
    /** The loaded unit of this id. */
    static <T> T unit(MainFeedFragment feed, String id) {
        // Units are matched on their key. The payload is cast unchecked to whatever type the
        // caller assigns, so a wrong type fails only at the caller's assignment.
        for (Object item : feed.adapter.feedItems) {
            if (((HomeFeedUnit) item).key.equals(id)) {
                return (T) ((HomeFeedUnit) item).payload;
            }
        }
        // A missing key fails the test at once and names the key.
        throw new AssertionError("not loaded: " + id);
    }
    static MainFeedFragment startOnTheFeed() throws InterruptedException {
        MainActivity activity = startApp();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // Requires at least one item and an idle loader, so the test never looks at a feed that is
        // still loading.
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
            // Items are compared by identity, and n counts only rows of this unit, so n of 2
            // returns the unit's third row.
            if (feed.adapter.getItem(i) == model && n-- == 0) {
                // A fresh row view is built for that position; it is not one of the list's
                // attached children.
                return feed.adapter.getView(i, null, feed.getListView());
            }
        }
        throw new AssertionError("not in the feed: " + model);
    }

    /** A carousel laid out at a screen's width, so its cards are made. */
    static void layOut(View cards) {
        // The width is exact at 1080 and the height unspecified, so the recycler sizes itself to
        // its content and binds its cards as children.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
    }

    @Test
    public void theEndOfFeedUnitsLinkOpensAndClosingItHidesItAndTellsTheBackend() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        EndOfFeedItem unit = unit(feed, "eof_unit");
        View row = rowOf(feed, unit);
        assertEquals(feed.getString(R.string.eof_about_recommended_posts), ((android.widget.TextView) row.findViewById(R.id.feed_unit_button)).getText().toString());
        row.findViewById(R.id.feed_unit_button).performClick();
        // String.valueOf turns missing data into the text null, so the startsWith check fails
        // instead of throwing.
        assertTrue(String.valueOf(shadowOf(feed.getActivity()).getNextStartedActivity().getData()).startsWith("https://example.org/about"));

        row.findViewById(R.id.feed_unit_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes every end-of-feed unit from the feed's items.
        for (Object item : feed.adapter.feedItems) {
            assertFalse(((HomeFeedUnit) item).type == FeedItemType.END_OF_FEED_UNIT);
        }
        waitFor(() -> this.backend.standIn.sent.contains("POST feed/hide_feed_post e_m_pks="));
    }

    @Test
    public void suggestedUsersCardsDismissFollowAndOpenTheProfile() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        MediaItemSource unit = unit(feed, "suggested_1");
        View row = rowOf(feed, unit);
        android.support.v7.widget.RecyclerView cards = row.findViewById(R.id.netego_carousel_view);
        layOut(cards);
        // The unit starts with two suggested users, one card each.
        assertEquals(2, cards.getAdapter().getItemCount());
        NetegoCarouselHolder carousel = (NetegoCarouselHolder) row.getTag();
        assertEquals(View.VISIBLE, carousel.seeAllButton.getVisibility());
        carousel.seeAllButton.performClick();
        assertEquals("app.ui.FindPeopleListener", shadowOf(feed.getActivity()).getNextStartedActivity().getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));

        SuggestedUserCardHolder carl = (SuggestedUserCardHolder) cards.getChildAt(0).getTag();
        assertEquals("carl", carl.usernameText.getText().toString());
        carl.dismissButton.performClick();
        // Dismissing removes the first card from both the adapter and the unit, so the other user
        // moves to index 0.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("dana", ((RecommendedUserItem) unit.getItem(0)).user.getUsername());

        // Laid out again so the recycler's first child is bound to the remaining user.
        layOut(cards);
        SuggestedUserCardHolder dana = (SuggestedUserCardHolder) cards.getChildAt(0).getTag();
        dana.followButton.performClick();
        // Following changes the button's label at once, without waiting for the backend.
        assertEquals(feed.getString(R.string.follow_button_following), dana.followButton.getText().toString());
        dana.containerView.performClick();
        assertEquals("profile", shadowOf(feed.getActivity()).getNextStartedActivity().getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void aNewSuggestionsBigBadgeShrinksToADotOnceShown() throws Exception {
        // The badge flag is static, so it is reset here in case an earlier test in the same
        // process set it.
        NewBadgeState.shown = false;
        MainFeedFragment feed = startOnTheFeed();
        MediaItemSource unit = unit(feed, "suggested_1");
        // Selects the unit's position so its carousel row is displayed among the list's children,
        // which is what marks it as shown.
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            if (feed.adapter.getItem(i) == unit) {
                feed.getListView().setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View cardView = null;
        for (int i = 0; i < feed.getListView().getChildCount(); i++) {
            View cards = feed.getListView().getChildAt(i).findViewById(R.id.netego_carousel_view);
            // Keeps the first carousel found among the displayed rows and takes its first card.
            cardView = cards != null && cardView == null ? ((android.view.ViewGroup) cards).getChildAt(0) : cardView;
        }
        View badge = cardView.findViewById(R.id.suggested_user_card_new_badge);
        View dot = cardView.findViewById(R.id.suggested_user_card_small_circle_new_badge);
        // Half a second of idle lets the delayed badge change run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(NewBadgeState.shown);
    }

    @Test
    public void tappingAnExploreCarouselPostOpensAContextualFeedOfItsPosts() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        VisitExploreItem unit = unit(feed, "explore_1");
        ViewGroup strip = (ViewGroup) ((ViewGroup) rowOf(feed, unit).findViewById(R.id.feed_unit_options)).getChildAt(0);
        // The strip holds two post thumbnails, and the second one is tapped.
        assertEquals(2, strip.getChildCount());

        strip.getChildAt(1).performClick();
        android.content.Intent opened = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(ContextualMediaFragment.class.getName(), opened.getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
        com.dalnera.modal.ModalActivity modal = org.robolectric.Robolectric.buildActivity(com.dalnera.modal.ModalActivity.class, opened).setup().get();
        ContextualMediaFragment contextual = (ContextualMediaFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The contextual feed lists the unit's posts in their order, starting with the first one,
        // not the tapped one.
        assertEquals("202_102", contextual.posts.get(0).getId());
        assertEquals("206_102", contextual.posts.get(1).getId());
        assertEquals(2, contextual.getListView().getCount());
        boolean logged = false;
        // Scans the uploader's recent events for the open event by its name.
        for (AnalyticsEvent event : AnalyticsUploader.getRecentEvents()) {
            logged |= "visit_explore_contextual_feed_open".equals(event.name);
        }
        assertTrue(logged);
    }

    @Test
    public void facepileUnitShowsItsFacesAndItsButtonOpensTheLink() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        FacepileModel unit = unit(feed, "invite_1");
        // The facepile unit shows as three rows, header, message and footer, reached by index.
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
        SuggestionUnit unit = unit(feed, "invites_1");
        // The first invite entry is cast to a friend model so its invited flag can be read after
        // the tap.
        com.dalnera.model.fbfriend.FbFriend friend = (com.dalnera.model.fbfriend.FbFriend) unit.invites.get(0);
        View row = rowOf(feed, unit);
        android.support.v7.widget.RecyclerView cards = row.findViewById(R.id.netego_carousel_view);
        layOut(cards);
        SuggestedInviteViewHolder card = (SuggestedInviteViewHolder) cards.getChildViewHolder(cards.getChildAt(0));
        assertEquals("Gail Hart", card.nameView.getText().toString());
        card.inviteButton.performClick();
        // The flag flips at once, before the backend call that is waited for next.
        assertTrue(friend.invited);
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/fb/send_fb_invites_many/"));

        ((CarouselHolder) row.getTag()).iconButton.performClick();
        // Picking hide marks the unit hidden and sends the dismiss request.
        PostOptionsMenuTest.pick(feed.getString(R.string.si_hide));
        assertTrue(unit.hidden);
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/invites/feed_unit_dismiss/"));
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void hashtagAndAccountCardsFollowDismissAndOpenTheHashtag() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        MediaItemSource unit = unit(feed, "interests_1");
        AccountRecItem tag = (AccountRecItem) unit.items.get(1);
        View row = rowOf(feed, unit);
        android.support.v7.widget.RecyclerView cards = ((CarouselViewHolder) row.getTag()).recyclerView;
        layOut(cards);
        // The unit's four items are the last four adapter positions, so any cards before them are
        // skipped; with six adapter items, first is 2.
        int first = cards.getAdapter().getItemCount() - 4;
        CardViewHolder carl = (CardViewHolder) cards.findViewHolderForAdapterPosition(first);
        assertEquals("carl Carl Berg", carl.title.getText() + " " + carl.subtitle.getText());

        // Four cards: the last is off screen while carl's X takes carl out.
        assertNull(cards.findViewHolderForAdapterPosition(first + 3));
        carl.dismissButton.performClick();
        layOut(cards);
        // After the dismissal the unit keeps three items and the adapter shrinks by one, so the
        // hashtag card moves up to the first of the unit's positions.
        assertEquals(3, unit.items.size());
        assertEquals(first + 3, cards.getAdapter().getItemCount());
        CardViewHolder lake = (CardViewHolder) cards.findViewHolderForAdapterPosition(first);
        assertEquals("#lake 5,400 posts", lake.title.getText() + " " + lake.subtitle.getText());
        lake.hashtagFollowButton.performClick();
        // The follow status is set on the item's hashtag model at once; the request is waited for
        // afterwards.
        assertEquals(FollowStatus.Following, tag.hashtagName.followStatus);
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/tags/follow/lake/"));
        lake.cardView.performClick();
        assertEquals("app.ui.HashtagFeedFragment", shadowOf(feed.getActivity()).getNextStartedActivity().getStringExtra(com.dalnera.modal.ModalActivity.EXTRA_FRAGMENT_NAME));
    }
    @Test
    public void groupHeaderMoreMenuHidesTheGroupOrOpensItsLink() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        // The group header unit's payload is a plain feed row.
        FeedRow header = unit(feed, "group_1");
        View row = rowOf(feed, header);
        ((SeparatorViewHolder) row.getTag()).moreButton.performClick();
        // The menu lists the link itself as a row, picked by its text.
        PostOptionsMenuTest.pick("https://example.org/why");
        assertEquals("https://example.org/why", String.valueOf(shadowOf(feed.getActivity()).getNextStartedActivity().getData()));

        ((SeparatorViewHolder) row.getTag()).moreButton.performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide));
        // Hiding removes every group header from the feed's items.
        for (Object item : feed.adapter.feedItems) {
            assertFalse(((HomeFeedUnit) item).type == FeedItemType.GROUP_HEADER);
        }
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/feed/hide_feed_post/"));
    }
    @Test
    public void hidingAPostLeavesATombstoneWhoseButtonShowsItAgain() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        // ben's 202_102 is a post whose menu only hides it.
        ((FeedProfileHeaderHolder) CommentThreadTest.feedPostsView((com.dalnera.mainactivity.MainActivity) feed.getActivity(), "202_102", R.id.row_feed_profile_header).getTag()).getMoreButton().performClick();
        PostOptionsMenuTest.pick(feed.getString(R.string.hide_this));
        waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/feed/hide_feed_post/"));

        // After the hide request the feed has a tombstone row, found by its holder type.
        TombstoneViewHolder tombstone = (TombstoneViewHolder) rowTagged(feed, TombstoneViewHolder.class).getTag();
        assertEquals(feed.getString(R.string.tombstone_report_thanks), tombstone.titleView.getText().toString());
        assertEquals(feed.getString(R.string.tombstone_show_post), tombstone.undoButton.getText().toString());
        tombstone.undoButton.performClick();
        // Idling lets the undo put the post's rows back.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rowTagged(feed, FeedProfileHeaderHolder.class) != null);
        // No position's row may still be a tombstone.
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            assertFalse(feed.adapter.getView(i, null, feed.getListView()).getTag() instanceof TombstoneViewHolder);
        }
    }

    @Test
    public void tappingATileUnitOpensAContextualFeedOfItsPosts() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        TileUnitModel unit = unit(feed, "tile_1");
        View row = rowOf(feed, unit);
        // The tile unit shows as a grid row.
        assertTrue(row.getTag() instanceof GridViewHolder);

        row.performClick();
        android.content.Intent opened = shadowOf(feed.getActivity()).getNextStartedActivity();
        com.dalnera.modal.ModalActivity modal = org.robolectric.Robolectric.buildActivity(com.dalnera.modal.ModalActivity.class, opened).setup().get();
        ContextualMediaFragment contextual = (ContextualMediaFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The module name records that the tile grid opened the contextual feed.
        assertEquals("feed_contextual_tile_grid", contextual.getModuleName());
        assertEquals("203_101", contextual.posts.get(0).getId());
        assertEquals("207_1", contextual.posts.get(1).getId());
    }

    @Test
    public void aSuggestedPostsGroupBelowTheScreenIsPinnedAtTheFootAndATapScrollsOn() throws Exception {
        // A phone's window is in touch mode, as a finger leaves it, so the list keeps no row selected (Robolectric's starts out of it).
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainFeedFragment feed = startOnTheFeed();
        // The stories tray's row grows once its reels answer: a smooth scroll it outgrows never brings in a new row, and never ends.
        waitFor(() -> feed.reelTrayController.trayAdapter.getReelCount() == 6);
        shadowOf(Looper.getMainLooper()).idle();

        // The pinned group view is the first child of the list's footer.
        ViewGroup caboose = (ViewGroup) ((ViewGroup) feed.getView().findViewById(R.id.feed_list_footer)).getChildAt(0);
        assertEquals(View.VISIBLE, caboose.getVisibility());
        // The separator, the group's header, the story's author and its post, under the shadow.
        assertEquals(5, caboose.getChildCount());
        assertEquals("Suggested Posts", ((SeparatorViewHolder) caboose.getChildAt(1).getTag()).textView.getText().toString());

        // The last visible position before the tap is the baseline that the scroll must pass.
        int last = feed.getListView().getLastVisiblePosition();
        caboose.performClick();
        // The list scrolls smoothly, frame by frame, and stays there once the photo of the post it brought in, amy's, has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // One second of idle lets the smooth scroll run through its frames.
        assertTrue(feed.getListView().getLastVisiblePosition() > last);
        waitFor(((com.dalnera.feed.widget.IgProgressImageView) feed.getListView().findViewById(R.id.row_feed_photo_imageview))::isImageLoaded);
        assertTrue(feed.getListView().getLastVisiblePosition() > last);
    }

    @Test
    public void theSeeMoreRowOpensExploreAndTheBusinessUnitsButtonTheSwitchToABusinessProfile() throws Exception {
        MainFeedFragment feed = startOnTheFeed();
        View seeMore = rowOf(feed, unit(feed, "see_more_1"));
        assertEquals("See More Posts", ((android.widget.TextView) seeMore.findViewById(R.id.see_more_title)).getText().toString());
        seeMore.performClick();
        // See more switches the main activity to the search tab instead of starting an activity.
        assertEquals(TabType.SEARCH, ((MainActivity) feed.getActivity()).getCurrentTab());

        View business = rowOf(feed, unit(feed, "business_1"));
        assertEquals("Switch", ((android.widget.TextView) business.findViewById(R.id.feed_unit_button)).getText().toString());
        business.findViewById(R.id.feed_unit_button).performClick();
        // The business button starts the conversion activity, checked by class name.
        assertEquals(com.dalnera.business.activity.BusinessConversionActivity.class.getName(), shadowOf(feed.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The feed's first row whose holder is of the given kind. */
    static View rowTagged(MainFeedFragment feed, Class<?> holder) {
        // Builds a fresh view for each position until its holder tag matches, and fails the test
        // if no row matches.
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            View row = feed.adapter.getView(i, null, feed.getListView());
            if (holder.isInstance(row.getTag())) {
                return row;
            }
        }
        throw new AssertionError("no row held by " + holder.getSimpleName());
    }
}
