/*
 * Runs the @-mention sticker editor. Entering MENTION_STICKER_COMPOSE inflates the editor once,
 * focuses it and attaches the tagging adapter. Leaving it builds a sticker from the text, text
 * size and selected user when the text is a valid mention, then resets the compose state and
 * clears the editor. On each edit, afterTextChanged keeps a leading '@', reverts invalid input to
 * previousText, runs a user search and shrinks the font to fit one line. Picking a user replaces
 * the text, and a shrinking keyboard height posts a close event.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

public final class MentionStickerController implements View.OnFocusChangeListener, TextWatcher, EditTextListener, EditorStateListener, TaggingCallback, KeyboardHeightListener {
    /**
     * Static and shared by every instance; fitTextToWidth copies the field's paint into it before
     * measuring.
     */
    private static final TextPaint measurePaint = new TextPaint();

    public final Context context;
    private final FocusCallbacks focusManager;
    private final CameraStateMachine eventBus;
    private final int defaultTextSize;
    public final TaggingAdapter suggestionsAdapter;
    public View editorView;
    public final View editorContainer;
    public final ViewStub editorStub;
    public final ComposeController overlayController;
    /**
     * Screen width minus both paddings on each side; for example, 1080 - 2*24 - 2*16 = 1000 px.
     */
    private final int maxTextWidth;
    private int lastKeyboardHeight;
    /**
     * Last text accepted by afterTextChanged, restored when an edit makes the mention invalid.
     */
    private String previousText;
    public RecyclerView suggestionsRecycler;
    public ConstrainedEditText editText;
    public final UserSession userSession;
    /**
     * Set by onUserSelected, cleared by clearEditor, and passed into the sticker model.
     */
    public User selectedUser;

    public MentionStickerController(View textOverlayContainer, FocusCallbacks focusCallbacks, RecipientSearchResult recipients, CameraStateMachine eventBus, UserSession userSession, ComposeController overlayController) {
        this.previousText = "";
        this.context = textOverlayContainer.getContext();
        this.focusManager = focusCallbacks;
        this.suggestionsAdapter = new TaggingAdapter(recipients, this);
        this.suggestionsAdapter.setHasStableIds(true);
        this.eventBus = eventBus;
        eventBus.register(this);
        this.userSession = userSession;
        this.overlayController = overlayController;
        Resources r = this.context.getResources();
        this.defaultTextSize = r.getDimensionPixelSize(R.dimen.mention_sticker_text_size);
        this.maxTextWidth = (ViewUtils.getScreenWidth(this.context) - (r.getDimensionPixelSize(R.dimen.mention_sticker_padding) * 2)) - (r.getDimensionPixelSize(R.dimen.contextual_sticker_padding) * 2);
        this.editorContainer = textOverlayContainer.findViewById(R.id.text_overlay_edit_text_container);
        this.editorStub = (ViewStub) textOverlayContainer.findViewById(R.id.mention_sticker_editor_stub);
    }

    /**
     * Does nothing before inflation. Emptying the text runs afterTextChanged, which searches with
     * the empty text and resets the default size.
     */
    public final void clearEditor() {
        if (this.editorView == null) {
            return;
        }
        ViewAnimator.setViewsHidden(false, this.editorContainer, this.editorView);
        this.editText.clearFocus();
        this.editText.getText().replace(0, this.editText.getText().length(), "");
        this.selectedUser = null;
    }

    /**
     * Rejects at once when the single-line width reaches maxTextWidth. Otherwise a centered
     * StaticLayout at that width must produce exactly one line.
     */
    private static boolean fitsOnOneLine(MentionStickerController $this, float textSize) {
        String text = $this.editText.getText().toString();
        measurePaint.setTextSize(textSize);
        float textWidth = measurePaint.measureText(text);
        if (((float) $this.maxTextWidth) <= textWidth) {
            return false;
        }
        return new StaticLayout(text, measurePaint, $this.maxTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true).getLineCount() == 1;
    }

    private void fitTextToWidth() {
        if (TextUtils.isEmpty(this.editText.getText())) {
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
            return;
        }
        measurePaint.set(this.editText.getPaint());
        // Binary search in half-pixel steps for the largest size that still fits on one line.
        int left = 2;
        // Sizes are held in half-pixel units. A default of 40 px searches units 2..80, that is 1
        // px to 40 px.
        int right = (int) (this.defaultTextSize * 2.0f);
        int mid = (int) Math.floor((right - left) / 2.0f) + left;
        // The loop ends when right - left is at most 1, leaving mid equal to left. For example,
        // with left=2 and right=80, mid=41 tests 20.5 px. The result never reaches right, so it
        // stays below the default size.
        while (left < mid) {
            if (fitsOnOneLine(this, ((float) mid) / 2.0f)) {
                left = mid;
            } else {
                right = mid;
            }
            mid = (int) Math.floor((right - left) / 2.0f);
            mid += left;
        }
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) mid) / 2.0f);
    }

    @Override
    public final void onStateChanged(Object fromState, Object toState, Object payload) {
        CameraEvent previous = (CameraEvent) fromState;
        CameraEvent next = (CameraEvent) toState;
        switch (previous) {
            case MENTION_STICKER_COMPOSE:
                ComposeController controller = this.overlayController;
                // Snapshots the text, size and user before clearEditor wipes them.
                MentionStickerModel sticker = new MentionStickerModel(this.editText.getText().toString(), this.editText.getTextSize(), this.selectedUser);
                // An invalid mention produces no sticker, but the compose state is still reset and
                // the editor cleared.
                if (MentionStickerUtil.isValidMention(sticker.text)) {
                    ShareRequestBuilder builder = new ShareRequestBuilder();
                    builder.enabled = true;
                    // The sticker's scale is bounded between 0.425 and 5.0.
                    builder.maxScale = 5.0f;
                    builder.minScale = 0.425f;
                    builder.sourceName = "TextOverlayController";
                    ShareRequest params = builder.build();
                    controller.addSticker(MentionStickerUtil.getStickerType(controller.session), MentionStickerUtil.createStickerDrawable(controller.context, controller.session, sticker), params);
                }
                controller.setComposeState(ComposeStateValue.AVAILABLE);
                clearEditor();
                break;
        }
        switch (next) {
            case MENTION_STICKER_COMPOSE:
                if (this.editorView == null) {
                    this.editorView = this.editorStub.inflate();
                    this.editText = (ConstrainedEditText) this.editorView.findViewById(R.id.mention_composer);
                    this.editText.addListener(this);
                    this.editText.addTextChangedListener(this);
                    this.editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    this.editText.setHint(StickerSpans.buildTextSpan(this.context.getResources(), this.context.getResources().getString(R.string.mention_sticker_editor_hint), MentionStickerUtil.isGradientEnabled(this.userSession) ? ColorPalette.GRADIENT_COLORS : MentionStickerUtil.DEFAULT_COLORS, null, this.context.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_padding)));
                    this.editText.setOnFocusChangeListener(this);
                    // The watcher is attached before this setText, so the initial text also passes
                    // through the '@' rules in afterTextChanged.
                    this.editText.setText(MentionStickerUtil.getInitialText(this.context, this.userSession));
                    this.editText.setTypeface(TypefaceProvider.getTypeface(this.context.getResources()));
                    ShadowUtils.applyShadow(this.editText, this.context.getResources().getDimensionPixelSize(R.dimen.contextual_sticker_padding));
                    this.suggestionsRecycler = (RecyclerView) this.editorView.findViewById(R.id.mention_suggestions);
                    this.suggestionsRecycler.setLayoutManager(new CarouselLayoutManager(this.context, 0, false));
                }
                ViewAnimator.setViewsVisible(false, this.editorContainer, this.editorView);
                this.editText.requestFocus();
                // The adapter is attached again on every entry into compose.
                this.suggestionsRecycler.setAdapter(this.suggestionsAdapter);
                this.overlayController.setComposeState(ComposeStateValue.EDITING_MENTION);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final boolean onItemLongClicked(TaggingItem entry) {
        return false;
    }

    // Keeps the leading '@' out of the selection.
    @Override
    public final void onSelectionChanged(ConstrainedEditText view, int selectionStart, int selectionEnd) {
        // For example, with "@bob" a cursor at 0 moves to (1,1), and a selection of 0..3 becomes
        // 1..3.
        if (view.getText().length() > 0 && selectionStart < 1) {
            view.setSelection(1, Math.max(selectionEnd, 1));
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Forces a leading '@' and reverts input that is not a valid mention.
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            // Typing "b" into an empty field gives "@b". The insert re-runs this method, which
            // then takes the search path, so this pass returns.
            if (editable.charAt(0) != '@') {
                editable.insert(0, "@");
                return;
            } else if (editable.length() == 1) {
                this.previousText = "";
                editable.replace(0, editable.length(), "");
                return;
            } else if (!MentionStickerUtil.isValidMention(editable)) {
                // Restoring previousText re-enters this method with text already accepted.
                editable.replace(0, editable.length(), this.previousText);
                return;
            }
        }
        // The query comes from TaggingAdapter.getMentionQuery on the edited text.
        this.suggestionsAdapter.dataSource.search(TaggingAdapter.getMentionQuery(this.suggestionsAdapter, editable).toString());
        this.previousText = editable.toString();
        fitTextToWidth();
    }

    @Override
    public final void onKeyboardChanged(int keyboardHeight, boolean isVisible) {
        // A shrinking keyboard height is taken as the keyboard closing, which ends the editor; the
        // close goes first, as losing focus clears the text the sticker is made from.
        if (this.lastKeyboardHeight > keyboardHeight) {
            this.eventBus.post(new CloseEditorEvent());
            this.editText.clearFocus();
        }
        this.lastKeyboardHeight = keyboardHeight;
        this.editText.onKeyboardChanged(keyboardHeight, isVisible);
        // Keeps the suggestions above the keyboard, or at the bottom when it is hidden.
        ViewUtils.setBottomMargin(this.suggestionsRecycler, isVisible ? keyboardHeight : 0);
    }

    @Override
    public final void onSuggestionsUpdated() {
    }

    @Override
    public final void onUserSelected(User user) {
        this.selectedUser = user;
        // Replacing the text runs afterTextChanged; a username without '@', such as "bob", becomes
        // "@bob".
        this.editText.getText().replace(0, this.editText.getText().length(), user.getUsername());
        this.eventBus.post(new UserSelectedEvent());
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.focusManager.register(this);
            ViewUtils.showKeyboard(view);
            return;
        }
        // Losing focus hides the keyboard and clears the editor, dropping the selected user.
        this.focusManager.unregister(this);
        ViewUtils.hideKeyboard(view);
        clearEditor();
    }
}
