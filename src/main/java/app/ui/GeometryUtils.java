package app.ui;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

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
        int width = Math.max(1, container.getWidth());
        int height = Math.max(1, container.getHeight());
        Map<?, ?> items = container.E(type, filter);
        int index = 0;
        for (Map.Entry<?, ?> entry : items.entrySet()) {
            DrawableTransform transform = (DrawableTransform) entry.getValue();
            if (!filter.accept((Drawable) entry.getKey(), transform)) {
                continue;
            }
            ReelMention mention = new ReelMention();
            mention.type = typeOf(type);
            mention.x = transform.centerX / width;
            mention.y = transform.centerY / height;
            mention.width = transform.width * transform.scale / width;
            mention.height = transform.height * transform.scale / height;
            mention.rotation = transform.rotation / 360.0f;
            mention.zIndex = index++;
            mentions.add(mention);
        }
        return mentions;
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
        return ReelContextType.LOCATION;
    }
}
