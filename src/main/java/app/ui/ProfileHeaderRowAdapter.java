/*
 * Builds and binds the rows of a profile header list, one row per integer view type from 0 to 8.
 * populateRowFlags, reached through bindItem, decides which row types appear and in what order,
 * using the adapter's user field, the tray item and its state. getView then fills a row from the
 * same tray item and state, building it first through createRowView when no recycled view is
 * given. Each row keeps a holder object in its view tag, and getView casts that tag back by type,
 * so a recycled view must come from the same type. The session, analytics, the externally assigned
 * actionListener, the popup controller and two carousel layout managers are shared across calls.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.dalnera.ui.widget.nestablerecyclerview.NestableRecyclerView;
import com.dalnera.user.userdetail.UserDetailEntryInfo;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * getViewTypeCount reports 9, matching types 0 to 8, which are the cases createRowView can build;
 * any other type makes createRowView throw IllegalStateException.
 */
public final class ProfileHeaderRowAdapter extends RowAdapter {
    /**
     * The constructor does not set this. It must be assigned before rows 3 and 4 bind, because
     * getView reads its fragment there with no null check. It is also passed to the click
     * listeners built in getView.
     */
    public UserDetailDelegate actionListener;
    /**
     * Drives own-profile behaviour in the bio row: no translation link, the self school tooltip
     * and no social context line. It is also handed to the highlights tray.
     */
    public final boolean isSelfProfile;
    public final AnalyticsModule analytics;
    /**
     * Gates two things: the privacy banner (type 8, together with an employee check and flag NX)
     * and the save tab inside the tab row.
     */
    public final boolean showPrivateNotice;
    public final ComposerSession delegate;
    private final Context context;
	/**
	 * When null, populateRowFlags emits type 0 alone. getView's highlights tray receives this
	 * field, which is a different value from getView's parameter of the same name.
	 */
	public User user;
    public final UserSession session;
    /**
     * Built from the activity in the constructor; the bio row uses it to show the profile-tag and
     * school-tag tooltips.
     */
    public PopupDisplayer tooltipController;
    /**
     * Created for header rows 0 and 1 when their view is first built, and kept across calls.
     * getView passes it to bindProfileHeader as page, so every bind of those rows reads the
     * current field.
     */
    private CarouselLayoutManager linearLayoutManager;
    private String username;
    private String fullName;
    private UserDetailEntryInfo entryInfo;

    
    /**
     * Created only for the suggestions row (type 6) and handed to SuggestionsViewBinder.createView
     * when that row is built.
     */
    private CarouselLayoutManager horizontalLayoutManager;

    /**
     * Stores its arguments. username, fullName and entryInfo matter only when header rows 0 and 1
     * are built, where createRowView passes them to UserDetailHeaderViews.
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
	   * Appends row types to viewHolder in display order. Example with user set, no joint-live
	   * guests, experimentEnabled true, a business profile with actions and canShowFeed false: 0,
	   * 2, 7, 4, 5, 6. The banner type 8, when added, comes before all of them.
	   */
	  public final void populateRowFlags(ItemBinder viewHolder, HighlightsTrayAdapterFactory item, HighlightsTrayState state) {
         // The field user, not item.user, decides this; a null field yields a single header row
         // and skips every other check.
         if (user == null) {
             viewHolder.addViewType(0);
         } else {
             // The banner needs all three conditions: showPrivateNotice, an employee session and
             // flag NX for this session. It is checked before the header, so type 8 sits on top.
             if (showPrivateNotice && EmployeeCheck.isEmployee(session) && ExperimentFlags.NX.get(session)) {
                 viewHolder.addViewType(8);
             }
             // Type 1 is chosen only when item.storyModel has joint-live guests. Case 1 of getView reads the
             // first of those entries as a participant.
             if (item.storyModel == null || item.storyModel.getCobroadcasters().isEmpty()) {
                 viewHolder.addViewType(0);
             } else {
                 viewHolder.addViewType(1);
             }
             // The bio row is added whenever the user field is set. Its null-user branch in
             // getView covers a tray whose own user is missing.
             viewHolder.addViewType(2);
             if (state.experimentEnabled) {
                 viewHolder.addViewType(7);
             }
             // hasMutualFriends requires a business user with a positive action count, so the
             // action row is never added when countActions is zero.
             if (ProfileHeaderRowAdapter.hasMutualFriends(item, session)) {
                 viewHolder.addViewType(4);
             }
             // state.canShowFeed selects type 3 alone. Otherwise types 5 and 6 are both emitted.
             if (state.canShowFeed) {
                 viewHolder.addViewType(3);
             } else {
                 viewHolder.addViewType(5);
                 viewHolder.addViewType(6);
             }
         }
     }
    
    /**
     * Entry point from RowAdapter. The two Object arguments are cast without checks, so callers
     * must pass the tray item first and its state second.
     */
    @Override
    public final void bindItem(ItemBinder item, Object rowState, Object rowStatePos) {
        this.populateRowFlags(item, (HighlightsTrayAdapterFactory) rowState, (HighlightsTrayState) rowStatePos);
    }
    
    /**
     * Returns a bound row for one type. A null view is built by createRowView; a non-null view is
     * reused as is, and its tag is cast to this type's holder class, so a view from another type
     * fails with ClassCastException. The data and user arguments are the tray item and its state,
     * in the same order as in bindItem.
     */
    @Override
    public final View getView(int type, View view, ViewGroup parent, Object data, Object user) {

        if (view == null) {
     	   // Header types 0 and 1 create or refresh the shared linearLayoutManager but build the
     	   // row without it. The manager reaches the row later, through bindProfileHeader.
     	   if(type == 0 || type == 1){
     		   linearLayoutManager = CarouselLayoutManagerFactory.create(context, linearLayoutManager);
     		   // Prefetch is set after every create call, so it holds whether create returned the
     		   // existing manager or a new one.
     		   linearLayoutManager.setItemPrefetchEnabled(true); 
     		   view = ProfileHeaderRowAdapter.createRowView(context, type, parent, null, username, fullName, entryInfo, session);
     	   }else if(type == 6){
     		   // The suggestions row is the only type whose layout manager goes into
     		   // createRowView, where SuggestionsViewBinder.createView receives it.
     		   horizontalLayoutManager = CarouselLayoutManagerFactory.create(context, horizontalLayoutManager);
     		   horizontalLayoutManager.setItemPrefetchEnabled(true);
     		   view = ProfileHeaderRowAdapter.createRowView(context, 6, parent, horizontalLayoutManager, username, fullName, entryInfo, session);
     	   }
     	   else
    	 view = ProfileHeaderRowAdapter.createRowView(context, type, parent, null, username, fullName, entryInfo, session);
        }
        // Runs for every type, on new and recycled views alike, before the type-specific binding.
        FollowBackBadge.bindFollowBackStatus(this, view);
        
        Context context = this.context;
        HighlightsTrayAdapterFactory tray = (HighlightsTrayAdapterFactory) data;
        HighlightsTrayState state = (HighlightsTrayState) user;
        // Read after the creation step above, so the first bind of a header row already sees the
        // manager just made.
        CarouselLayoutManager page = this.linearLayoutManager;
        Media medium = tray.media;
        
        switch (type) {
            // Plain avatar header. It sets the story ring, pulsing avatar, empty-story badge and
            // autoplay on the avatar holder, then binds the shared header views.
            case 0: {
            	ProfileHeaderViewHolder headerViewHolder = (ProfileHeaderViewHolder) view.getTag();
                UserSession userSession = session;
                User profileUser = tray.user;
                // The null check comes first because canViewProfile dereferences the user's
                // privacy field. A missing user counts as not viewable.
                boolean canViewProfile = tray.user != null && canViewProfile(session, tray.user);
                SheetState headerState = state.state;
                List firstMedias = tray.mediaList;
                AnalyticsModule analyticsModule = this.analytics;
                ComposerSession delegate = this.delegate;
                UserDetailDelegate detailDelegate = this.actionListener;
                boolean showImpressum = tray.hasMore;
                FeedState headerData = tray.storyModel;
                boolean isLocalUser = state.canShowFeed;
                
                ProfileHeaderImageHolder imageHolder = (ProfileHeaderImageHolder) headerViewHolder.avatarHolder;
                // Reset to NO_REELS on every bind, so a recycled holder does not keep an earlier
                // profile's ring state. It is replaced only when both a user and a story model
                // exist.
                AvatarReelState reelsRingState = AvatarReelState.NO_REELS;
                imageHolder.state = reelsRingState;
                if (profileUser != null) {
                	imageHolder.state = headerData != null ? headerData.getAvatarReelState() : reelsRingState;
                    if (imageHolder.state.shouldPulse()) {
                        // Both stubs are inflated together on the first pulsing bind. A ViewStub
                        // can be inflated only once because it leaves its parent, so the
                        // pulseEmitter null check guards both.
                        if (imageHolder.pulseEmitter == null) {
                        	imageHolder.pulseEmitter = (PulseEmitter) imageHolder.pulseEmitterStub.inflate();
                        	imageHolder.pulsingImageView = (PulsingMultiImageView) imageHolder.pulsingImageStub.inflate();
                        }
                    	imageHolder.pulseEmitter.setVisibility(View.VISIBLE);
                    	imageHolder.pulseEmitter.startPulsing();
                    	imageHolder.pulsingImageView.setVisibility(View.VISIBLE);
                        // Without a picture URL, the pulsing view is given no URL on this bind.
                        if (profileUser.getProfilePicUrl() != null) {
                        	imageHolder.pulsingImageView.setAnimatingImageUrl(profileUser.getProfilePicUrl());
                        }
                        if (DeviceSizeHelper.isLargeScreen()) {
                            ProfileBadgeUtil.setSquareSize(imageHolder.pulsingImageView, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge));
                        }
                        PulsingMultiImageView pulsingAvatar = imageHolder.pulsingImageView;
                        View.OnClickListener avatarClickListener = new ProfileAvatarReelClickListener(detailDelegate, imageHolder, profileUser, headerData);
                        pulsingAvatar.setOnClickListener(avatarClickListener);
                        View.OnLongClickListener avatarLongClickListener = new ProfileHeaderLongClickListener(detailDelegate);
                        pulsingAvatar.setOnLongClickListener(avatarLongClickListener);
                    } else {
                        // The still avatar falls back to the anonymous drawable when there is no
                        // picture URL, replacing any image set by an earlier bind.
                        if (profileUser.getProfilePicUrl() != null) {
                        	imageHolder.profileImageView.setUrl(profileUser.getProfilePicUrl());
                        } else {
                        	imageHolder.profileImageView.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.profile_anonymous_user));
                        }
                        View.OnClickListener anonymousClickListener = new AnonymousAvatarClickListener(detailDelegate, imageHolder, profileUser, headerData);
                        imageHolder.profileImageView.setOnClickListener(anonymousClickListener);
                        View.OnLongClickListener headerLongClickListener = new ProfileHeaderLongClickListener(detailDelegate);
                        imageHolder.profileImageView.setOnLongClickListener(headerLongClickListener);
                        if (DeviceSizeHelper.isLargeScreen()) {
                            ProfileBadgeUtil.setSquareSize(imageHolder.profileImageView, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge));
                        }
                    }
                    // Runs for both pulsing and still avatars, after the image source is set.
                    ProfileBadgeUtil.updateBadge(imageHolder);
                    // INVISIBLE rather than GONE keeps the ring's layout space, so the avatar
                    // does not shift when the ring hides.
                    imageHolder.gradientSpinner.setVisibility(imageHolder.state.hasRing() ? View.VISIBLE : View.INVISIBLE);
                    // Seen or unseen is set on every bind, with or without a ring; gradient colors
                    // below change only for an unseen ring.
                    if (imageHolder.state.isUnseen()) {
                    	imageHolder.gradientSpinner.markUnseen();
                    } else {
                    	imageHolder.gradientSpinner.markSeen();
                    }
                    if (imageHolder.state.isUnseen() && imageHolder.state.hasRing()) {
                        // Pattern choice: a story first, then close friends, else the broadcast
                        // style. Example: an unseen close-friends ring that is not a story uses
                        // CloseFriendsGradientPatternStyle.
                        int patternStyle = imageHolder.state.isStory() ? R.style.GradientPatternStyle : imageHolder.state.isCloseFriends() ? R.style.CloseFriendsGradientPatternStyle : R.style.BroadcastItemGradientStyle;
                        imageHolder.gradientSpinner.setGradientColors(patternStyle);
                    }
                    imageHolder.gradientSpinner.setRotation(imageHolder.state.getRingRotation());
                    if (DeviceSizeHelper.isLargeScreen()) {
                        ProfileBadgeUtil.setSquareSize(imageHolder.gradientSpinner, context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_xlarge_plus));
                    }
                    // Cancels and drops whatever mediaItemHolder an earlier bind left on this
                    // holder, before the empty-story badge is decided.
                    if (imageHolder.mediaItemHolder != null) {
                    	imageHolder.mediaItemHolder.cancel();
                    	imageHolder.mediaItemHolder = null;
                    }
                    // The add-story badge shows only on the viewer's own profile, with a delegate
                    // present and no stories. It is inflated from its stub once and afterwards
                    // only hidden, never removed.
                    if (EmployeeCheck.isCurrentUser(userSession, profileUser) && delegate != null && (headerData == null || headerData.isEmpty())) {
                        if (imageHolder.imageView == null) {
                        	imageHolder.imageView = (ImageView) imageHolder.emptyBadgeStub.inflate();
                        }
                    	imageHolder.imageView.setVisibility(View.VISIBLE);
                        if (DeviceSizeHelper.isLargeScreen()) {
                        	imageHolder.imageView.setImageResource(R.drawable.empty_story_badge_xlarge);
                        }
                    } else if (imageHolder.imageView != null) {
                    	imageHolder.imageView.setVisibility(View.GONE);
                    }
                    // autoPlay is a one-shot request. It is cleared before openReel so that a
                    // later bind of the same tray does not open the reel again.
                    if (headerData != null && !headerData.isEmpty() && headerData.autoPlay) {
                        headerData.autoPlay = false;
                        detailDelegate.openReel(imageHolder, headerData.getReel(), headerData.getTopItem());
                    }
                } else {
                	// No user: the holder falls back to the anonymous image, and the pulse, live
                	// badge, play badge and ring views are all turned off.
                	imageHolder.profileImageView.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.profile_anonymous_user));
                	ProfileHeaderImageHolder.stopPulse(imageHolder);
                	imageHolder.liveBadgeView.setVisibility(View.GONE);
                	imageHolder.playBadgeView.setVisibility(View.GONE);
                	imageHolder.gradientSpinner.setVisibility(View.INVISIBLE);
                }
                // Called after both branches, so it sees the state set on this bind.
                imageHolder.updateVisibleImage();
                // This is the same header binding as type 1; only the avatar part differs between
                // the two types.
                ProfileHeaderBinder.bindProfileHeader(headerViewHolder.headerViews, userSession, profileUser, canViewProfile, headerState, firstMedias, page, context, analyticsModule, detailDelegate, showImpressum, isLocalUser, medium);
                
            }
            break;
            // Joint-live header. The avatar holder here is the co-broadcast pair that
            // createRowView builds for type 1.
            case 1: {
            	ProfileHeaderViewHolder headerViewHolder = (ProfileHeaderViewHolder) view.getTag();
                UserSession userSession = session;
                User profileUser = tray.user;
                boolean canViewProfile = tray.user != null && canViewProfile(session, tray.user);
                SheetState headerState = state.state;
                List firstMedias = tray.mediaList;
                AnalyticsModule analyticsModule = this.analytics;
                UserDetailDelegate detailDelegate = this.actionListener;
                boolean showImpressum = tray.hasMore;
                FeedState headerData = tray.storyModel;
                boolean isLocalUser = state.canShowFeed;
                
                CoBroadcastAvatarViewHolder coBroadcastAvatarViewHolder = (CoBroadcastAvatarViewHolder) headerViewHolder.avatarHolder;
                User firstParticipant = null;
                // Each link in the owner chain is null-checked; any missing link leaves reelOwner
                // null.
                User reelOwner = (headerData == null || headerData.getReel() == null || headerData.getReel().owner == null) ? null : headerData.getReel().owner.getOwnerUser();
                // Only the first joint-live guest is taken, read from a fresh iterator.
                if (headerData != null && headerData.getCobroadcasters().iterator().hasNext()) {
                    firstParticipant = (User) headerData.getCobroadcasters().iterator().next();
                }
                if (profileUser != null) {
                    // The profile's own avatar is passed first: if the profile is the reel owner,
                    // the owner leads; if it is the first guest, the guest leads. When it matches
                    // neither, bindAvatars is not called on this bind. When it matches both, the
                    // second call is the one that holds.
                    if (profileUser.equals(reelOwner)) {
                        ProfileTagBinder.bindAvatars(coBroadcastAvatarViewHolder, reelOwner, firstParticipant);
                    }
                    if (profileUser.equals(firstParticipant)) {
                        ProfileTagBinder.bindAvatars(coBroadcastAvatarViewHolder, firstParticipant, reelOwner);
                    }
                    if (headerData != null && !headerData.isEmpty() && headerData.autoPlay) {
                        headerData.autoPlay = false;
                        detailDelegate.openReel(coBroadcastAvatarViewHolder, headerData.getReel(), headerData.getTopItem());
                    }
                }
                // Listeners are set on both avatars even when profileUser is null. Both avatars
                // share one click instance and one long-click instance.
                ProfileTagClickListener profileTagClickListener = new ProfileTagClickListener(detailDelegate, coBroadcastAvatarViewHolder, profileUser, headerData);
                ProfileTagLongClickListener profileTagLongClickListener = new ProfileTagLongClickListener(detailDelegate);
                coBroadcastAvatarViewHolder.frontAvatar.setOnClickListener(profileTagClickListener);
                coBroadcastAvatarViewHolder.frontAvatar.setOnLongClickListener(profileTagLongClickListener);
                coBroadcastAvatarViewHolder.backAvatar.setOnClickListener(profileTagClickListener);
                coBroadcastAvatarViewHolder.backAvatar.setOnLongClickListener(profileTagLongClickListener);
                ProfileHeaderBinder.bindProfileHeader(headerViewHolder.headerViews, userSession, profileUser, canViewProfile, headerState, firstMedias, page, context, analyticsModule, detailDelegate, showImpressum, isLocalUser, medium);
                
            }
            break;
            case 2: {
            	FeedItemTextViews bioHolder = (FeedItemTextViews) view.getTag();
                UserSession userSession = this.session;
                PopupDisplayer popupDisplayer = this.tooltipController;
                AnalyticsModule analyticsModule = this.analytics;
                User profileUser = tray.user;
                UserDetailDelegate detailDelegate = this.actionListener;
                boolean showImpressum = tray.hasMore;
                boolean isSelf = this.isSelfProfile;
                ProfileDisplayMode translationState = state.mode;
                boolean bioExpanded = state.ready;
                // A missing user shows an error caption: user_not_found when tray.hasMore is true,
                // request_error otherwise. The other bio views are not touched in this branch.
                if (profileUser == null) {
                    bioHolder.hashtagView.setVisibility(View.GONE);
                    if (showImpressum) {
                        bioHolder.captionView.setText(R.string.user_not_found);
                    } else {
                        bioHolder.captionView.setText(R.string.request_error);
                    }
                } else {
                    // Set on every bind that has a user, though the link is visible only for a
                    // translatable bio on someone else's profile.
                    bioHolder.tagView.setOnClickListener(new BioClickListener(detailDelegate));
                    // The name line stays when the full name is empty but isVerified() holds, so the badge
                    // still has a line to sit on.
                    if (TextUtils.isEmpty(profileUser.fullName) && !profileUser.isVerified()) {
                        bioHolder.infoTextView.setVisibility(View.GONE);
                    } else {
                        String displayName = profileUser.getDisplayName();
                        bioHolder.infoTextView.setText(displayName);
                        // Before Lollipop, the verified badge is shifted up by half of the extra
                        // line height. Example: a 40 px badge and a spacing multiplier of 1.2 give
                        // (int)(0 - 40 * 0.2 / 2) = -4 px; a multiplier of 1.0 gives 0.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            TypedValue typedValue = new TypedValue();
                            context.getResources().getValue(R.string.profile_header_name_spacing_multiplier, typedValue, true);
                            float floatValue = typedValue.getFloat();
                            int badgeOffset = (int) (0 - ((float) ColorResolver.getDrawable(context, R.drawable.verified_profile).mutate().getIntrinsicHeight() * (floatValue - 1.0f)) / 2.0f);
                            int badgeColor = ColorResolver.getColor(context, R.color.blue_5);
                            TextViewLayoutUtil.showVerifiedBadgeWithOffsets(bioHolder.infoTextView, profileUser.isVerified(), badgeOffset, badgeColor);
                        } else {
                            TextViewLayoutUtil.showVerifiedBadge(bioHolder.infoTextView, profileUser.isVerified());
                        }
                        bioHolder.infoTextView.setVisibility(View.VISIBLE);
                    }
                    // Business category line: shown for a business with a non-empty c and filled
                    // through the footerTextView() accessor. The hide branch reads the field
                    // directly and skips it while it is null.
                    if (profileUser.isBusiness() && !TextUtils.isEmpty(profileUser.c)) {
                        bioHolder.footerTextView().setVisibility(View.VISIBLE);
                        bioHolder.footerTextView().setText(profileUser.c);
                    } else if (bioHolder.footerTextView != null) {
                    	bioHolder.footerTextView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(profileUser.getBiography())) {
                        // bioTranslatable is a nullable Boolean; null counts as not translatable.
                        boolean translatable = profileUser.bioTranslatable != null && profileUser.bioTranslatable;
                        // Own profiles and untranslatable bios show the original text with no
                        // translation link.
                        if (!translatable || isSelf) {
                            FeedCaptionBinder.bindCaption(context, bioHolder, profileUser, detailDelegate, profileUser.getBiography(), profileUser.getMentions(), bioExpanded, isSelf);
                            bioHolder.tagView.setVisibility(View.GONE);
                        } else {
                            // The link text offers the opposite of what is shown: "see original"
                            // over translatedBiography, "see translation" over getBiography().
                            if (translationState == ProfileDisplayMode.Translated) {
                                // Mention data is passed only with the original biography, not
                                // with the translated one.
                                FeedCaptionBinder.bindCaption(context, bioHolder, profileUser, detailDelegate, profileUser.translatedBiography, null, bioExpanded, isSelf);
                                bioHolder.tagView.setText(R.string.see_original);
                            } else {
                                FeedCaptionBinder.bindCaption(context, bioHolder, profileUser, detailDelegate, profileUser.getBiography(), profileUser.getMentions(), bioExpanded, isSelf);
                                bioHolder.tagView.setText(R.string.see_translation);
                            }
                            bioHolder.tagView.setVisibility(View.VISIBLE);
                        }
                        bioHolder.captionView.setVisibility(View.VISIBLE);
                        // The loading spinner depends only on Loading mode, whichever text is
                        // shown.
                        if (translationState == ProfileDisplayMode.Loading) {
                            bioHolder.contextView.setVisibility(View.VISIBLE);
                        } else {
                            bioHolder.contextView.setVisibility(View.GONE);
                        }
                    } else {
                        bioHolder.captionView.setVisibility(View.GONE);
                        bioHolder.tagView.setVisibility(View.GONE);
                        bioHolder.contextView.setVisibility(View.GONE);
                    }
                    // The profile-tag link is bound only while the pref
                    // should_show_profile_tag_nux_modal is unset or true; its default here is
                    // true.
                    if (profileUser.showsProfileTagNux() && UserPrefs.getInstance(userSession).prefs.getBoolean("should_show_profile_tag_nux_modal", true)) {
                        FeedCaptionBinder.bindMentionLink(bioHolder.captionView, popupDisplayer, profileUser, userSession, isSelf, context.getResources().getString(R.string.remove_tag_nux_modal_label), analyticsModule);
                    }
                    if (!TextUtils.isEmpty(profileUser.externalUrl)) {
                        bioHolder.hashtagView.setText(profileUser.externalUrl.replaceFirst("^https?://", ""));
                        bioHolder.hashtagView.setVisibility(View.VISIBLE);
                        TextView websiteView = bioHolder.hashtagView;
                        View.OnClickListener websiteClickListener = new WebsiteClickListener(detailDelegate, profileUser, medium);
                        websiteView.setOnClickListener(websiteClickListener);
                    } else {
                        bioHolder.hashtagView.setVisibility(View.GONE);
                    }
                    // The school tag path has three outcomes: show the tag, offer to add a school
                    // on the viewer's own profile, or hide the school line.
                    if (SchoolTagHelper.shouldShowSchoolTag(isSelf, profileUser.AC)) {
                        SchoolInfo schoolInfo = profileUser.AC;
                        SchoolInfo viewerSchoolInfo = this.session.getCurrentUser().AC;
                        // Others can open the school tag only if the viewer has no verified school or shares it
                        boolean canOpenSchool = isSelf || viewerSchoolInfo == null || !viewerSchoolInfo.isVerified(true) || viewerSchoolInfo.getId() == schoolInfo.getId();
                        bioHolder.schoolTextView().setVisibility(View.VISIBLE);
                        TextView schoolTagText = bioHolder.schoolTextView();
                        TagSpanBuilder tagSpanBuilder = new TagSpanBuilder(context);
                        tagSpanBuilder.title = schoolInfo.getName();
                        tagSpanBuilder.highlighted = true;
                        tagSpanBuilder.classYear = schoolInfo.classYear;
                        tagSpanBuilder.description = schoolInfo.description;
                        // A tag the viewer cannot open is drawn without the blue tint and gets no
                        // click listener on this bind.
                        tagSpanBuilder.blueTint = canOpenSchool;
                        schoolTagText.setText(tagSpanBuilder.build());
                        if (canOpenSchool) {
                            bioHolder.schoolTextView().setOnClickListener(new SchoolTagClickListener(detailDelegate, schoolInfo, isSelf));
                        }
                        TextView schoolTagView = bioHolder.schoolTextView();
                        SchoolInfo sessionSchoolInfo = userSession.getCurrentUser().AC;
                        // The self tooltip shows until the pref school_tag_seen_self_tag_tooltip
                        // is true. The others' tooltip needs a viewer without a verified school
                        // and neither seen pref set, so having seen the self tooltip also
                        // suppresses it.
                        if (isSelf && !UserPrefs.getInstance(userSession).prefs.getBoolean("school_tag_seen_self_tag_tooltip", false)) {
                            popupDisplayer.show(schoolTagView, context.getString(R.string.self_school_tag_tooltip), 2, new SelfSchoolTagTooltipCallback(userSession), TooltipStyle.LIGHT_STYLE, TooltipPosition.BELOW_ANCHOR, true);
                        } else if (!isSelf && (sessionSchoolInfo == null || !sessionSchoolInfo.isVerified(true)) && !UserPrefs.getInstance(userSession).prefs.getBoolean("school_tag_seen_self_tag_tooltip", false) && !UserPrefs.getInstance(userSession).prefs.getBoolean("school_tag_seen_others_tag_tooltip", false)) {
                            popupDisplayer.show(schoolTagView, context.getString(R.string.others_school_tag_tooltip), 2, new OthersSchoolTagTooltipCallback(userSession), TooltipStyle.LIGHT_STYLE, TooltipPosition.BELOW_ANCHOR, true);
                        }
                    } else if (isSelf && SchoolTagHelper.canAddSchool(userSession) && Boolean.TRUE.equals(userSession.getCurrentUser().HB)) {
                        FeedCaptionBinder.bindAddSchoolEntry(bioHolder, context, profileUser.AC == null ? null : profileUser.AC.school, detailDelegate);
                    } else if (bioHolder.schoolTextView != null) {
                    	bioHolder.schoolTextView.setVisibility(View.GONE);
                    }
                    // Address line: business users with contact details, formatted from D, C and
                    // B. Like the category line, it uses the accessor to show and the field to
                    // hide.
                    if (profileUser.isBusiness() && BusinessProfileUtils.hasContactDetails(profileUser)) {
                        bioHolder.locationTextView().setVisibility(View.VISIBLE);
                        bioHolder.locationTextView().setText(BusinessProfileUtils.formatSingleLineAddress(context, profileUser.D, profileUser.C, profileUser.B));
                        bioHolder.locationTextView().setOnClickListener(new BusinessAddressClickListener(detailDelegate, profileUser));
                    } else if (bioHolder.locationTextView != null) {
                    	bioHolder.locationTextView.setVisibility(View.GONE);
                    }
                    // The mute indicator needs posts or story muted, plus the
                    // profileMuteIndicatorEnabled flag for this session.
                    boolean showMuteIndicator = (profileUser.postsMuted || profileUser.storyMuted) && ExperimentFlags.profileMuteIndicatorEnabled.get(userSession);
                    if (!showMuteIndicator) {
                    	bioHolder.timestampView.setVisibility(View.GONE);
                    } else {
                        TextView muteIndicatorView = bioHolder.timestampView;
                        String unmuteLink = context.getResources().getString(R.string.mute_follow_profile_indicator_unmute_link);
                        // Message choice: both muted gives posts_and_story, story alone gives
                        // story, and otherwise posts. The username and the unmute link text fill
                        // the format arguments.
                        String muteText = context.getResources().getString(profileUser.postsMuted && profileUser.storyMuted ? R.string.mute_follow_profile_indicator_posts_and_story : profileUser.storyMuted ? R.string.mute_follow_profile_indicator_story : R.string.mute_follow_profile_indicator_posts, profileUser.getUsername(), unmuteLink);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(muteText);
                        int linkColor = ThemeUtil.getColor(context, R.attr.textColorBoldLink);
                        MuteLinkSpan muteLinkSpan = new MuteLinkSpan(true, linkColor, detailDelegate, profileUser);
                        // The span covers the first occurrence of the link text. Example: a
                        // 40-character message ending in a 6-character link gives start 34 and end
                        // 40. If the link text is not found, start is -1 and no span is set; an
                        // empty link text fails start < end.
                        int start = muteText.indexOf(unmuteLink);
                        int end = start + unmuteLink.length();
                        if (start >= 0 && start < end && end <= muteText.length()) {
                            // Text typed at the span edges is
                            // not absorbed into the link.
                            spannableStringBuilder.setSpan(muteLinkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        muteIndicatorView.setText(spannableStringBuilder);
                        // LinkMovementMethod is what lets clickable spans in a TextView receive
                        // taps; without it the unmute text would not respond.
                        bioHolder.timestampView.setMovementMethod(LinkMovementMethod.getInstance());
                        bioHolder.timestampView.setVisibility(View.VISIBLE);
                    }
                    // Social context is shown only when the mute indicator is not, pB is non-empty
                    // and the profile is someone else's, so the two lines never appear together.
                    boolean showSocialContext = !showMuteIndicator && !TextUtils.isEmpty(profileUser.pB) && !isSelf;
                    if (showSocialContext) {
                        TextView socialTextView = bioHolder.commentCountView;
                        SpannableStringBuilder socialContextBuilder = new SpannableStringBuilder(profileUser.pB);
                        TypedValue linkColorValue = new TypedValue();
                        // The link color comes from the theme attribute textColorBoldLink, and
                        // data holds the resolved value.
                        context.getTheme().resolveAttribute(R.attr.textColorBoldLink, linkColorValue, true);
                        int socialLinkColor = linkColorValue.data;
                        if (profileUser.qB != null) {
                            for (SocialContextRange socialContextRange : (List<SocialContextRange>) profileUser.qB) {
                                // Each range from qB is checked on its own: a valid range gets a
                                // span, and an invalid one is logged and skipped while the rest
                                // still apply. Example: with a pB of length 20, the range 15 to 25
                                // fails end <= 20 and is logged with range_length 10.
                                if (socialContextRange.start >= 0 && socialContextRange.start < socialContextRange.end && socialContextRange.end <= profileUser.pB.length()) {
                                    socialContextBuilder.setSpan(new SocialContextSpan(true, socialLinkColor, socialContextRange, detailDelegate, profileUser), socialContextRange.start, socialContextRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    AnalyticsEventBuilder.create("social_context_array_out_of_bounds", analyticsModule)
                                            .addString("social_context_string", profileUser.pB)
                                            .addInt("range_start", socialContextRange.start)
                                            .addInt("range_end", socialContextRange.end)
                                            .addInt("range_length", socialContextRange.end - socialContextRange.start).log();
                                }
                            }
                        }
                        socialTextView.setText(socialContextBuilder);
                        bioHolder.commentCountView.setMovementMethod(LinkMovementMethod.getInstance());
                        bioHolder.commentCountView.setVisibility(View.VISIBLE);
                    } else {
                        bioHolder.commentCountView.setVisibility(View.GONE);
                    }
                    // Bottom padding is 0 only when the row shows no bio, website, mute indicator,
                    // social context or name line; any one of them gives row_padding. The
                    // category, school and address lines are not part of this test.
                    ViewUtils.setBottomPadding(bioHolder.containerView, TextUtils.isEmpty(profileUser.getBiography()) && TextUtils.isEmpty(profileUser.externalUrl) && !showMuteIndicator && !showSocialContext && TextUtils.isEmpty(profileUser.fullName) && !profileUser.isVerified() ? 0 : context.getResources().getDimensionPixelSize(R.dimen.row_padding));
                }
            }
            break;
           // Tab row: the grid/list tabs or the feed-mode toggle, then the save, tagged and
           // favorites tabs, then tooltip anchors for the fragment.
           case 3: {
            	CloseFriendsTabHolder tabHolder = (CloseFriendsTabHolder) view.getTag();
                User profileUser = tray.user;
                // tray.feedPosition is shown as the tagged-photos count on profileTagsButton.
                int taggedCount = tray.feedPosition;
                boolean canView = tray.user != null && canViewProfile(session, tray.user);
                boolean showPrivateNotice = this.showPrivateNotice;
                boolean hasFavorites = state.showFavoritesTab;
                FeedParams mediaTab = state.feedParams;
                UserSession userSession = session;
                UserDetailDelegate detailDelegate = this.actionListener;
                // Hidden for a missing user or one that canViewProfile rejects. The tooltip block
                // after this branch still runs.
                if (profileUser == null || !canView) {
                    tabHolder.container.setVisibility(View.GONE);
                } else {
                    tabHolder.container.setVisibility(View.VISIBLE);
                    // With the feed-mode toggle experiment, the grid and list tab views are not
                    // touched; otherwise the toggle holder is not touched.
                    if (ExperimentHelper.showsFeedModeToggle()) {
                        tabHolder.extraTabsHolder.setVisibility(View.VISIBLE);
                        FeedModeToggleButton toggleButton = (FeedModeToggleButton) tabHolder.extraTabsHolder.getView();
                        // The mode is updated only on the main tab, so on another tab the toggle
                        // keeps its last mode while shown unselected and without the arrow.
                        // FULL_AUDIENCE_MEDIA_GRID is compared by identity here.
                        boolean isMainTab = mediaTab.tab == ProfileTab.MAIN;
                        if (isMainTab) {
                            toggleButton.setMode(mediaTab == FeedParams.FULL_AUDIENCE_MEDIA_GRID ? PhotoLayoutMode.GRID : PhotoLayoutMode.LIST);
                        }
                        toggleButton.setSelected(isMainTab);
                        toggleButton.setArrowVisibility(isMainTab);
                        FeedModeClickListener toggleClickListener = new FeedModeClickListener(toggleButton, detailDelegate);
                        toggleButton.setOnClickListener(toggleClickListener);
                    } else {
                        ImageView imageView = (ImageView) tabHolder.headerTabsHolder.getView();
                        // The grid icon is selected when feedParams equals
                        // FULL_AUDIENCE_MEDIA_GRID. The list button appears only when
                        // showsGridAndListTabs holds, and is selected for
                        // FULL_AUDIENCE_MEDIA_LIST.
                        imageView.setImageResource(ExperimentHelper.showsGridAndListTabs() ? R.drawable.instagram_photo_grid_outline_24 : R.drawable.profile_photo_tab_icon);
                        GridTabClickListener gridClickListener = new GridTabClickListener(detailDelegate);
                        imageView.setOnClickListener(gridClickListener);
                        imageView.setSelected(mediaTab.equals(FeedParams.FULL_AUDIENCE_MEDIA_GRID));
                        if (ExperimentHelper.showsGridAndListTabs()) {
                            View listButton = tabHolder.actionTabsHolder.getView();
                            listButton.setVisibility(View.VISIBLE);
                            ListTabClickListener listClickListener = new ListTabClickListener(detailDelegate);
                            listButton.setOnClickListener(listClickListener);
                            listButton.setSelected(mediaTab.equals(FeedParams.FULL_AUDIENCE_MEDIA_LIST));
                        } else {
                            tabHolder.actionTabsHolder.setVisibility(View.GONE);
                        }
                    }
                    // The save tab appears only for showPrivateNotice, when DeviceSizeHelper.isLargeScreen()
                    // is false and the icon variant of ButtonIconUtils is off.
                    if (showPrivateNotice && !DeviceSizeHelper.isLargeScreen() && !ButtonIconUtils.hasButtonIcons(userSession)) {
                        tabHolder.profileTabsHolder.setVisibility(View.VISIBLE);
                        View.OnClickListener saveClickListener = new SaveTabClickListener(detailDelegate);
                        tabHolder.profileTabsHolder.getView().setOnClickListener(saveClickListener);
                    } else {
                        tabHolder.profileTabsHolder.setVisibility(View.GONE);
                    }
                    tabHolder.profileTagsButton.setPhotosOfYouCount(taggedCount);
                    tabHolder.profileTagsButton.setOnClickListener(new PhotosOfYouClickListener(detailDelegate));
                    // The tagged tab is selected for PHOTOS_OF_YOU_MEDIA_GRID, and its count and
                    // listener are refreshed on every bind where the container is visible.
                    tabHolder.profileTagsButton.setSelected(mediaTab.equals(FeedParams.PHOTOS_OF_YOU_MEDIA_GRID));
                    // Favorites are hidden when CloseFriendsUtil.isEnabled fails or when isFavoritesTabHidden() holds. Its
                    // badge is otherwise shown or removed by hasFavorites.
                    if (!CloseFriendsUtil.isEnabled(userSession) || CloseFriendsUtil.isFavoritesTabHidden(userSession)) {
                        tabHolder.tabsViewHolder.setVisibility(View.GONE);
                    } else {
                        tabHolder.tabsViewHolder.setVisibility(View.VISIBLE);
                        View.OnClickListener favoritesClickListener = new CloseFriendsTabClickListener(detailDelegate);
                        CloseFriendsTabHolder.getCloseFriendsTabButton(tabHolder).setOnClickListener(favoritesClickListener);
                        CloseFriendsTabHolder.getCloseFriendsTabButton(tabHolder).setSelected(mediaTab.equals(FeedParams.FAVORITES_MEDIA_GRID));
                        if (hasFavorites) {
                            tabHolder.notificationView.setVisibility(View.VISIBLE);
                        } else {
                            ViewUtils.setGone(tabHolder.notificationView);
                        }
                    }
                }
                // Tooltip anchors are resolved only when the fragment is a
                // ProfileFragmentInterface, resumed with a view, and has not shown a tooltip yet.
                View buttonGroup = tabHolder.container;
                UserDetailFragment fragment = detailDelegate.fragment;
                // Tooltip anchors are chosen in order. A visible saveButton wins. Then saveIconButton is used when U and
                // the icon variant hold. Otherwise the save button inside this row is looked up,
                // and the call passes false instead of true.
                if (fragment instanceof ProfileFragmentInterface && fragment.isResumedWithView() && !UserDetailFragment.isTooltipShown(fragment)) {
                    // The nametag tooltip is requested first, before any save tooltip, anchored on
                    // the nametag button.
                    if (FeatureAccess.isNametagAvailable(fragment.getActivity())) {
                        fragment.profileTooltipController.show(Feature.NAMETAG, fragment.mView, fragment.getTooltipAnchor(fragment.profileButtons.nametagButton), true, fragment.profileButtons.saveButton);
                    }
                    // A saveButton that exists but is not VISIBLE gets no save tooltip at all; the
                    // fallbacks run only when saveButton is null.
                    if (fragment.profileButtons.saveButton != null) {
                        if (fragment.profileButtons.saveButton.getVisibility() == 0) {
                            fragment.profileTooltipController.show(Feature.SAVE, fragment.mView, fragment.profileButtons.saveButton, true, fragment.profileButtons.saveButton);
                        }
                    } else if (fragment.U && ButtonIconUtils.hasButtonIcons(fragment.userSession)) {
                        fragment.profileTooltipController.show(Feature.SAVE, fragment.mView, fragment.profileButtons.saveIconButton, true, fragment.profileButtons.saveButton);
                    } else {
                        // The last fallback stores this row's save view on the fragment as
                        // switcherSaveButton before anchoring to it.
                        fragment.switcherSaveButton = buttonGroup.findViewById(R.id.layout_button_group_view_switcher_button_save);
                        fragment.profileTooltipController.show(Feature.SAVE, fragment.mView, fragment.switcherSaveButton, false, fragment.profileButtons.saveButton);
                    }
                }
                
                break;
            }
            // Business action row. It fills up to maxSlots buttons with dividers, keeps the last
            // slot for a more button when actions overflow, then gives the shop and book buttons
            // to the fragment.
            case 4: {
            	
                ActionGroupViewHolder actionGroupViewHolder = (ActionGroupViewHolder) view.getTag();
                User profileUser = tray.user;
                UserSession userSession = session;
                UserDetailDelegate detailDelegate = this.actionListener;
                int actionCount = BusinessProfileUtils.countActions(profileUser, userSession);
                int maxSlots = ActionGroupLimit.maxActions(context);
                // Example: 5 actions and 4 slots give hasOverflow and an actionCount of 3, leaving
                // slot 3 for more. With 3 actions and 4 slots, 3 buttons show and there is no more
                // button.
                boolean hasOverflow = actionCount > maxSlots;
                // Leave the last slot for the "more" button when the actions don't fit
                if (hasOverflow) {
                    actionCount = maxSlots - 1;
                }
                int actionIndex = 0;
                int slot = 0;
                boolean spinnerShown = false;
                // slot counts filled buttons and actionIndex counts the action types asked for. A
                // null type uses up an index but no slot, so actionIndex can run ahead of slot.
                while (slot < actionCount) {
                    BusinessActionType businessActionType = BusinessProfileUtils.getActionType(actionIndex, profileUser, userSession);
                    View actionView = actionGroupViewHolder.actionViews[slot];
                    if (businessActionType != null) {
                        actionView.setVisibility(View.VISIBLE);
                        // Slot 0 is a ViewSwitcher built in createRowView, and its first child
                        // carries the label; in other slots the label view is the slot itself.
                        TitleTextView titleView = actionView instanceof TitleTextView ? (TitleTextView) actionView : (TitleTextView) ((ViewSwitcher) actionView).getChildAt(0);
                        // Label choice: a book button with a non-empty callToActionInfo label uses
                        // that label, and a shop button whose visibility is ADD_SHOP reads
                        // add_shop. Every other case uses the type's label resource.
                        if (businessActionType.getButtonId() == R.id.business_action_button_book && profileUser.callToActionInfo != null && !TextUtils.isEmpty(profileUser.callToActionInfo.label)) {
                            titleView.setText(profileUser.callToActionInfo.label);
                        } else if (businessActionType.getButtonId() != R.id.business_action_button_shop || ModuleAllowlist.getShopVisibility(profileUser, userSession) != ShopVisibility.ADD_SHOP) {
                            titleView.setText(businessActionType.getLabelRes());
                        } else {
                            titleView.setText(R.string.add_shop);
                        }
                        titleView.setIsBold(true);
                        View[] actionViews = actionGroupViewHolder.actionViews;
                        // One-time spinner on the viewer's own call-to-action button. The pref is
                        // cleared first so later binds skip it, child 1 is shown, and
                        // DelayedSwitcherRunnable runs 2000 ms later. Only slot 0 can take this
                        // path, since it is the only switcher.
                        if (EmployeeCheck.isCurrentUser(userSession, profileUser) && businessActionType == BusinessActionType.CALL_TO_ACTION && UserPrefs.getInstance(userSession).prefs.getBoolean("show_book_option_spinner", false) && actionView instanceof ViewSwitcher) {
                            UserPrefs.getInstance(userSession).setShowBookOptionSpinner(false);
                            ViewSwitcher viewSwitcher = (ViewSwitcher) actionView;
                            viewSwitcher.setDisplayedChild(1);
                            viewSwitcher.postDelayed(new DelayedSwitcherRunnable(viewSwitcher, actionCount, actionViews), 2000L);
                        }
                        // Once a switcher shows child 1, spinnerShown stays true for the rest of
                        // the loop, and every later view is made non-clickable.
                        if ((actionView instanceof ViewSwitcher) && ((ViewSwitcher) actionView).getDisplayedChild() == 1) {
                            spinnerShown = true;
                        }
                        // The id is what lets the findViewById calls below locate the shop and
                        // book buttons, so it must be set during this loop.
                        actionView.setId(businessActionType.getButtonId());

                        BusinessActionClickListener businessActionClickListener = new BusinessActionClickListener(businessActionType, detailDelegate, profileUser, context);
                        actionView.setOnClickListener(businessActionClickListener);
                        // A divider follows each filled slot except the last counted one.
                        if (slot != actionCount - 1) {
                            actionGroupViewHolder.dividers[slot].setVisibility(View.VISIBLE);
                        }
                        slot++;
                    }
                    actionIndex++;
                    // setOnClickListener makes a view clickable, so this later call decides the
                    // final state. It also runs for views whose action type was null.
                    actionView.setClickable(!spinnerShown);
                }
                // Hides unused slots and the divider before each. With overflow and 4 slots, slot
                // ends at 3: view 3 and divider 2 are hidden here, and divider 2 is shown again
                // below, now sitting between the last button and more.
                for (int hiddenSlot = slot; hiddenSlot < maxSlots; hiddenSlot++) {
                    actionGroupViewHolder.actionViews[hiddenSlot].setVisibility(View.GONE);
                    if (hiddenSlot > 0) {
                        actionGroupViewHolder.dividers[hiddenSlot - 1].setVisibility(View.GONE);
                    }
                }
                if (hasOverflow) {
                    actionGroupViewHolder.dividers[maxSlots - 2].setVisibility(View.VISIBLE);
                    actionGroupViewHolder.moreButton.setVisibility(View.VISIBLE);
                    // actionIndex is the next type index after the ones already placed, and the
                    // more listener receives it.
                    MoreActionsClickListener moreClickListener = new MoreActionsClickListener(detailDelegate, profileUser, actionIndex);
                    actionGroupViewHolder.moreButton.setOnClickListener(moreClickListener);
                } else {
                    actionGroupViewHolder.moreButton.setVisibility(View.GONE);
                }
                View actionGroup = actionGroupViewHolder.container;
                UserDetailFragment fragment = detailDelegate.fragment;
                // The fragment gets fresh references on every bind. A null lookup is stored too,
                // clearing an earlier reference, while setAnchor runs only for a found button.
                fragment.shopButton = actionGroup.findViewById(R.id.business_action_button_shop);
                if (fragment.shopButton != null) {
                    fragment.feedPositionTooltips.setAnchor(fragment.anchorOwner, FeedPosition.SHOP, fragment.shopButton);
                }
                fragment.bookButton = actionGroup.findViewById(R.id.business_action_button_book);
                if (fragment.bookButton != null) {
                    // The book tooltip depends on bookButtonTooltipEnabled, which is read without
                    // a session argument.
                    if (ExperimentFlags.bookButtonTooltipEnabled.get().booleanValue()) {
                        fragment.profileTooltipController.show(Feature.IX_CTA, fragment.mView, fragment.bookButton, false, fragment.profileButtons.saveButton);
                    }
                }
                
                break;
            }
            // Empty-profile notice: a private profile shows the lock texts, and a public one whose
            // gB is 0 shows the no-posts texts naming the user. Any other case leaves the views as
            // inflated or as last bound.
            case 5: {
            	EmptyProfileViewHolder emptyHolder = (EmptyProfileViewHolder) view.getTag();
                User profileUser = tray.user;
                if (profileUser.nB == PrivacyStatus.PrivacyStatusPrivate) {
                	emptyHolder.icon.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.empty_state_lock));
                	emptyHolder.title.setText(context.getString(R.string.this_user_is_private));
                	emptyHolder.subtitle.setText(context.getString(R.string.follow_to_see_content));
                } else if (profileUser.gB.intValue() == 0) {
                    emptyHolder.icon.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.empty_state_camera));
                    emptyHolder.title.setText(context.getString(R.string.no_posts_yet));
                    emptyHolder.subtitle.setText(context.getString(R.string.no_posts_yet_subtitle, profileUser.getUsername()));
                }
                
                break;
            }
            // Suggestions row: a new SuggestionsDelegate is built on every bind, keyed by the
            // profile user's id with source PROFILE, and the tray's mediaList is passed in as the
            // data.
            case 6: {
            	// tray.user is read with no null check here.
            	SuggestionsViewBinder.bindView(context, session, (SuggestionsViewHolder) view.getTag(), new SuggestionsDelegate(session, analytics, actionListener, tray.user.getId(),
                		SuggestionsSource.PROFILE, null), tray.mediaList, 0, null, null, null);
                break;
            }            
            case 7: {
            	  
                // Passes this.user, the adapter field; inside getView the bare name user refers to
                // the state parameter, so the qualifier matters. state.collapsed is handed to the
                // tray.
                HighlightsTrayBinder.bindTray((HighlightsTrayViewHolder) view.getTag(), tray, actionListener, state.collapsed, isSelfProfile, session, this.analytics, this.user);
                break;
            }
            
            case 8: {
            	PrivacyBannerViewHolder bannerHolder = (PrivacyBannerViewHolder) view.getTag();
                UserDetailDelegate detailDelegate = this.actionListener;
                // The banner gets only a click listener; nothing else in it is bound here.
                bannerHolder.banner.setOnClickListener(new PrivacyBannerClickListener(detailDelegate));
                break;
            }
        }
        return view;
    }

    /**
     * Inflates one row type and tags it with its holder, which getView reads back. Types 0, 1, 2,
     * 3 and 5 inflate with a null root, so layout attributes on the root of those layouts produce
     * no LayoutParams. Types 4, 7 and 8 inflate against page without attaching, and type 6 comes
     * from SuggestionsViewBinder.createView.
     */
    private static View createRowView(Context context, int viewType, ViewGroup page, CarouselLayoutManager layoutManager, String username, String fullName, UserDetailEntryInfo userDetailEntryInfo, UserSession session) {
        View suggestedUsersRow = null;
        Object holder;
        int dimensionPixelSize;
        switch (viewType) {
            case 0: {
            	 suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header, null, false);
                 holder = new ProfileHeaderViewHolder();
                 suggestedUsersRow.setTag(holder);
                 ProfileHeaderViewHolder headerHolder = (ProfileHeaderViewHolder) holder;
                 // The holder wraps avatar_container in a ProfileHeaderImageHolder, which getView
                 // case 0 casts back.
                 headerHolder.avatarHolder = new ProfileHeaderImageHolder(suggestedUsersRow.findViewById(R.id.avatar_container));
                 headerHolder.headerViews = new UserDetailHeaderViews(suggestedUsersRow, username, fullName, userDetailEntryInfo);            	
            }
            break;
            case 1: {
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header, null, false);
                holder = new ProfileHeaderViewHolder();
                suggestedUsersRow.setTag(holder);
                ((ViewStub) suggestedUsersRow.findViewById(R.id.cobroadcast_avatar_viewstub)).inflate();
                suggestedUsersRow.findViewById(R.id.avatar_container).setVisibility(View.GONE);
                ProfileHeaderViewHolder headerHolder = (ProfileHeaderViewHolder) holder;
                headerHolder.avatarHolder = new CoBroadcastAvatarViewHolder(suggestedUsersRow.findViewById(R.id.cobroadcast_avatar_container));
                headerHolder.headerViews = new UserDetailHeaderViews(suggestedUsersRow, username, fullName, userDetailEntryInfo);           	
            }
            break;
            case 2: {
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header_bio, null, false);
                // The category, address and school lines are kept here as ViewStubs rather than
                // views.
                holder = new FeedItemTextViews();
                ((FeedItemTextViews) holder).containerView = suggestedUsersRow;
                suggestedUsersRow.findViewById(R.id.profile_container_actions);
                ((FeedItemTextViews) holder).captionView = (LinkTextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_biography);
                ((FeedItemTextViews) holder).tagView = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_biography_translation_link);
                ((FeedItemTextViews) holder).contextView = suggestedUsersRow.findViewById(R.id.biography_translation_spinner);
                ((FeedItemTextViews) holder).infoTextView = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_fullname);
                ((FeedItemTextViews) holder).footerStub = (ViewStub) suggestedUsersRow.findViewById(R.id.row_profile_header_business_category_stub);
                ((FeedItemTextViews) holder).hashtagView = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_website);
                ((FeedItemTextViews) holder).locationStub = (ViewStub) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_business_address_stub);
                ((FeedItemTextViews) holder).schoolStub = (ViewStub) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_school_tag_stub);
                ((FeedItemTextViews) holder).commentCountView = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_context);
                ((FeedItemTextViews) holder).timestampView = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_textview_mute_indicator);
                suggestedUsersRow.setTag(holder);           	
            }
            break;
            case 3: {
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_header_button_group, null, false);
                // Each optional tab is wrapped in a ViewInflaterHolder around its stub; getView
                // shows or hides them on every bind.
                holder = new CloseFriendsTabHolder();
                ((CloseFriendsTabHolder) holder).container = (ViewGroup) suggestedUsersRow.findViewById(R.id.layout_button_group_view_switcher_buttons);
                ((CloseFriendsTabHolder) holder).headerTabsHolder = new ViewInflaterHolder((ViewStub) suggestedUsersRow.findViewById(R.id.grid_switch_button_stub));
                ((CloseFriendsTabHolder) holder).actionTabsHolder = new ViewInflaterHolder((ViewStub) suggestedUsersRow.findViewById(R.id.list_switch_button_stub));
                ((CloseFriendsTabHolder) holder).profileTabsHolder = new ViewInflaterHolder((ViewStub) suggestedUsersRow.findViewById(R.id.save_button_stub));
                ((CloseFriendsTabHolder) holder).profileTagsButton = (ProfileTagsButton) suggestedUsersRow.findViewById(R.id.layout_button_group_view_switcher_button_tagged);
                ((CloseFriendsTabHolder) holder).tabsViewHolder = new ViewInflaterHolder((ViewStub) suggestedUsersRow.findViewById(R.id.close_friends_button_stub));
                ((CloseFriendsTabHolder) holder).extraTabsHolder = new ViewInflaterHolder((ViewStub) suggestedUsersRow.findViewById(R.id.profile_toggle_button_stub));
                suggestedUsersRow.setTag(holder);            	
            }
            break;
            case 4: {
               
                suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_profile_action_group, page, false);
                ViewGroup linearLayout = (LinearLayout) suggestedUsersRow.findViewById(R.id.action_group);
                // Builds maxSlots action views and maxSlots - 1 dividers, all GONE. Example with 4
                // slots: a0 d0 a1 d1 a2 d2 a3 more, so dividers[i] sits after actionViews[i].
                ActionGroupViewHolder actionHolder = new ActionGroupViewHolder(ActionGroupLimit.maxActions(context),
                        linearLayout);
                for (int i = 0; i < actionHolder.actionViews.length; i++) {
                    if (i == 0) {
                        // Only slot 0 is a view switcher, so only it can show the book spinner in
                        // getView.
                        actionHolder.actionViews[i] = LayoutInflater.from(context).inflate(
                                R.layout.text_action_item_view_switcher, linearLayout, false);
                    } else {
                        actionHolder.actionViews[i] = LayoutInflater.from(context).inflate(
                                R.layout.text_action_item, linearLayout, false);
                    }
                    linearLayout.addView(actionHolder.actionViews[i]);
                    actionHolder.actionViews[i].setVisibility(View.GONE);
                    if (i != actionHolder.actionViews.length - 1) {
                        actionHolder.dividers[i] = LayoutInflater.from(context).inflate(R.layout.vertical_divider,
                                linearLayout, false);
                        linearLayout.addView(actionHolder.dividers[i]);
                        actionHolder.dividers[i].setVisibility(View.GONE);
                    }
                }
                // The more button is added last, after the final action view, and stays GONE until
                // getView finds an overflow.
                actionHolder.moreButton = LayoutInflater.from(context).inflate(R.layout.text_action_more,
                        linearLayout, false);
                linearLayout.addView(actionHolder.moreButton);
                actionHolder.moreButton.setVisibility(View.GONE);
                suggestedUsersRow.setTag(actionHolder);                
            }
            break;
            case 5: {
                LayoutInflater inflater = LayoutInflater.from(context);
                EmptyProfileViewHolder preference = new EmptyProfileViewHolder();
                suggestedUsersRow = inflater.inflate(R.layout.row_profile_header_empty_profile_notice, null, false);
                preference.icon = (ImageView) suggestedUsersRow.findViewById(R.id.row_profile_header_empty_profile_notice_icon);
                preference.title = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_empty_profile_notice_title);
                preference.subtitle = (TextView) suggestedUsersRow.findViewById(R.id.row_profile_header_empty_profile_notice_subtitle);
                suggestedUsersRow.setTag(preference);                
            }
            break;
            case 6:
            	// No tag is set here; the SuggestionsViewHolder that getView case 6 reads comes
            	// with the row from createView.
            	suggestedUsersRow =  SuggestionsViewBinder.createView(context, page, null, layoutManager);
            	
            	break;
            case 7:
                suggestedUsersRow = LayoutInflater.from(context).
                        inflate(R.layout.layout_highlights_reel_tray, page, false);
                HighlightsTrayViewHolder trayHolder = new HighlightsTrayViewHolder(suggestedUsersRow);
                // Each tray row gets its own layout manager, unlike the shared managers kept in
                // the adapter's fields.
                CarouselLayoutManager trayLayoutManager = new CarouselLayoutManager(context, 0, false);
                trayHolder.trayRecycler.setLayoutManager(trayLayoutManager);
                trayLayoutManager.enabled = true;
                dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator);
                trayHolder.trayRecycler.addItemDecoration(new HorizontalSpacingDecoration(dimensionPixelSize));
                // Maps the button-icon setup to a mode number: 0 without icons, 1 with icons but
                // no labels, 2 with icons and labels.
                trayHolder.trayRecycler.disallowInterceptMode = ButtonIconUtils.hasButtonIcons(session) ? (ButtonIconUtils.hasButtonIconLabels(session) ? 2 : 1) : 0;
                suggestedUsersRow.setTag(trayHolder);
                break;
            case 8: {
            	suggestedUsersRow = LayoutInflater.from(context).inflate(R.layout.row_privacy_banner, page, false);
                PrivacyBannerViewHolder bannerHolder = new PrivacyBannerViewHolder(suggestedUsersRow);
                suggestedUsersRow.setTag(bannerHolder);
            }
            break;
            
            default:
                // Reached for any type outside 0 to 8.
                throw new IllegalStateException();
        }
        return suggestedUsersRow;
    } 
   
    @Override
    public final int getViewTypeCount() {
        // Types 0 to 8, matching the cases in createRowView.
        return 9;
    }


    /**
     * True only for a non-null tray.user whose i() holds and whose action count from
     * BusinessProfileUtils.B is positive.
     */
    public static boolean hasMutualFriends(HighlightsTrayAdapterFactory tray, UserSession session) {
        // populateRowFlags calls this to decide on the action row, and countActions gives the same
        // count that getView case 4 lays out.
        return tray.user != null && tray.user.isBusiness() && BusinessProfileUtils.countActions(tray.user, session) > 0;
    }

    /**
     * EmployeeCheck.isCurrentUser overrides privacy. Private accounts defer to FriendshipCache, and others
     * need user.E to be null. A null user is not accepted.
     */
    public static boolean canViewProfile(UserSession session, User user) {
        // The self check comes first, so viewers always see their own profile, whatever its
        // privacy.
        if (EmployeeCheck.isCurrentUser(session, user)) {
            return true;
        }
        if (user.nB == PrivacyStatus.PrivacyStatusPrivate) {
            // A private profile is viewable when FriendshipCache reports that the viewer follows
            // the user.
            return FriendshipCache.getInstance(session).isFollowing(user);
        }
        // A non-private profile is viewable only while E is null.
        return user.E == null;
    }
}
