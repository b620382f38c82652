/*
 * collectOfType turns each accepted sticker of one class on the editor canvas into a ReelMention.
 * It places it by its transform as fractions of the canvas, fills it from the sticker's model
 * through withContent, and keeps it only if it still has a type. rect and matrix are shared
 * mutable statics, so every caller sees what the last one wrote.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Scratch geometry for placing tags, and the tags of the stickers of one kind on the story editor's canvas.
public final class GeometryUtils {
    public static final RectF rect = new RectF();
    public static final Matrix matrix = new Matrix();

    private GeometryUtils() {
    }

    public static List<ReelMention> collectOfType(InteractiveDrawableContainer container, StickerFilter filter, Class type) {
        List<ReelMention> mentions = new ArrayList<>();
        // The floor of 1 keeps a canvas not yet laid out from dividing by zero. Normally a centre
        // at x 540 on a 1080-wide canvas gives x 0.5.
        int width = Math.max(1, container.getWidth());
        int height = Math.max(1, container.getHeight());
        Map<?, ?> items = container.getTransformsOfType(type, filter);
        int index = 0;
        for (Map.Entry<?, ?> entry : items.entrySet()) {
            DrawableTransform transform = (DrawableTransform) entry.getValue();
            // Entries the filter rejects are skipped and take no z index.
            if (!filter.accept((Drawable) entry.getKey(), transform)) {
                continue;
            }
            ReelMention mention = new ReelMention();
            mention.type = typeOf(type);
            mention.x = transform.centerX / width;
            mention.y = transform.centerY / height;
            // Size is the unscaled size times the scale: a 200 px sticker at scale 1.5 on a 1080
            // px canvas gives 300 / 1080, about 0.278.
            mention.width = transform.width * transform.scale / width;
            mention.height = transform.height * transform.scale / height;
            // Rotation is stored as a fraction of a full turn: 90 degrees gives 0.25.
            mention.rotation = transform.rotation / 360.0f;
            // z index follows the map's iteration order and is taken before the type check below,
            // so a sticker dropped there still uses up a number.
            mention.zIndex = index++;
            // typeOf never returns null, so only a cycling sticker whose frame is neither kind is
            // dropped here.
            if (withContent(mention, (Drawable) entry.getKey()).type != null) {
                mentions.add(mention);
            }
        }
        return mentions;
    }

    // What the sticker's model holds: a poll's question and options, a question's text and colours, and for a cycling
    // sticker its kind with it (a hashtag's tag, a music sticker's song); a cycling sticker of neither is no tag.
    private static ReelMention withContent(ReelMention mention, Drawable sticker) {
        if (sticker instanceof PollOptionDrawable) {
            PollOptionDrawable poll = (PollOptionDrawable) sticker;
            mention.poll = new PollInfo();
            mention.poll.question = poll.shadowStyle != null ? poll.shadowStyle.text.toString() : null;
            // The two options are taken from the left and then the right drawable's text, in that
            // order.
            mention.poll.options.add(new PollOption(poll.leftDrawable.text.toString(), 0, 0));
            mention.poll.options.add(new PollOption(poll.rightDrawable.text.toString(), 0, 0));
        } else if (sticker instanceof QuestionSticker2 && ((QuestionSticker2) sticker).stickerListener != null) {
            QuestionModel question = ((QuestionSticker2) sticker).stickerListener;
            mention.sticker = new StickerData();
            mention.sticker.question = question.text;
            mention.sticker.textColor = question.textColor;
            mention.sticker.backgroundColor = question.backgroundColor;
        } else if (sticker instanceof CyclingDrawable) {
            Drawable frame = ((CyclingDrawable) sticker).currentFrame();
            // This replaces the type typeOf gave, which for a cycling sticker is LOCATION.
            mention.type = frame instanceof ArtLoadCallback ? ReelContextType.MUSIC_OVERLAY : frame instanceof StickerTextDrawable ? ReelContextType.HASHTAG : null;
            if (frame instanceof ArtLoadCallback) {
                mention.musicTrack = ((ArtLoadCallback) frame).getModel();
            } else if (frame instanceof StickerTextDrawable) {
                // Only one leading # is stripped: "#sunset" becomes "sunset", and "##a" becomes
                // "#a".
                mention.hashtag = new Hashtag(((StickerTextDrawable) frame).text.toString().replaceFirst("^#", ""));
            }
        }
        return mention;
    }

    private static ReelContextType typeOf(Class type) {
        if (type == PollOptionDrawable.class) {
            return ReelContextType.POLLING;
        }
        if (type == SliderSticker.class) {
            return ReelContextType.SLIDER;
        }
        if (type == QuestionSticker2.class) {
            return ReelContextType.QUESTION;
        }
        if (type == AvatarLabelSticker.class) {
            return ReelContextType.MENTION;
        }
        // Any class not listed above, a cycling sticker's included, falls back to LOCATION.
        return ReelContextType.LOCATION;
    }
}
