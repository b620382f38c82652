/*
 * Rejects and strips four specific characters, the same ones listed in sanitize and in
 * isAllowedChar, and reports them with the full-name invalid-character message. Both lists must
 * stay identical, or a char could be refused but not removed.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public class CheckmarkInputFilter extends SanitizingInputFilter {

  public CheckmarkInputFilter(Context context) {
    super(context);
  }

  @Override
  public final String sanitize(char c) {
    String input = String.valueOf(c);
    return input.replaceAll("[\\u2611\\u2705\\u2713\\u2714]", "");
  }

  @Override
  public final String getInvalidCharMessage() {
    return context.getString(R.string.invalid_fullname_character);
  }

  @Override
  public final boolean isAllowedChar(char c) {
    switch (c) {
      case '\u2611':
      case '\u2705':
      case '\u2713':
      case '\u2714':
        return false;
      default:
        return true;
    }
  }
}
