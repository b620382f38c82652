package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

// The view count tip of a multi-author story: shown once on the viewer's own item in another owner's story.
public final class MultiAuthorNuxUtil {
    private MultiAuthorNuxUtil() {
    }

    public static boolean shouldShowViewCountNux(ReelItem item, UserSession session) {
        User currentUser = session.getCurrentUser();
        return item.owner != null && item.owner.equals(currentUser)
                && item.thread != null && item.thread.owner != null
                && !currentUser.getId().equals(item.thread.owner.getId())
                && !UserPrefs.getInstance().prefs.getBoolean("seen_multi_author_story_view_count_nux", false);
    }

    public static String getViewCountNuxText(Context context, ReelItem item) {
        return context.getString(R.string.multi_author_story_view_count_nux, item.getViewerCount());
    }
}
