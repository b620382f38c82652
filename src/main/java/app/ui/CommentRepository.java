/*
 * Keeps one CommentRepository per session key and builds styled text for comment and caption rows.
 * getInstance caches repositories in a WeakHashMap, so an entry lasts only while its session
 * object is still strongly held elsewhere. It records the session's user id when the key is a
 * UserSession. Each repository measures text with an anti-aliased 14sp paint as wide as the
 * screen. buildText and buildFeedText compose a username prefix and the text with spans, while
 * isPinnable and forItem give pin eligibility and item ids.
 */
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
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.Spanned;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;

import java.util.Map;
import java.util.WeakHashMap;

/** A session's comment text helper: the layout that comment and caption text is measured with, caption text, pin and translation rules. */
public class CommentRepository {

    /** The layout options comment text is measured and ellipsized with. */
    public static final class TextOptions {
        /**
         * Null when no application context was available at construction.
         */
        public final TextLayoutParams layoutParams;

        public TextOptions(TextLayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }
    }

    private static final Map<Object, CommentRepository> SESSIONS = new WeakHashMap<>();
    /**
     * This shared repository has no session, so its userId stays null.
     */
    public static final CommentRepository instance = new CommentRepository();

    public final TextOptions textOptions;
    // The signed-in user whose screens the text's links open.
    private String userId;

    private CommentRepository() {
        Context context = AppContext.get();
        // With no application context yet, the options hold null instead of failing.
        this.textOptions = new TextOptions(context == null ? null : createLayout(context));
    }

    private static TextLayoutParams createLayout(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // applyDimension turns 14 scaled pixels into device pixels, so the size follows the user's
        // font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics));
        // The layout width is the full screen width in pixels.
        return new TextLayoutParams(paint, metrics.widthPixels, 0.0f, 1.0f, false);
    }

    public static synchronized CommentRepository getInstance(Object session) {
        CommentRepository repository = SESSIONS.get(session);
        // The repository is made on the first request for a session and reused after that. The
        // method is synchronized, so two threads can't make two repositories for one session.
        if (repository == null) {
            repository = new CommentRepository();
            // Any key that is not a UserSession leaves userId null.
            repository.userId = session instanceof UserSession ? ((UserSession) session).userId : null;
            SESSIONS.put(session, repository);
        }
        return repository;
    }

    public static CommentRepository forSession(Object session) {
        return getInstance(session);
    }

    public boolean isPinnable(Object comment) {
        // A live video's comment may be pinned once it is posted.
        if (comment instanceof CommentModel) {
            // A live comment counts once it has an id and a Success status; Posting, Failure and
            // Deleted all fail.
            return ((CommentModel) comment).id != null && ((CommentModel) comment).status == CommentStatus.Success;
        }
        // Any other type, null included, is never pinnable.
        if (!(comment instanceof Comment)) {
            return false;
        }
        Comment c = (Comment) comment;
        // Failing any one check makes the comment unpinnable, such as a comment still Posting or
        // one flagged deleted by a removal.
        return c.id != null && c.kind == EntryKind.Normal && c.postStatus == PostStatus.Success && !c.deleted;
    }

    public static String forItem(Object item) {
        if (item instanceof Comment) {
            return ((Comment) item).id;
        }
        // Anything that is neither a Comment nor a Media, null included, has no id.
        return item instanceof Media ? ((Media) item).getId() : null;
    }

    /**
     * Loosely typed: the username is bold only when boldUsername is Boolean.TRUE, and coloured
     * only when color is an Integer. With no user or username the result is just the text, and a
     * null text gives just the prefix.
     */
    public static SpannableStringBuilder buildFeedText(Object context, Object media, Object text, Object boldUsername, Object color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        User user = media instanceof Media ? ((Media) media).getUser() : null;
        if (user != null && user.getUsername() != null) {
            builder.append(user.getUsername());
            if (Boolean.TRUE.equals(boldUsername)) {
                // The span covers 0 to the username's end, set before the space is appended, so it
                // never reaches the text.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color instanceof Integer) {
                builder.setSpan(new ForegroundColorSpan((Integer) color), 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(' ');
        }
        if (text != null) {
            // toString accepts any object, and any spans a Spanned text carried are not copied.
            builder.append(text.toString());
        }
        return builder;
    }

    /**
     * A comment's or caption's text as its row shows it: the author's name (bold when asked) before the text, the
     * comment's own colour and size when rich text is on, and each #hashtag linked to that hashtag's page.
     */
    public SpannableStringBuilder buildText(Context context, Comment comment, boolean boldUsername, Boolean richText, boolean collapsed) {
        SpannableStringBuilder body = new SpannableStringBuilder();
        User author = comment.getUser();
        if (author != null && author.getUsername() != null) {
            body.append(author.getUsername());
            if (boldUsername) {
                body.setSpan(new StyleSpan(Typeface.BOLD), 0, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            body.append(' ');
        }
        // A null text becomes empty, so the spans and the tokenizer below still work.
        String text = comment.getText() == null ? "" : comment.getText();
        // textStart is where the text begins after the prefix; "ann " makes it 4. Each span below
        // is offset by it, so it covers only the text.
        int textStart = body.length();
        body.append(text);
        // A null richText counts as off. Color.parseColor throws IllegalArgumentException on a
        // colour string it can't parse.
        if (Boolean.TRUE.equals(richText) && comment.textColor != null) {
            body.setSpan(new ForegroundColorSpan(Color.parseColor(comment.textColor)), textStart, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (Boolean.TRUE.equals(richText) && comment.fontSize != null) {
            // The size is relative to the view's text size, and the username keeps the normal
            // size.
            body.setSpan(new RelativeSizeSpan(comment.fontSize), textStart, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (TextRange range : TextTokenizer.findHashtags(text)) {
            // The substring starts at start + 1, which leaves out the range's first character. For
            // "#cats" at 3..8 the hashtag is "cats", but the link spans all of 3..8 in the text,
            // which is 7..12 in the row after "ann ".
            final Hashtag hashtag = new Hashtag(text.substring(range.start + 1, range.end));
            body.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("hashtag", hashtag);
                    // The hashtag page opens in a modal activity under this repository's userId,
                    // which is null for the shared instance.
                    new ModalLauncher(ModalActivity.class, "app.ui.HashtagFeedFragment", arguments, view.getContext(), CommentRepository.this.userId).launch(view.getContext());
                }
            }, textStart + range.start, textStart + range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return body;
    }
}
