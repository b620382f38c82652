/*
 * Keeps a text field's gravity and an alignment button's icon and description in step with a
 * single TextAlignment, and reports each change to a listener. shiftLeft and shiftRight move one
 * step along LEFT, CENTER and RIGHT, stop at either end, and act only on text of more than one
 * line. Clicks on the button reach a listener attached through the helper.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

public final class TextAlignmentController {
	public final ImageView alignButton;
	/**
	 * Set from the constructor without being applied; gravity and icon stay as laid out until
	 * setAlignment receives a different value.
	 */
	public TextAlignment alignment;
	private final TextAlignmentListener alignmentListener;
	private final ConstrainedEditText textField;

	public TextAlignmentController(View root, int textFieldId, int buttonId, TextAlignment alignment, TextAlignmentListener listener) {
		textField = (ConstrainedEditText) root.findViewById(textFieldId);
		alignButton = (ImageView) root.findViewById(buttonId);
		this.alignment = alignment;
		alignmentListener = listener;
		AvatarViewBuilder helper = new AvatarViewBuilder(alignButton);
		helper.listener = new AlignmentClickListener(this);
		helper.attach();
	}

	public TextAlignmentController(View root, int textFieldId, int buttonId, TextAlignmentListener listener) {
		// Uses CENTER as the starting alignment.
		this(root, textFieldId, buttonId, TextAlignment.CENTER, listener);
	}

	public void setVisible(boolean visible) {
		ViewAnimator.setViewsHidden(visible, alignButton);
	}

	public void shiftLeft() {
		// A field with one line or none ignores the shift.
		if (textField.getLineCount() <= 1) {
			return;
		}
		switch (alignment) {
			case CENTER:
				setAlignment(TextAlignment.LEFT);
				return;
			case RIGHT:
				setAlignment(TextAlignment.CENTER);
				return;
			default:
				return;
		}
	}

	public void shiftRight() {
		if (textField.getLineCount() <= 1) {
			return;
		}
		switch (alignment) {
			case LEFT:
				setAlignment(TextAlignment.CENTER);
				return;
			case CENTER:
				setAlignment(TextAlignment.RIGHT);
				return;
			default:
				return;
		}
	}

	public void setAlignment(TextAlignment alignment) {
		// The same value changes nothing and does not call the listener.
		if (alignment == this.alignment) {
			return;
		}
		this.alignment = alignment;
		textField.setGravity(alignment.gravity());
		switch (alignment) {
			case LEFT:
				alignButton.setImageResource(R.drawable.text_align_left);
				alignButton.setContentDescription(
						alignButton.getContext().getString(R.string.text_alignment_button_left_description));
				break;
			case CENTER:
				alignButton.setImageResource(R.drawable.text_align_center);
				alignButton.setContentDescription(
						alignButton.getContext().getString(R.string.text_alignment_button_center_description));
				break;
			case RIGHT:
				alignButton.setImageResource(R.drawable.text_align_right);
				alignButton.setContentDescription(
						alignButton.getContext().getString(R.string.text_alignment_button_right_description));
				break;
		}
		// The listener hears only real changes, after the field and the button have been updated.
		alignmentListener.onAlignmentChanged(alignment);
	}
}
