package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.regex.Pattern;

import info.greensoft.igplus.R;

/** The mention sticker's rules and look: a valid mention, its colours, and the drawable it becomes. */
public final class MentionStickerUtil {
    // An '@' and a username of up to 30 letters, digits, dots and underscores.
    private static final Pattern MENTION = Pattern.compile("@[A-Za-z0-9._]{1,30}");
    public static final int[] DEFAULT_COLORS = {0xFF262626, 0xFF262626};

    private MentionStickerUtil() {
    }

    public static boolean isValidMention(CharSequence text) {
        return text != null && MENTION.matcher(text).matches();
    }

    public static boolean isGradientEnabled(UserSession session) {
        return true;
    }

    public static CharSequence getInitialText(Context context, UserSession session) {
        return "";
    }

    public static StickerType getStickerType(UserSession session) {
        return StickerType.NORMAL;
    }

    // The mention's text on a white pill, in the gradient (or the default colours), at the size it was typed, tagged with the user picked.
    public static Drawable createStickerDrawable(Context context, UserSession session, MentionStickerModel sticker) {
        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.contextual_sticker_padding);
        TextItem item = new TextItem(context, ViewUtils.getScreenWidth(context));
        item.setTextSize(sticker.textSize);
        item.setTypeface(TypefaceProvider.getTypeface(resources));
        int[] colours = isGradientEnabled(session) ? ColorPalette.GRADIENT_COLORS : DEFAULT_COLORS;
        android.text.SpannableString text = new android.text.SpannableString(StickerSpans.buildTextSpan(resources, sticker.text, colours, null, padding));
        // The user picked is the mention's tag, which the story sends.
        if (sticker.user != null) {
            text.setSpan(new MentionSpan(sticker.user, colours[0]), 0, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        item.setText(text);
        return item;
    }
}
