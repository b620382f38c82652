/*
 * Builds sticker drawables by switching on the QuestionSticker's type. createDrawable returns the
 * drawable for the sticker itself, and returns null for the seven types listed together in its
 * switch. createItem builds the tray preview and pairs it with a content-description string
 * resource in an AssetDrawable. Several tray cases start an animation at once, and
 * StickerRowAdapter stops those animations when it replaces the drawable. Types not listed in
 * either switch fall back to CyclingDrawable.create.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Choreographer;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public abstract class StickerDrawableFactory {
    public static Drawable createDrawable(Context context, UserSession userSession, QuestionSticker questionSticker, StickerContext stickerContext) {
        Resources resources = context.getResources();
        Drawable drawable = null;
        // A switch over an enum throws NullPointerException when the value is null, so every
        // sticker passed in needs a type.
        switch (questionSticker.type) {
            case TIME:
                // The time sticker takes its settings from stickerContext, which must therefore be
                // non-null for this type.
                drawable = TimeStickerDrawable.create(context, questionSticker, stickerContext.getTimeStickerConfig());
                break;
            case UNIVERSAL_LOCATION:
            case HASHTAG_STICKER:
            case MENTION:
            case PRODUCT:
            case MUSIC_OVERLAY:
            case POLLING:
            case GALLERY_BROWSE:
                // These types get no drawable here, so the method returns null for them and
                // callers must handle that.
                break;
            case SELFIE_STICKER: {
                List list = new ArrayList();
                // One variant is added per SelfieStickerStyle, in enum declaration order, each
                // with that style's primary and secondary color.
                for (SelfieStickerStyle style : SelfieStickerStyle.values()) {
                    int primaryColor = SelfieStickerStyles.getPrimaryColor(context, style);
                    int secondaryColor = SelfieStickerStyles.getSecondaryColor(context, style);
                    list.add(new SelfieStickerVariant(0, primaryColor, secondaryColor));
                }
                CyclingDrawable cyclingDrawable = new CyclingDrawable(context, list);
                drawable = cyclingDrawable;
                cyclingDrawable.autoCycle = true;
                break;
            }
            case MUSIC_INTENT: {
                // Built the same way as the MUSIC_INTENT tray preview in createItem, sized to the
                // screen width.
                drawable = new MusicSticker(resources, ViewUtils.getScreenWidth(context), resources.getString(R.string.music_sticker_title), resources.getString(R.string.music_sticker_subtitle));
                break;
            }
            default:
                drawable = CyclingDrawable.create(context, userSession, questionSticker);
                break;
        }
        return drawable;
    }

    /**
     * Every branch assigns both trayDrawable and descriptionRes, so the result always pairs a
     * preview with a string resource, which StickerRowAdapter uses as the cell's content
     * description.
     */
    public static AssetDrawable createItem(Context context, UserSession userSession, QuestionSticker questionSticker, Drawable drawable, StickerContext stickerContext) {
        Resources resources = context.getResources();
        // These dimensions are read up front, but only the location and GIF cases use them;
        // widthPixels is used only by the location case.
        int textSize = resources.getDimensionPixelSize(R.dimen.contextual_sticker_tray_text_size);
        int padding = resources.getDimensionPixelSize(R.dimen.contextual_sticker_tray_padding);
        int cornerRadius = resources.getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);
        int widthPixels = resources.getDisplayMetrics().widthPixels;
        Drawable trayDrawable;
        int descriptionRes;
        switch (questionSticker.type) {
            case TIME:
                trayDrawable = TimeStickerDrawable.create(context, questionSticker, stickerContext.getTimeStickerConfig()).asTrayDrawable();
                descriptionRes = R.string.time_sticker_description;
                break;
            case UNIVERSAL_LOCATION: {
                boolean rainbowEnabled = ExperimentFlags.LOCATION_STICKER_RAINBOW.get();
                boolean rainbowTrayEnabled = ExperimentFlags.LOCATION_STICKER_RAINBOW_TRAY.get();
                // Rainbow needs both experiment flags; if either is off, the location preview uses
                // the vibrant gradient.
                StickerGradientStyle style = rainbowEnabled && rainbowTrayEnabled ? StickerGradientStyle.RAINBOW : StickerGradientStyle.VIBRANT;
                trayDrawable = new LocationSticker(resources, widthPixels, textSize, padding, style);
                descriptionRes = R.string.universal_location_sticker_description;
                break;
            }
            case HASHTAG_STICKER: {
                ContextualStickerBuilder builder = new ContextualStickerBuilder(context);
                // iconPadding receives a color set: the gradient colors when hashtag gradients are
                // enabled, and the primary sticker colors otherwise.
                builder.iconPadding = HashtagStickerUtil.isGradientEnabled() ? GradientColors.INSTAGRAM : StickerColors.PRIMARY;
                trayDrawable = builder.setText(R.string.hashtag_sticker_default_text).build();
                descriptionRes = R.string.hashtag_sticker_description;
                break;
            }
            case MENTION: {
                ContextualStickerBuilder builder = new ContextualStickerBuilder(context);
                builder.iconPadding = MentionStickerUtil.isGradientEnabled(null) ? GradientColors.INSTAGRAM : MentionStickerUtil.DEFAULT_COLORS;
                trayDrawable = builder.setText(R.string.mention_sticker_tray_label).build();
                descriptionRes = R.string.mention_sticker_tray_description;
                break;
            }
            case PRODUCT:
                trayDrawable = new ProductStickerDrawable(context, true);
                // The preview is dimmed when the product sticker is not enabled in stickerContext,
                // but it is still created and returned.
                setDrawableAlpha(trayDrawable, stickerContext.isProductStickerEnabled());
                descriptionRes = R.string.product_sticker_description;
                break;
            case SELFIE_STICKER:
                trayDrawable = ColorResolver.getDrawable(context, R.drawable.selfie_camera);
                descriptionRes = R.string.selfie_sticker_description;
                break;
            case MUSIC_OVERLAY: {
                // The music overlay preview takes three colors from resources instead of a shared
                // color set, and is dimmed like the product preview when music stickers are not
                // enabled.
                int[] colors = {ColorResolver.getColor(context, R.color.music_sticker_tray_color_1),
                        ColorResolver.getColor(context, R.color.music_sticker_tray_color_2),
                        ColorResolver.getColor(context, R.color.music_sticker_tray_color_3)};
                ContextualStickerBuilder builder = new ContextualStickerBuilder(context);
                builder.iconPadding = colors;
                ContextualStickerBuilder iconBuilder = builder.setIcon(R.drawable.music_overlay_sticker_icon);
                iconBuilder.tintIcon = false;
                trayDrawable = iconBuilder.setText(R.string.music_overlay_tray_sticker_default_text).build();
                setDrawableAlpha(trayDrawable, stickerContext.isMusicStickerEnabled());
                descriptionRes = R.string.music_overlay_sticker_description;
                break;
            }
            case MUSIC_INTENT: {
                trayDrawable = new MusicSticker(resources, ViewUtils.getScreenWidth(context), resources.getString(R.string.music_sticker_title), resources.getString(R.string.music_sticker_subtitle));
                descriptionRes = R.string.music_sticker_description;
                break;
            }
            case POLLING: {
                ContextualStickerBuilder builder = new ContextualStickerBuilder(context);
                builder.iconPadding = StickerColors.SECONDARY;
                trayDrawable = builder.setIcon(R.drawable.polling_sticker_icon).setText(R.string.polling_sticker_default_text).build();
                descriptionRes = R.string.polling_sticker_description;
                break;
            }
            case GALLERY_BROWSE:
                trayDrawable = ColorResolver.getDrawable(context, R.drawable.gallery_sticker);
                descriptionRes = R.string.gallery_sticker_description;
                break;
            case QUESTION: {
                QuestionStickerTrayDrawable questionDrawable = new QuestionStickerTrayDrawable(context);
                trayDrawable = questionDrawable;
                // The guard sets the flag once and requests a redraw so the new state is drawn;
                // StickerRowAdapter clears the flag when this drawable is replaced.
                if (!questionDrawable.animating) {
                    questionDrawable.animating = true;
                    questionDrawable.invalidateSelf();
                }
                descriptionRes = R.string.question_sticker_tray_description;
                break;
            }
            case SLIDER: {
                SliderStickerDrawable sliderDrawable = new SliderStickerDrawable(context);
                trayDrawable = sliderDrawable;
                // Same start sequence as the question preview.
                if (!sliderDrawable.animating) {
                    sliderDrawable.animating = true;
                    sliderDrawable.invalidateSelf();
                }
                descriptionRes = R.string.slider_sticker_description;
                break;
            }
            case GIF_SEARCH: {
                // The GIF frame uses 1.3 times the shared text size and padding, rounded to whole
                // pixels; for example, a 25 px text size gives Math.round(32.5) = 33 px.
                GifFrameDrawable gifFrameDrawable = new GifFrameDrawable(context, Math.round(textSize * 1.3F),
                        Math.round(padding * 1.3F), cornerRadius);
                trayDrawable = gifFrameDrawable;
                // Start the frame animation after a short delay.
                if (!gifFrameDrawable.running) {
                    gifFrameDrawable.running = true;
                    // The drawable itself is the frame callback, first run 700 ms later.
                    // Choreographer.getInstance needs a thread with a Looper, so this must run on
                    // such a thread, normally the UI thread. StickerRowAdapter removes the
                    // callback when the cell's drawable changes.
                    Choreographer.getInstance().postFrameCallbackDelayed(gifFrameDrawable, 700L);
                }
                descriptionRes = R.string.gif_sticker_description;
                break;
            }
            case FRIEND_STICKER_EDITOR: {
                ContextualStickerBuilder builder = new ContextualStickerBuilder(context);
                builder.iconPadding = FriendStickerColors.get(context);
                trayDrawable = builder.setIcon(R.drawable.friends_sticker_icon).setText(R.string.friends_sticker_default_text).build();
                descriptionRes = R.string.friends_sticker_description;
                break;
            }
            case INTERNAL: {
                ContextualStickerBuilder builder = new ContextualStickerBuilder(context);
                builder.iconPadding = StickerColors.PRIMARY;
                trayDrawable = builder.setIcon(R.drawable.ig_logo).setText(R.string.internal_sticker_default_text).build();
                descriptionRes = R.string.internal_sticker_description;
                break;
            }
            default:
                // Same fallback as createDrawable, so for ordinary stickers the tray preview and
                // the sticker drawable come from the same factory call.
                trayDrawable = CyclingDrawable.create(context, userSession, questionSticker);
                descriptionRes = R.string.normal_sticker_description;
                break;
        }
        return new AssetDrawable(trayDrawable, descriptionRes);
    }

    // Shows the drawable fully opaque when enabled, half transparent otherwise.
    private static void setDrawableAlpha(Drawable drawable, boolean z) {
        // mutate() gives this drawable its own state, so the alpha change does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate().setAlpha(z ? 255 : 127);
    }
}
