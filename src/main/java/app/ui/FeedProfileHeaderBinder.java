/*
 * Fills the header row above a feed post: avatar, name, subtitle, and the follow, more and badge
 * controls. createView inflates the layout and caches its views in a FeedProfileHeaderHolder, and
 * bind fills that holder in one of two modes. When the media has a hashtag, a hashtag header is
 * built and bind returns early. Otherwise a user header is built, with a plain, unavailable or
 * paid-partnership name line and a subtitle chosen in a fixed priority of CTA, sponsor tag,
 * location, or none. Theme colors are resolved once in the constructor. Each span and click
 * listener receives this binder together with the media, state and position, so taps can be routed
 * through the binder's fields.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Venue;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

public final class FeedProfileHeaderBinder {
    
    public final Context context;
    
    /**
     * Delegate handed to the location, CTA and branded-header spans to handle their taps.
     */
    public final SpanDelegate analyticsHandler;
    
    public final boolean showSeenState;
    
    /**
     * Optional extra analytics parameters; when non-null they are merged into every follow event
     * built in bind.
     */
    public AnalyticsEvent extraParams;
    
    /**
     * Link color for names, resolved from the theme once at construction.
     */
    public final int boldLinkColor;
    
    public final int locationColor;
    
    public final int secondaryColor;
    public final UserSession session;
    private final int mutedColor;
    /**
     * Passed to the follow button bind as its last argument.
     */
    private final AnalyticsSession callbacks;
    
    /**
     * Inflates the header without attaching it to the parent and stores the holder as the view's
     * tag for bind to use.
     */
    public static View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_media_profile_header, parent, false);
        view.setTag(createViewHolder(view));
        return view;
    }
    
    /**
     * Holders are recycled, so every branch sets visibility and listeners explicitly rather than
     * relying on earlier values.
     */
    public final void bind(FeedProfileHeaderHolder holder, Media item, PlaybackItemState state, int position, boolean showFollow, boolean showFollowText, String followSource, String socialContext, UserSession userSession, AnalyticsModule module, boolean showAymf) {
        holder.headerView.setVisibility(View.VISIBLE);
        holder.item = item;
        // A null socialContext hides both the divider and the text; otherwise the text gets bold
        // grey links and a CaptionSpan for the item.
        if (socialContext != null) {
            holder.socialContextDivider.setVisibility(View.VISIBLE);
            holder.socialContextText.setVisibility(View.VISIBLE);
            TextView text = holder.socialContextText;
            CaptionBuilder captionBuilder = new CaptionBuilder(new SpannableStringBuilder(socialContext));
            captionBuilder.useLinkColor = true;
            int socialContextColor = ColorResolver.getColor(holder.socialContextText.getContext(), R.color.grey_9);
            captionBuilder.linkColor = socialContextColor;
            captionBuilder.boldLinks = true;
            text.setText(captionBuilder.withSpan(new CaptionSpan(item)).build());
        } else {
            holder.socialContextDivider.setVisibility(View.GONE);
            holder.socialContextText.setVisibility(View.GONE);
        }
        // Hashtag posts take this branch and return at its end, so none of the user-header steps
        // below run for them.
        Hashtag hashtag = item.hashtag;
        if (hashtag != null) {
            LazyViewStub badgeStub = holder.badgeStub;
            boolean archivedEnabled = false;
            badgeStub.setVisibility(View.VISIBLE);
            ((ReelBrandingBadgeView) holder.badgeStub.getView()).setBrandingType(ReelHashtagType.HASHTAG);
            ((ReelBrandingBadgeView) holder.badgeStub.getView()).setBorderWidth(1.0f);
            // The seen-state spinner is bound with no reel model for hashtag headers.
            FeedSpanUtils.bindSpinner((ReelModel) null, holder.seenState, this.showSeenState);
            holder.profileImage.moduleName = module.getModuleName();
            HashtagImageBinder.bind(holder.profileImage, hashtag);
            holder.avatarContainer.setOnClickListener(new HashtagAvatarClickListener(this, item, hashtag, state, position));
            holder.profileName.setText("#" + hashtag.displayName);
            holder.profileName.setTextColor(this.boldLinkColor);
            holder.profileName.setOnClickListener(new HashtagNameClickListener(this, item, hashtag, state, position));
            SpannableStringBuilder hashtagSubtitle = new SpannableStringBuilder();
            hashtagSubtitle.append(item.getUser().getUsername());
            // The owner span covers exactly the username
            // appended so far and not the separator added after it.
            hashtagSubtitle.setSpan(new HashtagOwnerSpan(this, item, state, position), 0, hashtagSubtitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Only one segment follows the username, and the first true case wins; for example, a
            // branded post with a location shows the sponsor tag but no location.
            boolean showCta = CarouselCtaPolicy.shouldShowCta(item, state.contentDescriptor);
            boolean brandedContent = item.isBrandedContent();
            Venue venue = item.venue;
            boolean hasLocation = false;
            if (!(venue == null || venue.name == null)) {
                hasLocation = true;
            }
            if (showCta) {
                hashtagSubtitle.append(" • ");
                HashtagCtaSpan ctaSpan = new HashtagCtaSpan(this, item, state);
                // The start is taken after the separator, so the CTA span covers only the label.
                int ctaStart = hashtagSubtitle.length();
                hashtagSubtitle.append(item.getCtaLabel());
                hashtagSubtitle.setSpan(ctaSpan, ctaStart, hashtagSubtitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (brandedContent) {
                hashtagSubtitle.append(" • ");
                appendSponsorTag(this, hashtagSubtitle, item, state, position);
            } else if (hasLocation) {
                FeedSpanUtils.appendColoredSegment(hashtagSubtitle, item, venue.name, this.secondaryColor, this.locationColor, this.analyticsHandler);
            }
            holder.subtitle.setText(hashtagSubtitle);
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
            holder.subtitle.setSingleLine(true);
            holder.subtitle.setOnClickListener((View.OnClickListener) null);
            // Sets up a pre-draw listener on the name and subtitle layout using the cached rects,
            // and also passes hasLocation.
            FeedSpanUtils.addPreDrawListener(holder.metadataContainer, holder.profileName, holder.subtitle, holder.nameRect, holder.subtitleRect, hasLocation);
            bindMoreButton(holder, new HashtagHeaderOptionsClickListener(this, item, state, position));
            // archivedEnabled is always false here, so the badge is enabled exactly when the post
            // is not archived.
            bindCloseFriendsBadge(this, holder, item.hasCloseFriendsBadge(), item.getArchiveStatus() != ArchiveStatus.ARCHIVED ? true : archivedEnabled, item);
            ViewUtils.hide(holder.followButton);
            ViewUtils.hide(holder.metaLabel);
            ViewUtils.hide(holder.getExtraLocationLabel());
            ViewUtils.hide(holder.aymfFollowStub.getView());
            return;
        }
        // The badge stub is hidden first; the CTA branch below may show it again for a partner
        // badge.
        holder.badgeStub.setVisibility(View.GONE);
        boolean showCta = CarouselCtaPolicy.shouldShowCta(item, state.contentDescriptor);
        // The spinner model is derived from the state, the session and the post's owner, and is
        // also given to the avatar click listener.
        ReelModel reel = FeedSpanUtils.getSpinnerModel(state, userSession, item.getUser());
        FeedSpanUtils.bindSpinner(reel, holder.seenState, this.showSeenState);
        holder.profileImage.moduleName = module.getModuleName();
        holder.profileImage.setUrl(item.getUser().getProfilePicUrl());
        holder.profileImage.setPadding(0, 0, 0, 0);
        // Unavailable users get a non-bold name in the muted color and their own click listeners.
        if (item.getUser().isUnavailable()) {
            holder.avatarContainer.setOnClickListener(new UnavailableAvatarClickListener(this, item, state, position));
            holder.profileName.setText(item.getDisplayName());
            holder.profileName.getPaint().setFakeBoldText(false);
            holder.profileName.setTextColor(this.mutedColor);
            holder.profileName.setOnClickListener(new UnavailableNameClickListener(this, item, state, position));
        } else {
            holder.avatarContainer.setOnClickListener(new ProfileAvatarClickListener(this, reel, state, holder, item, position));
            // The "paid partnership" header is used only when a CTA is shown, the post is branded,
            // and the flag is on for this session. In that case the name click listener is cleared,
            // and the two spans handle taps instead.
            if (showCta && item.isBrandedContent() && ExperimentFlags.brandedContentHeader.getFor(userSession).booleanValue()) {
                holder.profileName.getPaint().setFakeBoldText(false);
                holder.profileName.setOnClickListener((View.OnClickListener) null);
                Context headerContext = this.context;
                SpanDelegate spanDelegate = this.analyticsHandler;
                int linkColor = this.boldLinkColor;
                SpannableStringBuilder headerText = new SpannableStringBuilder();
                // The influencer text comes from the same helper used for the ordinary name line.
                String influencerName = FeedSpanUtils.buildUsernameText(item).toString();
                InfluencerNameSpan influencerSpan = new InfluencerNameSpan(spanDelegate, item, state, position, linkColor);
                String brandName = item.getSponsor().getUsername();
                BrandNameSpan brandSpan = new BrandNameSpan(spanDelegate, item, state, position, linkColor);
                String string = headerContext.getString(R.string.paid_branded_content_header_text);
                headerText.append(string);
                // Replace each placeholder with the name and make it clickable.
                int indexOf = string.indexOf("{influencer_name}");
                // "{influencer_name}" is 17 characters, so exactly the placeholder is replaced.
                // The template string must contain both placeholders, or indexOf returns -1 and
                // the replace fails.
                headerText.replace(indexOf, indexOf + 17, influencerName);
                headerText.setSpan(influencerSpan, indexOf, influencerName.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The brand placeholder is searched after the first replacement, so its offset
                // already includes the name's length; with the template "{influencer_name} with
                // {brand_name}" and the name "abc", the text becomes "abc with {brand_name}" and
                // brandIndex is 9, then 12 characters are replaced.
                int brandIndex = headerText.toString().indexOf("{brand_name}");
                headerText.replace(brandIndex, brandIndex + 12, brandName);
                headerText.setSpan(brandSpan, brandIndex, brandName.length() + brandIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.profileName.setSingleLine(true);
                holder.profileName.setText(headerText);
                holder.profileName.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.profileName.getPaint().setFakeBoldText(true);
                StringBuilder nameBuilder = FeedSpanUtils.buildUsernameText(item);
                // The separator is added only when a follow button is shown without text and there
                // is no CTA or branding; it is inserted at the start for right-to-left layouts and
                // appended otherwise.
                if (showFollow && !showCta && !showFollowText && !item.isBrandedContent()) {
                    if (LayoutDirectionUtils.isRtl(this.context)) {
                        nameBuilder.insert(0, " • ");
                    } else {
                        nameBuilder.append(" • ");
                    }
                }
                holder.profileName.setText(nameBuilder);
                holder.profileName.setTextColor(this.boldLinkColor);
                holder.profileName.setOnClickListener(new ProfileNameClickListener(this, item, state, position));
            }
        }
        Venue venue = item.venue;
        // A location counts only when both the venue and its name are non-null.
        boolean hasLocation = (venue == null || venue.name == null) ? false : true;
        boolean brandedContent = item.isBrandedContent();
        // Compared against the literal "header"; the result controls both the extra CTA text and
        // the width measurement near the end of bind.
        boolean ctaInHeader = ExperimentFlags.ctaPlacement.get().equals("header");
        // Same priority as in the hashtag header: CTA, then sponsor tag, then location, else the
        // subtitle is hidden.
        if (showCta) {
            SpanDelegate spanDelegate = this.analyticsHandler;
            TextView subtitleView = holder.subtitle;
            Context subtitleContext = this.context;
            subtitleView.setVisibility(View.VISIBLE);
            int primaryColor = ThemeUtil.resolveColor(subtitleContext, R.attr.textColorPrimary);
            boolean hasCtaLink = item.getCtaLink() != null;
            SpannableStringBuilder ctaText = new SpannableStringBuilder();
            ctaText.append(item.getCtaLabel());
            // The color is set on the label only, before the link text is appended, so the link
            // keeps its own styling.
            ctaText.setSpan(new ForegroundColorSpan(primaryColor), 0, ctaText.length(), 0);
            // With a link, the text becomes label, space and link text without underline, and one
            // CtaLinkSpan covers all of it; without a link, a CtaSpan covers the label alone.
            if (hasCtaLink) {
                ctaText.append(" ");
                SpannableString linkText = new SpannableString(item.getCtaLinkText());
                linkText.setSpan(new NoUnderlineSpan(), 0, linkText.length(), 0);
                ctaText.append(linkText);
                ctaText.setSpan(new CtaLinkSpan(spanDelegate, item, state), 0, ctaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ctaText.setSpan(new CtaSpan(spanDelegate, item, state), 0, ctaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The extra text is appended only when it is placed in the header, the item has CTA
            // extra data, and the builder returns non-null text. Its span starts at extraStart, so
            // the earlier spans are unchanged.
            if (ctaInHeader && item.getCtaExtra() != null) {
                // The available width comes from the shared TextLayoutCache maxWidth, which the
                // listener added near the end of bind can fill in.
                CharSequence extraText = TextLayoutCache.getInstance().buildFollowedByText(item.getCtaLabel(), item, subtitleContext, subtitleContext.getResources().getDimensionPixelOffset(R.dimen.font_small), TextLayoutCache.getInstance().maxWidth);
                if (extraText != null) {
                    int extraStart = ctaText.length();
                    ctaText.append(extraText);
                    ctaText.setSpan(new CtaExtraSpan(false, ThemeUtil.resolveColor(subtitleContext, R.attr.textColorSecondary), spanDelegate, item, state), extraStart, ctaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            subtitleView.setText(ctaText);
            subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            if (CarouselCtaPolicy.hasPartnerBadge(item)) {
                holder.badgeStub.setVisibility(View.VISIBLE);
                ReelBrandingBadgeView reelBrandingBadgeView = (ReelBrandingBadgeView) holder.badgeStub.getView();
                reelBrandingBadgeView.setBrandingType(ReelHashtagType.PBIA);
                int badgeColor = ColorResolver.getColor(this.context, R.color.grey_5);
                // Both gradient stops use the same grey, which gives a solid badge background.
                reelBrandingBadgeView.setBackgroundColorGradient(new int[]{badgeColor, badgeColor});
                reelBrandingBadgeView.setBorderWidth(1.0f);
            } else {
                holder.badgeStub.setVisibility(View.GONE);
            }
            ViewUtils.hide(holder.extraLocationLabel);
        } else if (brandedContent) {
            SpannableStringBuilder sponsorText = new SpannableStringBuilder();
            appendSponsorTag(this, sponsorText, item, state, position);
            holder.subtitle.setSingleLine(true);
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(sponsorText);
            holder.subtitle.setOnClickListener((View.OnClickListener) null);
            // Further layout-dependent work is deferred to a pre-draw listener that receives the
            // sponsor text, the venue and hasLocation.
            holder.subtitle.getViewTreeObserver().addOnPreDrawListener(new LocationPreDrawListener(this, holder, item, hasLocation, venue, sponsorText));
            holder.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (hasLocation) {
            SpannableStringBuilder locationText = new SpannableStringBuilder();
            FeedSpanUtils.appendColoredSegment(locationText, item, venue.name, this.secondaryColor, this.locationColor, this.analyticsHandler);
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(locationText);
            holder.subtitle.setOnClickListener((View.OnClickListener) null);
            holder.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
            ViewUtils.hide(holder.extraLocationLabel);
        } else {
            ViewUtils.hide(holder.extraLocationLabel);
            holder.subtitle.setVisibility(View.GONE);
        }
        // Runs for every user header, whichever subtitle case was chosen.
        FeedSpanUtils.addPreDrawListener(holder.metadataContainer, holder.profileName, holder.subtitle, holder.nameRect, holder.subtitleRect, hasLocation);
        OptionsClickListener optionsClickListener = new OptionsClickListener(this, item, state, position);
        // A CTA, or branding without follow text, hides the follow button; the more button is
        // bound in both branches.
        if (showCta || (brandedContent && !showFollowText)) {
            ViewUtils.hide(holder.followButton);
            bindMoreButton(holder, optionsClickListener);
        } else {
            ViewUtils.hide(holder.metaLabel);
            bindMoreButton(holder, optionsClickListener);
            if (showFollow) {
                // The follow button is inflated once, from the blue stub or the plain one
                // depending on showFollowText at that first bind; later binds reuse whichever
                // button was inflated.
                if (holder.followButton == null) {
                    if (showFollowText) {
                        holder.followButton = (FollowButton) holder.followBlueStub.inflate();
                    } else {
                        holder.followButton = (FollowButton) holder.followStub.inflate();
                    }
                }
                FollowButton followButton = holder.followButton;
                followButton.setVisibility(View.VISIBLE);
                followButton.followSource = followSource;
                Resources resources = followButton.getResources();
                // The text style gets a right margin from resources; the other style gets its
                // padding cleared.
                if (showFollowText) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followButton.getLayoutParams();
                    layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.feed_header_menu_follow_new_margin);
                    followButton.setLayoutParams(layoutParams);
                } else {
                    followButton.setPadding(0, 0, 0, 0);
                }
                UserSession followSession = this.session;
                User user = item.getUser();
                FollowStatusListener followStatusListener = new FollowStatusListener(this, item, state);
                // A new event is built for each bind: extra params first, then the token and
                // connection id only when present.
                AnalyticsEvent event = AnalyticsEvent.create();
                AnalyticsEvent analyticsEvent = this.extraParams;
                if (analyticsEvent != null) {
                    event.merge(analyticsEvent);
                }
                if (item.mezqlToken != null) {
                    event.put("mezql_token", item.mezqlToken);
                }
                if (item.connectionId != null) {
                    event.put("connection_id", item.connectionId);
                }
                followButton.bind(followSession, user, followStatusListener, item, event, this.callbacks);
            } else {
                ViewUtils.hide(holder.followButton);
            }
        }
        // The close friends badge is enabled exactly when the post is not archived.
        bindCloseFriendsBadge(this, holder, item.hasCloseFriendsBadge(), item.getArchiveStatus() != ArchiveStatus.ARCHIVED, item);
        // The header layout width is not known yet, so measure it once it is drawn.
        if (ctaInHeader && TextLayoutCache.getInstance().maxWidth == 0) {
            // The listener is added only while no width has been measured yet, so once maxWidth is
            // non-zero later binds skip it.
            holder.metadataContainer.getViewTreeObserver().addOnPreDrawListener(new ProfileNameWidthListener(this, holder));
        }
        // The extra follow button is bound with a null listener and returns early; otherwise it is
        // hidden.
        if (showAymf) {
            holder.aymfFollowStub.setVisibility(View.VISIBLE);
            ((FollowButton) holder.aymfFollowStub.getView()).bind(this.session, item.getUser(), null);
            return;
        }
        ViewUtils.hide(holder.aymfFollowStub.getView());
    }
    
    /**
     * Binds the holder to the feed item first, then fills it from the item's media through the
     * main bind.
     */
    public final void bind(FeedProfileHeaderHolder holder, FeedItem item, CarouselState state, int position, boolean showFollow, boolean showFollowText, String followSource, String socialContext, UserSession userSession, AnalyticsModule module, boolean showAymf) {
        holder.bind(holder.headerView, item);
        bind(holder, item.getMedia(), state, position, showFollow, showFollowText, followSource, socialContext, userSession, module, showAymf);
    }

    /**
     * Appends the sponsor's username and the localized sponsor label, with a SponsorTagSpan to
     * handle taps.
     */
    public static void appendSponsorTag(FeedProfileHeaderBinder binder, SpannableStringBuilder builder, Media media, PlaybackItemState state, int position) {
        SponsorTagSpan sponsorTagSpan = new SponsorTagSpan(binder, media, state, position);
        CarouselCtaPolicy.appendSponsorLabel(builder, media.getSponsor().getUsername(), binder.context.getString(R.string.sponsor_tag_label), sponsorTagSpan);
    }
    
    public static void bindCloseFriendsBadge(FeedProfileHeaderBinder binder, FeedProfileHeaderHolder holder, boolean showBadge, boolean enabled, Media media) {
        // The badge stays hidden when the media has no badge or close friends is disabled for the
        // session.
        if (!showBadge || !CloseFriendsUtil.isEnabled(binder.session)) {
            ViewUtils.hide(holder.inlineStub);
            return;
        }
        holder.getCloseFriendsBadge().setEnabled(enabled);
        holder.getCloseFriendsBadge().setVisibility(View.VISIBLE);
        holder.getCloseFriendsBadge().setOnClickListener(new CloseFriendsBadgeClickListener(binder, media));
    }
    
    /**
     * The more button is made visible and gets a new listener on every bind, so a recycled row
     * never keeps an earlier item's listener.
     */
    public static void bindMoreButton(FeedProfileHeaderHolder holder, View.OnClickListener onClickListener) {
        holder.getMoreButton().setOnClickListener(onClickListener);
        holder.getMoreButton().setVisibility(View.VISIBLE);
    }
    
    /**
     * Both follow stubs and the extra follow stub are looked up under the header view; the stubs
     * are inflated later only when bind needs them.
     */
    public static FeedProfileHeaderHolder createViewHolder(View view) {
        FeedProfileHeaderHolder holder = new FeedProfileHeaderHolder();
        holder.headerView = view.findViewById(R.id.row_feed_profile_header);
        holder.avatarContainer = (FrameLayout) view.findViewById(R.id.avatar_container);
        holder.seenState = (GradientSpinner) view.findViewById(R.id.seen_state);
        holder.profileImage = (CircularImageView) view.findViewById(R.id.row_feed_photo_profile_imageview);
        holder.badgeStub = new LazyViewStub((ViewStub) view.findViewById(R.id.row_feed_photo_profile_badge_stub));
        holder.profileName = (TextView) view.findViewById(R.id.row_feed_photo_profile_name);
        holder.metadataContainer = (ViewGroup) view.findViewById(R.id.row_feed_photo_media_metadata);
        holder.metaLabel = (TextView) view.findViewById(R.id.row_feed_photo_profile_metalabel);
        holder.optionButton = (ColorFilterAlphaImageView) view.findViewById(R.id.media_option_button);
        holder.subtitle = (TextView) view.findViewById(R.id.row_feed_photo_subtitle);
        holder.followBlueStub = (ViewStub) holder.headerView.findViewById(R.id.row_feed_follow_button_blue_stub);
        holder.followStub = (ViewStub) holder.headerView.findViewById(R.id.row_feed_follow_button_stub);
        holder.aymfFollowStub = new LazyViewStub((ViewStub) holder.headerView.findViewById(R.id.row_feed_aymf_follow_button_blue_stub));
        holder.moreButtonStub = (ViewStub) view.findViewById(R.id.feed_more_button_stub);
        // A touch delegate on the metadata container is installed once per holder rather than on
        // every bind.
        holder.metadataContainer.setTouchDelegate(new TouchDelegateHelper(holder.metadataContainer));
        // The name starts bold; bind turns this off for unavailable users and branded headers, and
        // back on for normal ones.
        holder.profileName.getPaint().setFakeBoldText(true);
        holder.closeFriendsStub = (ViewStub) view.findViewById(R.id.close_friends_badge_stub);
        holder.locationLabelStub = (ViewStub) view.findViewById(R.id.extra_location_label_stub);
        holder.socialContextText = (TextView) view.findViewById(R.id.row_feed_social_context_text);
        holder.socialContextDivider = view.findViewById(R.id.row_feed_social_context_divider);
        return holder;
    }
    
    /**
     * The boolean decides whether the seen-state spinner is shown. All four colors are resolved
     * once here and reused on every bind.
     */
    public FeedProfileHeaderBinder(Context context, UserSession session, AnalyticsSession analyticsLogger, SpanDelegate spanDelegate, boolean z) {
        this.context = context;
        this.session = session;
        this.callbacks = analyticsLogger;
        this.analyticsHandler = spanDelegate;
        this.boldLinkColor = ThemeUtil.resolveColor(context, R.attr.textColorBoldLink);
        this.locationColor = ThemeUtil.resolveColor(context, R.attr.textColorLocation);
        this.secondaryColor = ThemeUtil.resolveColor(context, R.attr.textColorSecondary);
        this.mutedColor = ColorResolver.getColor(this.context, R.color.grey_8);
        this.showSeenState = z;
    }
}
