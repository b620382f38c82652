/*
 * Runs the hashtag sticker editor. Entering HASHTAG_STICKER_COMPOSE inflates the edit text from
 * its stub the first time, styles it and focuses it. When the field loses focus, its text is
 * handed to the compose controller, the field is emptied and hidden, and a close event is posted
 * if the state machine is still composing. A HashtagSearcher feeds a carousel adapter whose
 * refreshes this controller observes, to toggle the suggestions title and report the count. The
 * addedHashtags and removedHashtags sets are bookkeeping that canAddHashtag reads against a limit
 * of 10.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewStub;
import android.widget.Filter;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.Set;

public final class HashtagStickerController extends AdapterRefreshObserver implements View.OnFocusChangeListener, EditorStateListener, KeyboardHeightListener {
    private final UserSession userSession;
    private final FocusCallbacks focusManager;
    public final ComposeController overlayController;
    public final CameraStateMachine eventBus;
    public final View rootView;
    public final View textOverlayContainer;
    public final ViewStub editTextStub;
    public final HashtagSearcher hashtagSearcher;
    public final HashtagSuggestionsAdapter suggestionsAdapter;
    private final View suggestionsContainer;
    private final View suggestionsTitle;
    private final RecyclerView suggestionsRecycler;
    public final Filter suggestionsFilter;
    
    /**
     * Null until the stub is first inflated in onStateChanged. The constructor's editText argument
     * receives listeners but is not stored here, so onKeyboardChanged checks this field for null.
     */
    public ConstrainedEditText editText;
    
    
    public static final InputFilter[] EMPTY_FILTERS = new InputFilter[0];
        
    public final float textSizePx;

    /**
     * Half of textSizePx; for example 48 px gives 24.0.
     */
    public final float halfTextSizePx;

    public CharSequence currentText;
    public SpannedString hint;
    public boolean hintSet;
    public Paint textPaint;

    /**
     * Installed as the inflated field's only filter, so typed letters become uppercase.
     */
    public final InputFilter[] allCapsFilters = new InputFilter[] { new InputFilter.AllCaps() };

    public final Rect bounds = new Rect();
    /**
     * HashtagSpan objects counted by canAddHashtag; removedHashtags holds spans to drop from this
     * set on the next collectHashtagSpans.
     */
    public final Set addedHashtags = new HashSet<>();
    public final Set removedHashtags = new HashSet<>();
    /**
     * Added to addedHashtags.size() in canAddHashtag.
     */
    public int hashtagCount;
    
    public HashtagStickerController(CameraStateMachine eventBus, UserSession userSession, View rootView, ConstrainedEditText editText, FocusCallbacks focusManager, ComposeController overlayController) {
        new NamedAnalyticsModule("hashtag_sticker_editor");
        this.currentText = "";
        this.eventBus = eventBus;
        // Registers this controller with the camera state machine, whose transitions reach
        // onStateChanged.
        eventBus.register(this);
        this.userSession = userSession;
        this.rootView = rootView;
        this.focusManager = focusManager;
        this.overlayController = overlayController;
        this.textOverlayContainer = rootView.findViewById(R.id.text_overlay_edit_text_container);
        this.editTextStub = (ViewStub) rootView.findViewById(R.id.hashtag_edit_text_stub);
        this.suggestionsContainer = rootView.findViewById(R.id.hashtag_suggestions_container);
        this.suggestionsTitle = rootView.findViewById(R.id.hashtag_suggestions_title);
        this.suggestionsRecycler = (RecyclerView) rootView.findViewById(R.id.hashtag_suggestions_recycler_view);
        Resources resources = rootView.getResources();
        this.textSizePx = resources.getDimensionPixelSize(R.dimen.text_overlay_size);
        this.halfTextSizePx = this.textSizePx * 0.5f;
        Context context = this.suggestionsRecycler.getContext();
        BaseLayoutManager layoutManager = new CarouselLayoutManager(context, 0, false);
        layoutManager.enabled = true;
        this.suggestionsRecycler.setLayoutManager(layoutManager);
        // Spacing between suggestion items comes from the hashtag_suggestions_item_spacing
        // dimension.
        this.suggestionsRecycler.addItemDecoration(new SpacingItemDecoration(0, context.getResources().getDimensionPixelSize(R.dimen.hashtag_suggestions_item_spacing)));
        this.hashtagSearcher = new HashtagSearcher(userSession, this);
        this.suggestionsAdapter = new HashtagSuggestionsAdapter(this.hashtagSearcher, this);
        // With this controller registered as an observer, adapter refreshes reach onRefresh;
        // resetSuggestions briefly removes it.
        this.suggestionsAdapter.registerObserver(this);
        this.suggestionsRecycler.setAdapter(this.suggestionsAdapter);
        this.suggestionsFilter = new HashtagFilter(this.suggestionsAdapter);
        editText.addTextChangedListener(new OverlayTextWatcher(this));
        editText.addListener(new OverlayEditListener(this));
    }

    /**
     * Folds the editor's current HashtagSpans into addedHashtags, then compares the total against
     * 10. For example, hashtagCount 3 with 6 spans gives 9 < 10, which is true; with 7 spans it
     * gives 10, which is false.
     */
    public static boolean canAddHashtag(HashtagStickerController $this, Editable text) {
        collectHashtagSpans($this, text);
        return $this.hashtagCount + $this.addedHashtags.size() < 10;
    }

    // Index of the '#' that opens the word before the cursor, or -1.
    public static int findHashtagStart(Editable text) {
        int hashIndex = -1;
        for (int i = Selection.getSelectionEnd(text) - 1; i >= 0; i--) {
            if (text.charAt(i) == ' ') {
                break;
            }
            if (text.charAt(i) == '#') {
                // A '#' directly before the cursor, with nothing typed after it, yields -1. For "a
                // #tag" with the cursor at 6, the scan stops at the '#' at index 2 and returns 2.
                // For "a #" the '#' is at end-1, so the result is -1. A cursor at 0 skips the loop
                // and returns -1.
                if (i != Selection.getSelectionEnd(text) - 1) {
                    hashIndex = i;
                }
                break;
            }
        }
        return hashIndex;
    }

    /**
     * Replaces the whole content and puts the cursor at the end; this.editText must already be
     * inflated.
     */
    public static void setEditorText(HashtagStickerController $this, CharSequence str) {
        Editable text = $this.editText.getText();
        text.replace(0, text.length(), str);
        $this.editText.setSelection(text.length());
    }

    @Override
    public final void onStateChanged(Object fromState, Object toState, Object payload) {
        CameraEvent previous = (CameraEvent) fromState;
        CameraEvent next = (CameraEvent) toState;
        // Leaving compose clears focus, which runs onFocusChange(false) to commit the text and
        // hide the field.
        switch (previous) {
            case HASHTAG_STICKER_COMPOSE:
                if (this.editText.hasFocus()) {
                    this.editText.clearFocus();
                }
                break;
        }
        switch (next) {
            case HASHTAG_STICKER_COMPOSE:
                // The payload must be a HashtagComposeRequest. A null initialText leaves the
                // field's content as it is.
                String text = ((HashtagComposeRequest) payload).initialText;
                // The editor is inflated and wired once, then reused on every later compose.
                if (this.editText == null) {
                    this.editText = (ConstrainedEditText) this.editTextStub.inflate();
                    this.editText.addListener(new HashtagEditListener(this));
                    this.editText.setOnFocusChangeListener(this);
                    this.editText.addTextChangedListener(new HashtagTextWatcher(this));
                    EditTextConfigurator.configure(this.editText);
                    int padding = this.editText.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_padding);
                    this.hint = HashtagStickerUtil.createDefaultText(this.editText.getResources(), this.editText.getPaint(), padding);
                    this.editText.setHint(this.hint);
                    this.hintSet = true;
                    SpannableStringBuilder sb = new SpannableStringBuilder("");
                    Resources resources = this.editText.getResources();
                    // The empty builder carries either corner or gradient background spans and
                    // becomes the field's starting text.
                    if (HashtagStickerUtil.useCornerBackground()) {
                        StickerSpans.applyCornerBackground(sb, resources, padding);
                    } else {
                        StickerSpans.applyGradientBackground(sb, resources, padding, GradientColors.DEFAULT);
                    }
                    ShadowUtils.applyShadow(this.editText, padding);
                    // A separate copy of the styled paint, so later changes to textPaint do not
                    // touch the field's own paint.
                    this.textPaint = new TextPaint(this.editText.getPaint());
                    this.editText.setFilters(this.allCapsFilters);
                    this.editText.setText(sb);
                }
                setSuggestionsVisible(false);
                ViewAnimator.setViewsVisible(false, this.textOverlayContainer);
                this.editText.setVisibility(View.VISIBLE);
                // Requesting focus runs onFocusChange(true), which registers with the focus
                // manager and shows the keyboard.
                this.editText.requestFocus();
                if (text != null) {
                    setEditorText(this, text);
                }
                this.overlayController.setComposeState(ComposeStateValue.EDITING_HASHTAG);
                break;
        }
    }

    /**
     * Each span found is taken off removedHashtags and added to addedHashtags. Spans still marked
     * as removed are then dropped, and the marks are cleared. Because these are sets, repeated
     * calls with the same spans do not raise the count.
     */
    public static void collectHashtagSpans(HashtagStickerController $this, Editable text) {
        HashtagSpan[] spans = SpanHelper.getSpans(text, HashtagSpan.class);
        for (HashtagSpan span : spans) {
            $this.removedHashtags.remove(span);
            $this.addedHashtags.add(span);
        }
        $this.addedHashtags.removeAll($this.removedHashtags);
        $this.removedHashtags.clear();
    }

    /**
     * The title is shown only while the adapter has at least one suggestion.
     */
    private void updateTitleVisibility() {
        this.suggestionsTitle.setVisibility(this.suggestionsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The controller is taken off the adapter's observable while the list is emptied and notified,
     * then registered again. After that the container is hidden, animated or not.
     */
    public final void resetSuggestions(boolean animate) {
        ((RecyclerAdapter) this.suggestionsAdapter).observable.unregisterObserver(this);
        this.suggestionsAdapter.hashtags.clear();
        this.suggestionsAdapter.notifyDataSetChanged();
        this.suggestionsAdapter.registerObserver(this);
        ViewAnimator.setViewsHidden(animate, this.suggestionsContainer);
    }

    public final void setSuggestionsVisible(boolean visible) {
        ViewAnimator.setViewsVisible(visible, this.suggestionsContainer);
        updateTitleVisibility();
        // Each show or hide scrolls back to the first suggestion.
        this.suggestionsRecycler.scrollToPosition(0);
    }

    @Override
    public final void onKeyboardChanged(int keyboardHeight, boolean isVisible) {
        if (this.editText != null) {
            this.editText.onKeyboardChanged(keyboardHeight, isVisible);
        }
        // Lifts the suggestions above the keyboard; for example, a height of 800 gives -800. A
        // hidden keyboard resets the offset to 0.
        this.suggestionsContainer.setTranslationY(isVisible ? -keyboardHeight : 0);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.focusManager.register(this);
            ViewUtils.showKeyboard(this.editText);
            // Below API 23 a software layer is used while editing; it is reset to none
            // when focus goes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                return;
            }
            return;
        }
        // When focus is lost, the text is committed before setEditorText clears it; the reverse
        // order would commit an empty string.
        this.focusManager.unregister(this);
        resetSuggestions(false);
        ViewAnimator.setViewsHidden(false, this.textOverlayContainer);
        this.overlayController.commitHashtagText(this.editText.getText(), this.editText.getPaint());
        setEditorText(this, "");
        this.editText.setVisibility(View.GONE);
        this.overlayController.setComposeState(ComposeStateValue.AVAILABLE);
        // Focus lost while composing (a tap outside the field) closes the editor, so the camera leaves its compose state too.
        if (this.eventBus.currentState == CameraEvent.HASHTAG_STICKER_COMPOSE) {
            this.eventBus.post(new CloseEditorEvent());
        }
        ViewUtils.hideKeyboard(this.editText);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.editText.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        updateTitleVisibility();
        this.overlayController.onSuggestionCountChanged(this.suggestionsAdapter.getItemCount());
    }
}
