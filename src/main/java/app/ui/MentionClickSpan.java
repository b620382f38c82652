package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

// A post author's name in a feed label: a tap opens that author's profile for the signed-in viewer.
public final class MentionClickSpan extends ClickableSpan {
    public final FeedItem item;
    public final boolean underline;

    public MentionClickSpan(FeedItem item, boolean underline) {
        this.item = item;
        this.underline = underline;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(this.underline);
    }

    @Override
    public final void onClick(View view) {
        User user = this.item.getUser();
        List<UserSession> sessions = SessionFactory.getSessions();
        if (user != null && !sessions.isEmpty()) {
            PermissionChecker.openProfile(view.getContext(), sessions.get(0), user, "feed_timeline", this.item);
        }
    }
}
