/*
 * Builds and shows an in-app notification confirming where a reel item was shared, then clears the
 * fragment's pending runnable. The text joins an audience message for ALL or FAVORITES with a
 * sent-to message naming the direct recipients. The subtitle names the recipients or falls back to
 * the user's username.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ReelShareNotifier implements Runnable {
    public final ReelViewerFragment fragment;
    public final MediaAudience audience;
    public final ArrayList recipients;

    public ReelShareNotifier(ReelViewerFragment reelViewerFragment, MediaAudience mediaAudience, ArrayList arrayList) {
        this.fragment = reelViewerFragment;
        this.audience = mediaAudience;
        this.recipients = arrayList;
    }

    @Override
    public final void run() {
        Context context = this.fragment.getContext();
        UserSession userSession = this.fragment.userSession;
        MediaAudience mediaAudience = this.audience;
        List arrayList = this.recipients;
        ReelShareNotificationCallback shareCallback = new ReelShareNotificationCallback(this);
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        switch (mediaAudience) {
            case ALL:
                i = R.string.reel_media_added_to_story;
                break;
            case FAVORITES:
                i = R.string.reel_media_added_to_close_friends;
                break;
            default:
                break;
        }
        // An id of zero means the audience has no message, as with any value other than ALL or
        // FAVORITES, so nothing is added.
        if (i != 0) {
            stringBuilder.append(context.getString(i));
        }
        if (arrayList != null && !arrayList.isEmpty()) {
            // The comma is added only when an audience message comes first, so sharing only to
            // recipients yields just the sent-to text.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(context.getResources().getString(R.string.direct_sent, new Object[]{ShareTargetUtils.getTargetNames(arrayList)}));
        }
        // With no recipients the title stays null and the current user's username is used. A null
        // result from getShareTargetTitle falls back the same way.
        String shareTargetTitle = (arrayList == null || arrayList.isEmpty()) ? null : ShareTargetUtils.getShareTargetTitle(userSession.getUser(), arrayList);
        if (shareTargetTitle == null) {
            shareTargetTitle = userSession.getUser().getUsername();
        }
        ActiveSessionHolder holder = ActiveSessionHolder.getInstance();
        NotificationBuilder notificationBuilder = new NotificationBuilder();
        notificationBuilder.text = stringBuilder.toString();
        notificationBuilder.subtitle = shareTargetTitle;
        notificationBuilder.listener = shareCallback;
        holder.show(notificationBuilder.build());
        this.fragment.pendingRunnable = null;
    }
}
