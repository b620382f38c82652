/*
 * Builds the default post-capture controls: an edit toolbar, a save control that can sit at the
 * top or the bottom, a recipients picker, and optional story-sharing controls. Whether the
 * story-sharing controls exist depends on experiment flags, the close-friends setting and account
 * checks, all evaluated once in the constructor. Views that a configuration lacks are left null,
 * and most later uses guard against that. Callers then drive the bar through PostCaptureButtons.
 * updateButtonStates records which save control is active and whether the share row is enabled.
 * onTranslationProgress, showButtons, hideButtons and setSaveButtonAlpha read those flags to
 * choose which views to fade, show or hide.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.base.BoundedLinearLayout;

import info.greensoft.igplus.R;

/**
 * Implementation of top and bottom buttons/bars in the case of the default post-capture state.
 */
public final class PostCaptureButtonBar implements PostCaptureButtons {

    public final Context context;
    public final UserSession cameraSession;
    public ReelComposerActions callbacks;
    /**
     * Set only through setCaptureStateValue. While it is null, onTranslationProgress and
     * updateButtonStates skip the host toolbar's extra button.
     */
    private CaptureStateValue captureState;
    /**
     * Fixed at construction. When false, the story buttons get no click listeners and are neither
     * shown nor faded, though hideButtons still hides them.
     */
    private final boolean showStoryButtons;

    private final ViewGroup editButtonsToolbar;
    private final ImageView assetButton;
    private final ImageView addTextButton;
    private final ImageView drawButton;
    private final View doneButton;
    private final ImageView cancelButton;
    private final ImageView videoMuteButton;
    private final ImageView topSaveButton;
    public final View recipientsPickerButton;
    public final View bottomSaveButton;
    public final BoundedLinearLayout myStoryButton;
    private final TextView myStoryButtonLabel;
    public final BoundedLinearLayout storySharingOptionsButton;
    private final TextView storySharingOptionsButtonLabel;
    public final BoundedLinearLayout myStoryFavoritesButton;
    private final ImageView myStoryAvatar;
    public final ImageView favoritesStoryAvatar;

    private final ImageView storySharingOptionsIcon;
    /**
     * Public flag changed by setYourStoriesSelected, and only while the shortcut is enabled.
     * updateMyStoryButton reads it to choose the avatar drawable and the label.
     */
    public boolean yourStoriesSelected;

    private final View viewModeToggleButton;
    private final View facefilterButton;

    /**
     * Public drawable read by updateMyStoryButton. No code in this class assigns it, so it stays
     * null until something outside sets it.
     */
    public Drawable storyDrawable;

    private final ImageView cameraSaveButtonIcon;
    private final TextView cameraSaveButtonLabel;

    private final ButtonLayoutAnimator layoutAnimator;

    /**
     * False until updateButtonStates sets it. It chooses between the bottom and top save controls
     * in the fade, alpha, show, hide and arrange calls.
     */
    private boolean bottomSaveShown;

    /**
     * Starts true, so the share row is shown and faded even before the first updateButtonStates
     * call.
     */
    private boolean buttonsEnabled = true;

    /**
     * Holds the profile-picture listener created in the close-friends branch of the constructor.
     * It stays null in the other branches.
     */
    public ObservableLoadable favoritesListener;

    private final float shutterTranslationY;

    public PostCaptureButtonBar(
            Context context,
            UserSession cameraSession,
            ViewStub stub,
            boolean showStoryButtons,
            int cameraViewMode) {
        this.context = context;
        this.cameraSession = cameraSession;

        Resources resources = context.getResources();
        shutterTranslationY = resources.getDimensionPixelOffset(R.dimen.quick_capture_shutter_translation_y);
        this.showStoryButtons = showStoryButtons;
        layoutAnimator = new ButtonLayoutAnimator();

        // The default layout has to be set before inflate(), and the nested stubs are then found
        // through the returned root.
        stub.setLayoutResource(R.layout.layout_post_capture_button_config_default);
        View root = stub.inflate();
        editButtonsToolbar = (ViewGroup) root.findViewById(R.id.edit_buttons_toolbar);
        assetButton = (ImageView) root.findViewById(R.id.asset_button);
        addTextButton = (ImageView) root.findViewById(R.id.add_text_button);
        drawButton = (ImageView) root.findViewById(R.id.draw_button);
        doneButton = root.findViewById(R.id.done_button);
        cancelButton = (ImageView) root.findViewById(R.id.cancel_button);
        videoMuteButton = (ImageView) root.findViewById(R.id.video_mute_button);
        recipientsPickerButton = root.findViewById(R.id.recipients_picker_button);
        topSaveButton = (ImageView) root.findViewById(R.id.top_save_button);

        bottomSaveButton = root.findViewById(R.id.bottom_save_button);
        // The icon and label are looked up inside the bottom save control because
        // setSaveButtonAlpha fades them separately.
        cameraSaveButtonIcon = (ImageView) bottomSaveButton.findViewById(R.id.camera_save_button_icon);
        cameraSaveButtonLabel = (TextView) bottomSaveButton.findViewById(R.id.camera_save_button_label);

        viewModeToggleButton = (cameraViewMode == 2)
                ? ((ViewStub) root.findViewById(R.id.view_mode_toggle_button_stub)).inflate()
                : null;

        facefilterButton = ComposerExperiments.postCaptureFacefilterButton.getValue().booleanValue()
                ? ((ViewStub) root.findViewById(R.id.post_capture_facefilter_button_stub)).inflate()
                : null;

        // View mode 1 lifts the bottom save control by the share-options padding plus the picker
        // label size. For example, 12 px plus 16 px gives a 28 px bottom margin.
        if (cameraViewMode == 1) {
            ViewUtils.setBottomMargin(
                    bottomSaveButton,
                    resources.getDimensionPixelOffset(R.dimen.quick_capture_share_options_padding)
                            + resources.getDimensionPixelOffset(R.dimen.quick_capture_picker_label_size));
        }

        // The share-controls layout depends on CloseFriendsUtil: the plain layout when it is off
        // and the favorites variant when it is on. The story views below can be looked up only
        // after this inflate.
        ViewStub shareControlStub = (ViewStub) root.findViewById(R.id.share_controls_stub);
        shareControlStub.setLayoutResource(
                !CloseFriendsUtil.isEnabled()
                        ? R.layout.layout_share_controls
                        : R.layout.layout_share_controls_favorites_v2);
        shareControlStub.inflate();
        myStoryButton = (BoundedLinearLayout) root.findViewById(R.id.my_story_button);
        // The label is fetched only if the inflated share layout contains the story button;
        // otherwise it stays null.
        myStoryButtonLabel = (myStoryButton != null)
                ? (TextView) myStoryButton.findViewById(R.id.my_story_button_label)
                : null;
        // The sharing-options button exists only when isStorySharingEnabled holds, and its label
        // lookup follows the same null rule.
        storySharingOptionsButton = (isStorySharingEnabled())
                ? (BoundedLinearLayout) root.findViewById(R.id.story_sharing_options_button)
                : null;
        storySharingOptionsButtonLabel =
                storySharingOptionsButton != null
                        ? (TextView) storySharingOptionsButton.findViewById(R.id.story_sharing_options_button_label)
                        : null;

        myStoryFavoritesButton = CloseFriendsUtil.isEnabled()
                ? (BoundedLinearLayout) root.findViewById(R.id.my_story_favorites_button)
                : null;
        // Three exclusive setups assign the avatar and icon fields: close friends first, then the
        // story shortcut, then neither. Each branch assigns every one of these final fields, as
        // Java requires.
        if (CloseFriendsUtil.isEnabled()) {
            myStoryAvatar = (ImageView) root.findViewById(R.id.my_story_avatar);
            favoritesStoryAvatar = (ImageView) root.findViewById(R.id.favorites_story_avatar);
            storySharingOptionsIcon = storySharingOptionsButton != null
                    ? (ImageView) storySharingOptionsButton.findViewById(R.id.story_sharing_options_button_icon)
                    : null;
            // Starts loading the current user's profile picture with FavoritesStoryListener as the
            // listener, and keeps that instance in favoritesListener.
            favoritesListener = new FavoritesStoryListener(this);
            ImageLoader.instance.newRequest(cameraSession.getCurrentUser().getProfilePicUrl())
                    .withListener(favoritesListener).start();
            // The favorites avatar gets a two-layer drawable, a white dot under the
            // close_friends_star gradient, wrapped in a story ring.
            Drawable[] layers = new Drawable[] {
                    RingDrawables.buildWhiteDot(),
                    RingDrawables.buildGreenGradientDrawable(context, R.drawable.close_friends_star)
            };
            LayerDrawable ringDrawable = new LayerDrawable(layers);
            favoritesStoryAvatar.setImageDrawable(RingDrawables.wrapWithStoryRing(context, ringDrawable));
        } else if (isStoryShortcutEnabled()) {
            myStoryAvatar = (ImageView) root.findViewById(R.id.my_story_avatar);
            favoritesStoryAvatar = null;
            // In this branch the icon is looked up from the root, while the other branches search
            // inside the sharing-options button. Either way it is null when sharing is off.
            storySharingOptionsIcon = isStorySharingEnabled()
                    ? (ImageView) root.findViewById(R.id.story_sharing_options_button_icon)
                    : null;
        } else {
            myStoryAvatar = null;
            favoritesStoryAvatar = null;
            storySharingOptionsIcon = storySharingOptionsButton != null
                    ? (ImageView) storySharingOptionsButton.findViewById(R.id.story_sharing_options_button_icon)
                    : null;
        }
        if (facefilterButton != null) {
            AvatarViewBuilder facefilterButtonHelper = new AvatarViewBuilder(facefilterButton);
            facefilterButtonHelper.delegate = new FacefilterClickListener(this);
            facefilterButtonHelper.attach();
        }

        AvatarViewBuilder assetClickTarget = new AvatarViewBuilder(assetButton);
        assetClickTarget.delegate = new AssetClickListener(this);
        assetClickTarget.attach();
        AvatarViewBuilder addTextClickTarget = new AvatarViewBuilder(addTextButton);
        addTextClickTarget.delegate = new AddTextClickListener(this);
        addTextClickTarget.attach();
        AvatarViewBuilder unmuteVideoClickTarget = new AvatarViewBuilder(videoMuteButton);
        unmuteVideoClickTarget.delegate = new VideoMuteClickListener(this);
        unmuteVideoClickTarget.attach();
        AvatarViewBuilder drawClickTarget = new AvatarViewBuilder(drawButton);
        drawClickTarget.delegate = new DrawClickListener(this);
        drawClickTarget.attach();
        AvatarViewBuilder cancelClickTarget = new AvatarViewBuilder(cancelButton);
        cancelClickTarget.delegate = new PostCaptureCancelClickListener(this);
        cancelClickTarget.attach();
        AvatarViewBuilder doneClickTarget = new AvatarViewBuilder(doneButton);
        doneClickTarget.delegate = new DrawingDoneClickListener(this);
        doneClickTarget.attach();

        // A single delegate instance serves both save controls, so a click on the top or the
        // bottom save goes to the same listener.
        PostCaptureSaveClickListener saveClickDelegate = new PostCaptureSaveClickListener(this);
        AvatarViewBuilder saveClickTargetTop = new AvatarViewBuilder(topSaveButton);
        saveClickTargetTop.delegate = saveClickDelegate;
        saveClickTargetTop.attach();
        AvatarViewBuilder saveClickTargetBottom = new AvatarViewBuilder(bottomSaveButton);
        saveClickTargetBottom.delegate = saveClickDelegate;
        saveClickTargetBottom.attach();

        AvatarViewBuilder recipientsPickerClickTarget = new AvatarViewBuilder(recipientsPickerButton);
        recipientsPickerClickTarget.delegate = new RecipientsPickerClickListener(this);
        recipientsPickerClickTarget.attach();

        // Story listeners are attached only when story buttons are shown, and each one only if its
        // view exists.
        if (showStoryButtons) {
            if (myStoryButton != null) {
                AvatarViewBuilder myStoryClickTarget = new AvatarViewBuilder(myStoryButton);
                myStoryClickTarget.delegate = new MyStoryClickListener(this);
                myStoryClickTarget.attach();
            }

            if (myStoryFavoritesButton != null) {
                AvatarViewBuilder shareShortcut = new AvatarViewBuilder(myStoryFavoritesButton);
                shareShortcut.delegate = new ShareShortcutListener(this);
                shareShortcut.attach();
            }

            if (storySharingOptionsButton != null) {
                AvatarViewBuilder storySharingOptionsClickTarget = new AvatarViewBuilder(storySharingOptionsButton);
                storySharingOptionsClickTarget.delegate = new FacebookShareListener(this);
                storySharingOptionsClickTarget.attach();
            }
            // Registered through ViewUtils.runAfterLayout on the recipients picker, and only in
            // the story-buttons case.
            ViewUtils.runAfterLayout(recipientsPickerButton, new ShareOptionsWidthUpdater(this));
        }
    }

    /**
     * Redraws the story button's avatar and label from yourStoriesSelected and storyDrawable. It
     * returns early unless the button, avatar and label all exist, so it does nothing in the setup
     * where neither close friends nor the shortcut is enabled.
     */
    public static void updateMyStoryButton(PostCaptureButtonBar buttonBar) {
        if (buttonBar.myStoryButton == null) {
            return;
        }
        if (buttonBar.myStoryAvatar == null) {
            return;
        }
        if (buttonBar.myStoryButtonLabel == null) {
            return;
        }
        Drawable drawable;
        if (CloseFriendsUtil.isEnabled()) {
            // With close friends on and your-stories selected, the shortcut drawable and
            // storyDrawable are layered together. If storyDrawable is missing, the avatar simply
            // takes storyDrawable, which may be null.
            if (buttonBar.yourStoriesSelected && buttonBar.storyDrawable != null) {
                drawable = ColorResources.getDrawable(buttonBar.context, R.drawable.fb_story_shortcut);
                float intrinsicWidth = drawable.getIntrinsicWidth();
                float intrinsicHeight = drawable.getIntrinsicHeight();
                // The story layer is inset on the right so the combined drawable matches the
                // shortcut's aspect ratio at the story's height. A 60x40 shortcut gives a ratio of
                // 1.5, a 40x40 story then gives a desired width of 60, and the inset is 60 - 40 =
                // 20.
                float aspectRatio = intrinsicWidth / intrinsicHeight;
                float size = buttonBar.storyDrawable.getIntrinsicHeight();
                float desiredWidth = size * aspectRatio;

                Drawable[] drawables = {drawable, buttonBar.storyDrawable};
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                layerDrawable.setLayerInset(
                        1 /* index of the layer to be inset */,
                        0 /* left */,
                        0 /* top */,
                        (int) desiredWidth - buttonBar.storyDrawable.getIntrinsicWidth() /* right */,
                        0 /* bottom */);
                drawable = layerDrawable;
            } else {
                drawable = buttonBar.storyDrawable;
            }
        } else {
            // Without close friends, the avatar is an outline icon chosen by the selection flag.
            drawable = buttonBar.yourStoriesSelected
                    ? ColorResources.getDrawable(buttonBar.context, R.drawable.ig_fb_shortcut_outline_44)
                    : ColorResources.getDrawable(buttonBar.context, R.drawable.instagram_new_story_outline_44);
        }
        buttonBar.myStoryAvatar.setImageDrawable(drawable);

        // The label follows the same flag and uses your_stories_button_text when selected.
        buttonBar.myStoryButtonLabel.setText(
                buttonBar.yourStoriesSelected ? R.string.your_stories_button_text : R.string.your_story_button_text);
    }

    /**
     * All three checks must hold: a linked account, the sharing-options flag and
     * isStoryFeatureEnabled. The constructor uses the result to decide whether the sharing-options
     * button exists.
     */
    private boolean isStorySharingEnabled() {
        return AccountHelper.isFacebookLinked(cameraSession)
                && ComposerExperiments.storySharingOptions.getValue().booleanValue()
                && isStoryFeatureEnabled();
    }

    /**
     * Same shape as isStorySharingEnabled, but it reads the shortcut flag for this session.
     * setYourStoriesSelected re-evaluates it on every call.
     */
    private boolean isStoryShortcutEnabled() {
        return AccountHelper.isFacebookLinked(cameraSession)
                && ComposerExperiments.storyShortcut.getValueForSession(cameraSession).booleanValue()
                && isStoryFeatureEnabled();
    }

    /** Gated by the favorites experiment and the account check. */
    private boolean isStoryFeatureEnabled() {
        // For example, with close friends off and the account gate off the result is true and
        // eligibility is never checked. With close friends on and the favorites options flag off
        // the result is false whatever the gate says.
        return (!CloseFriendsUtil.isEnabled() || ComposerExperiments.storyOptionsWithFavorites.getValue().booleanValue())
                && (!ComposerExperiments.storyOptionsAccountGate.getValue().booleanValue()
                        || AccountHelper.isAccountEligible(cameraSession));
    }

    @Override
    public void setCaptureStateValue(CaptureStateValue captureStateValue) {
        // Stored so that onTranslationProgress and updateButtonStates can reach the host toolbar's
        // extra button.
        captureState = captureStateValue;
    }

    @Override
    public void onTranslationProgress(float multiplier) {
        // Top-row controls use setFadeWithOffset, while the bottom save control and the share row
        // further down use setFadeWithInverseOffset.
        OverlayViewHelper.setFadeWithOffset(
                multiplier, shutterTranslationY, cancelButton, assetButton, addTextButton, drawButton);

        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, videoMuteButton);
        }

        if (facefilterButton != null && facefilterButton.isEnabled()) {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, facefilterButton);
        }

        // The extra button is reached through captureState, so it is faded only after
        // setCaptureStateValue has supplied a state.
        View imageReservationStatus = captureState == null ? null : captureState.host.toolbar.extraButton;
        if (imageReservationStatus != null) {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, imageReservationStatus);
        }

        if (viewModeToggleButton != null) {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, viewModeToggleButton);
        }
        // Only the active save control fades here; the other stays as updateButtonStates last set
        // it.
        if (bottomSaveShown) {
            OverlayViewHelper.setFadeWithInverseOffset(multiplier, shutterTranslationY, bottomSaveButton);
        } else {
            OverlayViewHelper.setFadeWithOffset(multiplier, shutterTranslationY, topSaveButton);
        }
        // While buttons are disabled, the share row is neither faded here nor shown in
        // showButtons.
        if (buttonsEnabled) {
            if (showStoryButtons && myStoryButton != null) {
                OverlayViewHelper.setFadeWithInverseOffset(multiplier, shutterTranslationY, myStoryButton);
            }

            OverlayViewHelper.setFadeWithInverseOffset(multiplier, shutterTranslationY, recipientsPickerButton);

            if (showStoryButtons && myStoryFavoritesButton != null) {
                OverlayViewHelper.setFadeWithInverseOffset(multiplier, shutterTranslationY, myStoryFavoritesButton);

                // Tooltips are considered only when the multiplier is exactly 1.0 and
                // setComposerActions has supplied callbacks. An in-between value such as 0.99
                // skips them.
                if (callbacks != null && multiplier == 1.0f) {
                    BoundedLinearLayout view = myStoryFavoritesButton;
                    CameraController cameraController = callbacks.state.cameraController;
                    // The favorites tooltip also needs the capture stage to be POST_CAPTURE and
                    // its experiment flag to be on. Its type depends on whether the captured media
                    // is a photo or a video.
                    boolean showFavoritesStoryButtonTooltip =
                            cameraController.captureModeState.value == CaptureStage.POST_CAPTURE
                                    && ComposerExperiments.favoritesShareTooltip.getValue().booleanValue();

                    if (showFavoritesStoryButtonTooltip) {
                        cameraController.tooltipController.maybeShowTooltip(
                                cameraController.tooltipContext,
                                view,
                                cameraController.mediaState.getMediaType() == CapturedMediaType.PHOTO
                                        ? CameraTooltipType.CAMERA_FAVORITES_SHARE_PHOTO_BUTTON
                                        : CameraTooltipType.CAMERA_FAVORITES_SHARE_VIDEO_BUTTON);
                    }
                }
            }
            if (showStoryButtons && storySharingOptionsButton != null) {
                OverlayViewHelper.setFadeWithInverseOffset(multiplier, shutterTranslationY, storySharingOptionsButton);

                // only run once animations are at their end state
                if (callbacks != null && multiplier == 1.0f) {
                    BoundedLinearLayout view = storySharingOptionsButton;
                    CameraController cameraController = callbacks.state.cameraController;
                    // Unlike the favorites case, there is no stage or experiment check here; the
                    // sharing-options tooltip type is passed directly.
                    cameraController.tooltipController.maybeShowTooltip(
                            cameraController.tooltipContext, view, CameraTooltipType.CAMERA_SHARING_OPTIONS_BUTTON);
                }
            }
        }
    }

    @Override
    public void setSaveButtonAlpha(float multiplier) {
        // The alpha is 0..255, truncated, so 0.5 gives 127. At the bottom, the icon fades by that
        // value while the label takes the raw 0..1 multiplier.
        int alpha = (int) (multiplier * 255);
        if (bottomSaveShown) {
            cameraSaveButtonIcon.setImageAlpha(alpha);
            cameraSaveButtonLabel.setAlpha(multiplier);
        } else {
            topSaveButton.setImageAlpha(alpha);
        }
    }

    @Override
    public void showButtons() {
        // Only the save control chosen by bottomSaveShown is shown.
        OverlayViewHelper.showViews(
                assetButton, addTextButton, drawButton, cancelButton,
                bottomSaveShown ? bottomSaveButton : topSaveButton);

        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.showViews(videoMuteButton);
        }

        // The facefilter control is shown only when it exists and is enabled.
        if (facefilterButton != null && facefilterButton.isEnabled()) {
            OverlayViewHelper.showViews(facefilterButton);
        }

        if (buttonsEnabled) {
            if (showStoryButtons && myStoryButton != null) {
                OverlayViewHelper.showViews(myStoryButton);
            }
            if (showStoryButtons && myStoryFavoritesButton != null) {
                OverlayViewHelper.showViews(myStoryFavoritesButton);
            }
            if (showStoryButtons && storySharingOptionsButton != null) {
                OverlayViewHelper.showViews(storySharingOptionsButton);
            }
            OverlayViewHelper.showViews(recipientsPickerButton);
        }
    }

    @Override
    public void hideButtons(boolean animate) {
        // The edit controls and the active save control are hidden first.
        OverlayViewHelper.hideViews(
                facefilterButton, assetButton, addTextButton, drawButton, cancelButton,
                bottomSaveShown ? bottomSaveButton : topSaveButton);

        // The recipients picker is hidden here only for a non-animated hide; with animate true
        // this method leaves it untouched.
        if (!animate) {
            OverlayViewHelper.hideViews(recipientsPickerButton);
        }
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.hideViews(videoMuteButton);
        }
        if (facefilterButton != null && facefilterButton.isEnabled()) {
            OverlayViewHelper.hideViews(facefilterButton);
        }
        // Story buttons are hidden whenever they exist, regardless of showStoryButtons and
        // buttonsEnabled.
        if (myStoryButton != null) {
            OverlayViewHelper.hideViews(myStoryButton);
        }
        if (myStoryFavoritesButton != null) {
            OverlayViewHelper.hideViews(myStoryFavoritesButton);
        }
        if (storySharingOptionsButton != null) {
            OverlayViewHelper.hideViews(storySharingOptionsButton);
        }
    }

    @Override
    public void setComposerActions(ReelComposerActions composerActions) {
        callbacks = composerActions;
    }

    @Override
    public void updateButtonStates(
            boolean enableButtons, boolean videoMuteVisible, boolean showBottomSave, boolean enableFacefilterButton) {
        // Both flags are stored first, because the save swap below and later fade, show and hide
        // calls depend on them.
        buttonsEnabled = enableButtons;
        bottomSaveShown = showBottomSave;

        OverlayViewHelper.setSoundState(
                videoMuteButton, videoMuteVisible ? ButtonVisibility.SOUND_ON : ButtonVisibility.HIDDEN);

        // Swaps the save controls: with bottom save on, the top one is hidden and the bottom one
        // made visible, and the reverse otherwise.
        if (bottomSaveShown) {
            ViewAnimator.setViewsHidden(false, topSaveButton);
            ViewAnimator.setViewsVisible(false, bottomSaveButton);
        } else {
            ViewAnimator.setViewsHidden(false, bottomSaveButton);
            ViewAnimator.setViewsVisible(false, topSaveButton);
        }
        OverlayViewHelper.setViewEnabled(facefilterButton, enableFacefilterButton);
        // enableButtons is applied to the picker and to each share-row button, avatar and icon
        // that exists.
        recipientsPickerButton.setEnabled(enableButtons);
        if (myStoryButton != null) {
            myStoryButton.setEnabled(enableButtons);
        }
        if (myStoryFavoritesButton != null) {
            myStoryFavoritesButton.setEnabled(enableButtons);
        }
        if (storySharingOptionsButton != null) {
            storySharingOptionsButton.setEnabled(enableButtons);
        }
        if (favoritesStoryAvatar != null) {
            favoritesStoryAvatar.setEnabled(enableButtons);
        }
        if (myStoryAvatar != null) {
            myStoryAvatar.setEnabled(enableButtons);
        }
        if (storySharingOptionsIcon != null) {
            storySharingOptionsIcon.setEnabled(enableButtons);
        }
        // The top save control goes to the arranger only while it is the active one, and the extra
        // button only once a capture state is known.
        layoutAnimator.arrangeButtons(
                editButtonsToolbar,
                videoMuteButton,
                bottomSaveShown ? null : topSaveButton,
                captureState == null ? null : captureState.host.toolbar.extraButton,
                context.getResources().getDimensionPixelSize(R.dimen.quick_capture_edit_button_dim));
    }

    @Override
    public void setStorySharingOptionsAlpha(float multiplier) {
        // Assumes the icon and label were found whenever the button exists; every constructor
        // path looks them up.
        if (storySharingOptionsButton != null) {
            storySharingOptionsIcon.setImageAlpha((int) (multiplier * 255));
            storySharingOptionsButtonLabel.setAlpha(multiplier);
        }
    }

    @Override
    public void setYourStoriesSelected(boolean yourStoriesSelected) {
        // The button is redrawn only when the shortcut is enabled and the value actually changes.
        // A repeated value, or a disabled shortcut, leaves the flag unchanged.
        if (isStoryShortcutEnabled() && this.yourStoriesSelected != yourStoriesSelected) {
            this.yourStoriesSelected = yourStoriesSelected;
            updateMyStoryButton(this);
        }
    }

    @Override
    public void setVideoMuteButtonVisibility(ButtonVisibility visibility) {
        OverlayViewHelper.setSoundState(videoMuteButton, visibility);
    }
}
