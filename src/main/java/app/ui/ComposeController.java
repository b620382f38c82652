package app.ui;

import java.util.ArrayList;
import java.util.List;

import android.widget.EditText;
import android.widget.ImageView;

import android.text.Editable;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import android.text.TextPaint;

import com.dalnera.ui.widget.drawing.EyedropperColorPickerTool;

/** Controls the sticker and text compose layer of the story editor. */
public class ComposeController {

    public ComposeController(Object z, Object mediaContext, Object shareRegistry, Object editorHost, Object userSession, Object feedContext, Object view, Object interactiveDrawableContainer, Object lazyViewStub, Object lifecycleRegistry, Object arg10, Object autocompleteController, Object baseFragment2, Object cameraHelper, Object eyedropperController, Object arg15, Object shareSettings, Object pagerCallback, Object tagProvider, Object analyticsModule) {
    }

    public CameraEvent source;
    public InteractiveDrawableContainer container;
    public final List stickers = new ArrayList();
    public ComposeStateValue composeState = ComposeStateValue.AVAILABLE;
    public Object viewState;
    public boolean isVideo;
    public Object scrubber;
    public Object scrubPresenter;
    public Object scrubCallbacks;
    public Object mediaSource;
    public String soundId;
    public Object textStyle;
    public Object label;
    public boolean autoReplay;
    public Object delayedRunnable;
    public Object mediaIdProvider;
    public InteractiveDrawableContainer drawableContainer;
    public CameraEvent currentEvent;
    public Object context;
    public UserSession session;
    public Object musicPlayer;
    public Object overlayManager;
    public Object cameraController;
    public Object stickerTarget;
    public Object stickerDelegate;
    public EyedropperColorPickerTool eyedropperTool;

    public void setState(ComposeStateValue state) {
        this.composeState = state;
    }

    public List getStickers() {
        return this.stickers;
    }

    public static TextLayerState getTextState(ComposeController p0) {
        return null;
    }

    public void setColour(int p0) {
    }

    public Object applyAlpha(float p0) {
        return null;
    }

    public static void prepareForAttach(ComposeController p0) {
    }

    public void refreshLayout() {
    }

    public void updateOverlay() {
    }

    public ComposeStateValue getState() {
        return this.composeState;
    }

    public boolean hasPendingChanges() {
        return this.composeState != ComposeStateValue.AVAILABLE && this.composeState != ComposeStateValue.HIDDEN;
    }

    public void post(EffectEditState p0) {
    }

    public void setComposeState(ComposeStateValue state) {
        setState(state);
    }

    public void onSuggestionCountChanged(int p0) {
    }

    public static Object getOverlayMode(ComposeController p0) {
        return null;
    }

    public static void onEditingEnded(ComposeController p0) {
    }

    public static void onEditingStarted(ComposeController controller) {
        controller.textSizeChanged = false;
    }

    public void commitHashtagText(Editable p0, TextPaint p1) {
    }

    public EditText editText;

    public TextPaint textPaint;

    public Object textBounds;

    public Object textSizeStep;

    public void addSticker(Object type, Object drawable) {
        this.stickers.add(drawable);
    }

    public Object minTextSize;

    public Object stickerView;

    public void attach(Object sticker, Object drawable) {
        this.stickers.add(drawable);
    }

    public int getTextAvailableWidth() {
        return 0;
    }

    public Object rootView;

    public ImageView iconView;

    public Object maxTextSize;

    public boolean textSizeChanged;

    public Object stub;

    public Object inputFilters;

    public Object hintCentered;

    public static TextItem createLabel(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object resolveColour(Object p0) {
        return null;
    }

    public static void applyTextSticker(Object p0, Object p1) {
    }

    public void submitQuestion(Object p0) {
    }
}
