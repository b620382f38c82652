/*
 * Drives the camera's text mode: a caption typed into an edit text over a colour or transparent
 * backdrop, copied into a text sticker drawable on the interactive container, and captured
 * together with the camera preview. The object starts DISABLED, and setUpOverlay inflates its
 * views once and moves it to HIDDEN. setRevealed and setActive then switch it between HIDDEN and
 * REVEALED, and editing moves it into the editing states. Every state change goes through
 * setState, which shows or hides the camera controls, adds or drops the focus and drawable
 * listeners, and tells the panel listener. The format, alignment and emphasis controllers feed the
 * static helpers that restyle the caption and the sticker, and submitCapture paints the panel's
 * gradient onto a preview bitmap before posting the capture task.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.ui.text.ConstrainedEditText;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.util.List;

public final class TextToCamOverlay implements ImageEventListener, ShutterListener, EditorStateListener {
    /**
     * Value of the constructor's mode argument that picks the transparent text panel over the
     * gradient colour picker in setUpOverlay.
     */
    private static final int MODE_TRANSPARENT = 2;
    /**
     * The colour or transparent text panel that setUpOverlay chooses; it stays null until then,
     * which is why setState checks it before reporting.
     */
    public TextPanelCallbacks listener;
    public View cancelButton;
    public View editTextContainer;
    public ConstrainedEditText captionEditText;
    /**
     * Created by renderTextDrawable, or adopted when the container reports a selected text
     * sticker; many helpers skip the sticker while this is null.
     */
    public TextStickerDrawable textDrawable;
    /**
     * Last keyboard height reported; zero means the keyboard is closed, and setState's HIDDEN case
     * uses that to decide whether it may unregister the focus callbacks yet.
     */
    public int keyboardHeight;
    public View sendButtonContainer;
    /**
     * Set by submitCapture before it grabs a preview frame, so further send taps while it is set
     * start no second capture.
     */
    public boolean capturing;
    /**
     * Current mode of the overlay; it is changed only through setState, which compares it with the
     * new value and does nothing when they are equal.
     */
    public TextToCamState state;
    public TextAlignmentController alignmentController;
    public GestureDetector gestureDetector;
    public TextFormatController formatController;
    public View overlayView;
    private View doneButton;
    /**
     * Hint shown while the caption has focus; null when the config's hint resource is -1, which
     * clears the hint.
     */
    private Editable focusedHint;
    private Editable unfocusedHint;
    private View replyContainer;
    private TextToCamEmphasisController emphasisController;
    private View replyToCamContainer;
    /**
     * Colours used for the caption text, its emphasis and its hint, and copied onto the sticker
     * drawable by TextColorizer.
     */
    public GradientStyle textStyle = GradientStyle.DEFAULT;
    private final boolean useSheetPicker;
    public final CameraButton textModeCameraButton;
    public final Context context;
    public final View rootView;
    public final InteractiveDrawableContainer textInstructionsContainer;
    public final CameraController cameraController;
    public final FocusCallbacks focusCallbacks;
    public final UserSession userSession;
    public final TextToCamConfig config;
    public final DirectVisualMessageReplyViewModel messageReplyViewModel;
    private final int mode;
    private final PhotoUrls photoUrls;
    public final View cameraShutterContainer;
    private final View bottomContainer;
    // The text's colour panel: DISABLED until the overlay sets up its colour picker; a colour bar expanded from it stands
    // in panelExpander, and the picker shows only while none is.
    public PanelState panelState = PanelState.DISABLED;
    public final List<View> panelExpander = new java.util.ArrayList<>();
    public View colorBar;
    public View colorPanel;

    /**
     * Stores the collaborators and finds the shutter container but inflates nothing; the views are
     * built later by setUpOverlay. The final setState moves from the initial null state to
     * DISABLED, which hits no case of the switch, and no listener exists yet to be told.
     */
    public TextToCamOverlay(boolean useSheetPicker, CameraButton cameraButton, View rootView, ViewGroup cameraControlsContainer, InteractiveDrawableContainer textInstructionsContainer, CameraController cameraController, FocusCallbacks focusCallbacks, UserSession userSession, TextToCamConfig config, DirectVisualMessageReplyViewModel messageReplyViewModel, PhotoUrls photoUrls, int mode) {
        this.useSheetPicker = useSheetPicker;
        this.textModeCameraButton = cameraButton;
        this.context = rootView.getContext();
        this.rootView = rootView;
        this.textInstructionsContainer = textInstructionsContainer;
        this.cameraController = cameraController;
        this.focusCallbacks = focusCallbacks;
        this.userSession = userSession;
        this.config = config;
        this.messageReplyViewModel = messageReplyViewModel;
        this.mode = mode;
        this.photoUrls = photoUrls;
        this.cameraShutterContainer = this.rootView.findViewById(R.id.camera_shutter_button_container);
        this.bottomContainer = cameraControlsContainer;
        // Until setUpOverlay runs, isDisabled is true and setRevealed and animateSendButton do
        // nothing.
        setState(this, TextToCamState.DISABLED);
    }

    /**
     * Runs once: the DISABLED guard means a second call returns early, so each view stub is
     * inflated only once. The order matters, because the update helpers near the end read the
     * controllers, the listener and the hints set up above them.
     */
    public final void setUpOverlay() {
        if (this.state != TextToCamState.DISABLED) {
            return;
        }
        this.overlayView = ((ViewStub) this.rootView.findViewById(R.id.direct_reply_text_to_cam_overlay_stub)).inflate();
        this.replyToCamContainer = this.overlayView.findViewById(R.id.text_to_cam_to_controls_container);
        // In reply mode the top controls are moved down by a fixed offset.
        if (hasReplyModel(this)) {
            ViewUtils.setTopMargin(this.replyToCamContainer, this.replyToCamContainer.getResources().getDimensionPixelSize(R.dimen.direct_reply_top_camera_controls_offset));
        }
        this.doneButton = this.overlayView.findViewById(R.id.text_to_cam_composer_done_button);
        AvatarViewBuilder doneBuilder = new AvatarViewBuilder(this.doneButton);
        doneBuilder.clickListener = new DoneButtonTapListener(this);
        doneBuilder.build();
        this.cancelButton = this.overlayView.findViewById(R.id.text_to_cam_cancel_button);
        if (this.config.showCancelButton) {
            this.cancelButton.setVisibility(View.VISIBLE);
            AvatarViewBuilder cancelBuilder = new AvatarViewBuilder(this.cancelButton);
            cancelBuilder.clickListener = new CancelButtonTapListener(this);
            cancelBuilder.build();
        }
        List<GradientSet> gradientSets = GradientSet.getAll();
        this.alignmentController = new TextAlignmentController(this.overlayView, R.id.text_to_cam_edit_text, R.id.precapture_text_alignment_button, gradientSets.get(0).alignment, new AlignmentChangeListener(this));
        this.emphasisController = new TextToCamEmphasisController(this.overlayView, R.id.precapture_text_emphasis_button, new EmphasisChangeListener(this));
        // The saved format id falls back to the first gradient set when none is stored or the id
        // is unknown to fromId.
        GradientSet defaultGradientSet = GradientSet.fromId(UserPrefs.forUser(this.userSession).prefs.getString("precapture_text_format_id", null), gradientSets.get(0));
        this.formatController = new TextFormatController(this.overlayView, R.id.text_to_cam_edit_text, R.id.precapture_text_format_button, gradientSets, defaultGradientSet, new FormatChangeListener(this));
        this.replyContainer = this.rootView.findViewById(R.id.reply_to_text_container);
        ViewStub buttonStub = (ViewStub) this.overlayView.findViewById(R.id.direct_reply_avatar_button_stub);
        TextView sendButtonText = (TextView) this.rootView.findViewById(R.id.text_to_cam_send_button_text);
        sendButtonText.setVisibility(this.config.showSendButtonText ? View.VISIBLE : View.INVISIBLE);
        // The send button takes one of three layouts: a plain send button labelled next when there
        // is no reply model, two avatars for a double-avatar reply, or one avatar otherwise.
        if (!hasReplyModel(this)) {
            buttonStub.setLayoutResource(R.layout.direct_reply_send_button);
            buttonStub.inflate();
            sendButtonText.setText(R.string.next);
        } else if (this.messageReplyViewModel.doubleAvatar) {
            buttonStub.setLayoutResource(R.layout.direct_reply_double_avatar_button);
            View avatars = buttonStub.inflate();
            // The back avatar gets the second profile picture and the front one the main profile
            // picture.
            IgImageView avatar1 = (CircularImageView) avatars.findViewById(R.id.reply_button_double_avatar_back);
            ((CircularImageView) avatars.findViewById(R.id.reply_button_double_avatar_front)).setUrl(this.messageReplyViewModel.profilePicUrl);
            DirectVisualMessageReplyViewModel messageReplyViewModel = this.messageReplyViewModel;
            Preconditions.checkState(messageReplyViewModel.doubleAvatar);
            avatar1.setUrl(messageReplyViewModel.secondProfilePicUrl);
        } else {
            buttonStub.setLayoutResource(R.layout.direct_reply_avatar_button);
            View avatar2View = buttonStub.inflate();
            ((CircularImageView) avatar2View.findViewById(R.id.reply_button_single_avatar)).setUrl(this.messageReplyViewModel.profilePicUrl);
        }
        View buttonContainer = this.overlayView.findViewById(R.id.shutter_button_container);
        if (buttonContainer != null) {
            RoundedRingDrawable ringDrawable = new RoundedRingDrawable(this.context);
            DirectVisualMessageReplyViewModel messageReplyViewModel = this.messageReplyViewModel;
            // The ring is drawn for two avatars only when a reply model exists and asks for a
            // double avatar.
            ringDrawable.doubleAvatar = messageReplyViewModel != null && messageReplyViewModel.doubleAvatar;
            buttonContainer.setBackground(ringDrawable);
        }
        this.captionEditText = (ConstrainedEditText) this.overlayView.findViewById(R.id.text_to_cam_edit_text);
        this.captionEditText.addListener(new CaptionEditTextListener(this));
        this.editTextContainer = this.overlayView.findViewById(R.id.text_to_cam_edit_text_container);
        ViewStub colorPickerStub = (ViewStub) this.rootView.findViewById(R.id.color_picker_stub);
        View colorPickerView = colorPickerStub.inflate();
        // Both the colour picker and the transparent overlay stub are inflated in either mode; the
        // transparent mode only hides the picker.
        View overlayStub = ((ViewStub) this.rootView.findViewById(R.id.transparent_color_overlay_stub)).inflate();
        // In transparent mode panelState stays DISABLED and colorPanel stays null, so updateLayout
        // leaves the picker alone.
        if (this.mode == MODE_TRANSPARENT) {
            colorPickerView.setVisibility(View.GONE);
            this.listener = new TransparentTextPanel(overlayStub, this.photoUrls);
        } else {
            View gradient = colorPickerView.findViewById(R.id.circle);
            LayerDrawable layerDrawable = (LayerDrawable) gradient.getBackground();
            ((GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shadow)).setGradientRadius(colorPickerView.getResources().getDimension(R.dimen.text_background_color_picker_size_with_shadow) / 2.0f);
            ViewStub cameraStub = (ViewStub) this.rootView.findViewById(R.id.text_mode_camera_toggle_stub);
            this.listener = new TextGradientPanel(this.userSession, colorPickerView, overlayStub, ((ViewStub) this.rootView.findViewById(R.id.text_mode_alpha_toggle_stub)).inflate(), cameraStub == null ? null : cameraStub.inflate(), this.config, new GradientPanelListener(this));
            this.colorPanel = colorPickerView;
            this.panelState = PanelState.AVAILABLE;
        }
        // The panel and the alignment controller both start from the format chosen above, so the
        // colours and alignment match the restored format.
        GradientSet gradientSet = this.formatController.getCurrentFormat();
        this.listener.setGradientSet(gradientSet);
        this.alignmentController.setAlignment(gradientSet.alignment);
        this.focusedHint = this.config.focusedHintRes == -1 ? null : new SpannableStringBuilder(this.context.getString(this.config.focusedHintRes));
        this.unfocusedHint = this.config.unfocusedHintRes == -1 ? null : new SpannableStringBuilder(this.context.getString(this.config.unfocusedHintRes));
        updateAlignmentVisibility(this);
        applyTextFormat(this);
        updateEmphasisVisibility(this);
        refreshHint(this);
        updatePadding(this);
        updateTextSize(this);
        this.sendButtonContainer = this.overlayView.findViewById(R.id.text_to_cam_send_button_container);
        this.gestureDetector = new GestureDetector(this.context, new OverlayGestureListener(this));
        // The container listener added here is removed again by the HIDDEN transition at the end
        // of this method and added back each time the overlay is revealed.
        this.textInstructionsContainer.addListener(this);
        this.editTextContainer.setOnTouchListener(new EditTextContainerTouchListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.captionEditText.setTypeface(FontProvider.getTypeface());
        } else {
            this.captionEditText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        this.captionEditText.setOnFocusChangeListener(new CaptionFocusChangeListener(this));
        this.captionEditText.addTextChangedListener(new CaptionTextWatcher(this));
        // The text watcher is added just before this, so it also sees the reply's initial text; a
        // null value leaves the caption empty.
        this.captionEditText.setText(this.messageReplyViewModel != null ? this.messageReplyViewModel.initialText : null);
        ViewAnimator.setViewsVisible(false, this.sendButtonContainer);
        AvatarViewBuilder sendBuilder = new AvatarViewBuilder(this.sendButtonContainer);
        sendBuilder.clickListener = new SendButtonTapListener(this);
        sendBuilder.build();
        // Going from DISABLED to HIDDEN skips clearing the shared text state in setState, since
        // nothing has been written yet.
        setState(this, TextToCamState.HIDDEN);
    }

    /**
     * Centres the drawable in the container at its intrinsic size; for a 1080x1920 container and a
     * 600x200 drawable the bounds become (240, 860, 840, 1060).
     */
    public static void positionDrawable(TextToCamOverlay t, Drawable drawable) {
        int textWidth = drawable.getIntrinsicWidth();
        int textHeight = drawable.getIntrinsicHeight();
        int left = (t.textInstructionsContainer.getWidth() / 2) - (textWidth / 2);
        int top = (t.textInstructionsContainer.getHeight() / 2) - (textHeight / 2);
        drawable.setBounds(left, top, textWidth + left, textHeight + top);
    }

    /**
     * Every view in panelExpander is made visible here and none is hidden, so removing one from
     * the list is what lets the picker return.
     */
    public static void updateLayout(TextToCamOverlay t) {
        for (View expanded : t.panelExpander) {
            expanded.setVisibility(View.VISIBLE);
        }
        if (t.colorPanel != null) {
            t.colorPanel.setVisibility(t.panelExpander.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True until setUpOverlay has run; afterwards the state never goes back to DISABLED in this
     * class.
     */
    public final boolean isDisabled() {
        return this.state == TextToCamState.DISABLED;
    }

    // Whether the text mode's overlay is on screen: revealed, or being edited.
    public final boolean isShowing() {
        return this.state == TextToCamState.REVEALED || this.state == TextToCamState.EDITING_OVERLAY
                || this.state == TextToCamState.EDITING_TEXT;
    }

    // The capture controller turns the overlay on in the camera's text mode (set up once, then revealed) and hides it
    // in every other mode and in review.
    public final void setActive(boolean active) {
        // Setting up before revealing makes sure the views exist; on deactivation setRevealed
        // alone hides them, and does nothing if setup never happened.
        if (active) {
            setUpOverlay();
        }
        setRevealed(active);
    }

    public static void clearEditFocus(TextToCamOverlay t) {
        // Focus is cleared only when the caption holds it, so focus elsewhere is not disturbed.
        if (t.captionEditText.hasFocus() == true) {
            t.captionEditText.clearFocus();
        }
    }

    public final boolean isActive() {
        return this.state == TextToCamState.REVEALED || this.state == TextToCamState.EDITING_OVERLAY || this.state == TextToCamState.EDITING_TEXT;
    }

    /**
     * Text state held on the camera button and shared with the capture flow; setState clears it on
     * reveal and on hide, and indexResult writes whether text exists.
     */
    public static TextLayerState getHostTextState(TextToCamOverlay t) {
        return t.textModeCameraButton.getTextState();
    }

    /**
     * The reply-to-cam controls and the send button are shown and hidden together, then the panel
     * is told so it can follow.
     */
    public final void animateSendButton(boolean visible) {
        if (!isDisabled()) {
            if (visible) {
                ViewAnimator.setViewsVisible(this.config.animate, this.replyToCamContainer, this.sendButtonContainer);
            } else {
                ViewAnimator.setViewsHidden(this.config.animate, this.replyToCamContainer, this.sendButtonContainer);
            }
            this.listener.onPanelVisibilityChanged(visible);
        }
    }

    /**
     * Showing fades the shutter out and the send button to full or half opacity depending on
     * whether text exists, or sets the same end state at once when animation is off. Hiding
     * reverses this, drops caption focus and returns to HIDDEN.
     */
    public final void setRevealed(boolean show) {
        if (!isDisabled()) {
            if (show) {
                ViewAnimator.setViewsVisible(this.config.animate, this.overlayView, this.captionEditText);
                if (this.config.animate) {
                    ViewAnimator shutterAnimator = ViewAnimator.of(this.cameraShutterContainer).reset().alphaTo(0.0f);
                    shutterAnimator.listener = new ShutterFadeOutListener(this);
                    shutterAnimator.setAutoReverse(true).start();
                    ViewAnimator.of(this.sendButtonContainer).reset().alphaTo(hasText(this) ? 1.0f : 0.5f).setAutoReverse(true).start();
                } else {
                    this.cameraShutterContainer.setVisibility(View.INVISIBLE);
                    this.sendButtonContainer.setVisibility(View.VISIBLE);
                    setSendButtonDimmed(this, !hasText(this));
                }
                setState(this, TextToCamState.REVEALED);
                // With startEditingOnReveal the caption is focused and the keyboard or the picker
                // sheet is opened right after the reveal.
                if (this.config.startEditingOnReveal) {
                    exitEditing(this);
                }
                return;
            }
            ViewAnimator.setViewsHidden(this.config.animate, this.captionEditText, this.sendButtonContainer, this.overlayView);
            ViewAnimator.setViewsVisible(this.config.animate, this.cameraShutterContainer);
            clearEditFocus(this);
            setState(this, TextToCamState.HIDDEN);
        }
    }

    /**
     * Text made only of whitespace counts as empty: "  " gives false, " a " gives true.
     */
    public static boolean hasText(TextToCamOverlay t) {
        Editable text = t.captionEditText.getText();
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim());
    }

    /**
     * Builds the sticker once, then on every call copies the caption into it and restyles, resizes
     * and places it. Only the listed span types are copied onto a fresh builder, so the sticker
     * gets its own copy of the text and not the live editable.
     */
    public static void renderTextDrawable(TextToCamOverlay t) {
        if (t.textDrawable == null) {
            GradientSet currentFormat = t.formatController.getCurrentFormat();
            Context context = t.context;
            int contentWidth = currentFormat.textSizeSpec.getContentWidth(context);
            TextStickerDrawable textStickerDrawable = new TextStickerDrawable(context, contentWidth);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textStickerDrawable.setTypeface(FontProvider.getTypeface());
            } else {
                textStickerDrawable.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
            textStickerDrawable.setBold(true);
            TextColorizer.apply(t.textStyle, t.context, textStickerDrawable);
            // The sticker is added as a template at the format's scale, movable as the config says
            // and never rotatable.
            ShareRequestBuilder requestBuilder = new ShareRequestBuilder();
            requestBuilder.templateEnabled = true;
            requestBuilder.scale = currentFormat.textSizeSpec.scale;
            requestBuilder.movable = t.config.textMovable;
            requestBuilder.rotatable = false;
            ShareRequest request = requestBuilder.build();
            t.textInstructionsContainer.addDrawable(textStickerDrawable, request);
            t.textDrawable = textStickerDrawable;
        }
        Editable captionText = t.captionEditText.getText();
        Class[] classes = {ForegroundSpan.class, BackgroundSpan.class, ExpressiveTextStyleSpan.class, TextEmphasisSpan.class, GradientSet.class, StrokeSpan.class};
        SpannableStringBuilder text = new SpannableStringBuilder(captionText.toString());
        SpanUtil.copySpans(captionText, text, classes);
        TextStickerDrawable update = t.textDrawable;
        // The sticker's line spacing is copied from the edit text and rebuilt before the text is
        // set, so its line breaks match the caption.
        float lineSpacingExtra = t.captionEditText.getLineSpacingExtra();
        float lineSpacingMultiplier = t.captionEditText.getLineSpacingMultiplier();
        update.spacingExtra = lineSpacingExtra;
        update.spacingMultiplier = lineSpacingMultiplier;
        update.rebuild();
        t.textDrawable.setSpannedText(text);
        // Centring comes before alignment, because updateDrawableAlignment reads the bounds that
        // positionDrawable just set.
        positionDrawable(t, t.textDrawable);
        updateDrawableAlignment(t);
        applyTextFormat(t);
        EmphasisRenderer.refreshSpans(t.captionEditText);
        if (t.textDrawable != null) {
            EmphasisRenderer.refreshDrawableSpans(t.textDrawable);
        }
        updateDrawableTextSize(t);
        if (t.textDrawable != null) {
            t.formatController.getCurrentFormat();
            // Shrink the sticker so it fits into the safe area height
            float ratio = Math.min(1.0f, ((float) TextSizeSpec.getSafeAreaHeight(t.context)) / t.textDrawable.getIntrinsicHeight());
            DrawableTransform transform = InteractiveDrawableContainer.getDrawableTransform(t.textInstructionsContainer, t.textDrawable);
            if (transform != null) {
                transform.setScale(ratio);
            }
        }
        updateTextSize(t);
        t.textDrawable.setVisible(true, false);
        t.textDrawable.invalidateSelf();
        // Finishes in REVEALED with the keyboard hidden, and returns to EDITING_OVERLAY only if
        // that was the state on entry.
        if (t.state == TextToCamState.EDITING_OVERLAY) {
            indexResult(t, true);
        } else {
            indexResult(t, false);
        }
    }

    /**
     * The back press is consumed only while in EDITING_OVERLAY, where it sends the user back to
     * typing in the caption; other states let the caller handle it.
     */
    public final boolean handleBackPress() {
        if (this.state != TextToCamState.EDITING_OVERLAY) {
            return false;
        }
        exitEditing(this);
        return true;
    }

    /**
     * With visible true only the done button shows, and the bottom controls, send button and reply
     * container are hidden; with false they come back, the send button dimmed when there is no
     * text.
     */
    public static void setEditingChrome(TextToCamOverlay t, boolean visible) {
        if (!visible) {
            ViewAnimator.setViewsVisible(true, t.bottomContainer);
            if (t.replyContainer != null) {
                ViewAnimator.setViewsVisible(true, t.replyContainer);
            }
            ViewAnimator.setViewsVisible(false, t.sendButtonContainer);
            setSendButtonDimmed(t, !hasText(t));
            ViewAnimator.setViewsHidden(true, t.doneButton);
            return;
        }
        ViewAnimator.setViewsVisible(true, t.doneButton);
        ViewAnimator.setViewsHidden(true, t.bottomContainer, t.sendButtonContainer);
        if (t.replyContainer != null) {
            ViewAnimator.setViewsHidden(true, t.replyContainer);
        }
    }

    /**
     * Entering REVEALED first clears the shared text state, so hasText is written after that; if
     * the state was already REVEALED, setState does nothing and the flag is simply overwritten.
     */
    public static void indexResult(TextToCamOverlay t, boolean editOverlay) {
        setState(t, TextToCamState.REVEALED);
        ViewUtils.hideKeyboard(t.captionEditText);
        getHostTextState(t).hasText = hasText(t);
        if (editOverlay) {
            setState(t, TextToCamState.EDITING_OVERLAY);
        }
    }

    /**
     * An empty or whitespace-only caption shows a toast and stops capture. Otherwise the panel's
     * gradient is drawn straight onto the preview bitmap, the opacity goes into the shared text
     * state, and the capture task runs on the main executor with the root view size taken before
     * the post.
     */
    public static void submitCapture(TextToCamOverlay t) {
        if (!hasText(t)) {
            Toast.makeText(t.context, R.string.caption_required_error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        clearEditFocus(t);
        if (!t.capturing) {
            t.capturing = true;
            int width = t.rootView.getWidth();
            int height = t.rootView.getHeight();
            CameraBackend cameraView = t.cameraController.cameraView;
            Bitmap bitmap = cameraView.cameraSession.getPreviewBitmap();
            CameraBackend.disableFlash(cameraView);
            Canvas canvas = new Canvas(bitmap);
            t.listener.drawGradient(canvas);
            t.listener.applyOpacityTo(getHostTextState(t));
            ThreadUtil.runOn(MainExecutor.get(), new CaptureTask(t, bitmap, width, height), -551132923);
        }
    }

    /**
     * Despite its name this starts caption editing: it hides the sticker so only the editable text
     * shows, then focuses the caption and opens the keyboard unless the picker sheet is shown
     * instead.
     */
    public static void exitEditing(TextToCamOverlay t) {
        if (t.textDrawable != null) {
            t.textDrawable.setVisible(false, false);
        }
        ViewAnimator.setViewsVisible(false, t.editTextContainer);
        // With the sheet picker enabled the sheet may take over instead of the keyboard
        if (!t.useSheetPicker || !TextPickerSheet.show(t.context, t.userSession, new PickerSheetCallback(t))) {
            t.captionEditText.requestFocus();
            ViewUtils.showKeyboard(t.captionEditText);
        }
    }

    /**
     * Half opacity marks a send button with nothing to send; it is set from hasText in setRevealed
     * and setEditingChrome.
     */
    public static void setSendButtonDimmed(TextToCamOverlay t, boolean dimmed) {
        t.sendButtonContainer.setAlpha(dimmed ? 0.5f : 1.0f);
    }

    /**
     * Does nothing when the state does not change, so each case's work runs once per transition.
     * Every case sets the views and controllers it needs, and the panel listener, once it exists,
     * hears every change.
     */
    public static void setState(TextToCamOverlay t, TextToCamState newState) {
        TextToCamState prevState = t.state;
        if (prevState != newState) {
            t.state = newState;
            switch (newState) {
                case HIDDEN:
                    // While the keyboard is still open the focus callbacks stay registered;
                    // onKeyboardHeightChanged unregisters them once the height reaches zero in
                    // HIDDEN.
                    if (t.keyboardHeight == 0) {
                        t.focusCallbacks.unregister(t);
                    }
                    t.textInstructionsContainer.removeListener(t);
                    // Coming from DISABLED nothing has been shown, so the shared state is kept and
                    // the sticker is left alone.
                    if (prevState != TextToCamState.DISABLED) {
                        getHostTextState(t).clear();
                        if (t.textDrawable != null) {
                            t.textInstructionsContainer.setDrawableMovable(t.textDrawable, false);
                            t.textDrawable.setVisible(false, false);
                        }
                    }
                    ViewAnimator.setViewsHidden(false, t.cancelButton);
                    CameraController cameraController = t.cameraController;
                    cameraController.modeController.setControlsVisible(true);
                    cameraController.zoomController.setZoomLevel(cameraController.getZoomLevel());
                    ViewAnimator.setViewsVisible(true, cameraController.topControls, cameraController.bottomControls);
                    ThumbnailController thumbnailController = cameraController.thumbnailController;
                    // The gallery button comes back unless the thumbnail controller reports an
                    // overlay of its own.
                    if (thumbnailController == null || !thumbnailController.hasOverlay()) {
                        ViewAnimator.setViewsHidden(false, cameraController.galleryButton);
                    }
                    cameraController.galleryButton.interactive = true;
                    CameraController.refreshCameraControls(cameraController);
                    t.formatController.setPanelVisible(false);
                    break;
                case REVEALED:
                    getHostTextState(t).clear();
                    t.focusCallbacks.register(t);
                    t.textInstructionsContainer.addListener(t);
                    t.textInstructionsContainer.K = true;
                    t.captionEditText.setFocusableInTouchMode(true);
                    // With text present the edit text container is hidden, so the sticker shows in
                    // its place; with no text the empty caption and its hint stay visible.
                    if (hasText(t)) {
                        ViewAnimator.setViewsHidden(false, t.editTextContainer);
                    } else {
                        ViewAnimator.setViewsVisible(false, t.editTextContainer);
                    }
                    setEditingChrome(t, false);
                    ViewAnimator.setViewsVisible(false, t.captionEditText);
                    if (t.config.showCancelButton) {
                        ViewAnimator.setViewsVisible(false, t.cancelButton);
                    }
                    t.formatController.setPanelVisibleAndRefresh(false);
                    CameraController cameraController2 = t.cameraController;
                    ViewAnimator.setViewsHidden(true, cameraController2.topControls, cameraController2.bottomControls);
                    ViewAnimator.setViewsVisible(false, cameraController2.galleryButton);
                    cameraController2.galleryButton.interactive = false;
                    if (CameraController.getTextFocus(cameraController2) != null) {
                        CameraController.getTextFocus(cameraController2).focused = true;
                    }
                    cameraController2.modeController.setControlsVisible(false);
                    // Revealing resets zoom and turns the flash off; the HIDDEN case restores the
                    // controller's zoom level.
                    cameraController2.zoomController.resetZoom();
                    cameraController2.flashController.setEnabled(false);
                    CameraController.refreshCameraControls(cameraController2);
                    // A sticker from an earlier session is shown again and is movable only if the
                    // config allows.
                    if (t.textDrawable != null) {
                        t.textInstructionsContainer.setDrawableMovable(t.textDrawable, t.config.textMovable);
                        t.textDrawable.setVisible(true, false);
                    }
                    break;
                case EDITING_TEXT:
                    // Starts an edit session on the shared text state each time the caption is
                    // shown for typing.
                    getHostTextState(t).editSession.begin();
                    t.textInstructionsContainer.K = false;
                    if (t.config.showCancelButton) {
                        ViewAnimator.setViewsVisible(false, t.cancelButton);
                    }
                    ViewAnimator.setViewsShown(true, new CaptionShownListener(t), t.captionEditText);
                    setEditingChrome(t, false);
                    t.formatController.setPanelVisibleAndRefresh(false);
                    t.cameraController.modeController.setControlsVisible(false);
                    break;
                case EDITING_OVERLAY:
                    ViewAnimator.setViewsHidden(false, t.cancelButton);
                    t.textInstructionsContainer.K = true;
                    setEditingChrome(t, true);
                    t.formatController.setPanelVisible(false);
                    t.cameraController.modeController.setEditMode(false);
                    break;
                default:
                    break;
            }
            TextPanelCallbacks textPanel = t.listener;
            if (textPanel != null) {
                textPanel.onStateChanged(newState);
            }
        }
    }

    /**
     * Sets the sticker's gravity and moves its transform centre along x, keeping y at the bounds'
     * centre. With a container from 0 to 1080, padding 48 and a sticker 600 wide, LEFT gives 348,
     * CENTER 540 and RIGHT 732.
     */
    public static void updateDrawableAlignment(TextToCamOverlay t) {
        if (t.textDrawable != null) {
            TextAlignment alignment = t.alignmentController.alignment;
            t.textDrawable.setGravity(alignment.getTextGravity());
            Rect bounds = t.textDrawable.getBounds();
            float position = bounds.exactCenterY();
            float width = bounds.width();
            float x = 0.0f;
            switch (alignment) {
                case LEFT:
                    x = t.textInstructionsContainer.getLeft() + t.captionEditText.getPaddingLeft() + width / 2.0f;
                    break;
                case CENTER:
                    // Each edge is halved before adding, using integer division, which gives the
                    // container's midpoint.
                    x = t.textInstructionsContainer.getLeft() / 2 + t.textInstructionsContainer.getRight() / 2;
                    break;
                case RIGHT:
                    x = t.textInstructionsContainer.getRight() - t.captionEditText.getPaddingRight() - width / 2.0f;
                    break;
                default:
                    break;
            }
            InteractiveDrawableContainer.setTransformCenter(InteractiveDrawableContainer.getDrawableTransform(t.textInstructionsContainer, t.textDrawable), x, position);
        }
    }

    @Override
    public final void onDrawableSelected(int index, Drawable drawable) {
        if (drawable instanceof TextStickerDrawable) {
            this.textDrawable = (TextStickerDrawable) drawable;
            syncTextFromDrawable(this);
            exitEditing(this);
        }
    }

    /**
     * The alignment button shows only for an alignable format, and only when the config hides the
     * cancel button and there is no reply model.
     */
    public static void updateAlignmentVisibility(TextToCamOverlay t) {
        boolean alignable = t.formatController.getCurrentFormat().alignable;
        boolean visible = !t.config.showCancelButton && !hasReplyModel(t);
        if (alignable && visible) {
            ViewAnimator.setViewsVisible(false, t.alignmentController.alignButton);
        } else {
            t.alignmentController.setVisible(false);
        }
    }

    @Override
    public final void onDrawableChanged(int index, Drawable drawable) {
        if (drawable == null) {
            this.textDrawable = null;
            syncTextFromDrawable(this);
            exitEditing(this);
        } else if (drawable instanceof TextStickerDrawable) {
            onDrawableSelected(index, drawable);
        }
    }

    /**
     * The cursor is put at the end of the copied text; with no sticker the caption is cleared.
     */
    public static void syncTextFromDrawable(TextToCamOverlay t) {
        if (t.textDrawable != null) {
            CharSequence characters = t.textDrawable.text;
            t.captionEditText.setText(characters);
            t.captionEditText.setSelection(characters.length());
        } else {
            t.captionEditText.setText("");
        }
    }

    /**
     * Recolours the caption and then the sticker from textStyle, so it must run again after a
     * style or format change.
     */
    public static void applyTextFormat(TextToCamOverlay t) {
        GradientStyle textStyle = t.textStyle;
        EditText editText = t.captionEditText;
        GradientColorApplier.apply(textStyle.colors, editText.getText(), editText.getContext());
        // A format with a style of its own (the neon glow) draws the text in it, made from the text's colour.
        SpanHelper.removeSpans(editText.getText(), ExpressiveTextStyleSpan.class);
        ShadowStyleProvider formatStyle = t.formatController.getCurrentFormat().styleProvider;
        if (formatStyle != null) {
            editText.getText().setSpan(new ExpressiveTextStyleSpan(t.context, formatStyle.getStyle(textStyle.emphasisColor)), 0, editText.getText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        EmphasisRenderer.applyEmphasisColor(textStyle.emphasisColor, editText.getText());
        editText.invalidate();
        if (t.textDrawable != null) {
            TextColorizer.apply(t.textStyle, t.context, t.textDrawable);
        }
    }

    /**
     * Same visibility rules as the alignment button; when shown, the button's state follows
     * whether the caption already has emphasis.
     */
    public static void updateEmphasisVisibility(TextToCamOverlay t) {
        boolean emphasizable = t.formatController.getCurrentFormat().emphasizable;
        boolean visible = !t.config.showCancelButton && !hasReplyModel(t);
        if (emphasizable && visible) {
            ViewAnimator.setViewsVisible(false, t.emphasisController.button);
            t.emphasisController.setEmphasized(EmphasisRenderer.hasEmphasis(t.captionEditText));
        } else {
            t.emphasisController.setVisible(false);
        }
    }

    /**
     * For example, a LEFT alignment gives the layout gravity CENTER_VERTICAL | LEFT, which a
     * non-empty caption also uses for its text.
     */
    public static void updateTextGravity(TextToCamOverlay t) {
        int gravity = t.alignmentController.alignment.getLayoutGravity();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) t.captionEditText.getLayoutParams();
        // The vertical-center gravity is combined with the horizontal alignment gravity. An
        // empty caption uses a fixed gravity so the hint keeps its position whatever the
        // alignment.
        int value = Gravity.CENTER_VERTICAL;
        params.gravity = (value | gravity);
        t.captionEditText.setLayoutParams(params);
        if (t.captionEditText.getText().length() == 0) {
            t.captionEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        } else {
            t.captionEditText.setGravity(params.gravity);
        }
    }

    /**
     * Picks the hint by focus, where either may be null, then applies the style's and the format's
     * hint styling.
     */
    public static void refreshHint(TextToCamOverlay t) {
        CharSequence charSequence;
        if (t.captionEditText.hasFocus()) {
            charSequence = t.focusedHint;
        } else {
            charSequence = t.unfocusedHint;
        }
        t.captionEditText.setHint(charSequence);
        TextColorizer.applyHintStyle(t.textStyle, t.captionEditText);
        TextColorizer.applyFormatHint(t.formatController.getCurrentFormat(), t.captionEditText);
    }

    /**
     * The sticker's top and bottom line padding comes from the format's size spec, scaled by the
     * caption's current text size.
     */
    public static void updateDrawableTextSize(TextToCamOverlay t) {
        if (t.textDrawable != null) {
            GradientSet currentFormat = t.formatController.getCurrentFormat();
            t.textDrawable.setLinePadding(currentFormat.textSizeSpec.getLineTopPadding(t.context, t.captionEditText.getTextSize()), currentFormat.textSizeSpec.getLineBottomPadding(t.context, t.captionEditText.getTextSize()));
        }
    }

    /**
     * Only the side padding changes; top and bottom are kept. The sticker is rebuilt at the new
     * content width and realigned, since its width may change.
     */
    public static void updatePadding(TextToCamOverlay t) {
        GradientSet currentFormat = t.formatController.getCurrentFormat();
        int contentWidth = currentFormat.textSizeSpec.getContentWidth(t.context);
        int sideOffset = currentFormat.textSizeSpec.getSideOffset(t.context);
        t.captionEditText.setPadding(sideOffset, t.captionEditText.getPaddingTop(), sideOffset, t.captionEditText.getPaddingBottom());
        if (t.textDrawable != null) {
            t.textDrawable.contentWidth = contentWidth;
            t.textDrawable.rebuild();
            updateDrawableAlignment(t);
        }
    }

    /**
     * An empty caption takes the size from the spec's minimum-width dimension and returns before
     * the sticker is touched, so the hint uses that size. Otherwise the spec's size goes to both,
     * and the sticker is centred again and then realigned.
     */
    public static void updateTextSize(TextToCamOverlay t) {
        GradientSet currentFormat = t.formatController.getCurrentFormat();
        if (t.captionEditText.getText().length() == 0) {
            TextSizeSpec textSizeSpec = currentFormat.textSizeSpec;
            int dimensionPixelSize = t.context.getResources().getDimensionPixelSize(textSizeSpec.minWidthRes);
            t.captionEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) dimensionPixelSize);
            return;
        }
        int sizePixels = currentFormat.textSizeSpec.getSizePixels(t.context);
        float textSize = (float) sizePixels;
        t.captionEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (t.textDrawable != null) {
            t.textDrawable.setTextSize(textSize);
            positionDrawable(t, t.textDrawable);
            updateDrawableAlignment(t);
        }
    }

    /**
     * A reply view model present means reply mode, which drives the top offset, the avatar button
     * and the hidden format buttons.
     */
    private static boolean hasReplyModel(TextToCamOverlay t) {
        return t.messageReplyViewModel != null;
    }

    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean isForward) {
        this.keyboardHeight = keyboardHeight;
        this.captionEditText.onKeyboardChanged(keyboardHeight, isForward);
        ConstrainedEditText captionEditText = this.captionEditText;
        int formatHeight = this.formatController.panelView.getHeight();
        int sendHeight = this.sendButtonContainer.getHeight();
        captionEditText.formatPanelHeight = formatHeight;
        captionEditText.sendButtonHeight = sendHeight;
        ConstrainedEditText.updateMaxHeight(captionEditText);
        float offset = isForward ? -keyboardHeight : 0;
        this.listener.onOffsetChanged(offset);
        this.bottomContainer.setTranslationY(offset);
        this.sendButtonContainer.setTranslationY(offset);
        // Completes the deferred unregistration from setState's HIDDEN case once the keyboard has
        // fully closed.
        if (keyboardHeight == 0 && this.state == TextToCamState.HIDDEN) {
            this.focusCallbacks.unregister(this);
        }
    }

    @Override
    public final void onEditorDismissed() {
        clearEditFocus(this);
    }

    @Override
    public final void onFlingEnd() {
    }

    @Override
    public final void onDrawableDetached(int index, Drawable drawable) {
    }

    @Override
    public final void onDrawableLoaded(int index, Drawable drawable) {
    }

    @Override
    public final void onDrawableScaled(Drawable drawable, float scale) {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onModeRestored() {
    }

    @Override
    public final void onDrawableRemoved(int index, Drawable drawable, boolean animated) {
    }

    @Override
    public final void onDrawableAnimated(Drawable drawable, float f, float f2) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onDestroy() {
    }
}
