package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.ui2.FollowBackBadge;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.feed.ui.text.LinkTextView;
import com.dalnera.people.widget.ProfileTagsButton;
import com.dalnera.profile.fragment.UserDetailFragment;
import com.dalnera.profile.ui.togglebutton.FeedModeToggleButton;
import com.dalnera.ui.widget.emitter.PulseEmitter;
import com.dalnera.ui.widget.imageview.PulsingMultiImageView;
import com.dalnera.user.userdetail.UserDetailEntryInfo;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Binds the profile header rows, nine view types numbered 0 to 8. createRowView builds each type
 * and getView binds it. The number list from populateRowFlags, the switch cases in both methods
 * and getViewTypeCount must stay in step.
 */
public final class ProfileHeaderRowAdapter extends RowAdapter {
    public UserDetailDelegate actionListener;
    public final boolean isSelfProfile;
    public final AnalyticsModule analytics;
    public final boolean showPrivateNotice;
    public final ComposerSession delegate;
    private final Context context;
	/**
	 * Read only by populateRowFlags and by case 7 of getView. While it is null, populateRowFlags
	 * emits only type 0.
	 */
	public User user;
    public final UserSession session;
    public PopupDisplayer tooltipController;
    private CarouselLayoutManager linearLayoutManager;
    private String username;
    private String fullName;
    private UserDetailEntryInfo entryInfo;

    
    private CarouselLayoutManager horizontalLayoutManager;

    /**
     * The tooltip controller is built from the Activity, not from the Context argument. Username,
     * full name and entry info are handed to every header row that createRowView builds.
     */
    public ProfileHeaderRowAdapter(Context context, Activity activity, UserSession session, AnalyticsModule analytics, ComposerSession delegate, boolean isSelfProfile, boolean showPrivateNotice, String username, String fullName, UserDetailEntryInfo userDetailEntryInfo) {
            this.context = context;
            this.session = session;
            this.analytics = analytics;
            this.delegate = delegate;
            this.isSelfProfile = isSelfProfile;
            this.showPrivateNotice = showPrivateNotice;
            this.tooltipController = new PopupDisplayer(activity);
            this.username = username;
            this.fullName = fullName;
            this.entryInfo = userDetailEntryInfo;
    }
    
	  /**
	   * Each value passed here is one of the view types that getView handles, and it is pushed in
	   * the order listed. A null user field yields only type 0, whatever item and state hold.
	   */
	  public final void populateRowFlags(FeedStatefulViewHolder viewHolder, HighlightsTrayAdapterFactory item, ProfileRowState state) {
         if (user == null) {
             viewHolder.A(0);
         } else {
             // Type 8 is emitted ahead of the header, and only when all three conditions hold.
             if (showPrivateNotice && EmployeeCheck.H(session) && ((Boolean) ExperimentFlags.NX.I(session))) {
                 viewHolder.A(8);
             }
             // Type 1 is chosen only when item.D has entries in A(). Case 1 of getView reads the
             // first of those entries as a participant.
             if (item.D == null || item.D.A().isEmpty()) {
                 viewHolder.A(0);
             } else {
                 viewHolder.A(1);
             }
             viewHolder.A(2);
             if (state.H) {
                 viewHolder.A(7);
             }
             // The test uses the same count that case 4 takes as its action total, so type 4
             // appears only when at least one action exists.
             if (ProfileHeaderRowAdapter.hasMutualFriends(item, session)) {
                 viewHolder.A(4);
             }
             // state.I selects type 3 alone. Otherwise types 5 and 6 are both emitted.
             if (state.I) {
                 viewHolder.A(3);
             } else {
                 viewHolder.A(5);
                 viewHolder.A(6);
             }
         }
     }
    
    @Override
    public final void bindRowFlags(FeedStatefulViewHolder item, Object rowState, Object rowStatePos) {
        this.populateRowFlags(item, (HighlightsTrayAdapterFactory) rowState, (ProfileRowState) rowStatePos);
    }
    
    @Override
    public final View getView(int type, View view, ViewGroup parent, Object data, Object user) {

        // Views are built only when none is passed in. A recycled view keeps the holder and
        // manager it was built with, so every bind below must reset all state it depends on.
        if (view == null) {
     	   if(type == 0 || type == 1){
     		   linearLayoutManager = CarouselLayoutManagerFactory.create(context, linearLayoutManager);
     		   linearLayoutManager.setItemPrefetchEnabled(true); 
     		   view = ProfileHeaderRowAdapter.createRowView(context, type, parent, null, username, fullName, entryInfo, session);
     	   }else if(type == 6){
     		   horizontalLayoutManager = CarouselLayoutManagerFactory.create(context, horizontalLayoutManager);
     		   horizontalLayoutManager.setItemPrefetchEnabled(true);
     		   view = ProfileHeaderRowAdapter.createRowView(context, 6, parent, horizontalLayoutManager, username, fullName, entryInfo, session);
     	   }
     	   else
    	 view = ProfileHeaderRowAdapter.createRowView(context, type, parent, null, username, fullName, entryInfo, session);
        }
        // Runs for every view type, before the type-specific binding.
        FollowBackBadge.bindFollowBackStatus(this, view);
        
        Context context = this.context;
        HighlightsTrayAdapterFactory tray = (HighlightsTrayAdapterFactory) data;
        ProfileRowState state = (ProfileRowState) user;
        CarouselLayoutManager page = this.linearLayoutManager;
        Media medium = tray.media;
        
        switch (type) {
            case 0: {
            	HeaderViewHolder2 headerViewHolder = (HeaderViewHolder2) view.getTag();
                UserSession userSession = session;
                User profileUser = tray.user;
                // The null check must stay first, because canViewProfile reads fields of the user
                // without checking.
                boolean canViewProfile = tray.user != null && canViewProfile(session, tray.user);
                ProfileHeaderState headerState = state.D;
                List firstMedias = tray.mediaList;
                AnalyticsModule analyticsModule = this.analytics;
                ComposerSession delegate = this.delegate;
                UserDetailDelegate detailDelegate = this.actionListener;
                boolean showImpressum = tray.H;
                ProfileHeaderData headerData = tray.D;
                boolean isLocalUser = state.I;
                
                ProfileHeaderImageHolder imageHolder = (ProfileHeaderImageHolder) headerViewHolder.B;
                // The ring state is reset to NO_REELS on every bind so a recycled header never
                // keeps the previous user's ring.
                ReelsRingState reelsRingState = ReelsRingState.NO_REELS;
                imageHolder.B = reelsRingState;
                if (profileUser != null) {
                	imageHolder.B = headerData != null ? headerData.B() : reelsRingState;
                    if (imageHolder.B.E()) {
                        // Both pulse stubs are inflated together, once per holder. A ViewStub can
                        // be inflated only once, so the null check on J guards the second bind of
                        // the same view.
                        if (imageHolder.J == null) {
                        	imageHolder.J = (PulseEmitter) imageHolder.K.inflate();
                        	imageHolder.L = (PulsingMultiImageView) imageHolder.M.inflate();
                        }
                    	imageHolder.J.setVisibility(0);
                    	imageHolder.J.A();
                    	imageHolder.L.setVisibility(0);
                        if (profileUser.BN() != null) {
                        	imageHolder.L.setAnimatingImageUrl(profileUser.BN());
                        }
                        if (DeviceSizeHelper.B()) {
                            ProfileBadgeUtil.B(imageHolder.K, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge));
                        }
                        PulsingMultiImageView pulsingAvatar = imageHolder.L;
                        View.OnClickListener avatarClickListener = new AvatarClickListener3(detailDelegate, imageHolder, profileUser, headerData);
                        pulsingAvatar.setOnClickListener(avatarClickListener);
                        View.OnLongClickListener avatarLongClickListener = new AvatarLongClickListener(detailDelegate);
                        pulsingAvatar.setOnLongClickListener(avatarLongClickListener);
                    } else {
                        if (profileUser.BN() != null) {
                        	imageHolder.H.setUrl(profileUser.BN());
                        } else {
                        	imageHolder.H.setImageDrawable(ColorResolver.E(context, R.drawable.profile_anonymous_user));
                        }
                        View.OnClickListener anonymousClickListener = new AnonymousAvatarClickListener(detailDelegate, imageHolder, profileUser, headerData);
                        imageHolder.H.setOnClickListener(anonymousClickListener);
                        View.OnLongClickListener headerLongClickListener = new ProfileHeaderLongClickListener(detailDelegate);
                        imageHolder.H.setOnLongClickListener(headerLongClickListener);
                        if (DeviceSizeHelper.B()) {
                            ProfileBadgeUtil.B(imageHolder.H, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge));
                        }
                    }
                    ProfileBadgeUtil.C(imageHolder);
                    // INVISIBLE (4) rather than GONE keeps the ring's layout space, so the avatar
                    // does not shift when the ring hides.
                    imageHolder.O.setVisibility(imageHolder.B.H() ? 0 : 4);
                    if (imageHolder.B.G()) {
                    	imageHolder.O.B();
                    } else {
                    	imageHolder.O.D();
                    }
                    if (imageHolder.B.G() && imageHolder.B.H()) {
                        // I() takes precedence over C(); when neither holds the broadcast style is
                        // used.
                        int patternStyle = imageHolder.B.I() ? R.style.GradientPatternStyle : imageHolder.B.C() ? R.style.CloseFriendsGradientPatternStyle : R.style.BroadcastItemGradientStyle;
                        imageHolder.O.setGradientColors(patternStyle);
                    }
                    imageHolder.O.setRotation(imageHolder.B.B());
                    if (DeviceSizeHelper.B()) {
                        ProfileBadgeUtil.B(imageHolder.O, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge_plus));
                    }
                    // A value left in N by an earlier bind of this recycled view is cancelled and
                    // cleared here.
                    if (imageHolder.N != null) {
                    	imageHolder.N.cancel();
                    	imageHolder.N = null;
                    }
                    if (EmployeeCheck.D(userSession, profileUser) && delegate != null && (headerData == null || headerData.I())) {
                        // Lazy one-time stub inflation, as for the pulse views. Later binds only
                        // toggle visibility.
                        if (imageHolder.C == null) {
                        	imageHolder.C = (ImageView) imageHolder.D.inflate();
                        }
                    	imageHolder.C.setVisibility(0);
                        if (DeviceSizeHelper.B()) {
                        	imageHolder.C.setImageResource(R.drawable.empty_story_badge_xlarge);
                        }
                    } else if (imageHolder.C != null) {
                    	imageHolder.C.setVisibility(8);
                    }
                    // The flag is cleared before the delegate call, so repeated rebinds of the
                    // same data call U only once per flag set.
                    if (headerData != null && !headerData.I() && headerData.C) {
                        headerData.C = false;
                        detailDelegate.U(imageHolder, headerData.E(), headerData.G());
                    }
                } else {
                	imageHolder.H.setImageDrawable(ColorResolver.E(context, R.drawable.profile_anonymous_user));
                	ProfileHeaderImageHolder.B(imageHolder);
                	imageHolder.G.setVisibility(8);
                	imageHolder.E.setVisibility(8);
                	// With no user the ring stays INVISIBLE, as in the state-driven branch.
                	imageHolder.O.setVisibility(4);
                }
                imageHolder.cJA();
                ProfileHeaderBinder.C(headerViewHolder.C, userSession, profileUser, canViewProfile, headerState, firstMedias, page, context, analyticsModule, detailDelegate, showImpressum, isLocalUser, medium);
                
            }
            break;
            case 1: {
            	HeaderViewHolder2 headerViewHolder = (HeaderViewHolder2) view.getTag();
                UserSession userSession = session;
                User profileUser = tray.user;
                boolean canViewProfile = tray.user != null && canViewProfile(session, tray.user);
                ProfileHeaderState headerState = state.D;
                List firstMedias = tray.mediaList;
                AnalyticsModule analyticsModule = this.analytics;
                UserDetailDelegate detailDelegate = this.actionListener;
                boolean showImpressum = tray.H;
                ProfileHeaderData headerData = tray.D;
                boolean isLocalUser = state.I;
                
                CoBroadcastAvatarViewHolder coBroadcastAvatarViewHolder = (CoBroadcastAvatarViewHolder) headerViewHolder.B;
                User firstParticipant = null;
                // Stays null when headerData or its D() is missing. equals against null then
                // fails, and no tag is bound.
                User reelOwner = (headerData == null || headerData.D() == null) ? null : headerData.D().T.IQ();
                if (headerData != null && headerData.A().iterator().hasNext()) {
                    firstParticipant = (User) headerData.A().iterator().next();
                }
                if (profileUser != null) {
                    // The profile user is always passed first to ProfileTagBinder.B and the other
                    // party second. If the profile user matches neither, neither call runs.
                    if (profileUser.equals(reelOwner)) {
                        ProfileTagBinder.B(coBroadcastAvatarViewHolder, reelOwner, firstParticipant);
                    }
                    if (profileUser.equals(firstParticipant)) {
                        ProfileTagBinder.B(coBroadcastAvatarViewHolder, firstParticipant, reelOwner);
                    }
                    // Same one-shot flag handling as the single-avatar header.
                    if (headerData != null && !headerData.I() && headerData.C) {
                        headerData.C = false;
                        detailDelegate.U(coBroadcastAvatarViewHolder, headerData.E(), headerData.G());
                    }
                }
                // Both avatar views get the same listeners, even when profileUser is null.
                ProfileTagClickListener profileTagClickListener = new ProfileTagClickListener(detailDelegate, coBroadcastAvatarViewHolder, profileUser, headerData);
                ProfileTagLongClickListener profileTagLongClickListener = new ProfileTagLongClickListener(detailDelegate);
                coBroadcastAvatarViewHolder.C.setOnClickListener(profileTagClickListener);
                coBroadcastAvatarViewHolder.C.setOnLongClickListener(profileTagLongClickListener);
                coBroadcastAvatarViewHolder.D.setOnClickListener(profileTagClickListener);
                coBroadcastAvatarViewHolder.D.setOnLongClickListener(profileTagLongClickListener);
                ProfileHeaderBinder.C(headerViewHolder.C, userSession, profileUser, canViewProfile, headerState, firstMedias, page, context, analyticsModule, detailDelegate, showImpressum, isLocalUser, medium);
                
            }
            break;
            case 2: {
            	FeedItemTextViews bioHolder = (FeedItemTextViews) view.getTag();
                UserSession userSession = this.session;
                PopupDisplayer popupDisplayer = this.tooltipController;
                AnalyticsModule analyticsModule = this.analytics;
                User profileUser = tray.user;
                UserDetailDelegate detailDelegate = this.actionListener;
                boolean showImpressum = tray.H;
                boolean isSelf = this.isSelfProfile;
                TranslationState2 translationState = state.C;
                boolean bioExpanded = state.B;
                // No user: showImpressum picks "user not found" over the generic request error.
                // The website line is hidden.
                if (profileUser == null) {
                    bioHolder.O.setVisibility(8);
                    if (showImpressum) {
                        bioHolder.B.setText(R.string.user_not_found);
                    } else {
                        bioHolder.B.setText(R.string.request_error);
                    }
                } else {
                    bioHolder.C.setOnClickListener(new BioClickListener(detailDelegate));
                    // The name line stays when the full name is empty but t() holds, so the badge
                    // still has a line to sit on.
                    if (TextUtils.isEmpty(profileUser.z) && !profileUser.t()) {
                        bioHolder.I.setVisibility(8);
                    } else {
                        String displayName = profileUser.V();
                        bioHolder.I.setText(displayName);
                        // Before API 21 the badge offset is computed here. With multiplier m and
                        // badge height h it is -(h*(m-1))/2; h = 40 and m = 1.2 give -4.
                        if (Build.VERSION.SDK_INT < 21) {
                            TypedValue typedValue = new TypedValue();
                            context.getResources().getValue(R.string.profile_header_name_spacing_multiplier, typedValue, true);
                            float floatValue = typedValue.getFloat();
                            int badgeOffset = (int) (0 - ((float) ColorResolver.E(context, R.drawable.verified_profile).mutate().getIntrinsicHeight() * (floatValue - 1.0f)) / 2.0f);
                            int badgeColor = ColorResolver.C(context, R.color.blue_5);
                            TextViewLayoutUtil.D(bioHolder.I, profileUser.t(), badgeOffset, badgeColor);
                        } else {
                            TextViewLayoutUtil.C(bioHolder.I, profileUser.t());
                        }
                        bioHolder.I.setVisibility(0);
                    }
                    // Only the holder's lazy getter makes G visible. The hide branch therefore
                    // checks G for null, since it may never have been created.
                    if (profileUser.i() && !TextUtils.isEmpty(profileUser.c)) {
                        bioHolder.B().setVisibility(0);
                        bioHolder.B().setText(profileUser.c);
                    } else if (bioHolder.G != null) {
                    	bioHolder.G.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(profileUser.Q())) {
                        // Only Boolean.TRUE counts as translatable; null counts as false. On your
                        // own profile the original bio is always shown and the translation link is
                        // hidden.
                        boolean translatable = profileUser.DB != null && profileUser.DB;
                        if (!translatable || isSelf) {
                            FeedCaptionBinder.C(context, bioHolder, profileUser, detailDelegate, profileUser.Q(), profileUser.P(), bioExpanded, isSelf);
                            bioHolder.C.setVisibility(8);
                        } else {
                            // The link text offers the opposite of what is shown: "see original"
                            // over KC, "see translation" over Q().
                            if (translationState == TranslationState2.Translated) {
                                FeedCaptionBinder.C(context, bioHolder, profileUser, detailDelegate, profileUser.KC, null, bioExpanded, isSelf);
                                bioHolder.C.setText(R.string.see_original);
                            } else {
                                FeedCaptionBinder.C(context, bioHolder, profileUser, detailDelegate, profileUser.Q(), profileUser.P(), bioExpanded, isSelf);
                                bioHolder.C.setText(R.string.see_translation);
                            }
                            bioHolder.C.setVisibility(0);
                        }
                        bioHolder.B.setVisibility(0);
                        // The spinner shows only while the state is Loading, independent of which
                        // text is bound.
                        if (translationState == TranslationState2.Loading) {
                            bioHolder.D.setVisibility(0);
                        } else {
                            bioHolder.D.setVisibility(8);
                        }
                    } else {
                        bioHolder.B.setVisibility(8);
                        bioHolder.C.setVisibility(8);
                        bioHolder.D.setVisibility(8);
                    }
                    // The preference defaults to true, so the modal is considered until that key
                    // is stored as false.
                    if (profileUser.J() && UserPrefs.D(userSession).B.getBoolean("should_show_profile_tag_nux_modal", true)) {
                        FeedCaptionBinder.D(bioHolder.B, popupDisplayer, profileUser, userSession, isSelf, context.getResources().getString(R.string.remove_tag_nux_modal_label), analyticsModule);
                    }
                    if (!TextUtils.isEmpty(profileUser.k)) {
                        bioHolder.O.setText(profileUser.k.replaceFirst("^https?://", ""));
                        bioHolder.O.setVisibility(0);
                        TextView websiteView = bioHolder.O;
                        View.OnClickListener websiteClickListener = new WebsiteClickListener(detailDelegate, profileUser, medium);
                        websiteView.setOnClickListener(websiteClickListener);
                    } else {
                        bioHolder.O.setVisibility(8);
                    }
                    if (SchoolTagHelper.C(isSelf, profileUser.AC)) {
                        SchoolInfo schoolInfo = profileUser.AC;
                        SchoolInfo viewerSchoolInfo = this.session.B().AC;
                        // Others can open the school tag only if the viewer has no verified school or shares it
                        boolean canOpenSchool = isSelf || (viewerSchoolInfo != null && (!viewerSchoolInfo.G(true) || viewerSchoolInfo.E() == schoolInfo.E()));
                        bioHolder.C().setVisibility(0);
                        TextView schoolTagText = bioHolder.C();
                        TagSpanBuilder tagSpanBuilder = new TagSpanBuilder(context);
                        tagSpanBuilder.F = schoolInfo.F();
                        tagSpanBuilder.E = true;
                        tagSpanBuilder.B = schoolInfo.C;
                        tagSpanBuilder.D = schoolInfo.D;
                        tagSpanBuilder.C = canOpenSchool;
                        schoolTagText.setText(tagSpanBuilder.A());
                        if (canOpenSchool) {
                            bioHolder.C().setOnClickListener(new SchoolTagClickListener(detailDelegate, schoolInfo, isSelf));
                        }
                        TextView schoolTagView = bioHolder.C();
                        SchoolInfo sessionSchoolInfo = userSession.B().AC;
                        // The self tooltip is offered until the self key is set. The others
                        // tooltip also needs both keys unset, and needs a viewer who has no
                        // verified school.
                        if (isSelf && !UserPrefs.D(userSession).B.getBoolean("school_tag_seen_self_tag_tooltip", false)) {
                            popupDisplayer.A(schoolTagView, context.getString(R.string.self_school_tag_tooltip), 2, new SelfSchoolTagTooltipCallback(userSession), TooltipStyle.LIGHT_STYLE, TooltipPosition.BELOW_ANCHOR, true);
                        } else if (!isSelf && (sessionSchoolInfo == null || !sessionSchoolInfo.G(true)) && !UserPrefs.D(userSession).B.getBoolean("school_tag_seen_self_tag_tooltip", false) && !UserPrefs.D(userSession).B.getBoolean("school_tag_seen_others_tag_tooltip", false)) {
                            popupDisplayer.A(schoolTagView, context.getString(R.string.others_school_tag_tooltip), 2, new OthersSchoolTagTooltipCallback(userSession), TooltipStyle.LIGHT_STYLE, TooltipPosition.BELOW_ANCHOR, true);
                        }
                    } else if (isSelf && SchoolTagHelper.B(userSession) && Boolean.TRUE.equals(userSession.B().HB)) {
                        FeedCaptionBinder.B(bioHolder, context, profileUser.AC, detailDelegate);
                    } else if (bioHolder.L != null) {
                    	bioHolder.L.setVisibility(8);
                    }
                    if (profileUser.i() && BusinessProfileUtils.M(profileUser)) {
                        bioHolder.A().setVisibility(0);
                        bioHolder.A().setText(BusinessProfileUtils.G(context, profileUser.D, profileUser.C, profileUser.B));
                        bioHolder.A().setOnClickListener(new BusinessAddressClickListener(detailDelegate, profileUser));
                    } else if (bioHolder.E != null) {
                    	bioHolder.E.setVisibility(8);
                    }
                    // The mute indicator and the social context never show together. When the user
                    // is muted, the social context line is suppressed below.
                    boolean showMuteIndicator = (profileUser.IB || profileUser.JB) && (Boolean) ExperimentFlags.iK.I(userSession);
                    if (!showMuteIndicator) {
                    	bioHolder.J.setVisibility(8);
                    } else {
                        TextView muteIndicatorView = bioHolder.J;
                        String unmuteLink = context.getResources().getString(R.string.mute_follow_profile_indicator_unmute_link);
                        String muteText = context.getResources().getString(profileUser.IB && profileUser.JB ? R.string.mute_follow_profile_indicator_posts_and_story : profileUser.JB ? R.string.mute_follow_profile_indicator_story : R.string.mute_follow_profile_indicator_posts, profileUser.MQ(), unmuteLink);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(muteText);
                        int linkColor = ThemeUtil.D(context, R.attr.textColorBoldLink);
                        MuteLinkSpan muteLinkSpan = new MuteLinkSpan(true, linkColor, detailDelegate, profileUser);
                        // indexOf gives -1 when the localized text lacks the link, and start < end
                        // rejects an empty link. Either way the text is shown with no clickable
                        // span.
                        int start = muteText.indexOf(unmuteLink);
                        int end = start + unmuteLink.length();
                        if (start >= 0 && start < end && end <= muteText.length()) {
                            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at the span edges is
                            // not absorbed into the link.
                            spannableStringBuilder.setSpan(muteLinkSpan, start, end, 33);
                        }
                        muteIndicatorView.setText(spannableStringBuilder);
                        bioHolder.J.setMovementMethod(LinkMovementMethod.getInstance());
                        bioHolder.J.setVisibility(0);
                    }
                    boolean showSocialContext = !showMuteIndicator && !TextUtils.isEmpty(profileUser.pB) && !isSelf;
                    if (showSocialContext) {
                        TextView socialTextView = bioHolder.K;
                        SpannableStringBuilder socialContextBuilder = new SpannableStringBuilder(profileUser.pB);
                        TypedValue linkColorValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.textColorBoldLink, linkColorValue, true);
                        int socialLinkColor = linkColorValue.data;
                        if (profileUser.qB != null) {
                            for (SocialContextRange socialContextRange : (List<SocialContextRange>) profileUser.qB) {
                                // setSpan throws for ranges outside the text. Ranges not
                                // satisfying 0 <= C < B <= length are logged as an analytics event
                                // and skipped, and the rest are still applied.
                                if (socialContextRange.C >= 0 && socialContextRange.C < socialContextRange.B && socialContextRange.B <= profileUser.pB.length()) {
                                    socialContextBuilder.setSpan(new SocialContextSpan(true, socialLinkColor, socialContextRange, detailDelegate, profileUser), socialContextRange.C, socialContextRange.B, 33);
                                } else {
                                    AnalyticsEventBuilder.create("social_context_array_out_of_bounds", analyticsModule)
                                            .addString("social_context_string", profileUser.pB)
                                            .addInt("range_start", socialContextRange.C)
                                            .addInt("range_end", socialContextRange.B)
                                            .B("range_length", socialContextRange.B - socialContextRange.C).Q();
                                }
                            }
                        }
                        socialTextView.setText(socialContextBuilder);
                        bioHolder.K.setMovementMethod(LinkMovementMethod.getInstance());
                        bioHolder.K.setVisibility(0);
                    } else {
                        bioHolder.K.setVisibility(8);
                    }
                    // The bottom padding drops to 0 only when bio, website, mute line, social line
                    // and name line are all absent. Category, school and address rows are not
                    // considered.
                    ViewUtils.a(bioHolder.N, TextUtils.isEmpty(profileUser.Q()) && TextUtils.isEmpty(profileUser.k) && !showMuteIndicator && !showSocialContext && TextUtils.isEmpty(profileUser.z) && !profileUser.t() ? 0 : context.getResources().getDimensionPixelSize(R.dimen.row_padding));
                }
            }
            break;
           case 3: {
            	CloseFriendsTabHolder tabHolder = (CloseFriendsTabHolder) view.getTag();
                User profileUser = tray.user;
                int taggedCount = tray.B;
                boolean canView = tray.user != null && canViewProfile(session, tray.user);
                boolean showPrivateNotice = this.showPrivateNotice;
                boolean hasFavorites = state.G;
                ProfileMediaTab mediaTab = state.F;
                UserSession userSession = session;
                UserDetailDelegate detailDelegate = this.actionListener;
                // The tab bar is hidden for a missing user or one the viewer cannot see. The
                // tooltip wiring at the end of this case still runs.
                if (profileUser == null || !canView) {
                    tabHolder.B.setVisibility(8);
                } else {
                    tabHolder.B.setVisibility(0);
                    if (ExperimentHelper.B()) {
                        tabHolder.J.D(0);
                        FeedModeToggleButton toggleButton = (FeedModeToggleButton) tabHolder.J.A();
                        // Grid or list mode is set only while a main-profile tab is selected.
                        // Otherwise the button keeps its last mode and shows as unselected.
                        boolean isMainTab = mediaTab.C == ProfileTab.MAIN;
                        if (isMainTab) {
                            toggleButton.setMode(mediaTab == ProfileMediaTab.FULL_AUDIENCE_MEDIA_GRID ? PhotoLayoutMode.GRID : PhotoLayoutMode.LIST);
                        }
                        toggleButton.setSelected(isMainTab);
                        toggleButton.setArrowVisibility(isMainTab);
                        FeedModeClickListener toggleClickListener = new FeedModeClickListener(toggleButton, detailDelegate);
                        toggleButton.setOnClickListener(toggleClickListener);
                    } else {
                        ImageView imageView = (ImageView) tabHolder.F.A();
                        imageView.setImageResource(ExperimentHelper.C() ? R.drawable.instagram_photo_grid_outline_24 : R.drawable.profile_photo_tab_icon);
                        GridTabClickListener gridClickListener = new GridTabClickListener(detailDelegate);
                        imageView.setOnClickListener(gridClickListener);
                        imageView.setSelected(mediaTab.equals(ProfileMediaTab.FULL_AUDIENCE_MEDIA_GRID));
                        if (ExperimentHelper.C()) {
                            View listButton = tabHolder.G.A();
                            listButton.setVisibility(0);
                            ListTabClickListener listClickListener = new ListTabClickListener(detailDelegate);
                            listButton.setOnClickListener(listClickListener);
                            listButton.setSelected(mediaTab.equals(ProfileMediaTab.FULL_AUDIENCE_MEDIA_LIST));
                        } else {
                            tabHolder.G.D(8);
                        }
                    }
                    // The save tab appears only for showPrivateNotice, when DeviceSizeHelper.B()
                    // is false and the icon variant of ButtonIconUtils is off.
                    if (showPrivateNotice && !DeviceSizeHelper.B() && !ButtonIconUtils.B(userSession)) {
                        tabHolder.H.D(0);
                        View.OnClickListener saveClickListener = new SaveTabClickListener(detailDelegate);
                        tabHolder.H.A().setOnClickListener(saveClickListener);
                    } else {
                        tabHolder.H.D(8);
                    }
                    tabHolder.I.setPhotosOfYouCount(taggedCount);
                    tabHolder.I.setOnClickListener(new PhotosOfYouClickListener(detailDelegate));
                    tabHolder.I.setSelected(mediaTab.equals(ProfileMediaTab.PHOTOS_OF_YOU_MEDIA_GRID));
                    // Favorites are hidden when CloseFriendsUtil.D fails or when I() holds. Its
                    // badge is otherwise shown or removed by hasFavorites.
                    if (!CloseFriendsUtil.D(userSession) || CloseFriendsUtil.I(userSession)) {
                        tabHolder.E.D(8);
                    } else {
                        tabHolder.E.D(0);
                        View.OnClickListener favoritesClickListener = new FavoritesClickListener2(detailDelegate);
                        CloseFriendsTabHolder.B(tabHolder).setOnClickListener(favoritesClickListener);
                        CloseFriendsTabHolder.B(tabHolder).setSelected(mediaTab.equals(ProfileMediaTab.FAVORITES_MEDIA_GRID));
                        if (hasFavorites) {
                            tabHolder.C.setVisibility(0);
                        } else {
                            ViewUtils.O(tabHolder.C);
                        }
                    }
                }
                View buttonGroup = tabHolder.B;
                UserDetailFragment fragment = detailDelegate.H;
                // Tooltip anchors are chosen in order. A visible P wins. Then M is used when U and
                // the icon variant hold. Otherwise the save button inside this row is looked up,
                // and the call passes false instead of true.
                if (fragment instanceof ProfileFragmentInterface && fragment.J() && !UserDetailFragment.I(fragment)) {
                    if (FeatureAccess.F(fragment.getActivity())) {
                        fragment.s.B(Feature.NAMETAG, fragment.mView, fragment.F(fragment.B.L), true, fragment.B.P);
                    }
                    if (fragment.B.P != null) {
                        if (fragment.B.P.getVisibility() == 0) {
                            fragment.s.B(Feature.SAVE, fragment.mView, fragment.B.P, true, fragment.B.P);
                        }
                    } else if (fragment.U && ButtonIconUtils.B(fragment.v)) {
                        fragment.s.B(Feature.SAVE, fragment.mView, fragment.B.M, true, fragment.B.P);
                    } else {
                        fragment.j = buttonGroup.findViewById(R.id.layout_button_group_view_switcher_button_save);
                        fragment.s.B(Feature.SAVE, fragment.mView, fragment.j, false, fragment.B.P);
                    }
                }
                
                break;
            }
            case 4: {
            	
                ActionGroupViewHolder actionGroupViewHolder = (ActionGroupViewHolder) view.getTag();
                User profileUser = tray.user;
                UserSession userSession = session;
                UserDetailDelegate detailDelegate = this.actionListener;
                int actionCount = BusinessProfileUtils.B(profileUser, userSession);
                int maxSlots = ActionGroupLimit.B(context);
                // Example: 5 actions with maxSlots 4 overflow, so 3 slots take actions and the
                // fourth holds "more".
                boolean hasOverflow = actionCount > maxSlots;
                // Leave the last slot for the "more" button when the actions don't fit
                if (hasOverflow) {
                    actionCount = maxSlots - 1;
                }
                int actionIndex = 0;
                int slot = 0;
                boolean spinnerShown = false;
                // actionIndex walks every action index, while slot advances only for non-null
                // types. Null types are skipped without using a slot, and the "more" listener
                // later gets the index where this loop stopped.
                while (slot < actionCount) {
                    BusinessActionType businessActionType = BusinessProfileUtils.H(actionIndex, profileUser, userSession);
                    View actionView = actionGroupViewHolder.C[slot];
                    if (businessActionType != null) {
                        actionView.setVisibility(0);
                        TitleTextView titleView = actionView instanceof TitleTextView ? (TitleTextView) actionView : (TitleTextView) ((ViewSwitcher) actionView).getChildAt(0);
                        if (businessActionType.A() == R.id.business_action_button_book && profileUser.m != null && !TextUtils.isEmpty(profileUser.m.B)) {
                            titleView.setText(profileUser.m.B);
                        } else if (businessActionType.A() != R.id.business_action_button_shop || ModuleAllowlist.B(profileUser, userSession) != ShopVisibility.ADD_SHOP) {
                            titleView.setText(businessActionType.B());
                        } else {
                            titleView.setText(R.string.add_shop);
                        }
                        titleView.setIsBold(true);
                        View[] actionViews = actionGroupViewHolder.C;
                        // Only slot 0 is built as a ViewSwitcher, so the spinner can appear only
                        // there. The preference is cleared at once, so the spinner shows once;
                        // child 1 is then swapped back by a runnable after 2000 ms.
                        if (EmployeeCheck.D(userSession, profileUser) && businessActionType == BusinessActionType.CALL_TO_ACTION && UserPrefs.D(userSession).B.getBoolean("show_book_option_spinner", false) && actionView instanceof ViewSwitcher) {
                            UserPrefs.D(userSession).ZA(false);
                            ViewSwitcher viewSwitcher = (ViewSwitcher) actionView;
                            viewSwitcher.setDisplayedChild(1);
                            viewSwitcher.postDelayed(new DelayedSwitcherRunnable(viewSwitcher, actionCount, actionViews), 2000L);
                        }
                        // Once a switcher is showing child 1, this slot and every later one in the
                        // loop are made unclickable.
                        if ((actionView instanceof ViewSwitcher) && ((ViewSwitcher) actionView).getDisplayedChild() == 1) {
                            spinnerShown = true;
                        }
                        actionView.setId(businessActionType.A());

                        BusinessActionClickListener businessActionClickListener = new BusinessActionClickListener(businessActionType, detailDelegate, profileUser, context);
                        actionView.setOnClickListener(businessActionClickListener);
                        // A divider follows each shown action except the last. For 3 actions, D[0]
                        // and D[1] show.
                        if (slot != actionCount - 1) {
                            actionGroupViewHolder.D[slot].setVisibility(0);
                        }
                        slot++;
                    }
                    actionIndex++;
                    // setOnClickListener makes a view clickable, so this call must come after it
                    // to hold the slot while the spinner shows.
                    actionView.setClickable(!spinnerShown);
                }
                // Hides every slot from the first unused one, together with the divider before it.
                // With maxSlots 4 and 3 used, slot 3 and D[2] are hidden.
                for (int hiddenSlot = slot; hiddenSlot < maxSlots; hiddenSlot++) {
                    actionGroupViewHolder.C[hiddenSlot].setVisibility(8);
                    if (hiddenSlot > 0) {
                        actionGroupViewHolder.D[hiddenSlot - 1].setVisibility(8);
                    }
                }
                // Must run after the hide loop, which just hid D[maxSlots - 2]. That divider
                // separates the last action from the "more" button.
                if (hasOverflow) {
                    actionGroupViewHolder.D[maxSlots - 2].setVisibility(0);
                    actionGroupViewHolder.E.setVisibility(0);
                    MoreActionsClickListener moreClickListener = new MoreActionsClickListener(detailDelegate, profileUser, actionIndex);
                    actionGroupViewHolder.E.setOnClickListener(moreClickListener);
                } else {
                    actionGroupViewHolder.E.setVisibility(8);
                }
                View actionGroup = actionGroupViewHolder.B;
                UserDetailFragment fragment = detailDelegate.H;
                // Re-read on every bind and null when no shop action was shown. The shop feed call
                // only runs when the view exists.
                fragment.k = actionGroup.findViewById(R.id.business_action_button_shop);
                if (fragment.k != null) {
                    fragment.f.C(fragment.e, FeedPosition.SHOP, fragment.k);
                }
                fragment.Z = actionGroup.findViewById(R.id.business_action_button_book);
                if (fragment.Z != null) {
                    if (((Boolean) ExperimentFlags.dC.H()).booleanValue()) {
                        fragment.s.B(Feature.IX_CTA, fragment.mView, fragment.Z, false, fragment.B.P);
                    }
                }
                
                break;
            }
            case 5: {
            	EmptyProfileViewHolder emptyHolder = (EmptyProfileViewHolder) view.getTag();
                User profileUser = tray.user;
                // Private status is checked before post count. A private account with zero posts
                // shows the lock notice.
                if (profileUser.nB == PrivacyStatus.PrivacyStatusPrivate) {
                	emptyHolder.B.setImageDrawable(ColorResolver.E(context, R.drawable.empty_state_lock));
                	emptyHolder.D.setText(context.getString(R.string.this_user_is_private));
                	emptyHolder.C.setText(context.getString(R.string.follow_to_see_content));
                } else if (profileUser.gB.intValue() == 0) {
                    emptyHolder.B.setImageDrawable(ColorResolver.E(context, R.drawable.empty_state_camera));
                    emptyHolder.D.setText(context.getString(R.string.no_posts_yet));
                    emptyHolder.C.setText(context.getString(R.string.no_posts_yet_subtitle, profileUser.MQ()));
                }
                
                break;
            }
            case 6: {
            	// tray.user is read with no null check here.
            	ProfileEmptyStateRenderer.B(context, session, (EmptyStateViewHolder) view.getTag(), new ProfileEntryParams(session, analytics, actionListener, tray.user.getId(),
                		ProfileEntryPoint.PROFILE, null), tray.mediaList, 0, null, null, null);
                break;
            }            
            case 7: {
            	  
                HighlightsTrayBinder.B((HighlightsTrayViewHolder) view.getTag(), tray, actionListener, state.E, isSelfProfile, session, this.analytics, this.user);
                break;
            }
            
            case 8: {
            	PrivacyBannerViewHolder bannerHolder = (PrivacyBannerViewHolder) view.getTag();
                UserDetailDelegate detailDelegate = this.actionListener;
                bannerHolder.B.setOnClickListener(new PrivacyBannerClickListener(detailDelegate));
                break;
            }
        }
        return view;
    }

    /**
     * Builds a row and stores its holder as the view tag. getView casts that tag by the same type
     * number, so holder classes must match the cases there.
     */
    private static View createRowView(Context context, int viewType, ViewGroup page, LayoutManager layoutManager, String username, String fullName, UserDetailEntryInfo userDetailEntryInfo, UserSession session) {
        View suggestedUsersRow = null;
        Object holder;
        int dimensionPixelSize;
        switch (viewType) {
            case 0: {
            	 suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header, null, false);
                 holder = new HeaderViewHolder2();
                 suggestedUsersRow.setTag(holder);
                 HeaderViewHolder2 headerHolder = (HeaderViewHolder2) holder;
                 headerHolder.B = new ProfileHeaderImageHolder(suggestedUsersRow.findViewById(R.id.avatar_container));
                 headerHolder.C = new UserDetailHeaderViews(suggestedUsersRow, username, fullName, userDetailEntryInfo);            	
            }
            break;
            case 1: {
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header, null, false);
                holder = new HeaderViewHolder2();
                suggestedUsersRow.setTag(holder);
                ((ViewStub) suggestedUsersRow.findViewById(R.id.cobroadcast_avatar_viewstub)).inflate();
                suggestedUsersRow.findViewById(R.id.avatar_container).setVisibility(8);
                HeaderViewHolder2 headerHolder = (HeaderViewHolder2) holder;
                headerHolder.B = new CoBroadcastAvatarViewHolder(suggestedUsersRow.findViewById(R.id.cobroadcast_avatar_container));
                headerHolder.C = new UserDetailHeaderViews(suggestedUsersRow, username, fullName, userDetailEntryInfo);           	
            }
            break;
            case 2: {
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header_bio, null, false);
                holder = new FeedItemTextViews();
                ((FeedItemTextViews) holder).N = suggestedUsersRow;
                // The result of this lookup is not stored.
                suggestedUsersRow.findViewById(R.id.profile_container_actions);
                ((FeedItemTextViews) holder).B = (LinkTextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_biography);
                ((FeedItemTextViews) holder).C = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_biography_translation_link);
                ((FeedItemTextViews) holder).D = suggestedUsersRow.findViewById(R.id.biography_translation_spinner);
                ((FeedItemTextViews) holder).I = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_fullname);
                ((FeedItemTextViews) holder).H = (ViewStub) suggestedUsersRow.findViewById(R.id.row_profile_header_business_category_stub);
                ((FeedItemTextViews) holder).O = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_website);
                ((FeedItemTextViews) holder).F = (ViewStub) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_business_address_stub);
                ((FeedItemTextViews) holder).M = (ViewStub) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_school_tag_stub);
                ((FeedItemTextViews) holder).K = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_context);
                ((FeedItemTextViews) holder).J = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_mute_indicator);
                suggestedUsersRow.setTag(holder);           	
            }
            break;
            case 3: {
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header_button_group, null, false);
                holder = new CloseFriendsTabHolder();
                ((CloseFriendsTabHolder) holder).B = (ViewGroup) suggestedUsersRow.findViewById(R.id.layout_button_group_view_switcher_buttons);
                ((CloseFriendsTabHolder) holder).F = new LazyViewStub((ViewStub) suggestedUsersRow.findViewById(R.id.grid_switch_button_stub));
                ((CloseFriendsTabHolder) holder).G = new LazyViewStub((ViewStub) suggestedUsersRow.findViewById(R.id.list_switch_button_stub));
                ((CloseFriendsTabHolder) holder).H = new LazyViewStub((ViewStub) suggestedUsersRow.findViewById(R.id.save_button_stub));
                ((CloseFriendsTabHolder) holder).I = (ProfileTagsButton) suggestedUsersRow.findViewById(R.id.layout_button_group_view_switcher_button_tagged);
                ((CloseFriendsTabHolder) holder).E = new LazyViewStub((ViewStub) suggestedUsersRow.findViewById(R.id.close_friends_button_stub));
                ((CloseFriendsTabHolder) holder).J = new LazyViewStub((ViewStub) suggestedUsersRow.findViewById(R.id.profile_toggle_button_stub));
                suggestedUsersRow.setTag(holder);            	
            }
            break;
            case 4: {
               
                // Every action slot, divider and the "more" button starts GONE, and getView
                // reveals them. There is one slot per ActionGroupLimit.B, and one fewer divider
                // than slots.
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_action_group, page, false);
                ViewGroup linearLayout = (LinearLayout) suggestedUsersRow.findViewById(R.id.action_group);
                ActionGroupViewHolder actionHolder = new ActionGroupViewHolder(ActionGroupLimit.B(context),
                        linearLayout);
                for (int i = 0; i < actionHolder.C.length; i++) {
                    // Only the first slot is a view switcher. getView's spinner path depends on
                    // that slot.
                    if (i == 0) {
                        actionHolder.C[i] = LayoutInflater.from(context).inflate(
                                R.layout.text_action_item_view_switcher, linearLayout, false);
                    } else {
                        actionHolder.C[i] = LayoutInflater.from(context).inflate(
                                R.layout.text_action_item, linearLayout, false);
                    }
                    linearLayout.addView(actionHolder.C[i]);
                    actionHolder.C[i].setVisibility(8);
                    if (i != actionHolder.C.length - 1) {
                        actionHolder.D[i] = LayoutInflater.from(context).inflate(R.layout.vertical_divider,
                                linearLayout, false);
                        linearLayout.addView(actionHolder.D[i]);
                        actionHolder.D[i].setVisibility(8);
                    }
                }
                actionHolder.E = LayoutInflater.from(context).inflate(R.layout.text_action_more,
                        linearLayout, false);
                // Added last, so "more" always sits after the final action slot.
                linearLayout.addView(actionHolder.E);
                actionHolder.E.setVisibility(8);
                suggestedUsersRow.setTag(actionHolder);                
            }
            break;
            case 5: {
                LayoutInflater inflater = LayoutInflater.from(context);
                EmptyProfileViewHolder preference = new EmptyProfileViewHolder();
                suggestedUsersRow = inflater.inflate(R.layout.row_profile_header_empty_profile_notice, null, false);
                preference.B = (ImageView) suggestedUsersRow.findViewById(R.id.row_profile_header_empty_profile_notice_icon);
                preference.D = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_empty_profile_notice_title);
                preference.C = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_empty_profile_notice_subtitle);
                suggestedUsersRow.setTag(preference);                
            }
            break;
            case 6:
            	suggestedUsersRow =  ProfileEmptyStateRenderer.C(context, page, null, layoutManager);
            	
            	break;
            case 7:
                suggestedUsersRow = LayoutInflater.from(context).
                        inflate(R.layout.layout_highlights_reel_tray, page, false);
                HighlightsTrayViewHolder trayHolder = new HighlightsTrayViewHolder(suggestedUsersRow);
                LayoutManager trayLayoutManager = new CarouselLayoutManager(context, 0, false);
                trayHolder.G.setLayoutManager(trayLayoutManager);
                trayLayoutManager.B = true;
                dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator);
                trayHolder.G.A(new HorizontalSpacingDecoration(dimensionPixelSize));
                // 2 when both ButtonIconUtils checks hold, 1 when only B holds, otherwise 0.
                trayHolder.G.B = ButtonIconUtils.B(session) ? (ButtonIconUtils.C(session) ? 2 : 1) : 0;
                suggestedUsersRow.setTag(trayHolder);
                break;
            case 8: {
            	suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_privacy_banner, page, false);
                PrivacyBannerViewHolder bannerHolder = new PrivacyBannerViewHolder(suggestedUsersRow);
                suggestedUsersRow.setTag(bannerHolder);
            }
            break;
            
            default:
                // Any type outside 0 to 8 is rejected here rather than inflating a blank row.
                throw new IllegalStateException();
        }
        return suggestedUsersRow;
    } 
   
    @Override
    public final int getViewTypeCount() {
        // Must equal the number of view types handled above, 0 through 8.
        return 9;
    }


    /**
     * True only for a non-null tray.user whose i() holds and whose action count from
     * BusinessProfileUtils.B is positive.
     */
    public static boolean hasMutualFriends(HighlightsTrayAdapterFactory tray, UserSession session) {
        return tray.user != null && tray.user.i() && BusinessProfileUtils.B(tray.user, session) > 0;
    }

    /**
     * EmployeeCheck.D overrides privacy. Private accounts defer to FriendshipCache, and others
     * need user.E to be null. A null user is not accepted.
     */
    public static boolean canViewProfile(UserSession session, User user) {
        if (EmployeeCheck.D(session, user)) {
            return true;
        }
        if (user.nB == PrivacyStatus.PrivacyStatusPrivate) {
            return FriendshipCache.B(session).R(user);
        }
        return user.E == null;
    }
}
