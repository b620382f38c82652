/*
 * Shows text in a badge TextView. If the view has a background, it is tinted with the theme's
 * backgroundColorHighlight color.
 */
package app.ui;

import android.util.TypedValue;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class NotificationBadgeHelper {
	public static void setBadgeText(final TextView textView, final String s) {
		if(textView.getBackground() != null) {
			final TypedValue value = new TypedValue();
			textView.getContext().getTheme().resolveAttribute(R.attr.backgroundColorHighlight, value, true);
			textView.getBackground().setColorFilter(ColorFilters.fromColor(value.data));
		}
		textView.setText(s);
		// The content description is a fixed string and does not include the badge text.
		textView.setContentDescription(textView.getResources().getString(R.string.notification_badge_description));
	}
}
