package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Map;
import java.util.WeakHashMap;

/** A session's comment text helper: the layout that comment and caption text is measured with, caption text, pin and translation rules. */
public class CommentRepository {

    /** The layout options comment text is measured and ellipsized with. */
    public static final class TextOptions {
        public final TextLayoutParams layoutParams;

        public TextOptions(TextLayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }
    }

    private static final Map<Object, CommentRepository> SESSIONS = new WeakHashMap<>();
    public static final CommentRepository instance = new CommentRepository();

    public final TextOptions textOptions;

    private CommentRepository() {
        Context context = AppContext.get();
        this.textOptions = new TextOptions(context == null ? null : createLayout(context));
    }

    private static TextLayoutParams createLayout(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics));
        return new TextLayoutParams(paint, metrics.widthPixels, 0.0f, 1.0f, false);
    }

    public static synchronized CommentRepository getInstance(Object session) {
        CommentRepository repository = SESSIONS.get(session);
        if (repository == null) {
            repository = new CommentRepository();
            SESSIONS.put(session, repository);
        }
        return repository;
    }

    public static CommentRepository forSession(Object session) {
        return getInstance(session);
    }

    public boolean isPinnable(Object comment) {
        if (!(comment instanceof Comment)) {
            return false;
        }
        Comment c = (Comment) comment;
        return c.id != null && c.kind == EntryKind.Normal && c.postStatus == PostStatus.Success && !c.deleted;
    }

    public static String forItem(Object item) {
        if (item instanceof Comment) {
            return ((Comment) item).id;
        }
        return item instanceof Media ? ((Media) item).getId() : null;
    }

    public static SpannableStringBuilder buildFeedText(Object context, Object media, Object text, Object boldUsername, Object color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        User user = media instanceof Media ? ((Media) media).getUser() : null;
        if (user != null && user.getUsername() != null) {
            builder.append(user.getUsername());
            if (Boolean.TRUE.equals(boldUsername)) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color instanceof Integer) {
                builder.setSpan(new ForegroundColorSpan((Integer) color), 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(' ');
        }
        if (text != null) {
            builder.append(text.toString());
        }
        return builder;
    }
}
