/*
 * Drives the inline question-sticker editor: a card with an avatar, a question field and an answer
 * preview, plus a colour palette pager. State changes drive it. Entering QUESTION_STICKER_COMPOSE
 * inflates the views once, shows them, focuses the field, binds the event's question and hands the
 * palette to the pager. Leaving that state builds a QuestionModel from the field and the colour,
 * submits it to the host, resets the editor and hides it. While the field has focus the editor is
 * registered with the lifecycle; text is held to three lines, and keyboard changes recentre or
 * close the editor.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.reels.question.view.AvatarView;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

import info.greensoft.igplus.R;

public final class QuestionStickerEditor
		implements View.OnFocusChangeListener, TextWatcher, EditorStateListener, KeyboardHeightListener {
	public final ReboundViewPager palettePager;
	public final CirclePageIndicator paletteIndicator;
	private final LifecycleRegistry lifecycle;
	private final OverlayCallbacks eventBus;
	public final String avatarUrl;
	public final View overlayContainer;
	public final ViewStub editorStub;
	public final ComposeController host;
	/**
	 * Null until the first compose state inflates the stub. isEditorShown tests only this field,
	 * so it means "inflated", not "visible".
	 */
	public View editorView;
	public EditText questionField;
	public View questionCard;
	public AvatarView avatar;
	public View answerCard;
	public TextView answerText;
	public final ColourPalettePicker palette;
	/**
	 * The last colour passed to setColour; it is copied into the submitted question.
	 */
	public int colour;
	/**
	 * The last reported keyboard height. A drop below it closes the editor.
	 */
	public int keyboardHeight;
	public final Context context;
	/**
	 * The last text that fitted in three lines, restored when an edit goes past that limit.
	 */
	private CharSequence lastText = "";

	public QuestionStickerEditor(OverlayCallbacks eventBus, View rootView, LifecycleRegistry lifecycle, UserSession userSession,
			ComposeController host, PaletteDelegate paletteDelegate) {
		this.context = rootView.getContext();
		this.lifecycle = lifecycle;
		this.host = host;
		this.eventBus = eventBus;
		eventBus.register(this);
		avatarUrl = userSession.getUser().getProfilePicUrl();
		overlayContainer = rootView.findViewById(R.id.text_overlay_edit_text_container);
		editorStub = (ViewStub) rootView.findViewById(R.id.question_sticker_editor_stub);
		palettePager = (ReboundViewPager) rootView.findViewById(R.id.colour_palette_pager);
		paletteIndicator = (CirclePageIndicator) rootView.findViewById(R.id.colour_palette_pager_indicator);
		palette = new ColourPalettePicker(this.context, PaletteAdapterMode.STANDARD,
				R.layout.colour_palette, paletteDelegate);
		palette.enabled = false;
	}

	/**
	 * Requires the editor to be inflated, since every view field is dereferenced. A white colour
	 * gets the default gradient text treatment.
	 */
	public void setColour(int colour) {
		this.colour = colour;
		((GradientDrawable) questionCard.getBackground()).setColor(colour);
		avatar.setStrokeColor(colour);
		// Text takes a contrast colour of the card. The hint and the answer card share an accent
		// colour, and the answer text is the text colour at 60% alpha.
		int textColour = ColorAlphaHelper.getContrastColor(colour);
		questionField.setTextColor(textColour);
		int hintColour = ColorAlphaHelper.getAccentColor(colour);
		questionField.setHintTextColor(hintColour);
		((GradientDrawable) answerCard.getBackground()).setColor(hintColour);
		answerText.setTextColor(ColorAlphaHelper.withAlpha(textColour, 0.6f));
		Spannable text = questionField.getText();
		if (colour == Color.WHITE) {
			// 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the span also covers text typed later at
			// either end.
			text.setSpan(new ForegroundColorSpanHolder(QuestionModel.DEFAULT_TEXT_COLOUR_HOLDER, null), 0,
					text.length(), 18);
		} else {
			SpanHelper.removeSpans(text, ForegroundColorSpanHolder.class);
			SpanHelper.removeSpans(text, GradientTextSpan.class);
		}
		// The hint is rebuilt from plain text on every call, which drops any earlier gradient
		// span; a non-white colour therefore leaves it plain.
		SpannableString hint = new SpannableString(questionField.getHint().toString());
		if (colour == Color.WHITE) {
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The hint gradient uses the default text
			// colour at half alpha.
			hint.setSpan(new GradientTextSpan(
					TextStyles.withAlpha(QuestionModel.DEFAULT_TEXT_COLOUR_HOLDER, 0.5f),
					null, hint), 0, hint.length(), 33);
		}
		questionField.setHint(hint);
	}

	public static void hideEditor(QuestionStickerEditor editor) {
		// The editor was never inflated, so there is nothing to hide.
		if (!isEditorShown(editor)) {
			return;
		}
		ViewAnimator.setViewsHidden(false, editor.overlayContainer, editor.editorView, editor.palettePager,
				editor.paletteIndicator);
		// If the field had focus, clearing it fires onFocusChange(false). That unregisters from
		// the lifecycle, hides the keyboard and calls hideEditor again.
		editor.questionField.clearFocus();
	}

	public static boolean isEditorShown(QuestionStickerEditor editor) {
		return editor.editorView != null;
	}

	public static void bindQuestion(QuestionStickerEditor editor, QuestionModel question) {
		// A null question resets the editor to empty text on white; the hint is left as it was.
		if (question == null) {
			editor.questionField.setText("");
			editor.setColour(Color.WHITE);
		} else {
			editor.questionField.setText(question.text);
			editor.questionField.setHint(question.hint);
			// Puts the caret at the end of the bound text.
			editor.questionField.setSelection(editor.questionField.getText().length());
			// A missing colour string maps to the default white. Color.parseColor throws on a string
			// it cannot parse.
			editor.setColour(question.colour != null ? Color.parseColor(question.colour) : Color.WHITE);
		}
	}

	@Override
	public void onStateChanged(Object previousState, Object newState, Object event) {
		CameraEvent previous = (CameraEvent) previousState;
		CameraEvent next = (CameraEvent) newState;
		// The previous state is handled before the next one, so leaving compose submits and resets
		// before any new editor state is set up.
		switch (previous) {
			case QUESTION_STICKER_COMPOSE: {
				QuestionModelBuilder builder = new QuestionModelBuilder();
				builder.text = questionField.getText().toString();
				builder.hint = questionField.getHint().toString();
				builder.avatarUrl = avatarUrl;
				// Read from the field, so it holds the contrast colour that setColour chose.
				builder.textColour = questionField.getCurrentTextColor();
				builder.colour = colour;
				host.submitQuestion(new QuestionModel(builder));
				// Reset before hiding, so the next compose starts empty and white.
				bindQuestion(this, null);
				hideEditor(this);
				break;
			}
			default:
				break;
		}
		switch (next) {
			case QUESTION_STICKER_COMPOSE: {
				if (!isEditorShown(this)) {
					// ViewStub.inflate works only once. The isEditorShown check guards it, and
					// later entries reuse the same views.
					editorView = editorStub.inflate();
					questionCard = editorView.findViewById(R.id.question_sticker_card);
					avatar = (AvatarView) editorView.findViewById(R.id.question_sticker_avatar);
					avatar.setAvatarUrl(avatarUrl);
					questionField = (EditText) editorView.findViewById(R.id.question_sticker_question);
					TextStyler.applyStyle(questionField);
					// Listeners are attached once, together with the views, so re-entering compose
					// does not add them twice.
					questionField.addTextChangedListener(this);
					questionField.setOnFocusChangeListener(this);
					answerCard = editorView.findViewById(R.id.question_sticker_answer_card);
					answerText = (TextView) editorView.findViewById(R.id.question_sticker_answer);
					TextStyler.applyStyle(answerText);
				}
				ViewAnimator.setViewsVisible(false, overlayContainer, editorView, palettePager, paletteIndicator);
				// Focusing first runs onFocusChange(true), which registers with the lifecycle and
				// shows the keyboard.
				questionField.requestFocus();
				// The cast requires the event for this state to be a QuestionEditEvent. A null
				// question in it resets the editor.
				bindQuestion(this, ((QuestionEditEvent) event).question);
				palettePager.setAdapter(palette);
				host.setState(ComposeStateValue.EDITING_QUESTION);
				break;
			}
			default:
				break;
		}
	}

	@Override // android.text.TextWatcher
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override // android.text.TextWatcher
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override // android.text.TextWatcher
	public void afterTextChanged(Editable editable) {
		// Edits that push the question past three lines are reverted
		if (questionField.getLineCount() > 3) {
			// Replacing the text runs afterTextChanged again; the restored text fitted before, so
			// that pass stores it again in the else branch.
			editable.replace(0, editable.length(), lastText);
		} else {
			// Copied, because the Editable itself keeps changing.
			lastText = new SpannableStringBuilder(editable);
		}
		if (isEditorShown(this)) {
			// 17 is Gravity.CENTER and 8388611 is Gravity.START: typed text is centred, while an
			// empty field aligns to the leading edge.
			questionField.setGravity(!TextUtils.isEmpty(questionField.getText()) ? 17 : 8388611);
		}
	}

	@Override
	public void onKeyboardChanged(int keyboardHeight, boolean keyboardShowing) {
		// The keyboard got smaller, so leave the editor
		if (this.keyboardHeight > keyboardHeight) {
			questionField.clearFocus();
			eventBus.post(new CloseEditorEvent());
		}
		// Stored after the comparison, so the next call compares against this height.
		this.keyboardHeight = keyboardHeight;
		if (isEditorShown(this)) {
			// Centre the editor in the space above the keyboard
			int y = (ViewUtils.screenHeight(context) - this.keyboardHeight - editorView.getHeight()) / 2;
			// For example, a 2000 px screen, an 800 px keyboard and a 400 px editor give y = (2000
			// - 800 - 400) / 2 = 400.
			editorView.setY(y);
		}
	}

	@Override // android.view.View.OnFocusChangeListener
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// The editor stays registered with the lifecycle only while the field has focus.
			lifecycle.register(this);
			ViewUtils.showKeyboard(view);
		} else {
			lifecycle.unregister(this);
			ViewUtils.hideKeyboard(view);
			// Any loss of focus hides the whole editor, not just the keyboard.
			hideEditor(this);
		}
	}
}
