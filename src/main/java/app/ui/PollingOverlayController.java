/*
 * Runs the poll sticker editor, a question field and two option fields inflated from a stub the
 * first time editing opens. onStateChanged opens the editor, filling the fields from an existing
 * poll drawable if one comes with the event. The focus listener shows the keyboard; once no field
 * is focused it builds a PollOptionDrawable from the texts and sizes, adds it as a sticker, clears
 * and hides the editor and sets the compose state back to AVAILABLE. Keyboard height changes
 * re-center the editor above the keyboard, and a shrinking keyboard ends editing.
 */
package app.ui;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;

import info.greensoft.igplus.R;

public final class PollingOverlayController implements View.OnFocusChangeListener, EditorStateListener, KeyboardHeightListener {
    /**
     * Null until the stub is inflated; the methods that touch it or the three edits assume
     * onStateChanged has opened the editor once.
     */
    public ViewGroup container;
    public final String defaultFirstOption;
    public final String defaultSecondOption;
    public EditText firstOptionEdit;
    public final float hintTextSize;
    private final OverlayCallbacks eventBus;
    private final KeyboardFocusRegistry focusCallbacks;
    public final ComposeController stateController;
    public EditText secondOptionEdit;
    /**
     * Previous keyboard height, kept to detect the keyboard closing.
     */
    private int lastKeyboardHeight;
    public EditText questionEdit;
    public final float optionTextSize;
    public final View overlayContainer;
    public final ViewStub pollingStub;

    public PollingOverlayController(OverlayCallbacks eventBus, View view, KeyboardFocusRegistry focusCallbacks, ComposeController state) {
        this.eventBus = eventBus;
        eventBus.register(this);
        this.focusCallbacks = focusCallbacks;
        stateController = state;
        overlayContainer = view.findViewById(R.id.text_overlay_edit_text_container);
        pollingStub = (ViewStub) view.findViewById(R.id.polling_edit_stub);
        optionTextSize = (float) view.getResources().getDimensionPixelSize(R.dimen.polling_option_text_size);
        // Smallest size for auto-sized option text, half the option size; AutoSizeTextWatcher
        // stops shrinking here.
        hintTextSize = optionTextSize * 0.5F;
        defaultFirstOption = view.getResources().getString(R.string.polling_edit_first_option_default_text);
        defaultSecondOption = view.getResources().getString(R.string.polling_edit_second_option_default_text);
    }

    /**
     * Clears focus only from the first focused field, checking question, first and second in that
     * order; clearing fires onFocusChange, which may finish editing.
     */
    public static void clearFocusedEdit(PollingOverlayController overlayController) {
        if (overlayController.questionEdit.hasFocus()) {
            overlayController.questionEdit.clearFocus();
        } else if (overlayController.firstOptionEdit.hasFocus()) {
            overlayController.firstOptionEdit.clearFocus();
        } else if (overlayController.secondOptionEdit.hasFocus()) {
            overlayController.secondOptionEdit.clearFocus();
        }
    }

    public static SpannedString createStyledHint(String string, int[] pattern) {
        SpannableString spannableString = new SpannableString(string);
        // The gradient span does not extend to text typed
        // at either end.
        spannableString.setSpan(new GradientTextSpan(pattern, GradientColors.DEFAULT_MODE, spannableString), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Returns an immutable copy that carries the gradient span.
        return new SpannedString(spannableString);
    }

    /**
     * Shows the keyboard when an edit gains focus and finishes editing once none of them is focused.
     *
     * @param view The edit text whose focus changed
     */
    @Override
    public final void onFocusChange(View view, boolean gainFocus) {
        if (gainFocus) {
            // Registers this controller as the keyboard focus owner before the keyboard is shown.
            focusCallbacks.setFocusOwner(this);
            ViewUtils.showKeyboard(view);
        } else {
            // Losing focus may only mean a move to another field; onEditingFinished checks all
            // three fields.
            onEditingFinished(view);
        }
    }

    private void onEditingFinished(View view) {
        // The sticker is built only when none of the three fields holds focus.
        if (!questionEdit.hasFocus() && !firstOptionEdit.hasFocus() && !secondOptionEdit.hasFocus()) {
            focusCallbacks.setFocused(null);
            ViewUtils.hideKeyboard(view);
            setLayerTypeCompat(firstOptionEdit, View.LAYER_TYPE_NONE);
            setLayerTypeCompat(secondOptionEdit, View.LAYER_TYPE_NONE);
            // Options left blank after trimming fall back to the default option strings, so the
            // sticker always gets two labels.
            String firstOption = firstOptionEdit.getText().toString().trim();
            if (TextUtils.isEmpty(firstOption)) {
                firstOption = defaultFirstOption;
            }
            String secondOption = secondOptionEdit.getText().toString().trim();
            if (TextUtils.isEmpty(secondOption)) {
                secondOption = defaultSecondOption;
            }

            String questionText = questionEdit.getText().toString();

            // A question style is made only when there is question text; otherwise the sticker has
            // no question.
            StickerStyle stickerStyle = null;
            if (!TextUtils.isEmpty(questionText)) {
                // The width passed is the question field's content width, without its horizontal
                // padding.
                stickerStyle = new StickerStyle(questionText, questionEdit.getTextSize(), questionEdit.getWidth() - questionEdit.getPaddingLeft() - questionEdit.getPaddingRight(), questionEdit.getPaddingBottom());
            }

            // The text sizes come from the edits, which AutoSizeTextWatcher may have reduced, so
            // the sticker matches what was shown while editing.
            PollOptionParams params = new PollOptionParams(container.getContext(), firstOption, secondOption, firstOptionEdit.getTextSize(), secondOptionEdit.getTextSize());
            params.stickerStyle = stickerStyle;
            params.editable = true;

            PollOptionDrawable pollingset = new PollOptionDrawable(params);
            ViewAnimator.setViewsHidden(false, overlayContainer);
            // Empties the fields for the next poll; each change also runs the option fields'
            // AutoSizeTextWatchers.
            setTextIfNotNull(questionEdit, "");
            setTextIfNotNull(firstOptionEdit, "");
            setTextIfNotNull(secondOptionEdit, "");
            container.setVisibility(View.GONE);
            ComposeController stateController = this.stateController;
            if (pollingset != null) {
                ShareRequestBuilder builder = new ShareRequestBuilder();
                builder.enabled = true;
                builder.widthRatio = 1.5F;
                builder.heightRatio = 0.5F;
                builder.sourceName = "TextOverlayController";
                ShareRequest request = builder.build();
                stateController.addSticker(QuestionSticker.POLLING.getType(), pollingset, request);
            }

            stateController.setState(ComposeStateValue.AVAILABLE);
        }
    }

    @Override
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean appeared) {
        // A lower height than before means the keyboard is going away, which ends editing and
        // posts an event to close the editor.
        if (lastKeyboardHeight > keyboardHeight) {
            clearFocusedEdit(this);
            eventBus.post(new CloseEditorEvent());
        }
        lastKeyboardHeight = keyboardHeight;
        // Centers the container in the space above the keyboard: overlay 2000, keyboard 800 and
        // container 400 give (2000-800-400)/2 = 400.
        int offset = (overlayContainer.getHeight() - lastKeyboardHeight - container.getHeight()) / 2;
        container.setTranslationY((float) offset);
    }

    /**
     * The layer type changes only before Android M; on M and later the call does nothing.
     */
    public static void setLayerTypeCompat(View view, int i) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setLayerType(i, null);
        }
    }

    /**
     * Replaces the contents of the edit's own Editable in place; a null text leaves the edit
     * unchanged.
     */
    public static void setTextIfNotNull(EditText edit, CharSequence text) {
        if (text != null) {
            Editable editText = edit.getText();
            editText.replace(0, editText.length(), text);
        }
    }

    @Override
    public final void onStateChanged(Object oldValue, Object newValue, Object event) {
        CameraEvent oldState = (CameraEvent) oldValue;
        CameraEvent newState = (CameraEvent) newValue;
        // Leaving the state handled by case 1, the same case that opens the editor below, clears
        // focus, which can finish editing through onFocusChange.
        switch (OverlayEventOrdinals.$SwitchMap$app$ui$CameraEvent[oldState.ordinal()]) {
            case 1:
                clearFocusedEdit(this);
                break;
        }

        switch (OverlayEventOrdinals.$SwitchMap$app$ui$CameraEvent[newState.ordinal()]) {
            case 1:
                // The event is cast to OverlayEventPayload only here; a null option opens an empty
                // editor.
                PollOptionDrawable pollOption = ((OverlayEventPayload) event).option;
                // On first entry only, inflate the stub and wire up listeners, filters, hints and
                // auto-sizing.
                if (container == null) {
                    container = (ViewGroup) pollingStub.inflate();
                    questionEdit = (EditText) container.findViewById(R.id.polling_question_edit);
                    firstOptionEdit = (EditText) container.findViewById(R.id.polling_first_option_edit);
                    secondOptionEdit = (EditText) container.findViewById(R.id.polling_second_option_edit);
                    questionEdit.setOnFocusChangeListener(this);
                    firstOptionEdit.setOnFocusChangeListener(this);
                    secondOptionEdit.setOnFocusChangeListener(this);
                    questionEdit.addTextChangedListener(new PollingQuestionTextWatcher(this));
                    TextViewHelper.setupQuestionEdit(questionEdit);
                    TextViewHelper.setupOptionEdit(firstOptionEdit);
                    TextViewHelper.setupOptionEdit(secondOptionEdit);
                    // One filter array is shared by both option fields; AllCaps upper-cases the
                    // option text as it is typed.
                    InputFilter[] filters = new InputFilter[]{new InputFilter.AllCaps()};
                    firstOptionEdit.setFilters(filters);
                    secondOptionEdit.setFilters(filters);
                    // Hints show the default option text in its gradient at half alpha.
                    firstOptionEdit.setHint(createStyledHint(defaultFirstOption, TextStyles.withAlpha(GradientColors.FIRST_OPTION_COLORS, 0.5F)));
                    secondOptionEdit.setHint(createStyledHint(defaultSecondOption, TextStyles.withAlpha(GradientColors.SECOND_OPTION_COLORS, 0.5F)));
                    // The option fields start with empty text styled with their gradient colors.
                    firstOptionEdit.setText(TextViewHelper.createText("", GradientColors.FIRST_OPTION_COLORS));
                    secondOptionEdit.setText(TextViewHelper.createText("", GradientColors.SECOND_OPTION_COLORS));
                    firstOptionEdit.addTextChangedListener(new AutoSizeTextWatcher(this, firstOptionEdit));
                    secondOptionEdit.addTextChangedListener(new AutoSizeTextWatcher(this, secondOptionEdit));
                    // PollingLayoutListener runs once overlayContainer has been laid out.
                    ViewUtils.runAfterLayout(overlayContainer, new PollingLayoutListener(this));
                }

                ViewAnimator.setViewsVisible(false, overlayContainer);
                container.setVisibility(View.VISIBLE);
                // Focusing the question field fires onFocusChange, which shows the keyboard.
                questionEdit.requestFocus();
                // Software layers are used while editing and set back to none when editing
                // finishes, both only before Android M.
                setLayerTypeCompat(firstOptionEdit, View.LAYER_TYPE_SOFTWARE);
                setLayerTypeCompat(secondOptionEdit, View.LAYER_TYPE_SOFTWARE);
                if (pollOption != null) {
                    EditText questionEdit = this.questionEdit;
                    StickerStyle stickerStyle = pollOption.shadowStyle;
                    CharSequence questionText = null;
                    if (stickerStyle != null) {
                        questionText = stickerStyle.text;
                    }

                    setTextIfNotNull(questionEdit, questionText);
                    // The option texts are copied in as plain strings.
                    setTextIfNotNull(firstOptionEdit, pollOption.leftDrawable.text.toString());
                    setTextIfNotNull(secondOptionEdit, pollOption.rightDrawable.text.toString());
                }

                stateController.setState(ComposeStateValue.EDITING_POLLING);
                break;
        }
    }
}
