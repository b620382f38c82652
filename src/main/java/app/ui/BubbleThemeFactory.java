/*
 * Builds BubbleColors, which pairs two ColorScheme objects with a boolean, for message bubbles.
 * defaultTheme resolves theme attributes and resources into two schemes that differ only in their
 * bubble background and emoji drawable. themeFor chooses among three results: the default theme
 * when AppInstallChecker reports the app as not installed; white-text schemes when a thread theme
 * config is enabled and the themedBubbles flag is on for the session; or otherwise the default
 * schemes with the flag set to true.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class BubbleThemeFactory {

    public static BubbleColors defaultTheme(Context context) {
        // getResourceId turns the theme attribute into a color resource id, and getColor turns
        // that id into a color value. Each text color is wrapped in a single-state ColorStateList.
        int darkColor = ThemeUtil.getResourceId(context, R.attr.textColorPrimary);
        ColorStateList darkStateList = ColorStateList.valueOf(ColorResolver.getColor(context, darkColor));
        int primaryColor = ThemeUtil.getResourceId(context, R.attr.textColorSecondary);
        ColorStateList primaryStateList = ColorStateList.valueOf(ColorResolver.getColor(context, primaryColor));
        Drawable backgroundActive = ColorResolver.getDrawable(context, R.drawable.rounded_bubble_background_white);
        Drawable backgroundInactive = ColorResolver.getDrawable(context, R.drawable.rounded_bubble_background_grey);
        Drawable emojiActive = ColorResolver.getDrawable(context, R.drawable.unified_inbox_message_mask);
        Drawable emojiInactive = ColorResolver.getDrawable(context, R.drawable.unified_inbox_my_message_mask);
        Drawable expiredBg = ColorResolver.getDrawable(context, R.drawable.direct_expired_tombstone_text_background);
        int clickableColor = ColorResolver.getColor(context, R.color.grey_2);
        int linkColor = ThemeUtil.getResourceId(context, R.attr.textColorRegularLink);
        // The one resolved link color fills all five link slots of both schemes.
        int linkColorRes = ColorResolver.getColor(context, linkColor);
        ColorStateList greyStateList = ColorStateList.valueOf(ColorResolver.getColor(context, R.color.grey_3));
        // Both default schemes share the text, link and clickable colors and the expired
        // tombstone. This one gets the grey bubble and the my-message mask.
        ColorScheme inactiveTheme = new ColorScheme(context, darkStateList, primaryStateList, greyStateList, 
                                              linkColorRes, linkColorRes, linkColorRes, linkColorRes, linkColorRes, 
                                              clickableColor, backgroundInactive, emojiInactive, expiredBg);
        // This scheme gets the white bubble and the message mask. Everything else is identical to
        // the scheme above.
        ColorScheme activeTheme = new ColorScheme(context, darkStateList, primaryStateList, greyStateList, 
                                                linkColorRes, linkColorRes, linkColorRes, linkColorRes, linkColorRes, 
                                                clickableColor, backgroundActive, emojiActive, expiredBg);
        // The default theme carries false. Every branch of themeFor that does not call
        // defaultTheme directly returns true.
        return new BubbleColors(inactiveTheme, activeTheme, false);
    }

    /**
     * Returns the BubbleColors (own + other messages) for the given context/session/config.
     */
    public static BubbleColors themeFor(Context context, UserSession userSession, ThreadThemeConfig themeConfig) {
        // The install check comes first, so neither the theme config nor the experiment flag is
        // consulted when it fails.
        if (!AppInstallChecker.isInstalled(context)) {
            return defaultTheme(context);
        }
        // All three conditions are needed. A null config or a disabled config falls through to the
        // default schemes.
        if (themeConfig != null 
                && themeConfig.enabled 
                && ExperimentFlags.themedBubbles.getValue(userSession)) 
        {
            ColorStateList activeMessageText = ColorStateList.valueOf(Color.WHITE);

            int darkColor = ThemeUtil.getResourceId(context, R.attr.textColorPrimary);
            ColorStateList inactiveDarkStateList = ColorStateList.valueOf(ColorResolver.getColor(context, darkColor));

            ColorStateList activeDarkText = ColorStateList.valueOf(Color.WHITE);

            int primaryColor = ThemeUtil.getResourceId(context, R.attr.textColorSecondary);
            ColorStateList inactivePrimaryStateList =
                    ColorStateList.valueOf(ColorResolver.getColor(context, primaryColor));

            // This color goes into the clickable slot of the active scheme, and the
            // white_60_transparent color below fills its five link slots.
            int bubbleStrokeColor = ColorResolver.getColor(context, R.color.white_20_transparent);
            int linkColorRes = ColorResolver.getColor(context, R.color.white_60_transparent);

            ColorStateList activeGreyText = ColorStateList.valueOf(Color.WHITE);

            int greyColorRes = ColorResolver.getColor(context, R.color.grey_2);

            int inactiveLinkColor = ThemeUtil.getResourceId(context, R.attr.textColorRegularLink);
            int inactiveLinkColorRes = ColorResolver.getColor(context, inactiveLinkColor);

            ColorStateList inactiveGreyStateList = ColorStateList.valueOf(ColorResolver.getColor(context, R.color.grey_3));

            Drawable activeMessageBubbleBg = ColorResolver.getDrawable(context, R.drawable.rounded_bubble_background_direct_app_primary);
            // The inactive scheme uses the white rounded bubble. The borderless emoji mask
            // resolved next is shared by both schemes.
            Drawable bubbleStrokeDrawable = ColorResolver.getDrawable(context, R.drawable.rounded_bubble_background_white);
            Drawable emojiMask = ColorResolver.getDrawable(context, R.drawable.unified_inbox_message_mask_no_border);
            Drawable expiredTombstone = ColorResolver.getDrawable(context, R.drawable.direct_expired_tombstone_text_background);
            // The white tombstone variant is used only by the active scheme. The inactive scheme
            // keeps the standard one.
            Drawable expiredTombstoneWhite = ColorResolver.getDrawable(context, R.drawable.direct_expired_tombstone_text_background_white);

            ColorScheme activeColors = new ColorScheme(context, activeMessageText, activeDarkText, activeGreyText,
                                                 linkColorRes, linkColorRes, linkColorRes, linkColorRes, linkColorRes,
                                                 bubbleStrokeColor, activeMessageBubbleBg, emojiMask, expiredTombstoneWhite);

            ColorScheme inactiveColors = new ColorScheme(
                    context,
                    inactiveDarkStateList, // messageText
                    inactivePrimaryStateList, // darkText
                    inactiveGreyStateList,
                    inactiveLinkColorRes, inactiveLinkColorRes, inactiveLinkColorRes, inactiveLinkColorRes, inactiveLinkColorRes,
                    greyColorRes, // clickableColor (timestamp)
                    bubbleStrokeDrawable, // messageBubbleBg
                    emojiMask, // emojiBackground
                    expiredTombstone // expiredTombstone
            );
            // The active scheme is passed first, the inactive scheme second, and the flag is true.
            return new BubbleColors(activeColors, inactiveColors, true);
        } else {
            BubbleColors defaultColors = defaultTheme(context);
            // The default schemes are reused in the same order, so this result differs from
            // defaultTheme only in the flag.
            return new BubbleColors(defaultColors.ownMessageColors, defaultColors.otherMessageColors, true);
        }
    }
}
