/*
 * Builds the action bar header of a hashtag feed and starts the loaders and section bindings that
 * feed it. bindHeader reads preview data and a contextual title through titleResolver.host, then
 * picks one of several layouts: a title with a subtitle, a plain title, a full header with a
 * follow banner and related items, or a compact title with a reel ring or profile image. Each path
 * ends by handing the header helper's height controller the heights to use. followBinder and
 * reelClickListener hold this feed, and through followBinder.owner they reach the followStore and
 * dataSource fields. The static helpers bind a reel section, reset the action bar and start a
 * hashtag load.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.hashtag.ui.HashtagFollowButton;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class HashtagFeedFragment extends HashtagBaseFragment {
    public final FeedDataSource dataSource;
    public final FeedCallback feedCallback;
    public final FollowStore followStore;
    public final HashtagMenuBuilder relatedLoader;
    public final FeedTitleResolver titleResolver;

    private final FeedActions sectionController;

    /**
     * Built with this instance as its owner; bindHeader reaches followStore and dataSource through
     * followBinder.owner.
     */
    private final HashtagFollowBinder followBinder = new HashtagFollowBinder(this);
    private final HashtagHeaderHelper headerHelper;
    private final RelatedItemsController relatedItemsBinder;
    /**
     * A random UUID made once per instance; bindSection copies it into sectionController each time
     * it binds.
     */
    private final String sessionKey;

    private final ReelClickListener reelClickListener = new HashtagReelClickListener(this);
    private final boolean showFollowBanner;
    private final boolean showHeader;
    private final View.OnLongClickListener titleLongClickListener = new HashtagTitleLongClickListener(this);

    @Override
    public final void bindHeader(ActionBarHelper actionBarBuilder) {
        // Captured once and tested for null below; the later branches read hashtag, reelRingState
        // and the other fields from this same object.
        HashtagHeaderData previewData = titleResolver.host.headerProvider.get();
        String hashtag = titleResolver.host.title;
        String contextualDataTitle = titleResolver.getTitle();
        // Despite its name, this holds the preview hashtag's showFollowBanner flag, and it stays
        // false when there is no preview data.
        boolean loggedIn = false;

        if (titleResolver.host.headerProvider.get() != null) {
            loggedIn = titleResolver.host.headerProvider.get().hashtag.showFollowBanner;
        }

        // Precedence: a contextual title wins, then missing preview data, then the showFollowBanner flag on the
        // hashtag, then the full or compact header.
        if (contextualDataTitle != null) {
            ActionBarTitleHelper.setTitleWithSubtitle(actionBarBuilder, hashtag, contextualDataTitle);
            headerHelper.hashtagFeedListener.apply(actionBarBuilder, -1, -1);
        } else if (previewData == null) {
            actionBarBuilder.setTitle(hashtag);
            headerHelper.hashtagFeedListener.apply(actionBarBuilder, -1, -1);
        } else if (!loggedIn) {
            // The full header is inflated only when both constructor flags are set; otherwise this
            // branch only sets the plain title.
            if (showHeader && showFollowBanner) {
                View header = actionBarBuilder.addInflatedView(R.layout.hashtag_feed_header);
                // When showFollowBanner is false, the follow banner is hidden but the related items still show.
                header.findViewById(R.id.follow_banner).setVisibility(View.GONE);
                View relatedItems = header.findViewById(R.id.related_items);
                RelatedItemsViewBinder.bind(relatedItems, headerHelper.relatedItemsState);
                relatedItemsBinder.bindView(relatedItems);
                // The height is measured after the header view has been added, so the controller
                // receives a height that includes it.
                headerHelper.hashtagFeedListener.apply(actionBarBuilder, -1, actionBarBuilder.measureHeight());
            }
            actionBarBuilder.setTitle(hashtag);
        } else {
            // Reached when preview data exists, there is no contextual title, and the hashtag's
            // showFollowBanner flag is true.
            Hashtag hashtagModel = previewData.hashtag;
            ReelRingState reelRingState = previewData.reelRingState;
            if (showHeader) {
                if (showFollowBanner) {
                    actionBarBuilder.setTitle(hashtag);
                    View header = actionBarBuilder.addInflatedView(R.layout.hashtag_feed_header);
                    View followBanner = header.findViewById(R.id.follow_banner);
                    // The banner's top margin is set to zero here.
                    ViewUtils.setMarginTop(followBanner, 0);
                    Context context = headerHelper.context;
                    FollowBannerHolder holder = new FollowBannerHolder(followBanner);
                    // The presence of a reel ring decides which binder fills the banner; only the
                    // reel variant receives followBinder.
                    if (previewData.reelRingState != null) {
                        FollowBannerBinder.bindWithReel(holder, followBinder, previewData);
                    } else {
                        FollowBannerBinder.bindWithoutReel(holder, previewData);
                    }
                    TextView postCountText = holder.postCountText;
                    int postCount = previewData.hashtag.postCount;
                    Resources resources = postCountText.getResources();
                    // The plural form is chosen from the raw postCount, while the visible number
                    // is the text from NumberFormatter. For example, a postCount of 1 selects the
                    // singular quantity string.
                    String[] formatArgs = {NumberFormatter.format(postCount)};
                    postCountText.setText(TextFormatter.format(new PluralString(resources, R.plurals.header_hashtag_posts_formatted, postCount), formatArgs));
                    Hashtag followedHashtag = previewData.hashtag;
                    // When showFollowButton is false the button is hidden and its tooltip anchor is removed, so
                    // the tooltip does not point at an invisible view.
                    if (followedHashtag.showFollowButton) {
                        holder.followButton.setVisibility(View.VISIBLE);
                        holder.followButton.followContext = previewData.followContext;
                        holder.followButton.bind(followedHashtag, followBinder);
                        HashtagFollowNux.show(context, userSession);
                        HashtagFollowButton followButton = holder.followButton;
                        // The visible button is registered in followStore under
                        // HASHTAG_FOLLOW_BUTTON, together with the feed's dataSource, as a tooltip
                        // anchor.
                        followBinder.owner.followStore.register(followBinder.owner.dataSource, TooltipAnchor.HASHTAG_FOLLOW_BUTTON, followButton);
                    } else {
                        holder.followButton.setVisibility(View.GONE);
                        FollowStore store = followBinder.owner.followStore;
                        TooltipAnchor anchor = TooltipAnchor.HASHTAG_FOLLOW_BUTTON;
                        store.anchors.remove(anchor);
                    }
                    TextView descriptionText = holder.descriptionText;
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the
                    // description.
                    if (!TextUtils.isEmpty(previewData.description)) {
                        descriptionText.setText(previewData.description);
                        descriptionText.setVisibility(View.VISIBLE);
                    } else {
                        descriptionText.setVisibility(View.GONE);
                    }
                    View relatedItems = header.findViewById(R.id.related_items);
                    RelatedItemsViewBinder.bind(relatedItems, headerHelper.relatedItemsState);
                    relatedItemsBinder.bindView(relatedItems);
                    headerHelper.hashtagFeedListener.apply(actionBarBuilder, -1, actionBarBuilder.measureHeight());
                } else {
                    // showHeader is set but showFollowBanner is not, so only the plain title is
                    // shown and no header view is inflated.
                    actionBarBuilder.setTitle(hashtag);
                    headerHelper.hashtagFeedListener.apply(actionBarBuilder, -1, -1);
                }
            } else if (reelRingState != null) {
                // compact title with the hashtag's reel ring
                View titleView = ActionBarTitleHelper.addReelTitle(actionBarBuilder, reelRingState, hashtag, reelClickListener, 0, 0);
                HashtagHeaderHelper.bindMediaCount(headerHelper, titleView, hashtagModel.postCount);
                HashtagHeaderHelper.bindFollowButton(titleView, hashtagModel, followBinder);
                ActionBarHeightController updater = headerHelper.hashtagFeedListener;
                int titleHeight = HashtagHeaderHelper.measureHeaderHeight(headerHelper, actionBarBuilder);
                // The measured title height is passed as both height arguments.
                updater.apply(actionBarBuilder, titleHeight, titleHeight);
            } else {
                // compact title with a plain profile image
                String profileImageUrl = previewData.getProfileImageUrl();
                String profileImageTarget = previewData.profileImageTarget;
                View titleView = actionBarBuilder.inflateCustomTitle(R.layout.layout_reel_actionbar_title, 0, 0);
                TextView title = (TextView) titleView.findViewById(R.id.title);
                title.setText(hashtag);
                title.getPaint().setFakeBoldText(true);
                CircularImageView profileImage = (CircularImageView) titleView.findViewById(R.id.profile_image);
                profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With a null URL no image is loaded, and the circular view keeps whatever it
                // showed before.
                if (profileImageUrl != null) {
                    profileImage.setUrl(profileImageUrl);
                }
                // Long press opens the title listener only when a target exists; setting null
                // removes any earlier listener.
                if (profileImageTarget != null) {
                    profileImage.setOnLongClickListener(titleLongClickListener);
                } else {
                    profileImage.setOnLongClickListener(null);
                }
                // With no reel ring state, the ring and badge views from the reel title layout are
                // hidden.
                titleView.findViewById(R.id.reel_ring).setVisibility(View.GONE);
                titleView.findViewById(R.id.branding_badge).setVisibility(View.GONE);
                HashtagHeaderHelper.bindMediaCount(headerHelper, titleView, hashtagModel.postCount);
                HashtagHeaderHelper.bindFollowButton(titleView, hashtagModel, followBinder);
                ActionBarHeightController updater = headerHelper.hashtagFeedListener;
                int titleHeight = HashtagHeaderHelper.measureHeaderHeight(headerHelper, actionBarBuilder);
                updater.apply(actionBarBuilder, titleHeight, titleHeight);
            }
        }
    }

    public static void bindSection(HashtagFeedFragment feed, ReelRingState reelRingState, ReelHeaderView reelHeaderView, FeedSettings feedSettings) {
        // The same one-element list is passed in all three list positions of bind.
        List<ReelRingState> reels = Collections.singletonList(reelRingState);
        FeedActions actions = feed.sectionController;
        actions.sessionKey = feed.sessionKey;
        // The section image wraps the header view's profile image with a null second argument.
        actions.imageSource = new SectionImage(reelHeaderView.getProfileImageView(), null);
        actions.bind(reelHeaderView, reelRingState, reels, reels, reels, feedSettings, null, null);
    }

    public static void openActivityDialog(HashtagFeedFragment feed) {
        // Resets the host activity's action bar to its default state.
        ActionBarHelper.resetToDefault(ActionBarHelper.from(feed.fragment.getActivity()));
    }

    public HashtagFeedFragment(BaseFragment baseFragment, ListOffsetController listOffsetController, ListSpacingDecorator listSpacingDecorator, UserSession userSession, RelatedItemsController relatedItemsBinder, FeedTitleResolver titleResolver, FeedDataSource dataSource, FollowStore followStore, boolean showHeader, boolean showFollowBanner) {
        super(baseFragment, listOffsetController, listSpacingDecorator, FeedSettings.HASHTAG_FEED, userSession);
        this.feedCallback = new HashtagFeedCallback(this);
        this.titleResolver = titleResolver;
        this.relatedItemsBinder = relatedItemsBinder;
        this.relatedLoader = new HashtagMenuBuilder(baseFragment.getContext(), baseFragment.getLoaderManager(), baseFragment);
        this.dataSource = dataSource;
        this.followStore = followStore;
        // It receives this.host, which is read here after the super constructor has run.
        this.headerHelper = new HashtagHeaderHelper(baseFragment.getContext(), this.host);
        this.sectionController = new FeedActions(userSession, baseFragment, baseFragment);
        // Each feed instance gets its own key, so two feeds of the same hashtag do not share one.
        this.sessionKey = UUID.randomUUID().toString();
        this.showHeader = showHeader;
        this.showFollowBanner = showFollowBanner;
    }

    public static void startHashtagLoad(HashtagFeedFragment feed, ReelRingState reelRingState, Hashtag hashtag) {
        HashtagLoader loader = new HashtagLoader(
            feed.fragment.getContext(),
            feed.fragment.getActivity(),
            feed.fragment.getLoaderManager(),
            reelRingState,
            feed.userSession,
            hashtag,
            new HashtagLoadCallback(feed)
        );
        // The load starts only when checkReady returns true; otherwise nothing is started and
        // HashtagLoadCallback is never called.
        if (loader.checkReady()) {
            loader.start();
        }
    }
}
