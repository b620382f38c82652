/*
 * Builds and drives the message composer bar of a direct thread: its text field, its send, like,
 * camera, gallery, GIF and quick-reply buttons, and an inline gallery that slides up under the
 * bar. The constructor reads experiment flags and theme attributes once, picks one layout,
 * inflates it into a stub and wires click, text and focus listeners, so the final style fields
 * decide the branches taken later. Static helpers open and close the gallery by animating
 * translation and alpha, and setComposerTranslationY moves the bar and any GIF drawer together.
 * The shared flags isCollapsed, keyboardVisible and isShown decide what updateEmojiBarMargin
 * shows. onResume attaches the focus listener that onDestroy detaches.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.direct.share.ui.mediacomposer.DirectInlineGalleryView;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.ui.widget.base.TriangleSpinner;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;
import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

import info.greensoft.igplus.R;

public final class ThreadComposer {
    public ImageView	cameraButton;
    public View.OnClickListener	cameraClickListener;
    public View	composerView;
    public View	emojiBarView;
    /**
     * Distance of the closed gallery from its open position: showGallery slides from it to 0,
     * closing slides back to it, and openGallery uses it in the bar offset.
     */
    public int	composerOffset;
    public final ExpiringMediaNux	mediaRequestState;
    public DirectThreadKey	threadKey;
    private final boolean	autoFocusEnabled;
    public LinearLayout	emojiToolbarContainer;
    public View.OnFocusChangeListener	focusChangeListener;
    public final boolean	focusOnInput;
    public View	galleryActionBar;
    public View	galleryBackButton;
    public GalleryController	galleryController;
    public View	galleryDismissButton;
    public View	galleryDivider;
    public ImageView galleryButton;
    public View folderSpinnerContainer;
    public TriangleSpinner	folderSpinner;
    public GifsDrawer	gifsDrawer;
    public boolean	gifsEnabled;
    /**
     * Set by openGallery when the keyboard is up; in that case it hides the keyboard instead of
     * opening the gallery.
     */
    public boolean	hidePending;
    public DirectInlineGalleryView	inlineGallery;
    public View	sendButton;
    public ImageView	gifsButton;
    public ImageView	likeButton;
    /**
     * True while the inline gallery is open: showGallery sets it and animateGalleryTo clears it,
     * and the gallery, back and focus branches all test it.
     */
    public boolean	isCollapsed;
    public boolean	isRtl;
    public final ViewGroup parentView;
    public GalleryHost	galleryHost;
    public LegacyCameraAnimator legacyCameraAnimator;
    public NewCameraAnimator	newCameraAnimator;
    public ComposerAutoCompleteTextView editText;
    public boolean	keyboardVisible;
    public final ComposerListener listener;
    public final FocusCallbacks lifecycleRegistry;
    /**
     * Set by show and cleared by hide; updateEmojiBarMargin keeps the emoji bar hidden while it is
     * false.
     */
    private boolean	isShown;
    public final AnalyticsModule	composerSession;
    public final boolean	emojiBarEnabled;
    public final String	composerStyle;
    /**
     * Only the exact style "single_row_classic" counts, which the emoji bar forces.
     */
    public final boolean isClassicStyle;
    public final boolean	isTopLeftRounded;
    public final String likeButtonMode;
    public boolean quickRepliesEnabled;
    public final boolean useNewAnimations;
    public final Context context;
    public final UserSession userSession;
    public ImageView quickReplyButton;
    public Drawable quickReplyDrawable;
    public Drawable quickReplyHighlightedDrawable;
    public QuickReplyArgs quickReplyController;
	
    public ThreadComposer(BaseFragment fragment, UserSession userSession, ViewGroup parentView, ComposerListener composerListener, FocusCallbacks lifecycleRegistry) {
        this.composerSession = fragment;
        this.context = fragment.getContext();
        this.userSession = userSession;
        this.listener = composerListener;
        this.parentView = parentView;
        this.isRtl = LayoutDirectionUtils.isRtl(this.context);
        this.mediaRequestState = new ExpiringMediaNux();
        this.lifecycleRegistry = lifecycleRegistry;
        this.emojiBarEnabled = IgtvAvailabilityUtils.isEnabled(this.context);
        // An enabled emoji bar overrides the style experiment with the classic style, and a few
        // lines below also forces the toggle-text like mode.
        this.composerStyle = this.emojiBarEnabled ? "single_row_classic" : ExperimentFlags.COMPOSER_STYLE.getForUser(userSession);
        this.isClassicStyle = this.composerStyle.equals("single_row_classic");
        this.isTopLeftRounded = this.composerStyle.equals("camera_top_left_rounded") || this.composerStyle.equals("camera_top_left_rounded_grey");
        this.autoFocusEnabled = ExperimentFlags.AUTO_FOCUS.getForUser(userSession).booleanValue();
        this.focusOnInput = ExperimentFlags.FOCUS_ON_INPUT.getForUser(userSession).booleanValue();
        this.gifsEnabled = ExperimentFlags.GIFS_ENABLED.getForUser(userSession).booleanValue();
        this.likeButtonMode = this.emojiBarEnabled ? "like_button_toggle_text" : ExperimentFlags.LIKE_BUTTON_MODE.get();
        this.useNewAnimations = ExperimentFlags.NEW_CAMERA_ANIMATIONS.getForUser(this.userSession);
        View composerView = this.parentView.findViewById(R.id.message_composer);
        this.composerView = composerView;
        ViewStub composerStubView = (ViewStub) composerView.findViewById(R.id.direct_composer_style_view_stub);
        // getComposerLayoutRes reads emojiBarEnabled and composerStyle, so both must be assigned
        // before this call, and the stub must be inflated before the button lookups below, since
        // those views come from the chosen layout.
        composerStubView.setLayoutResource(getComposerLayoutRes(this));
        composerStubView.inflate();
        if (this.emojiBarEnabled) {
            ViewStub emojiBarStubView = (ViewStub) this.composerView.findViewById(R.id.direct_thread_composer_bar_stub);
            emojiBarStubView.setLayoutResource(R.layout.direct_composer_bar_emoji_toolbar_composer);
            this.emojiBarView = emojiBarStubView.inflate();
            // The top margin has its own dimension; bottom, start and end all use the side-margin
            // dimension.
            ViewUtils.setMarginTop(this.emojiBarView, this.parentView.getResources().getDimensionPixelSize(R.dimen.direct_in_thread_composer_top_margin));
            ViewUtils.setBottomMargin(this.emojiBarView, this.parentView.getResources().getDimensionPixelSize(R.dimen.direct_in_thread_composer_emoji_bar_side_margin));
            int sidePadding = this.parentView.getResources().getDimensionPixelSize(R.dimen.direct_in_thread_composer_emoji_bar_side_margin);
            ViewUtils.setMarginStart(this.emojiBarView, sidePadding);
            ViewUtils.setMarginEnd(this.emojiBarView, sidePadding);
        }
        this.galleryActionBar = this.composerView.findViewById(R.id.row_thread_gallery_action_bar);
        this.galleryDivider = this.composerView.findViewById(R.id.gallery_divider);
        this.galleryDismissButton = this.galleryActionBar.findViewById(R.id.row_thread_gallery_dismiss);
        this.galleryDismissButton.setOnClickListener(new GalleryDismissClickListener(this));
        this.galleryBackButton = this.galleryActionBar.findViewById(R.id.row_thread_gallery_back);
        this.galleryBackButton.setOnClickListener(new GalleryBackClickListener(this));
        this.folderSpinnerContainer = this.galleryActionBar.findViewById(R.id.row_thread_gallery_folder_spinner_container);
        this.folderSpinner = (TriangleSpinner) this.folderSpinnerContainer.findViewById(R.id.row_thread_gallery_folder_spinner);
        // Quick replies need the theme attribute, which counts as true when the theme does not
        // define it, and at least one of the two experiment flags.
        this.quickRepliesEnabled = (ThemeUtil.getBoolean(this.context, R.attr.directInboxQuickRepliesEnabled, true) && (ExperimentFlags.QUICK_REPLIES.get().booleanValue() || ExperimentFlags.QUICK_REPLIES_SECONDARY.get().booleanValue()));
        if (this.quickRepliesEnabled) {
            this.quickReplyController = new QuickReplyArgs("direct_thread");
            this.quickReplyDrawable = ColorResolver.getDrawable(this.context, R.drawable.instagram_quick_reply);
            this.quickReplyHighlightedDrawable = ColorResolver.getDrawable(this.context, R.drawable.instagram_quick_reply_highlighted);
            this.quickReplyButton = (ImageView) this.composerView.findViewById(R.id.row_thread_composer_quick_reply);
            this.quickReplyButton.setImageDrawable(this.quickReplyDrawable);
            // The button is shown only when quick replies are enabled.
            this.quickReplyButton.setVisibility(View.VISIBLE);
            this.quickReplyButton.setOnClickListener(new QuickReplyClickListener(this));
        }
        this.galleryButton = (ImageView) this.composerView.findViewById(R.id.row_thread_composer_button_gallery);
        this.galleryButton.setOnClickListener(new GalleryClickListener(this));
        this.cameraButton = (ImageView) this.composerView.findViewById(R.id.row_thread_composer_button_camera);
        this.emojiToolbarContainer = (LinearLayout) this.composerView.findViewById(R.id.emoji_toolbar_parent_container);
        // The divider starts hidden and only appears through showGallery.
        this.composerView.findViewById(R.id.gallery_divider).setVisibility(View.GONE);
        this.likeButton = (ImageView) this.composerView.findViewById(R.id.row_thread_composer_button_like);
        // In hide mode the button never gets a click listener, and updateSendButton changes its
        // visibility only in toggle-text mode, so it stays gone.
        if ("like_button_hide".equals(this.likeButtonMode)) {
            this.likeButton.setVisibility(View.GONE);
        } else {
            this.likeButton.setOnClickListener(new LikeClickListener(this));
        }
        this.editText = (ComposerAutoCompleteTextView) this.composerView.findViewById(R.id.row_thread_composer_edittext);
        this.editText.addTextChangedListener(new TextWatcherListener(this));
        this.editText.setOnEditorActionListener(new ThreadComposerEditorActionListener(this));
        // Created here but attached to the text field only in onResume, and removed again in
        // onDestroy.
        this.focusChangeListener = new FocusListener(this);
        IgAutoCompleteTextView igAutoCompleteTextView = this.editText;
        // Content the keyboard inserts with one of the supported MIME types is handed to a
        // RichContentHost wrapping this composer; RichContentImportRunnable later reads
        // galleryController through it, which is assigned a few steps below.
        igAutoCompleteTextView.setInputContentInfoListener(ContentMimeTypes.SUPPORTED, new InputContentListener(igAutoCompleteTextView, new RichContentHost(this)));
        this.cameraClickListener = new ComposerCameraClickListener(this);
        this.cameraButton.setOnClickListener(this.cameraClickListener);
        this.sendButton = this.composerView.findViewById(R.id.row_thread_composer_button_send);
        this.sendButton.setOnClickListener(new SendClickListener(this));
        this.inlineGallery = (DirectInlineGalleryView) this.parentView.findViewById(R.id.direct_inline_gallery);
        // View.post queues the runnable on the UI thread's message queue, so it runs after
        // construction returns rather than now.
        this.inlineGallery.post(new GalleryPostRunnable(this));
        // Created only after inlineGallery has been looked up, because the controller is given
        // that view and both handlers are given this composer.
        this.galleryController = new GalleryController(this.inlineGallery, new GalleryOpenHandler(this), new GalleryCloseHandler(this));
        // Only the animator matching the flag is created; the other stays null, and every later
        // use checks useNewAnimations first.
        if (this.useNewAnimations) {
            this.newCameraAnimator = new NewCameraAnimator(this.context, this.isRtl);
        } else {
            this.legacyCameraAnimator = new LegacyCameraAnimator(this.context, this.isRtl);
        }
        this.lifecycleRegistry.addCallback(new LifecycleCallback(this));
        if (this.gifsEnabled) {
            Checks.checkState(this.gifsEnabled);
            this.gifsDrawer = new GifsDrawer(this.userSession, new ViewInflaterHolder((ViewStub) this.parentView.findViewById(R.id.row_thread_gifs_drawer_stub)), fragment, this.composerSession, new GifsHandler(this));
            this.gifsButton = (ImageView) this.composerView.findViewById(R.id.row_thread_composer_gifs);
            this.gifsButton.setVisibility(View.VISIBLE);
            this.gifsButton.setOnClickListener(new GifsClickListener(this));
        }
        // Three exclusive set-ups follow: the emoji bar, the classic style with its camera
        // animator, and all other styles with the big-text button and text-area padding.
        if (this.emojiBarEnabled) {
            setCameraDrawable(this, R.drawable.direct_message_composer_thread_camera);
        } else if (this.isClassicStyle) {
            Checks.checkState(this.isClassicStyle);
            if (this.useNewAnimations) {
                NewCameraAnimator newCameraAnimator = this.newCameraAnimator;
                View composerRoot = this.composerView;
                newCameraAnimator.primaryIcon = this.cameraButton;
                newCameraAnimator.container = (ViewGroup) composerRoot.findViewById(R.id.row_thread_composer_controls_container);
                newCameraAnimator.secondaryIcon = (ImageView) new LazyViewStub((ViewStub) composerRoot.findViewById(R.id.direct_row_thread_in_composer_button_text_camera)).getView().findViewById(R.id.direct_row_thread_composer_button_text_camera_mode_icon);
                int rightSidePadding = newCameraAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_padding_end);
                // Start padding comes from the animator's own paddingStart, the value
                // updateSendButton restores when the text becomes empty.
                ViewUtils.setPaddingStart(newCameraAnimator.container, newCameraAnimator.paddingStart);
                ViewUtils.setPaddingEnd(newCameraAnimator.container, rightSidePadding);
                int leftSidePadding = newCameraAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_edittext_padding_start);
                rightSidePadding = newCameraAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_edittext_padding_end);
                ViewUtils.setPaddingStart(this.editText, leftSidePadding);
                ViewUtils.setPaddingEnd(this.editText, rightSidePadding);
                // A scaleX of -1 mirrors the secondary camera icon horizontally when the animator
                // is right-aligned.
                newCameraAnimator.secondaryIcon.setScaleX(newCameraAnimator.rightAligned ? -1.0f : 1.0f);
                newCameraAnimator.secondaryIcon.setOnClickListener(this.cameraClickListener);
                // The gradient drawable is used only when the theme enables gradient tinting;
                // otherwise the icon keeps its layout drawable.
                if (ThemeUtil.getBoolean(newCameraAnimator.context, R.attr.directCameraComposerGradientTintEnabled, false)) {
                    newCameraAnimator.secondaryIcon.setImageDrawable(ColorStateListHelper.createGradientDrawable(newCameraAnimator.context, R.drawable.unified_inbox_composer_camera_morph, ThemeUtil.getColor(newCameraAnimator.context, R.attr.directGradientStart), ThemeUtil.getColor(newCameraAnimator.context, R.attr.directGradientEnd)));
                }
            } else {
                LegacyCameraAnimator composerSlideAnimator = this.legacyCameraAnimator;
                View composerRoot = this.composerView;
                ImageView cameraButton = this.cameraButton;
                ComposerAutoCompleteTextView editText = this.editText;
                View.OnClickListener onClickListener = this.cameraClickListener;
                composerSlideAnimator.iconView = cameraButton;
                composerSlideAnimator.container = (ViewGroup) composerRoot.findViewById(R.id.row_thread_composer_controls_container);
                composerSlideAnimator.inflaterHolder = new ViewInflaterHolder((ViewStub) composerRoot.findViewById(R.id.direct_row_thread_composer_button_text_camera));
                composerSlideAnimator.fadeOutAnimation.setAnimationListener(new FadeOutEndListener(composerSlideAnimator));
                composerSlideAnimator.fadeInAnimation.setAnimationListener(new CameraAnimationListener(composerSlideAnimator, cameraButton));
                // Durations are in milliseconds: when text appears the icon fades out while the
                // controls expand over 250 ms after an 87 ms delay; when text is cleared the
                // collapse runs 250 ms and the icon fade-in starts 125 ms late.
                composerSlideAnimator.fadeInAnimation.setStartOffset(125);
                composerSlideAnimator.expandAnimation = new CameraSlideAnimation(composerSlideAnimator);
                composerSlideAnimator.expandAnimation.setDuration(250);
                composerSlideAnimator.expandAnimation.setStartOffset(87);
                composerSlideAnimator.expandAnimation.setAnimationListener(new CameraAnimationEnd(composerSlideAnimator, cameraButton, onClickListener));
                composerSlideAnimator.collapseAnimation = new CameraFadeAnimation(composerSlideAnimator);
                composerSlideAnimator.collapseAnimation.setDuration(250);
                int leftSidePadding = composerSlideAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_padding_start);
                int rightSidePadding = composerSlideAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_padding_end);
                ViewUtils.setPaddingStart(composerSlideAnimator.container, leftSidePadding);
                ViewUtils.setPaddingEnd(composerSlideAnimator.container, rightSidePadding);
                int editTextPaddingStart = composerSlideAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_edittext_padding_start);
                int editTextPaddingEnd = composerSlideAnimator.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_edittext_padding_end);
                ViewUtils.setPaddingStart(editText, editTextPaddingStart);
                ViewUtils.setPaddingEnd(editText, editTextPaddingEnd);
                ImageView imageView = (ImageView) composerSlideAnimator.inflaterHolder.getView().findViewById(R.id.direct_row_thread_composer_button_text_camera_mode_icon);
                imageView.setScaleX(composerSlideAnimator.rightAligned ? -1.0f : 1.0f);
                if (ThemeUtil.getBoolean(composerSlideAnimator.context, R.attr.directCameraComposerGradientTintEnabled, false)) {
                    imageView.setImageDrawable(ColorStateListHelper.createGradientDrawable(composerSlideAnimator.context, R.drawable.unified_inbox_composer_camera_morph, ThemeUtil.getColor(composerSlideAnimator.context, R.attr.directGradientStart), ThemeUtil.getColor(composerSlideAnimator.context, R.attr.directGradientEnd)));
                }
            }
            // Has an effect only with gradient tinting enabled, as setCameraDrawable returns
            // without change otherwise.
            setCameraDrawable(this, R.drawable.composer_camera);
        } else {
            Checks.checkState(!this.isClassicStyle);
            ((ImageView) this.composerView.findViewById(R.id.row_thread_composer_button_big_text)).setOnClickListener(new BigTextClickListener(this));
            View textAreaContainer = this.composerView.findViewById(R.id.row_thread_composer_textarea_container);
            int paddingId = R.dimen.direct_in_thread_composer_side_padding;
            // Rounded styles use the padding dimension that includes a margin; the end padding is
            // zero for every non-classic style.
            if (this.isTopLeftRounded) {
                paddingId = R.dimen.direct_in_thread_composer_side_padding_with_margin;
            }
            int textAreaPadding = this.context.getResources().getDimensionPixelSize(paddingId);
            ViewUtils.setPaddingStart(textAreaContainer, textAreaPadding);
            ViewUtils.setPaddingEnd(textAreaContainer, 0);
            if ("camera_top_left_rounded_grey".equals(this.composerStyle)) {
                textAreaContainer.setBackgroundResource(R.drawable.rounded_gray_rectangle_gray_bg);
            }
            // Focus and keyboard at construction happen only here: the flag must be on, the thread
            // must not be pending, and the keyboard opens only if requestFocus actually gains
            // focus.
            if (this.focusOnInput && !this.listener.isPendingThread() && this.editText.requestFocus()) {
                ViewUtils.showKeyboard(this.editText);
            }
        }
    }

    /**
     * Acts only while the gallery is open; unlike closeGallery it leaves the folder spinner as it
     * is.
     */
    public final void hideGallery() {
        if (this.isCollapsed) {
            animateGalleryTo(this, this.composerOffset);
            setComposerTranslationY(this, 0.0F);
        }
    }

    public final void hideKeyboard() {
        ViewUtils.hideKeyboard(this.editText);
        this.editText.clearFocus();
    }

    // With the keyboard up, the gallery opens only after the keyboard has been hidden.
    public static void openGallery(ThreadComposer threadComposer) {
        if (!threadComposer.isCollapsed) {
            if (!threadComposer.keyboardVisible) {
                showGallery(threadComposer, threadComposer.composerOffset);
                int rowHeight = threadComposer.context.getResources().getDimensionPixelSize(R.dimen.row_height_small);
                // The bar moves up by the gallery offset minus its own height plus one small row;
                // for example an offset of 600, a bar height of 150 and a row of 48 give -600 +
                // 150 - 48 = -498.
                setComposerTranslationY(threadComposer, -threadComposer.composerOffset + threadComposer.composerView.getHeight() - rowHeight);
            } else {
                threadComposer.hidePending = true;
                threadComposer.hideKeyboard();
            }
        }
    }

    /**
     * isShown is cleared before closeGallery and updateEmojiBarMargin run, so both report the
     * emoji bar as hidden.
     */
    public final void hide() {
        this.composerView.setVisibility(View.GONE);
        this.isShown = false;
        closeGallery(this);
        updateEmojiBarMargin(this);
    }

    /**
     * Returns at once when the gallery is already closed; otherwise it slides the gallery back by
     * composerOffset, returns the bar to offset 0 and fades out the folder spinner.
     */
    public static void closeGallery(ThreadComposer threadComposer) {
        if (!threadComposer.isCollapsed) {
            return;
        }
        animateGalleryTo(threadComposer, threadComposer.composerOffset);
        setComposerTranslationY(threadComposer, 0.0F);
        setFolderSpinnerVisible(threadComposer, false);
    }

    /**
     * The emoji bar wins over the style; "camera_top_left_rounded" and its grey variant share one
     * layout, and an unknown style is reported as a soft error and falls back to the classic
     * layout.
     */
    public static int getComposerLayoutRes(ThreadComposer threadComposer) {
        if (threadComposer.emojiBarEnabled) {
            return R.layout.direct_composer_bar_with_emoji_bar;
        }
        switch (threadComposer.composerStyle) {
            case "single_row_classic":
                return R.layout.direct_composer_bar_single_row_classic;
            case "camera_top_left":
                return R.layout.direct_composer_bar_top_left;
            case "camera_bottom":
                return R.layout.direct_composer_bar_bottom;
            case "camera_top_left_rounded":
            case "camera_top_left_rounded_grey":
                return R.layout.direct_composer_bar_top_left_rounded;
            default:
                SoftErrorReporter.report("Invalid composer experiment", "Invalid style = " + threadComposer.composerStyle);
                return R.layout.direct_composer_bar_single_row_classic;
        }
    }

    /**
     * A visibility of 0 is View.VISIBLE; an open GIF drawer counts as visible even when the bar
     * itself is gone.
     */
    public final boolean isVisible() {
        View composerView = this.composerView;
        return composerView != null && composerView.getVisibility() == 0 || isGifsDrawerOpen();
    }

    /**
     * Trimmed, so "  hi  " becomes "hi" and text of only spaces becomes empty, which
     * updateSendButton treats as nothing to send.
     */
    public static String getInputText(ThreadComposer threadComposer) {
        return threadComposer.editText.getText().toString().trim();
    }

    /**
     * Returns true when the press was consumed, after hiding the keyboard in every case. With the
     * gallery open, the gallery view handles the press first and the gallery closes only if the
     * view declines; otherwise an open GIF drawer is closed, its pending search callback removed
     * and the bar returned to offset 0.
     */
    public final boolean onBackPressed() {
        hideKeyboard();
        if (this.isCollapsed) {
            if (!this.galleryController.galleryView.onBackPressed()) {
                closeGallery(this);
            }
            return true;
        }
        GifsDrawer gifsDrawerController = this.gifsDrawer;
        if (gifsDrawerController != null && gifsDrawerController.open) {
            GifsDrawer.setOpen(gifsDrawerController, false);
            GifsDrawerState searchThrottle = gifsDrawerController.searchState;
            HandlerUtil.removeCallbacks(searchThrottle.handler, searchThrottle.runnable, 1421184451);
            setComposerTranslationY(this, 0.0F);
            return true;
        }
        return false;
    }

    /**
     * Dismisses and drops any tooltip, releases the gallery's media loader if one exists, and
     * detaches the focus listener set in onResume.
     */
    public final void onDestroy() {
        hideKeyboard();
        if (this.mediaRequestState.tooltip != null) {
            this.mediaRequestState.tooltip.dismiss(true);
            this.mediaRequestState.tooltip = null;
        }
        if (this.inlineGallery.mediaLoader != null) {
            MediaCleanup.release(this.inlineGallery.mediaLoader);
        }
        this.editText.setOnFocusChangeListener(null);
    }

    /**
     * Despite its name, this closes the gallery: isCollapsed is cleared right away, before the
     * animation ends. The gallery becomes INVISIBLE at the end, while the divider goes GONE
     * (8) at the start.
     */
    public static void animateGalleryTo(ThreadComposer threadComposer, float translationY) {
        threadComposer.isCollapsed = false;
        GalleryController galleryController = threadComposer.galleryController;
        ViewAnimator galleryAnimator = ViewAnimator.of(galleryController.galleryView).reset().setAutoReverse(true);
        // startTag and endTag take the View visibility codes 0 (VISIBLE), 4 (INVISIBLE) and 8
        // (GONE).
        galleryAnimator.endTag = 4;
        ViewAnimator translationAnimator = galleryAnimator.translationYTo(translationY);
        translationAnimator.listener = new GalleryAnimatorListener(galleryController);
        translationAnimator.start();
        ViewAnimator dividerAnimator = ViewAnimator.of(threadComposer.galleryDivider).reset();
        dividerAnimator.startTag = 8;
        // Each alpha animation starts from the view's current alpha, so a close that interrupts an
        // opening fade continues from where it stopped.
        dividerAnimator.alphaFromTo(threadComposer.galleryDivider.getAlpha(), 0.0F).start();
        ViewAnimator actionBarAnimator = ViewAnimator.of(threadComposer.galleryActionBar).reset();
        actionBarAnimator.endTag = 8;
        actionBarAnimator.alphaFromTo(threadComposer.galleryActionBar.getAlpha(), 0.0F).start();
        // Runs after isCollapsed is cleared, so the emoji bar may be shown again.
        updateEmojiBarMargin(threadComposer);
    }

    public final void onResume() {
        DirectInlineGalleryView galleryView = this.galleryController.galleryView;
        // Covers storage permission granted while the screen was paused: the banner is dismissed
        // and dropped, then media is loaded.
        if (galleryView.permissionBanner != null && PermissionUtil.hasPermission(galleryView.getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            InlineBannerBuilder banner = galleryView.permissionBanner;
            if (banner != null) {
                banner.dismiss();
            }
            galleryView.permissionBanner = null;
            galleryView.mediaLoader.load();
            galleryView.loadMediaOrShowBanner();
        }
        this.parentView.addOnLayoutChangeListener(new ComposerLayoutChangeListener(this));
        // Focus is requested only with one of the two focus flags set, the gallery closed and no
        // GIF drawer open.
        if ((this.autoFocusEnabled || this.focusOnInput) && !this.isCollapsed && !isGifsDrawerOpen()) {
            this.editText.requestFocus();
        }
        this.editText.setOnFocusChangeListener(this.focusChangeListener);
    }

    public static void sendText(ThreadComposer threadComposer) {
        // The draft is cleared and the send event logged only when listener.onSendText accepts the
        // trimmed text; a refused send keeps the text in place.
        if (threadComposer.listener.onSendText(getInputText(threadComposer))) {
            ComposerLogger.createEvent(threadComposer.composerSession, "direct_composer_send_text", threadComposer.listener.isPendingThread()).log();
            threadComposer.editText.setText("");
        }
    }

    /**
     * Every style toggles send, like and gallery
     * from one flag: whether the trimmed text is empty.
     */
    public final void updateSendButton() {
        boolean showGifsButton = false;
        // A photo picked in the gallery is something to send too.
        boolean hasText = !TextUtils.isEmpty(getInputText(this)) || (this.inlineGallery != null && this.inlineGallery.pickedBitmap != null);
        // Enabled state follows hasText in every style; visibility is then set per style below.
        this.sendButton.setEnabled(hasText);
        if (this.emojiBarEnabled) {
            // With the emoji bar, send replaces like and gallery while there is text, and the
            // camera switches to its morph drawable, applied only with gradient tinting.
            this.sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
            this.likeButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            this.galleryButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            setCameraDrawable(this, hasText ? R.drawable.direct_message_composer_thread_camera_morph : R.drawable.direct_message_composer_thread_camera);
        } else if (this.isClassicStyle) {
            if (hasText) {
                this.sendButton.setVisibility(View.VISIBLE);
                this.galleryButton.setVisibility(View.GONE);
                if ("like_button_toggle_text".equals(this.likeButtonMode)) {
                    this.likeButton.setVisibility(View.GONE);
                }
            } else {
                this.sendButton.setVisibility(View.GONE);
                if ("like_button_toggle_text".equals(this.likeButtonMode)) {
                    this.likeButton.setVisibility(View.VISIBLE);
                }
                this.galleryButton.setVisibility(View.VISIBLE);
            }
            if (this.useNewAnimations) {
                NewCameraAnimator newCameraAnimator = this.newCameraAnimator;
                // With text the primary icon gives way to the secondary one and the container
                // start padding drops to 0, along with the secondary icon's end padding when
                // right-aligned or its start padding otherwise; clearing the text restores the
                // container start padding.
                if (hasText) {
                    newCameraAnimator.primaryIcon.setVisibility(View.GONE);
                    newCameraAnimator.secondaryIcon.setVisibility(View.VISIBLE);
                    ViewUtils.setPaddingStart(newCameraAnimator.container, 0);
                    if (newCameraAnimator.rightAligned) {
                        ViewUtils.setPaddingEnd(newCameraAnimator.secondaryIcon, 0);
                    } else {
                        ViewUtils.setPaddingStart(newCameraAnimator.secondaryIcon, 0);
                    }
                } else {
                    newCameraAnimator.primaryIcon.setVisibility(View.VISIBLE);
                    newCameraAnimator.secondaryIcon.setVisibility(View.GONE);
                    ViewUtils.setPaddingStart(newCameraAnimator.container, newCameraAnimator.paddingStart);
                }
            } else {
                LegacyCameraAnimator composerSlideAnimator = this.legacyCameraAnimator;
                if (hasText) {
                    // animating holds the last requested state, so animations start only on a
                    // change: typing "a" into an empty field starts the fade-out and expand,
                    // typing "ab" starts nothing, and deleting back to empty cancels them and
                    // starts the collapse and fade-in.
                    if (!composerSlideAnimator.animating) {
                        composerSlideAnimator.fadeInAnimation.cancel();
                        composerSlideAnimator.collapseAnimation.cancel();
                        composerSlideAnimator.iconView.startAnimation(composerSlideAnimator.fadeOutAnimation);
                        composerSlideAnimator.container.startAnimation(composerSlideAnimator.expandAnimation);
                    }
                    composerSlideAnimator.animating = true;
                } else {
                    if (composerSlideAnimator.animating) {
                        composerSlideAnimator.fadeOutAnimation.cancel();
                        composerSlideAnimator.expandAnimation.cancel();
                        composerSlideAnimator.container.startAnimation(composerSlideAnimator.collapseAnimation);
                        composerSlideAnimator.iconView.startAnimation(composerSlideAnimator.fadeInAnimation);
                    }
                    composerSlideAnimator.animating = false;
                }
            }
        } else {
            if (this.isTopLeftRounded) {
                // The rounded top-left style keeps send on screen and changes only its enabled
                // state; the other styles hide send while empty.
                this.sendButton.setVisibility(View.VISIBLE);
                this.sendButton.setEnabled(hasText);
            } else {
                this.sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }
            if ("like_button_toggle_text".equals(this.likeButtonMode)) {
                this.likeButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        }
        if (!hasText) {
            showGifsButton = true;
        }
        // The GIF button follows the text state only in the classic style, and only when GIFs are
        // enabled and the button was created.
        if (this.gifsEnabled && this.gifsButton != null && this.isClassicStyle) {
            this.gifsButton.setVisibility(showGifsButton ? View.VISIBLE : View.GONE);
        }
    }

	/**
	 * Without the theme's gradient tint attribute this does nothing and the layout's drawable
	 * stays; otherwise drawable resource n is tinted from the gradient start colour to the end
	 * colour.
	 */
	public static void setCameraDrawable(ThreadComposer threadComposer, final int n) {
		if ( ThemeUtil.getBoolean(threadComposer.context, R.attr.directCameraComposerGradientTintEnabled, false) ) {
			final Context context = threadComposer.context;
			final Drawable drawable = ColorStateListHelper.createGradientDrawable(context, n, ThemeUtil.getColor(context, R.attr.directGradientStart), ThemeUtil.getColor(threadComposer.context, R.attr.directGradientEnd));
			threadComposer.cameraButton.setImageDrawable(drawable);
		}
	}

	public static void updateEmojiBarMargin(final ThreadComposer threadComposer) {
		if (threadComposer.emojiBarEnabled) {
			// The emoji bar is shown only with the gallery closed, the composer shown and the
			// keyboard hidden; the margins use the keyboard-visible dimension while the keyboard
			// is up, and every other case reports the bar hidden.
			if (!threadComposer.isCollapsed && threadComposer.isShown) {
				final int dimensionPixelSize = threadComposer.parentView.getResources().getDimensionPixelSize(threadComposer.keyboardVisible ? R.dimen.direct_in_thread_composer_emoji_bar_side_margin_keyboard_visible : R.dimen.direct_in_thread_composer_emoji_bar_side_margin);
				if (threadComposer.emojiBarView != null) {
					ViewUtils.setMarginStart(threadComposer.emojiBarView, dimensionPixelSize);
					ViewUtils.setMarginEnd(threadComposer.emojiBarView, dimensionPixelSize);
				}
				threadComposer.listener.setEmojiBarVisible(!threadComposer.keyboardVisible);
			}
			else {
				threadComposer.listener.setEmojiBarVisible(false);
			}
		}
	}

    public final void setThreadId(String threadId) {
        // A null id clears threadKey, while the quick-reply controller, when it exists, receives
        // the raw string, null included.
        threadKey = threadId != null ? new DirectThreadKey(threadId) : null;
        QuickReplyArgs quickReplyController = this.quickReplyController;
        if (quickReplyController != null) {
            quickReplyController.threadId = threadId;
        }
    }

    public final void show() {
        // Ignored while the GIF drawer is open; isShown is set before updateEmojiBarMargin so the
        // emoji bar can reappear.
        if (!isGifsDrawerOpen()) {
            this.composerView.setVisibility(View.VISIBLE);
            updateSendButton();
            this.isShown = true;
            updateEmojiBarMargin(this);
        }
    }

    /**
     * Showing fades the spinner in and swaps the dismiss button for the back button; hiding only
     * fades the spinner out and does not swap the buttons back.
     */
    public static void setFolderSpinnerVisible(ThreadComposer threadComposer, boolean visible) {
        ViewAnimator spinnerAnimator = ViewAnimator.of(threadComposer.folderSpinnerContainer).reset();
        if (visible) {
            spinnerAnimator.startTag = 0;
            spinnerAnimator.alphaFromTo(threadComposer.folderSpinnerContainer.getAlpha(), 1.0F).start();
            swapGalleryButtons(threadComposer);
        } else {
            spinnerAnimator.endTag = 4;
            spinnerAnimator.alphaFromTo(threadComposer.folderSpinnerContainer.getAlpha(), 0.0F).start();
        }
    }

    /**
     * f is the starting offset: the gallery slides from f to 0 while the divider and action bar
     * fade to full alpha. Media loads or the permission banner appears at the same time,
     * isCollapsed is set before updateEmojiBarMargin so the emoji bar is hidden, and the listener
     * is told last.
     */
    public static void showGallery(ThreadComposer threadComposer, float f) {
        ViewAnimator galleryAnimator = ViewAnimator.of(threadComposer.galleryController.galleryView).reset().setAutoReverse(true);
        galleryAnimator.startTag = 0;
        galleryAnimator.translationYFromTo(f, 0.0F).start();
        threadComposer.inlineGallery.loadMediaOrShowBanner();
        ViewAnimator dividerAnimator = ViewAnimator.of(threadComposer.galleryDivider).reset();
        dividerAnimator.startTag = 0;
        dividerAnimator.alphaFromTo(threadComposer.galleryDivider.getAlpha(), 1.0F).start();
        ViewAnimator actionBarAnimator = ViewAnimator.of(threadComposer.galleryActionBar).reset();
        actionBarAnimator.startTag = 0;
        actionBarAnimator.alphaFromTo(threadComposer.galleryActionBar.getAlpha(), 1.0F).start();
        threadComposer.isCollapsed = true;
        updateEmojiBarMargin(threadComposer);
        threadComposer.listener.onGalleryOpened();
    }

    public final void setComposerText(String text) {
        // Clearing first makes the call replace any draft rather than extend it.
        this.editText.setText("");
        this.editText.append(text);
    }

    public static void swapGalleryButtons(ThreadComposer threadComposer) {
        // The dismiss button fades out and ends GONE while the back button fades in from VISIBLE,
        // both starting from their current alpha.
        ViewAnimator dismissAnimator = ViewAnimator.of(threadComposer.galleryDismissButton).reset().alphaFromTo(threadComposer.galleryDismissButton.getAlpha(), 0.0F);
        dismissAnimator.endTag = 8;
        dismissAnimator.start();
        ViewAnimator backAnimator = ViewAnimator.of(threadComposer.galleryBackButton).reset().alphaFromTo(threadComposer.galleryBackButton.getAlpha(), 1.0F);
        backAnimator.startTag = 0;
        backAnimator.start();
    }

    public static void setComposerTranslationY(final ThreadComposer threadComposer, final float n) {
        // With the GIF drawer open the offset is applied at once and the drawer is told with true;
        // otherwise the bar animates to n and the drawer gets false. When a galleryHost exists,
        // the message list receives the same offset.
        if (!threadComposer.isGifsDrawerOpen()) {
            ViewAnimator.of(threadComposer.composerView).reset().setAutoReverse(true).translationYTo(n).start();
            if (threadComposer.gifsDrawer != null) {
                threadComposer.gifsDrawer.setTranslationY(n, false);
            }
        }
        else {
            threadComposer.composerView.setTranslationY(n);
            if (threadComposer.gifsDrawer != null) {
                threadComposer.gifsDrawer.setTranslationY(n, true);
            }
        }
        if (threadComposer.galleryHost != null) {
            threadComposer.galleryHost.fragment.messageList.setComposerOffset(n);
        }
    }

    public final void onDrawerOpened() {
        // Opening a drawer closes the gallery first, then recomputes the emoji bar.
        closeGallery(this);
        updateEmojiBarMargin(this);
    }

    public final void onDrawerClosed() {
        // Returns the bar and any GIF drawer to offset 0 before the emoji bar is recomputed.
        setComposerTranslationY(this, 0.0F);
        updateEmojiBarMargin(this);
    }

	/**
	 * False whenever GIFs are disabled, because gifsDrawer is then never created.
	 */
	private boolean isGifsDrawerOpen() {
		return this.gifsDrawer != null && this.gifsDrawer.open;
	}
}
