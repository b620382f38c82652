/*
 * Makes the mention suggestion adapter for a comment thread, tied to the thread's post when that
 * post is cached.
 */
package app.ui;

import android.content.Context;

/** Makes the adapters of comment and mention lists. */
public class CommentListAdapterFactory {

    public static Object create(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public static MentionSuggestionAdapter create(Context context, UserSession session, BaseFragment fragment, CommentLoaderManager loaderManager,
                                                  boolean forMedia, boolean inlineSuggestions) {
        // The post is found by the media id in the fragment's arguments; with no arguments, no id
        // or no cached post, the adapter gets a new empty Media instead. The session, loader
        // manager and forMedia are not read.
        String mediaId = fragment.getArguments() != null ? fragment.getArguments().getString("CommentThreadFragment.MEDIA_ID") : null;
        Media media = mediaId != null ? MediaCache.instance.get(mediaId) : null;
        return new MentionSuggestionAdapter(context, media != null ? media : new Media(), inlineSuggestions);
    }
}
