/*
 * Holds the context, hashtag, session id, analytics module and user session for one hashtag's
 * menu. The '#'-prefixed name is built once, at construction. Two static helpers read this state.
 * One adds the hashtag's follow status and the viewer's id to an analytics event. The other colors
 * a whole label red.
 */
package app.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

// What a hashtag page's options menu and its report dialogs work on: the hashtag, its screen and session.
public final class HashtagDialogState {
    public final Context context;
    public final Hashtag hashtag;
    public final String hashtagName;
    public final String sessionId;
    public final AnalyticsModule moduleProvider;
    public final UserSession userSession;

    public HashtagDialogState(Context context, Hashtag hashtag, String sessionId, AnalyticsModule moduleProvider, UserSession userSession) {
        this.context = context;
        this.hashtag = hashtag;
        // Built only once, so a later change to hashtag.name is not reflected here; a null name
        // gives '#null'.
        this.hashtagName = "#" + hashtag.name;
        this.sessionId = sessionId;
        this.moduleProvider = moduleProvider;
        this.userSession = userSession;
    }

    public static void logEvent(HashtagDialogState state, AnalyticsEvent event) {
        // getFollowStatus() must return non-null, since name() is called on it; the logged value
        // is the enum constant's name, such as Following.
        event.addString("hashtag_follow_status", state.hashtag.getFollowStatus().name());
        event.addString("user_id", state.userSession.getUserId());
    }

    public static CharSequence formatLabel(HashtagDialogState state, String label) {
        SpannableString text = new SpannableString(label);
        // The span covers 0 to length with exclusive ends, so the whole label is red but text
        // added at either end later would not be.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(state.context, R.color.red_5)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
