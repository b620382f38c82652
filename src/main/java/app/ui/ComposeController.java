package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.widget.drawing.EyedropperColorPickerTool;
import com.dalnera.model.shopping.Product;
import com.dalnera.model.venue.Venue;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

/** Controls the sticker and text layer of the story editor: its stickers on the canvas, which sticker editor is open, colour and alpha of the text. */
public class ComposeController implements ScrubCallbacks, StickerSelectionListener, FriendStickerCallbacks {
    public final StickerSet stickers = new StickerSet();
    public final TextLayerState textState = new TextLayerState();
    public final List<Object> questions = new ArrayList<>();
    public ComposeStateValue composeState = ComposeStateValue.AVAILABLE;
    public Context context;
    public UserSession session;
    public InteractiveDrawableContainer container;
    public InteractiveDrawableContainer drawableContainer;
    public EyedropperColorPickerTool eyedropperTool;
    public CameraEvent source;
    public CameraEvent currentEvent;
    public ViewAnimator viewState;
    public boolean isVideo;
    public VideoScrubberController scrubber;
    public View scrubPresenter;
    public TimelineHost scrubCallbacks;
    public CameraStateProvider mediaSource;
    public String soundId;
    public Object textStyle;
    public Object label;
    public boolean autoReplay;
    public Runnable delayedRunnable;
    public MediaIdProvider mediaIdProvider = new MediaIdProvider();
    public MusicPlayer musicPlayer;
    // The editor's overlay mode is its compose state, which the music sticker editor sets back as it closes.
    public final ComposeController overlayManager = this;
    public CameraHelper cameraController;
    public Object stickerTarget;
    public Object stickerDelegate;
    public int colour = 0xFFFFFFFF;
    public int suggestionCount;
    public boolean editing;
    // The text tool that the editor's text button opens: its field over the dimmed overlay, and the field's background
    // style button (TextBackgroundController).
    public ConstrainedEditText textField;
    public TextBackgroundController textBackground;
    // The sticker editors that the camera's editor state machine opens from a sticker pick.
    public QuestionStickerEditor questionEditor;
    public PollingOverlayController pollEditor;
    public ProductStickerEditorController productEditor;
    public MentionStickerController mentionEditor;
    public HashtagStickerController hashtagEditor;
    public MusicStickerEditor musicEditor;
    public SelfieStickerController selfieEditor;
    // The story sticker tray that the editor's sticker button opens, and the editor's state machine it follows.
    public StickerTrayController stickerTray;
    public CameraStateMachine eventBus;
    // The stickers the tray offers besides those its flags add: the music sticker, which the tray keeps while its flag is on,
    // the selfie sticker, the poll, hashtag, mention and product stickers, whose editors make them, the music card, placed as it is,
    // and the location pill, which takes the place picked in the place search.
    public final List<QuestionSticker> trayStickers = new ArrayList<>(Arrays.asList(QuestionSticker.MUSIC, QuestionSticker.SELFIE,
            QuestionSticker.POLLING, QuestionSticker.HASHTAG, QuestionSticker.MENTION, QuestionSticker.PRODUCT, QuestionSticker.MUSIC_CARD,
            QuestionSticker.LOCATION));
    // The screen the editor is on, which the product search answers with the product picked.
    public BaseFragment hostFragment;

    public ComposeController(Context context, UserSession session, InteractiveDrawableContainer container) {
        this.context = context;
        this.session = session;
        this.container = container;
        this.drawableContainer = container;
    }

    public ComposeController(boolean fromReply, CameraStateProvider mediaSource, ShareRegistry shareRegistry, CameraStateMachine eventBus, UserSession session,
                             LoaderManager loaderManager, View rootView, InteractiveDrawableContainer container, LazyViewStub drawingStub,
                             LifecycleRegistry lifecycleRegistry, TimelineHost timelineHost, RecipientSearchResult autocomplete, BaseFragment fragment,
                             CameraHelper cameraHelper, EyedropperController eyedropperController, ScaleCallbacks containerCallbacks,
                             ShareSettings shareSettings, PaletteDelegate paletteDelegate, TagProvider tagProvider, AnalyticsModule analyticsModule) {
        this(rootView.getContext(), session, container);
        this.mediaSource = mediaSource;
        this.scrubPresenter = rootView;
        this.scrubCallbacks = timelineHost;
        this.viewState = ViewAnimator.of(container);
        this.cameraController = cameraHelper;
        this.stickerTarget = containerCallbacks;
        this.stickerDelegate = paletteDelegate;
        this.autoReplay = !fromReply;
        FocusCallbacks focus = new FocusCallbacks();
        KeyboardFocusRegistry keyboard = new KeyboardFocusRegistry(lifecycleRegistry, focus);
        rootView.setOnApplyWindowInsetsListener(keyboard);
        this.eyedropperTool = (EyedropperColorPickerTool) rootView.findViewById(R.id.eyedropper_color_picker_tool);
        this.questionEditor = new QuestionStickerEditor(eventBus, rootView, lifecycleRegistry, session, this, paletteDelegate);
        this.pollEditor = new PollingOverlayController(eventBus, rootView, keyboard, this);
        this.productEditor = new ProductStickerEditorController(eventBus, rootView, focus, this, paletteDelegate, eyedropperController,
                this.eyedropperTool);
        this.mentionEditor = new MentionStickerController(rootView, focus, autocomplete, eventBus, session, this);
        // The hashtag editor also offers its suggestions to the text tool's field.
        ConstrainedEditText textField = (ConstrainedEditText) rootView.findViewById(R.id.text_overlay_edit_text);
        this.hashtagEditor = new HashtagStickerController(eventBus, session, rootView, textField, focus, this);
        if (textField != null) {
            // Off, the text keeps the strong shadow (a quarter black); a drawn background pads the text as emphasis does.
            android.content.res.Resources resources = rootView.getResources();
            this.textField = textField;
            this.textBackground = new TextBackgroundController(rootView, TextShadowStyle.STRONG.flags, TextShadowStyle.STRONG.getRadius(rootView.getContext()),
                    resources.getDimensionPixelSize(TextShadowStyle.STRONG.distanceRes), resources.getDimension(TextEmphasisStyle.DEFAULT.horizontalPaddingRes));
        }
        if (textField != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // A picture the keyboard inserts into the story's text becomes a sticker.
            textField.setOnReceiveContentListener(KeyboardContentListener.MIME_TYPES, new KeyboardContentListener(this));
        }
        this.eventBus = eventBus;
        // A song picked in the tray's music search opens the music sticker editor, which places it as a sticker.
        this.musicPlayer = new MusicPlayer(this);
        if (cameraHelper != null) {
            cameraHelper.musicController = new MusicPlayerController(this.musicPlayer);
        }
        this.musicEditor = new MusicStickerEditor(eventBus, this.musicPlayer, session, rootView, this);
        this.selfieEditor = new SelfieStickerController(rootView, this);
        if (container != null) {
            container.addListener(new StickerTapListener());
        }
        this.hostFragment = fragment;
        this.stickerTray = new StickerTrayController(mediaSource, eventBus, fragment, loaderManager, rootView, container, drawingStub, session,
                this, lifecycleRegistry, analyticsModule);
    }

    // A pick in the sticker tray: its drawable goes on the canvas, the pick joins the recents and the tray closes.
    @Override
    public void select(AssetItem asset, Drawable drawable) {
        if (asset.getType() == AssetType.STICKER && asset.getSticker().stickerType == StickerType.FRIEND_STICKER_EDITOR
                && this.stickerTray != null && this.stickerTray.friendsStickerController != null) {
            // The friends sticker opens the tray's friends page, whose pick becomes the sticker.
            this.stickerTray.tabController.setPage(this.stickerTray.friendsStickerController, true);
            return;
        }
        if (asset.getType() == AssetType.STICKER && asset.getSticker().stickerType == StickerType.MUSIC_OVERLAY && this.stickerTray != null) {
            // The music sticker opens the tray's music search, on its browse page.
            this.stickerTray.tabController.setPage(this.stickerTray.musicOverlayController, true);
            return;
        }
        if (asset.getType() == AssetType.STICKER && asset.getSticker().stickerType == StickerType.SELFIE_STICKER && this.selfieEditor != null) {
            // The selfie sticker leaves the tray for the selfie camera's frame over the story.
            if (this.eventBus != null) {
                this.eventBus.post(new AssetSelectedEvent(asset));
            }
            this.selfieEditor.show();
            return;
        }
        if (asset.getType() == AssetType.STICKER && asset.getSticker().stickerType == StickerType.PRODUCT && this.hostFragment != null) {
            // The product sticker opens the product search over the camera; the product picked there opens the product
            // sticker editor (CameraController.onProductSearchResult).
            if (this.eventBus != null) {
                this.eventBus.post(new AssetSelectedEvent(asset));
            }
            BaseProductProvider.instance.openProductSearch(this.session, this.hostFragment, this.hostFragment.getModuleName());
            return;
        }
        if (asset.getType() == AssetType.STICKER && asset.getSticker().stickerType == StickerType.UNIVERSAL_LOCATION && this.hostFragment != null
                && this.hostFragment.getActivity() != null) {
            // The location sticker opens the place search over the camera; the place picked there becomes the location pill
            // (CameraController.onPlaceSearchResult).
            if (this.eventBus != null) {
                this.eventBus.post(new AssetSelectedEvent(asset));
            }
            Bundle arguments = CreationFragmentFactory.instance.get().createLocationTag(null, null, null).getArguments();
            arguments.putString("extra_module_name", this.hostFragment.getModuleName());
            new ModalLauncher(TransparentModalActivity.class, "app.ui.PlaceSearchFragment", arguments, this.hostFragment.getActivity(),
                    this.session.userId).launch(this.hostFragment, CameraController.PLACE_SEARCH_REQUEST);
            return;
        }
        Object editorEvent = asset.getType() != AssetType.STICKER ? null
                : asset.getSticker().stickerType == StickerType.QUESTION ? new QuestionEditEvent(null)
                : asset.getSticker().stickerType == StickerType.POLLING ? new OverlayEventPayload(null)
                : asset.getSticker().stickerType == StickerType.HASHTAG_STICKER ? new HashtagComposeRequest(null)
                : asset.getSticker().stickerType == StickerType.MENTION ? CameraEvent.MENTION_STICKER_COMPOSE : null;
        if (editorEvent != null && this.eventBus != null) {
            // The question, poll, hashtag and mention stickers leave the tray for their editors, which return to the editor when done.
            this.eventBus.post(new AssetSelectedEvent(asset));
            this.eventBus.post(editorEvent);
            return;
        }
        addSticker(asset.getType() == AssetType.STICKER ? asset.getSticker() : asset.getType(), drawable);
        if (this.stickerTray != null) {
            this.stickerTray.recentStickerStore.add(asset);
        }
        if (this.eventBus != null) {
            this.eventBus.post(new AssetSelectedEvent(asset));
        }
    }

    // A sticker the tray's sticker page shows is logged as seen.
    @Override
    public void onStickerShown(QuestionSticker sticker) {
        CreationLogger.instance.logEvent(this, "sticker_impression", sticker.getId(), null);
    }

    @Override
    public boolean isProductStickerEnabled() {
        return this.productEditor != null;
    }

    @Override
    public boolean isMusicStickerEnabled() {
        return this.musicEditor != null && this.musicPlayer != null;
    }

    @Override
    public void onFriendsStickerSelected(PeopleStickerData friendsList) {
        TextItem item = new TextItem(this.context, this.container == null ? 1 : Math.max(1, this.container.getWidth()));
        item.setTextColor(this.colour);
        item.setText(friendsList.title);
        addSticker(StickerType.FRIEND_STICKER_EDITOR, item);
        if (this.eventBus != null) {
            this.eventBus.post(new PickerTapEvent());
        }
    }

    // While the tray's music search is open the canvas takes no touches.
    public void onSearchOpened() {
        if (this.container != null) {
            this.container.setEnabled(false);
        }
    }

    public void onSearchClosed() {
        if (this.container != null) {
            this.container.setEnabled(true);
        }
    }

    public void setState(ComposeStateValue state) {
        this.composeState = state;
        if (state == ComposeStateValue.HIDDEN && this.container != null) {
            // Hidden as the camera comes back: the last capture's stickers, its text among them, leave the canvas.
            this.container.visitDrawables((id, drawable, request) -> {
                if (this.stickers.visible.get(id) != null) {
                    this.container.removeDrawable(drawable);
                }
            });
            this.stickers.visible.clear();
        }
    }

    public void setMode(Object mode) {
        setState((ComposeStateValue) mode);
    }

    public void setComposeState(ComposeStateValue state) {
        setState(state);
    }

    public ComposeStateValue getState() {
        return this.composeState;
    }

    public boolean hasPendingChanges() {
        return this.composeState != ComposeStateValue.AVAILABLE && this.composeState != ComposeStateValue.AVAILABLE_DISABLED && this.composeState != ComposeStateValue.HIDDEN;
    }

    public int addSticker(Object type, Object drawable) {
        return addSticker(type, drawable, null);
    }

    public int addSticker(Object type, Object drawable, Object request) {
        if (!(drawable instanceof Drawable) || this.container == null) {
            return -1;
        }
        int id = this.container.addDrawable((Drawable) drawable, request);
        this.stickers.visible.put(id, new StickerState(type));
        this.composeState = ComposeStateValue.AVAILABLE;
        return id;
    }

    // A sticker that goes with what the story sends (the music sticker's song and snippet).
    public int addSticker(Object type, Object drawable, Object request, Object params) {
        int id = addSticker(type, drawable, request);
        if (id != -1) {
            this.stickers.visible.get(id).params = params;
        }
        return id;
    }

    public void attach(Object sticker, Object drawable) {
        addSticker(sticker, drawable, null);
    }

    public Map<Drawable, List<DrawableTransform>> getStickers() {
        Map<Drawable, List<DrawableTransform>> result = new LinkedHashMap<>();
        if (this.container == null) {
            return result;
        }
        Map<?, ?> drawables = this.container.getTransformsOfType(Drawable.class, null);
        for (Map.Entry<?, ?> entry : drawables.entrySet()) {
            result.put((Drawable) entry.getKey(), Collections.singletonList((DrawableTransform) entry.getValue()));
        }
        return result;
    }

    public static TextLayerState getTextState(ComposeController controller) {
        return controller.textState;
    }

    public void setColour(int colour) {
        this.colour = colour;
        if (this.textBackground != null) {
            this.textBackground.currentColour = colour;
        }
        if (this.label instanceof TextDrawable) {
            ((TextDrawable) this.label).setTextColor(colour);
        }
        // The open text tool's text takes it, and its drawn background follows.
        if (this.textField != null) {
            this.textField.setTextColor(colour);
            this.textBackground.applyBackground(true);
        }
    }

    public boolean applyAlpha(float alpha) {
        if (!(this.label instanceof Drawable)) {
            return false;
        }
        ((Drawable) this.label).setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        updateOverlay();
        return true;
    }

    public static void prepareForAttach(ComposeController controller) {
        if (controller.composeState == ComposeStateValue.HIDDEN) {
            controller.composeState = ComposeStateValue.AVAILABLE;
        }
    }

    public void refreshLayout() {
        if (this.container != null) {
            this.container.requestLayout();
        }
    }

    public void updateOverlay() {
        if (this.container != null) {
            this.container.invalidate();
        }
    }

    public static Object getOverlayMode(ComposeController controller) {
        return controller.composeState;
    }

    public static void onEditingStarted(ComposeController controller) {
        controller.editing = true;
        if (controller.container != null) {
            controller.container.interactionEnabled = false;
        }
    }

    // The text button: the text tool's field shows over the dimmed overlay, empty, in the tool's colour, with its background off.
    public static void openTextTool(ComposeController controller) {
        if (controller.textField == null) {
            return;
        }
        ((View) controller.textField.getParent()).setVisibility(View.VISIBLE);
        controller.textField.setVisibility(View.VISIBLE);
        if (controller.textBackground.backgroundButton != null) {
            controller.textBackground.backgroundButton.setVisibility(View.VISIBLE);
        }
        controller.textField.setText("");
        controller.textField.setTextColor(controller.colour);
        controller.textBackground.currentColour = controller.colour;
        controller.textBackground.setBackground(TextBackground.OFF, false);
        controller.textField.requestFocus();
        ViewUtils.showKeyboard(controller.textField);
    }

    // Closing the text tool puts its text, with its background, on the canvas as a sticker; false when it isn't open.
    public static boolean closeTextTool(ComposeController controller) {
        if (controller.textField == null || controller.textField.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewUtils.hideKeyboard(controller.textField);
        Editable text = controller.textField.getText();
        if (!TextUtils.isEmpty(text.toString().trim())) {
            TextItem item = new TextItem(controller.context, controller.container == null ? 1 : Math.max(1, controller.container.getWidth()));
            item.setTextColor(controller.textField.getCurrentTextColor());
            item.setText(new SpannableString(text));
            controller.addSticker(StickerType.NORMAL, item, null);
        }
        controller.textField.setVisibility(View.GONE);
        if (controller.textBackground.backgroundButton != null) {
            controller.textBackground.backgroundButton.setVisibility(View.GONE);
        }
        ((View) controller.textField.getParent()).setVisibility(View.GONE);
        onEditingEnded(controller);
        return true;
    }

    public static void onEditingEnded(ComposeController controller) {
        controller.editing = false;
        if (controller.container != null) {
            controller.container.interactionEnabled = true;
        }
    }

    public void commitHashtagText(Editable text, TextPaint paint) {
        if (this.context == null || text == null || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        // The hashtag sticker cycles through its styles on a tap.
        addSticker(ComposeStateValue.EDITING_HASHTAG, HashtagStickerUtil.createStickerStack(this.context, new SpannableString(text.toString()),
                paint, this.colour), null);
    }

    // The product editor's result: the product's text in its colour, as a sticker on the canvas.
    public void addProductSticker(Product product, Spannable text, int colour, Object target) {
        TextItem item = new TextItem(this.context, this.container == null ? 1 : Math.max(1, this.container.getWidth()));
        item.setTextColor(colour);
        item.setText(text);
        addSticker(StickerType.PRODUCT, item, null);
    }

    // The place picked in the place search: the location pill, in the tray cell's style, names it.
    public void addLocationSticker(Venue venue) {
        LocationSticker sticker = (LocationSticker) StickerDrawableFactory.createItem(this.context, this.session, QuestionSticker.LOCATION, null, null).drawable;
        sticker.setVenue(venue);
        addSticker(QuestionSticker.LOCATION, sticker, null);
    }

    public void onSuggestionCountChanged(int count) {
        this.suggestionCount = count;
    }

    // The question editor's result: a question sticker with the question, its colours and the author's avatar.
    public void submitQuestion(Object question) {
        this.questions.add(question);
        if (question instanceof QuestionModel && this.context != null) {
            QuestionModel model = (QuestionModel) question;
            QuestionSticker2 sticker = new QuestionSticker2(this.context);
            sticker.stickerListener = model;
            if (!TextUtils.isEmpty(model.text)) {
                sticker.questionText.setText(model.text);
            }
            sticker.questionText.setTextColor(Color.parseColor(model.textColor));
            sticker.background.mutate().setTint(Color.parseColor(model.backgroundColor));
            sticker.avatar.setUrl(model.avatarUrl);
            addSticker(QuestionSticker.QUESTION, sticker, null);
        }
        this.composeState = ComposeStateValue.AVAILABLE;
    }

    public static TextItem createLabel(ComposeController controller, Object textStyle, Object gradient) {
        TextItem item = new TextItem(controller.context, controller.container == null ? 1 : Math.max(1, controller.container.getWidth()));
        item.setTextColor(controller.colour);
        return item;
    }

    public static void applyTextSticker(ComposeController controller, TextItem label) {
        controller.label = label;
        if (controller.container != null) {
            DrawableTransform transform = InteractiveDrawableContainer.getDrawableTransform(controller.container, label);
            InteractiveDrawableContainer.setTransformCenter(transform, controller.container.getWidth() / 2f, controller.container.getHeight() / 2f);
            controller.container.invalidate();
        }
    }

    // The scrubber's cancel or done button closes it and its preview.
    @Override
    public void onScrubDismissed(VideoScrubberController scrubber, boolean cancelled, int positionMs) {
        scrubber.hideScrubber();
        scrubber.hidePreview();
    }

    public void post(Object event) {
        if (event instanceof CameraEvent) {
            this.currentEvent = (CameraEvent) event;
            if (event == CameraEvent.ASSET_PICKER && this.stickerTray != null) {
                // The sticker button: the tray opens at its peek height over the editor, with the editor's stickers and the emoji.
                this.eventBus.post(new CollapsedTransition());
                StickerTrayController.onStickerResults(this.stickerTray, new StickerSectionsData(this.trayStickers,
                        Collections.singletonList(EmojiCategory.withEmojis(null))));
            } else if (event == CameraEvent.RECIPIENT_PICKER && this.scrubCallbacks instanceof DrawingEditorController
                    && ((DrawingEditorController) this.scrubCallbacks).cameraController != null) {
                // The "Send to" button: the camera opens the story audience picker.
                ((DrawingEditorController) this.scrubCallbacks).cameraController.openRecipientPicker();
            }
        } else if (event instanceof ExitEvent && this.scrubCallbacks instanceof DrawingEditorController) {
            // Backing out of the post-capture editor: its camera leaves review unless the editor keeps it open.
            CameraController camera = ((DrawingEditorController) this.scrubCallbacks).cameraController;
            if (camera != null) {
                camera.handleBackPressed();
            }
        } else if (event instanceof EffectEditState && this.eventBus != null
                && this.eventBus.currentState == CameraEvent.MUSIC_OVERLAY_STICKER_COMPOSE) {
            // The done button in the music sticker editor: the editor places the sticker as its state is left.
            this.eventBus.post(event);
        } else if (hasPendingChanges()) {
            this.composeState = ComposeStateValue.AVAILABLE;
        }
    }

    public static Object resolveColour(Object colourScheme) {
        return colourScheme;
    }
}
