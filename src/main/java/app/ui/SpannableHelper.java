/*
 * Makes text spans bold and builds circular avatar image views. The bold helpers run a matcher
 * over the text and make capture group 1 of each match bold. The avatar helpers create a
 * CircularImageView with a fixed large square size and the given image URL.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.regex.Matcher;

public final class SpannableHelper {

  /**
   * Each match must have capture group 1, or matcher.start(1) throws. Spans are added to the
   * builder passed in, which is also returned.
   */
  public static SpannableStringBuilder applyBoldSpans(SpannableStringBuilder stringBuilder,
      Matcher matcher) {
    // Iterate through all the substrings, setting each one to be bold.
    while (matcher.find()) {
      stringBuilder
          .setSpan(new StyleSpan(Typeface.BOLD), matcher.start(1), matcher.end(1),
              SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return stringBuilder;
  }

  public static SpannableStringBuilder boldMatches(CharSequence text) {
    // A new builder is created around the text, so the CharSequence passed in gets no spans.
    return boldMatches(new SpannableStringBuilder(text));
  }

  public static SpannableStringBuilder boldMatches(SpannableStringBuilder spannableString) {
    // The matcher runs over the builder's own text, so its indexes line up with the builder.
    return applyBoldSpans(spannableString, PatternHolder.matcher(spannableString.toString()));
  }

  public static CircularImageView createUserAvatar(Context context, User user) {
    return createAvatarFromUrl(context, user.getProfilePicUrl());
  }

  public static CircularImageView createAvatarFromUrl(Context context, String url) {
    int size = context.getResources().getDimensionPixelSize(R.dimen.avatar_size_ridiculously_large);
    CircularImageView icon = new CircularImageView(context);
    icon.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
    icon.setUrl(url);
    return icon;
  }

  public static CircularImageView createHashtagAvatar(Context context, Hashtag hashtag) {
    // This returns null when the hashtag has no avatar URL, so callers must handle a missing icon.
    if (TextUtils.isEmpty(hashtag.avatarUrl)) {
      return null;
    }
    CircularImageView icon = createAvatarFromUrl(context, hashtag.avatarUrl);
    // Only hashtag avatars are set to center-crop.
    icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return icon;
  }
}
