/*
 * Controls the background style behind a text overlay field, chosen with an optional button. A
 * change of style updates the button's icon and description, draws the background in currentColour
 * through TextBackgroundBuilder, and swaps the field's drop shadow, which is kept only with OFF.
 * When the root has no background button, every method returns without doing anything.
 */
package app.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalnera.ui.text.ConstrainedEditText;

import info.greensoft.igplus.R;

public final class TextBackgroundController {
	public final ConstrainedEditText textField;
	public final ImageView backgroundButton;
	private final int frostColour;
	private final float frostBlur;
	private final float shadowRadius;
	private final float shadowDy;
	private final int shadowColour;
	private final boolean hasButton;
	public final Runnable updateTask = new TextOverlayRunnable(this);
	/**
	 * The colour the background is drawn in. Changing it does not redraw until applyBackground
	 * runs.
	 */
	public int currentColour;
	/**
	 * Null until the first setBackground, so the first non-null call always counts as a change.
	 */
	public TextBackground background;

	public TextBackgroundController(View root, int shadowColour, float shadowRadius, float shadowDy, float frostBlur) {
		textField = (ConstrainedEditText) root.findViewById(R.id.text_overlay_edit_text);
		backgroundButton = (ImageView) root.findViewById(R.id.postcapture_text_background_button);
		frostColour = root.getResources().getColor(R.color.sticker_subtle_light_background);
		this.shadowColour = shadowColour;
		this.shadowRadius = shadowRadius;
		this.shadowDy = shadowDy;
		this.frostBlur = frostBlur;
		hasButton = backgroundButton != null;
		if (hasButton) {
			AvatarViewBuilder helper = new AvatarViewBuilder(backgroundButton);
			helper.listener = new BackgroundClickListener(this);
			helper.attach();
		}
	}

	private void updateButtonIcon() {
		if (!hasButton) {
			return;
		}
		switch (background) {
			case OFF:
				backgroundButton.setImageResource(R.drawable.text_bg_off);
				backgroundButton.setContentDescription(
						backgroundButton.getContext().getString(R.string.text_background_button_off_description));
				return;
			case ON:
				backgroundButton.setImageResource(R.drawable.text_bg_on);
				backgroundButton.setContentDescription(
						backgroundButton.getContext().getString(R.string.text_background_button_on_description));
				return;
			case FROST:
				backgroundButton.setImageResource(R.drawable.text_bg_frost);
				backgroundButton.setContentDescription(
						backgroundButton.getContext().getString(R.string.text_background_button_frost_description));
				return;
			default:
				return;
		}
	}

	public void setBackground(TextBackground background, boolean animate) {
		if (hasButton && this.background != background) {
			this.background = background;
			updateButtonIcon();
			applyBackground(animate);
			updateShadow();
		}
	}

	public void applyBackground(boolean animate) {
		if (!hasButton) {
			return;
		}
		Editable text = textField.getText();
		// Blank text, including text of only spaces, leaves the current background as it is.
		boolean isEmpty = TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim());
		if (isEmpty) {
			return;
		}
		int colour = currentColour;
		// Frost on the default colour uses the subtle light background instead
		if (background == TextBackground.FROST && currentColour == Color.WHITE) {
			colour = frostColour;
		}
		// The three measures scale with the text size: at 40 px text they are 12, 4.8 and 10.
		TextBackgroundBuilder.applyBackground(textField, colour, animate,
				textField.getTextSize() * 0.3f, textField.getTextSize() * 0.12f,
				textField.getTextSize() / 4.0f, background);
	}

	private void updateShadow() {
		if (!hasButton) {
			return;
		}
		if (background == TextBackground.OFF) {
			// With OFF the text keeps the configured shadow. ON and FROST remove it and pass the
			// frost blur value to the padding helper.
			textField.setShadowLayer(shadowRadius, 0.0f, shadowDy, shadowColour);
		} else {
			textField.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT);
			ViewPaddingHelper.apply(textField, frostBlur);
		}
	}
}
