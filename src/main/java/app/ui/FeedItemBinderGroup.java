/*
 * Turns one feed entry into an ordered run of typed rows, then creates and fills the view for each
 * row. bindItem reads the entry kind (media post, explore story or tagged post) and calls
 * dispatchSection once per row, in screen order. Each call passes a view type from 0 to 20 plus
 * the data objects that getView later receives as data1 and data2. dispatchSection registers the
 * row with the ItemBinder and, when the ranking provider agrees, attaches an impression event.
 * getView reuses convertView or a pre-inflated view from viewPool, otherwise builds one in
 * createViewForType, then switches on the same type code to bind it; the binder fields are public
 * and set outside the constructors, so they must be assigned before the rows that use them are
 * drawn.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * The integer view types are a contract shared by bindItem (which emits them), createViewForType
 * and getView (which handle them) and getViewTypeCount (which bounds them), so any new type must
 * be added to all four.
 */
public final class FeedItemBinderGroup extends BaseRowAdapter {
    /**
     * None of these binder fields is set by either constructor; getView dereferences each one only
     * for its own view type, so a missing binder fails only when a row of that type is drawn, for
     * example mediaBinder for type 2.
     */
    public FeedCtaPresenter headerBinder;
    public CarouselMediaBinder mediaBinder;
    public CollectionBinder carouselBinder;
    public FeedActionHandler actionBinder;
    public TaggedMediaBinder commentBinder;
    public ComposerButtonBinder composerBinder;
    public CarouselPlayer likeBinder;
    public InlineComposerBinder footerBinder;
    public LabelBelowCommentsBinder captionBinder;
    public FeedMediaFeedbackBinder mediaFeedbackBinder;
    public FeedProfileHeaderBinder exploreBinder;
    public InfoSectionBinder infoBinder;
    /**
     * Source of pre-inflated views: getView takes profile header and media group views from it,
     * and createViewForType takes feedback and UFI bar views; a null from any take method falls
     * back to normal inflation.
     */
    public LazyFeedRows viewPool;
    public FeedUfiBarBinder suggestionBinder;
    public FeedMediaGroupBinder storyBinder;
    public FeedReloadBinder taggedBinder;
    public ThemeColors taggedHeaderHelper;
    public TombstoneRowBinder spinnerBinder;
    public FeedMetadataBinder feedBinder;
    /**
     * Starts from an experiment flag and, unlike most fields here, is not final; it is read on
     * every type 4 bind when deciding auto-play.
     */
    public boolean autoPlay;
    public final Context context;
    public final ComposerSettings eventListener;
    public final FeedTextLayouts viewHelper;
    public final CollectionStore feedDelegate;
    /**
     * Read once per session at construction; selects the composer row type, 18 when true and 17
     * when false, for every entry kind.
     */
    public final boolean isFeedEnabled;
    /**
     * Forwarded unchanged to the carousel media binder on every type 2 bind.
     */
    public final boolean isPromoted;
    public boolean muted;
    /**
     * One ViewPoolImpl per group, shared by every type 4 and type 13 row bound through this
     * instance.
     */
    public final ImageRenderer metadataHolder;
    public final ActionHandler mediaDelegate;
    /**
     * Decides per item whether dispatchSection attaches impressions, and supplies the delegate
     * that bindItem resolves once per entry.
     */
    public final RankingProvider rankingHelper;
    public final ComposerDataSource styleConfig;
    public final AnalyticsSession itemCache;
    public final ComposerConfig colorFirst;
    public final ComposerCallbacks imageLoader;
    public final UserSession session;
    public final ComposerConfig colorSecond;
    /**
     * The session user, captured once at construction and used for the promotion-row check in
     * bindItem.
     */
    public final User userSession;
    public final PostHelper sectionBuilder;

    /**
     * Full constructor: stores every collaborator and reads the start-up experiment flags once, so
     * later flag changes do not reach an existing instance except through the mutable autoPlay and
     * muted fields.
     */
    public FeedItemBinderGroup(
            Context context,
            ComposerCallbacks callbacks, ComposerSettings listener, UserSession session, AnalyticsSession eventSink,
            PostHelper postHelper, CollectionStore store, FeedTextLayouts textLayouts, ActionHandler actionHandler,
            boolean isPromoted, ComposerDataSource dataSource, ComposerConfig colorFirst, ComposerConfig colorSecond,
            RankingProvider rankingProvider) {
        // Created here rather than passed in, so every FeedItemBinderGroup owns a separate
        // metadata holder.
        this.metadataHolder = new ViewPoolImpl();
        this.context = context;
        this.imageLoader = callbacks;
        this.eventListener = listener;
        this.session = session;
        // Reads the user from the session a single time; bindItem later uses this stored value
        // instead of asking the session again.
        this.userSession = session.getUser();
        this.itemCache = eventSink;
        this.viewHelper = textLayouts;
        this.rankingHelper = rankingProvider;
        this.sectionBuilder = postHelper;
        this.feedDelegate = store;
        this.mediaDelegate = actionHandler;
        this.isPromoted = isPromoted;
        this.styleConfig = dataSource;
        this.colorFirst = colorFirst;
        this.colorSecond = colorSecond;
        // autoPlay and muted take their first values from global flags, while isFeedEnabled is
        // evaluated for this particular session.
        this.autoPlay = ComposerExperiments.autoPlayOnStart.get();
        this.muted = ComposerExperiments.mutedOnStart.get();
        this.isFeedEnabled = ComposerExperiments.feedEnabled.getFor(session);
    }

    /**
     * Convenience constructor that obtains the per-session PostHelper and CollectionStore
     * instances and delegates to the full constructor.
     */
    public FeedItemBinderGroup(
            Context context, ComposerCallbacks callbacks, ComposerSettings settings, UserSession session,
            AnalyticsSession eventSink, FeedTextLayouts textLayouts, ActionHandler actionHandler, boolean isPromoted,
            ComposerDataSource dataSource, ComposerConfig colorfirst, ComposerConfig colorSecond,
            RankingProvider rankingProvider) {
        this(context, callbacks, settings, session, eventSink,
                PostHelper.getInstance(session),
                CollectionStore.getInstance(session), textLayouts, actionHandler,
                isPromoted, dataSource, colorfirst, colorSecond, rankingProvider);
    }

    // Adds a row of the given view type and, when ranking applies to the item, attaches its impression event.
    public static void dispatchSection(FeedItemBinderGroup group, ItemBinder binder, int sectionType, Object adapterItem,
                                       CarouselState state, FeedItem feedItem, ModelStateDelegate delegate) {
        // The row is registered before the ranking check, so it always appears; only the
        // impression on section depends on shouldRank.
        SectionRequest section = binder.beginSection(sectionType, adapterItem, state);

        // When ranking does not apply, the section keeps whatever impression beginSection gave it,
        // because this method returns without touching it.
        boolean shouldRank = group.rankingHelper.shouldRank(feedItem);
        if (!shouldRank) {
            return;
        }
        ImpressionEventBuilder builder = group.rankingHelper.createImpressionBuilder(sectionType, feedItem, state, delegate);
        // Only carousel rows (type 2) and single-media rows (type 4) get an extra tracking call
        // before build; for example, a type 7 row with ranking on gets a builder built exactly as
        // created.
        if (sectionType == 2) {
            group.rankingHelper.trackPrimary(builder, feedItem, state);
        } else if (sectionType == 4) {
            group.rankingHelper.trackSecondary(builder, feedItem, state);
        }
        section.impression = builder.build();
    }

    /**
     * Builds a fresh view for a type code; getView calls it only when neither convertView nor the
     * type 3 or type 4 pool supplied one. Types 11, 14 and 18 inflate their layouts here and store
     * a holder in the view tag, and getView later casts that tag back to the same holder class.
     */
    private View createViewForType(Context ctx, int viewType, ViewGroup parent) {
        View view;
        switch (viewType) {
            // Type 0 is a bare View used for placeholder entries; getView gives it an EmptyHolder
            // tag on each bind.
            case 0:
                return new View(ctx);
            case 1:
                return FeedCtaPresenter.createView(ctx, parent);
            case 2:
                return mediaBinder.createView(ctx, parent);
            case 3:
            // Types 3 and 12 share the profile header layout; bindItem emits 3 for media posts and
            // 12 for explore stories.
            case 12:
                return FeedProfileHeaderBinder.createView(ctx, parent);
            case 4:
                return storyBinder.createView(ctx, parent);
            case 5:
                // Feedback views come from the pool first; a null result means none was preloaded,
                // so the binder inflates one.
                view = viewPool.takeFeedbackView();
                return view != null ? view : mediaFeedbackBinder.createView(ctx, parent);
            case 6:
                return FeedReloadBinder.createView(ctx, parent);
            case 7:
                // Same pool-first rule as type 5, for the UFI bar row.
                view = viewPool.takeUfiBarView();
                return view != null ? view : suggestionBinder.createView(ctx, parent);
            case 8:
                return InsightsRowBinder.createView(ctx, parent);
            case 9:
                // Types 9 and 10 share one factory and differ only in the last argument, 1 for
                // full-bleed items and 0 otherwise, matching the choice made in bindItem.
                return TombstoneRowBinder.createView(ctx, parent, 1);
            case 10:
                return TombstoneRowBinder.createView(ctx, parent, 0);
            case 11:
                // Tagged-post header: every child view is looked up once here and cached in the
                // holder, so binding in getView never calls findViewById.
                View header = LayoutInflater.from(ctx).inflate(R.layout.tagged_media_header, parent, false);
                TaggedHeaderHolder holder = new TaggedHeaderHolder();
                holder.profileHeader = header.findViewById(R.id.row_feed_profile_header);
                holder.avatarContainer = (FrameLayout) header.findViewById(R.id.avatar_container);
                holder.seenState = (GradientSpinner) header.findViewById(R.id.seen_state);
                holder.profileImage = (CircularImageView) header.findViewById(R.id.row_feed_photo_profile_imageview);
                holder.titleText = (TextView) header.findViewById(R.id.row_feed_photo_profile_text);
                holder.metadataContainer = (ViewGroup) header.findViewById(R.id.row_feed_photo_media_metadata);
                holder.optionButton = (ImageView) header.findViewById(R.id.media_option_button);
                holder.subtitleText = (TextView) header.findViewById(R.id.row_feed_photo_subtitle);
                // A touch delegate is installed on the metadata container at creation, so it is
                // set once per view rather than on each bind.
                holder.metadataContainer.setTouchDelegate(new TouchDelegateHelper(holder.metadataContainer));
                header.setTag(holder);
                return header;
            case 13:
                return CollectionBinder.createView(ctx, parent);
            case 14:
                // Notice row: the holder keeps the row, icon, texts and chevron, which getView
                // then shows or hides per item.
                View notice = LayoutInflater.from(ctx).inflate(R.layout.row_feed_media_notice, parent, false);
                NoticeHolder noticeHolder = new NoticeHolder();
                noticeHolder.noticeRow = notice.findViewById(R.id.row_feed_media_notice);
                noticeHolder.noticeIcon = (ImageView) notice.findViewById(R.id.row_feed_media_notice_icon);
                noticeHolder.noticeText = (TextView) notice.findViewById(R.id.row_feed_media_notice_text);
                noticeHolder.noticeSubText = (TextView) notice.findViewById(R.id.row_feed_media_notice_sub_text);
                noticeHolder.chevron = (ImageView) notice.findViewById(R.id.row_feed_media_notice_chevron);
                notice.setTag(noticeHolder);
                return notice;
            case 15:
                return LabelBelowCommentsBinder.createView(ctx, parent);
            case 16:
                return FeedSpacerBinder.createView(ctx);
            case 17:
                return footerBinder.createView(ctx, parent);
            case 18:
                // Inflates with the composer binder's own context, not the ctx argument, and sets
                // the avatar URL from the session user only at creation, so recycled button rows
                // keep that avatar.
                ComposerButtonBinder config = composerBinder;
                View button = LayoutInflater.from(config.context).inflate(R.layout.row_feed_inline_composer_button, parent, false);
                UserSession composerSession = config.session;
                ComposerButtonHolder buttonHolder = new ComposerButtonHolder(button);
                buttonHolder.avatar.setUrl(composerSession.getUser().getProfilePicUrl());
                button.setTag(buttonHolder);
                return button;
            case 19:
                return TaggedMediaBinder.createView(ctx, parent);
            case 20:
                return FeedMetadataBinder.createView(ctx, parent);
            default:
                // Reached for any code outside 0 to 20; getViewTypeCount returns 21 so valid types
                // stay inside that range.
                throw new UnsupportedOperationException("Unhandled view type");
        }
    }

    /**
     * Returns a bound view for one row: picks or builds the view, then binds data1 and data2
     * according to the same type code bindItem used; each case casts view.getTag() to the holder
     * its factory stored, so a mismatched tag throws ClassCastException.
     */
    @Override
    public final View getView(int viewType, View convertView, ViewGroup parent, Object data1, Object data2) {
        View view = convertView;
        // Header and media rows may have been inflated ahead of time
        if (view == null) {
            // Only types 3 and 4 try the pool here; types 5 and 7 try it inside createViewForType,
            // and all four do so only when there is no convertView.
            if (viewType == 3) {
                view = viewPool.takeProfileHeaderView();
            } else if (viewType == 4) {
                view = viewPool.takeMediaGroupView();
            }
        }
        // Covers both a missing convertView with no pooled view and every type that has no pool at
        // all.
        if (view == null) {
            view = createViewForType(context, viewType, parent);
        }

        switch (viewType) {
            case 0:
                // A new EmptyHolder is set on every bind, including when the view was recycled.
                view.setTag(new EmptyHolder());
                break;
            case 1:
                headerBinder.bind((CtaViewHolder) view.getTag(), (FeedItem) data1, (CarouselState) data2);
                break;
            case 2:
                // For type 2, bindItem sends a FeedItem for media posts and an ExploreStory for
                // stories, so the item goes through FeedListItem.asFeedItem before its media is
                // read.
                mediaBinder.bind((CarouselViewHolder) view.getTag(), FeedListItem.asFeedItem(data1).getMedia(), (CarouselState) data2,
                        ((CarouselState) data2).lastIndex, eventListener, mediaDelegate, isPromoted);
                break;
            case 3:
                // Type 3 is emitted only for media posts, whose data1 is a FeedItem, so a direct
                // cast is used here.
                FeedItem item = (FeedItem) data1;
                // Example: sponsored with the sponsor-label flag off gives seen true and label
                // false; sponsored with the flag on gives false and true; a non-sponsored item
                // gives false for both.
                boolean shouldShowSeen = item.sponsored && !ComposerExperiments.sponsorLabel.get();
                boolean showSponsorLabel = item.sponsored ? ComposerExperiments.sponsorLabel.get() : false;
                exploreBinder.bind((FeedProfileHeaderHolder) view.getTag(), item,
                        (CarouselState) data2, ((CarouselState) data2).lastIndex, shouldShowSeen, false, null, null,
                        session, eventListener, showSponsorLabel);
                break;
            case 4:
                // The playback state and item state both come from likeBinder using the carousel's
                // lastIndex, and auto-play is decided from the item plus the current muted and
                // autoPlay fields.
                storyBinder.bind((MediaGroupHolder) view.getTag(), FeedListItem.asFeedItem(data1),
                        ((CarouselState) data2).lastIndex, (CarouselState) data2,
                        likeBinder.resolveState(((CarouselState) data2).lastIndex, FeedListItem.asFeedItem(data1)),
                        metadataHolder, eventListener, likeBinder.getItemState(FeedListItem.asFeedItem(data1)),
                        FeedItemPredicates.shouldAutoPlay(FeedListItem.asFeedItem(data1), muted, autoPlay));
                // The same tag is cast to both MediaGroupHolder and FeedMediaHolder, so the holder
                // from the type 4 factory or the pool must satisfy both types.
                likeBinder.bindMedia((FeedMediaHolder) view.getTag(), FeedListItem.asFeedItem(data1));
                break;
            case 5:
                // The expanded flag is read from the carousel state at bind time, and the final
                // argument is always false for this row.
                mediaFeedbackBinder.bind(FeedListItem.asFeedItem(data1), (CarouselState) data2,
                        (NoticeViewHolder) view.getTag(), ((CarouselState) data2).isExpanded, false);
                break;
            case 6:
                taggedBinder.bind((TaggedHolder) view.getTag(), FeedListItem.asFeedItem(data1));
                break;
            case 7:
                suggestionBinder.bind(sectionBuilder, feedDelegate, FeedListItem.asFeedItem(data1),
                        (CarouselState) data2, ((CarouselState) data2).lastIndex, (SuggestionHolder) view.getTag());
                break;
            case 8:
                InsightsRowBinder.bindInsights((InsightsHolder) view.getTag(), ((FeedItem) data1).getMedia(),
                        (CarouselState) data2, eventListener, actionBinder, session);
                break;
            case 9:
            case 10:
                // Types 9 and 10 bind through one shared binder that receives the raw view and
                // data; only their creation differs.
                spinnerBinder.bind(view, data1, data2);
                break;
            case 11:
                ThemeColors helper = taggedHeaderHelper;
                TaggedHeaderHolder holder = (TaggedHeaderHolder) view.getTag();
                // For type 11, data1 is the TaggedEdgePost itself, not its FeedItem, because
                // bindItem passes the post as this row's adapter item.
                TaggedEdgePost taggedPost = (TaggedEdgePost) data1;
                CarouselState state = (CarouselState) data2;
                int lastIndex = state.lastIndex;
                FeedItem post = taggedPost.getFeedItem();
                String username = taggedPost.username;
                // Requires a non-empty username; a null username throws in isEmpty before the
                // check runs.
                Preconditions.check(!username.isEmpty());

                holder.profileHeader.setVisibility(View.VISIBLE);

                // The ring state is computed once and shared by the spinner binding and the avatar
                // click listener, so both see the same state.
                ReelRingState spinnerModel = FeedSpanUtils.getSpinnerModel(state, helper.session, post.getUser());
                FeedSpanUtils.bindSpinner(spinnerModel, holder.seenState, helper.isCompact);
                holder.profileImage.setUrl(post.getUser().getProfilePicUrl());
                holder.avatarContainer.setOnClickListener(new TaggedAvatarClickListener(helper, spinnerModel, state, holder, post, lastIndex));

                // The title is the username only, styled bold, underlined and in the link colour,
                // with a CaptionSpan tied to the post.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(username);

                CaptionBuilder builder = new CaptionBuilder(sb);
                builder.bold = true;
                builder.color = helper.boldLinkColor;
                builder.underline = true;
                // build returns the styled builder, which replaces sb before it is placed in the
                // title.
                sb = builder.withSpan(new CaptionSpan(post)).build();

                holder.titleText.setText(sb);

                // The subtitle shows only when the venue and its name field are both present.
                // Otherwise it is hidden, so a recycled view shows no stale location.
                boolean hasVenue = post.venue != null && post.venue.name != null;
                if (hasVenue) {
                    sb = new SpannableStringBuilder();
                    FeedSpanUtils.appendColoredSegment(sb, post, post.venue.name, helper.secondaryColor, helper.locationColor, helper.spanDelegate);
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(sb);
                    holder.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }
                // The pre-draw listener gets hasVenue, so it lays out the metadata with or without
                // the subtitle line.
                FeedSpanUtils.addPreDrawListener(
                        holder.metadataContainer, holder.titleText, holder.subtitleText,
                        holder.textBounds, holder.mediaBounds, hasVenue);
                holder.optionButton.setVisibility(View.VISIBLE);
                // The option button is made visible and gets a new listener on every bind, so a
                // recycled view never keeps the previous post's listener.
                holder.optionButton.setOnClickListener(new TaggedClickListener(helper, post, state, lastIndex));
                break;
            case 12:
                // Marks the shared carousel state interactive when the explore-story flag is on;
                // this method never sets it back to false.
                if (ComposerExperiments.exploreStory.get()) {
                    ((CarouselState) data2).interactive = true;
                }
                // data1 is an ExploreStory here: it is read as a FeedItem for the header and cast
                // directly to reach sourceId, and the unconnected flag value is cast to Boolean.
                exploreBinder.bind((FeedProfileHeaderHolder) view.getTag(), FeedListItem.asFeedItem(data1),
                        (CarouselState) data2, ((CarouselState) data2).lastIndex, true,
                        (Boolean) ExperimentValue.get(ComposerExperiments.exploreUnconnected), "explore_unconnected", ((ExploreStory) data1).sourceId,
                        session, eventListener, false);
                break;
            case 13:
                // The collection row binds its own item but resolves playback and item state from
                // the source item, and it binds media against that source too.
                FeedItem item2 = (FeedItem) data1;
                FeedItem source = item2.getSourceItem();
                carouselBinder.bind((CollectionCtaHolder) view.getTag(), item2, (CarouselState) data2, ((CarouselState) data2).lastIndex,
                        likeBinder.resolveState(((CarouselState) data2).lastIndex, source), metadataHolder, eventListener, likeBinder.getItemState(source));
                likeBinder.bindMedia((FeedMediaHolder) view.getTag(), source);
                break;
            case 14:
                InfoSectionBinder binder = infoBinder;
                NoticeHolder noticeView = (NoticeHolder) view.getTag();
                FeedItem noticeItem = (FeedItem) data1;
                // A null info yields a null title; each info field is null-guarded separately, so
                // a missing info block also hides the subtitle and the icon.
                noticeView.noticeText.setText(noticeItem.info != null ? noticeItem.info.title : null);
                if ((noticeItem.info != null ? noticeItem.info.subtitle : null) != null) {
                    noticeView.noticeSubText.setText(noticeItem.info != null ? noticeItem.info.subtitle : null);
                    noticeView.noticeSubText.setVisibility(View.VISIBLE);
                } else {
                    noticeView.noticeSubText.setVisibility(View.GONE);
                }
                if ((noticeItem.info != null ? noticeItem.info.infoType : null) != null) {
                    noticeView.noticeIcon.setVisibility(View.VISIBLE);
                    // The icon type is mapped through SwitchMapHolder by enum ordinal; mapped
                    // values 1 and 2 select the info and report icons with their tint, and any
                    // other value hides the icon.
                    switch (SwitchMapHolder.infoTypeMap[(noticeItem.info != null ? noticeItem.info.infoType : null).ordinal()]) {
                        case 1:
                            noticeView.noticeIcon.setImageResource(R.drawable.info);
                            noticeView.noticeIcon.setColorFilter(ColorResources.resolve(binder.context, R.color.grey_5));
                            break;
                        case 2:
                            noticeView.noticeIcon.setImageResource(R.drawable.report);
                            noticeView.noticeIcon.setColorFilter(ColorResources.resolve(binder.context, R.color.red_5));
                            break;
                        default:
                            noticeView.noticeIcon.setVisibility(View.GONE);
                    }
                } else {
                    noticeView.noticeIcon.setVisibility(View.GONE);
                }
                // The chevron shows only when the item has an info target, which keeps it
                // consistent with the click listener set on the row just below.
                noticeView.chevron.setVisibility(noticeItem.getInfoTarget() == null ? View.GONE : View.VISIBLE);
                noticeView.noticeRow.setOnClickListener(new InfoClickListener(binder, noticeItem));
                break;
            case 15:
                // The third argument is true only when the item is not restricted for the
                // carousel's content descriptor.
                captionBinder.bind((LabelBelowCommentsHolder) view.getTag(), FeedListItem.asFeedItem(data1),
                        (CarouselState) data2, !AdEligibility.isRestricted(FeedListItem.asFeedItem(data1),
                                ((CarouselState) data2).contentDescriptor), false);
                break;
            case 16:
                // Spacer height is recomputed on every bind from the item's bottom padding; the
                // existing layout params must be non-null, and are changed and set back so the new
                // height applies.
                int height = FeedTextBinder.getBottomPadding(FeedListItem.asFeedItem(data1), context.getResources());
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
                break;
            case 17:
                // Static bind that needs no group state apart from the item and carousel state.
                InlineComposerBinder.bind((InlineComposerHolder) view.getTag(), FeedListItem.asFeedItem(data1), (CarouselState) data2);
                break;
            case 18:
                ComposerButtonBinder buttonBinder = composerBinder;
                ComposerButtonHolder buttonHolder = (ComposerButtonHolder) view.getTag();
                FeedItem composerItem = FeedListItem.asFeedItem(data1);
                CarouselState composerState = (CarouselState) data2;
                // Detach the holder from the state it was previously bound to
                if (buttonHolder.state != null) {
                    buttonHolder.state.setListener(null);
                }
                buttonHolder.item = composerItem;
                buttonHolder.state = composerState;
                // The holder becomes the listener of the new state only after the old link is
                // cleared, so each state has at most this one binding.
                composerState.setListener(buttonHolder);
                // Disabled comments force showComposer off on the shared state, which hides the
                // container below; this method never sets it back to true.
                if (composerItem.getMedia().commentsDisabled) {
                    composerState.showComposer = false;
                }
                // A pending draft is shown as black text; an empty or null draft falls back to the
                // hint string in the binder's hint colour.
                if (!TextUtils.isEmpty(composerState.pendingComment)) {
                    buttonHolder.textView.setText(composerState.pendingComment);
                    buttonHolder.textView.setTextColor(buttonBinder.context.getResources().getColor(R.color.black));
                } else {
                    buttonHolder.textView.setText(R.string.comment_hint);
                    buttonHolder.textView.setTextColor(buttonBinder.hintColor);
                }
                buttonHolder.container.setOnClickListener(new ComposerButtonClickListener(buttonBinder, composerItem, composerState));
                buttonHolder.container.setVisibility(!composerState.showComposer ? View.GONE : View.VISIBLE);
                break;
            case 19:
                // For type 19, data2 carries the FeedItemPayload built in bindItem, holding the
                // caption or comment and its layout flags; data1 is not used.
                FeedItemPayload payload = (FeedItemPayload) data2;
                commentBinder.bind((CommentRowHolder) view.getTag(), payload.comment, payload.flags);
                break;
            case 20:
                // The view-all row gets only the item; bindItem passes null as the state for this
                // type.
                feedBinder.bind((ViewAllCommentsHolder) view.getTag(), FeedListItem.asFeedItem(data1));
                break;
            default:
                // Reached for any type code this switch does not handle, with the same 0 to 20
                // range as createViewForType.
                throw new UnsupportedOperationException("View type unhandled");
        }
        return view;
    }

    /**
     * Expands one feed entry into its rows in display order by calling dispatchSection, or
     * beginSection directly for caption and comment rows. Example for a plain single photo with a
     * caption and no notice, action, insights, gate, collapse or comment list, with isFeedEnabled
     * true: types 3, 4, 7, 5, 19, 18, 15, 16.
     */
    @Override
    public final void bindItem(ItemBinder itemBinder, Object feedItem, Object state) {
        // The adapter entry is wrapped as a FeedListItem, and its itemType alone picks which of
        // the three row sequences below is emitted.
        FeedListItem item2 = FeedListItem.from(feedItem);
        CarouselState carouselState = (CarouselState) state;

        switch (item2.itemType) {
            case MEDIA:
                FeedItem mediaItem = item2.getMedia();
                // The delegate is resolved once per entry and reused for every row's impression.
                ModelStateDelegate delegate = rankingHelper.resolveDelegate(mediaItem, carouselState);

                // A placeholder yields exactly one empty type 0 row and nothing else.
                if (mediaItem.isPlaceholder()) {
                    dispatchSection(this, itemBinder, 0, mediaItem, carouselState, mediaItem, delegate);
                    break;
                }

                // A carousel state with playback state collapses the entry to one row: type 9 for
                // full-bleed media, type 10 otherwise.
                if (carouselState.hasPlaybackState()) {
                    if (mediaItem.isFullBleed()) {
                        dispatchSection(this, itemBinder, 9, mediaItem, carouselState, mediaItem, delegate);
                        break;
                    }
                    dispatchSection(this, itemBinder, 10, mediaItem, carouselState, mediaItem, delegate);
                    break;
                }

                // The notice row is dispatched before the header, so it appears above the post.
                if (mediaItem.hasNotice()) {
                    dispatchSection(this, itemBinder, 14, mediaItem, carouselState, mediaItem, delegate);
                }

                dispatchSection(this, itemBinder, 3, mediaItem, carouselState, mediaItem, delegate);
                // Asks the pool to prepare a profile header right after dispatching the type 3
                // row; getView takes it when that row's view is first drawn.
                viewPool.loadProfileHeader();

                // Carousels get the type 2 media row plus a CTA only if eligible at startIndex;
                // multi-thumbnail items get a type 13 row only for the top-main, bottom-three
                // layout and otherwise no media row; all other items get type 4.
                if (mediaItem.isCarousel()) {
                    dispatchSection(this, itemBinder, 2, mediaItem, carouselState, mediaItem, delegate);
                    if (AdEligibility.isEligible(mediaItem, carouselState.startIndex)) {
                        dispatchSection(this, itemBinder, 1, mediaItem, carouselState, mediaItem, delegate);
                    }
                } else if (mediaItem.isMultiThumbnail()) {
                    if (mediaItem.layoutType == FeedLayoutType.TOP_MAIN_BOTTOM_THREE_THUMBNAIL) {
                        dispatchSection(this, itemBinder, 13, mediaItem, carouselState, mediaItem, delegate);
                    }
                } else {
                    dispatchSection(this, itemBinder, 4, mediaItem, carouselState, mediaItem, delegate);
                    viewPool.loadMediaGroup();
                    // The CTA row under single media is skipped on the promotion-toggled page even
                    // when the item has an action.
                    if (mediaItem.hasAction() && carouselState.contentDescriptor != FeedSource.PROMOTION_TOGGLED_PAGE) {
                        dispatchSection(this, itemBinder, 1, mediaItem, carouselState, mediaItem, delegate);
                    }
                }

                // Insights appear only when the promotion check passes for this item, page and
                // stored user.
                if (FeedConfig.canShowPromotion(mediaItem, carouselState.contentDescriptor, userSession)) {
                    dispatchSection(this, itemBinder, 8, mediaItem, carouselState, mediaItem, delegate);
                }

                if (ExperimentGate.getInstance().isEnabled()) {
                    dispatchSection(this, itemBinder, 6, mediaItem, carouselState, mediaItem, delegate);
                }

                // UFI bar, then feedback, each followed by a pool load, in the same order as the
                // other two entry kinds.
                dispatchSection(this, itemBinder, 7, mediaItem, carouselState, mediaItem, delegate);
                viewPool.loadUfiBar();
                dispatchSection(this, itemBinder, 5, mediaItem, carouselState, mediaItem, delegate);
                viewPool.loadFeedback();

                // CommentsState decides, from the item and state, whether a caption row, a
                // view-all row and the comment list are emitted.
                CommentsState commentsState = new CommentsState(context, session, mediaItem, carouselState, true);
                if (commentsState.hasCaption) {
                    CaptionEntry caption = commentsState.getCaption();
                    FeedItemPayload payload = new FeedItemPayload(caption, commentsState.layoutFlags);
                    // Caption rows bypass dispatchSection, so they skip the shouldRank check and
                    // always get an impression, built from the payload with the caption text as
                    // fallback.
                    SectionRequest section = itemBinder.beginSection(19, mediaItem, payload);
                    ImpressionEventBuilder builder = StateHolder.of(mediaItem, payload);
                    builder.fallbackText = caption.getContent();
                    section.impression = builder.bind(delegate).build();
                }

                if (commentsState.shouldCollapse) {
                    // The view-all row is given null as its state; getView reads only data1 for
                    // type 20.
                    dispatchSection(this, itemBinder, 20, mediaItem, null, mediaItem, delegate);
                }

                // Comment rows are emitted, in list order, only when minimizeAll is set, each with
                // its own payload and an impression built the same way as the caption's.
                if (commentsState.minimizeAll) {
                    for (CaptionEntry comment : (List<CaptionEntry>) commentsState.getComments()) {
                        FeedItemPayload payload = new FeedItemPayload(comment, commentsState.layoutFlags);
                        SectionRequest section = itemBinder.beginSection(19, mediaItem, payload);
                        ImpressionEventBuilder builder = StateHolder.of(mediaItem, payload);
                        builder.fallbackText = comment.getContent();
                        section.impression = builder.bind(delegate).build();
                    }
                }

                // The composer row comes after every comment row, followed by the label row and
                // finally the spacer, which closes the entry for every path that reaches here.
                int commentType = isFeedEnabled ? 18 : 17;
                dispatchSection(this, itemBinder, commentType, mediaItem, carouselState, mediaItem, delegate);
                dispatchSection(this, itemBinder, 15, mediaItem, carouselState, mediaItem, delegate);
                dispatchSection(this, itemBinder, 16, mediaItem, carouselState, mediaItem, delegate);
                break;
            // Story rows use the ExploreStory as the adapter item while ranking and impressions
            // use its FeedItem; compared with media posts there is no placeholder, notice, CTA,
            // insights or multi-thumbnail branch, and the header is type 12.
            case EXPLORE_STORY:
                ExploreStory story = item2.getExploreStory();
                FeedItem storyItem = story.getFeedItem();
                ModelStateDelegate storyDelegate = rankingHelper.resolveDelegate(storyItem, carouselState);

                // With playback state, a story always collapses to a type 10 row, never type 9.
                if (carouselState.hasPlaybackState()) {
                    dispatchSection(this, itemBinder, 10, story, carouselState, storyItem, storyDelegate);
                    break;
                }

                dispatchSection(this, itemBinder, 12, story, carouselState, storyItem, storyDelegate);
                viewPool.loadProfileHeader();

                // Every non-carousel story gets the type 4 row, including multi-thumbnail items,
                // unlike media posts.
                if (storyItem.isCarousel()) {
                    dispatchSection(this, itemBinder, 2, story, carouselState, storyItem, storyDelegate);
                } else {
                    dispatchSection(this, itemBinder, 4, story, carouselState, storyItem, storyDelegate);
                    viewPool.loadMediaGroup();
                }

                if (ExperimentGate.getInstance().isEnabled()) {
                    dispatchSection(this, itemBinder, 6, story, carouselState, storyItem, storyDelegate);
                }

                dispatchSection(this, itemBinder, 7, story, carouselState, storyItem, storyDelegate);
                viewPool.loadUfiBar();
                dispatchSection(this, itemBinder, 5, story, carouselState, storyItem, storyDelegate);
                viewPool.loadFeedback();

                CommentsState storyCommentsState = new CommentsState(context, session, storyItem, carouselState, true);
                if (storyCommentsState.hasCaption) {
                    CaptionEntry caption = storyCommentsState.getCaption();
                    FeedItemPayload payload = new FeedItemPayload(caption, storyCommentsState.layoutFlags);
                    // Story caption rows pass the story, not its FeedItem, to beginSection and
                    // StateHolder, matching the adapter item of the other story rows.
                    SectionRequest section = itemBinder.beginSection(19, story, payload);
                    ImpressionEventBuilder builder = StateHolder.of(story, payload);
                    builder.fallbackText = caption.getContent();
                    section.impression = builder.bind(storyDelegate).build();
                }

                if (storyCommentsState.shouldCollapse) {
                    dispatchSection(this, itemBinder, 20, story, null, storyItem, storyDelegate);
                }

                if (storyCommentsState.minimizeAll) {
                    for (CaptionEntry comment : (List<CaptionEntry>) storyCommentsState.getComments()) {
                        FeedItemPayload payload = new FeedItemPayload(comment, storyCommentsState.layoutFlags);
                        SectionRequest section = itemBinder.beginSection(19, story, payload);
                        ImpressionEventBuilder builder = StateHolder.of(story, payload);
                        builder.fallbackText = comment.getContent();
                        section.impression = builder.bind(storyDelegate).build();
                    }
                }

                int storyCommentType = isFeedEnabled ? 18 : 17;
                dispatchSection(this, itemBinder, storyCommentType, story, carouselState, storyItem, storyDelegate);
                dispatchSection(this, itemBinder, 15, story, carouselState, storyItem, storyDelegate);
                dispatchSection(this, itemBinder, 16, story, carouselState, storyItem, storyDelegate);
                break;
            // Tagged posts have no playback or placeholder branch: the type 11 header receives the
            // TaggedEdgePost, and every later row receives its FeedItem.
            case TAGGED_EDGE_POST:
                TaggedEdgePost edgePost = item2.taggedPost;
                FeedItem edgeItem = edgePost.getFeedItem();
                ModelStateDelegate edgeDelegate = rankingHelper.resolveDelegate(edgeItem, carouselState);

                dispatchSection(this, itemBinder, 11, edgePost, carouselState, edgeItem, edgeDelegate);
                // The media row is always type 4 here, whether or not the item is a carousel.
                dispatchSection(this, itemBinder, 4, edgeItem, carouselState, edgeItem, edgeDelegate);
                viewPool.loadMediaGroup();
                dispatchSection(this, itemBinder, 7, edgeItem, carouselState, edgeItem, edgeDelegate);
                viewPool.loadUfiBar();
                dispatchSection(this, itemBinder, 5, edgeItem, carouselState, edgeItem, edgeDelegate);
                viewPool.loadFeedback();

                CommentsState edgeCommentsState = new CommentsState(context, session, edgeItem, carouselState, true);
                if (edgeCommentsState.hasCaption) {
                    CaptionEntry caption = edgeCommentsState.getCaption();
                    FeedItemPayload payload = new FeedItemPayload(caption, edgeCommentsState.layoutFlags);
                    SectionRequest section = itemBinder.beginSection(19, edgeItem, payload);
                    ImpressionEventBuilder builder = StateHolder.of(edgeItem, payload);
                    builder.fallbackText = caption.getContent();
                    section.impression = builder.bind(edgeDelegate).build();
                }

                // Same null-state view-all row as for the other entry kinds.
                if (edgeCommentsState.shouldCollapse) {
                    dispatchSection(this, itemBinder, 20, edgeItem, null, edgeItem, edgeDelegate);
                }

                if (edgeCommentsState.minimizeAll) {
                    for (CaptionEntry comment : (List<CaptionEntry>) edgeCommentsState.getComments()) {
                        FeedItemPayload payload = new FeedItemPayload(comment, edgeCommentsState.layoutFlags);
                        SectionRequest section = itemBinder.beginSection(19, edgeItem, payload);
                        ImpressionEventBuilder builder = StateHolder.of(edgeItem, payload);
                        builder.fallbackText = comment.getContent();
                        section.impression = builder.bind(edgeDelegate).build();
                    }
                }

                int edgeCommentType = isFeedEnabled ? 18 : 17;
                dispatchSection(this, itemBinder, edgeCommentType, edgeItem, carouselState, edgeItem, edgeDelegate);
                dispatchSection(this, itemBinder, 15, edgeItem, carouselState, edgeItem, edgeDelegate);
                dispatchSection(this, itemBinder, 16, edgeItem, carouselState, edgeItem, edgeDelegate);
                break;
            default:
                // Any item type other than the three handled above throws, with the type's name in
                // the message.
                throw new UnsupportedOperationException("Unsupported feed item type in FeedItemBinderGroup: " + item2.itemType.toString());
        }
    }

    /**
     * Reports 21 types, covering codes 0 through 20 as used by createViewForType and getView;
     * adding a type means raising this count.
     */
    @Override
    public final int getViewTypeCount() {
        return 21;
    }
}
