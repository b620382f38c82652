/*
 * Pure static checks over a FeedItem or Media that read only their fields and accessors, plus one
 * id helper; nothing is cached or shared between calls, so they can be called in any order.
 */
package app.ui;

import android.text.TextUtils;

// Predicates over feed items that the binders branch on.
public final class FeedItemPredicates {
    private FeedItemPredicates() {
    }

    public static boolean shouldShowFacepile(FeedItem item) {
        return item.likeCount > 0 && item.getUser() != null && !item.isAd();
    }

    public static boolean hasSocialLikes(FeedItem item) {
        return item.likeCount > 0 && item.primaryCount != null && item.primaryCount.intValue() > 0;
    }

    public static boolean hasRichText(FeedItem item) {
        return item.textInfo != null;
    }

    /**
     * The item must be a video and autoPlay on; then a muted player plays any video, while an
     * unmuted one plays only items flagged to auto-play. Example: muted false and isAutoPlay false
     * gives false.
     */
    public static boolean shouldAutoPlay(FeedItem item, boolean muted, boolean autoPlay) {
        return item.isVideo() && autoPlay && (muted || item.isAutoPlay());
    }

    public static boolean shouldPlayInline(Media media, boolean autoPlay, boolean muted) {
        return media != null && media.isVideo() && autoPlay;
    }

    public static boolean forMedia(Object media) {
        return media != null;
    }

    /**
     * A null or empty id comes back unchanged; otherwise the part before the first underscore is
     * kept, so "123_456" becomes "123" and "123" stays "123".
     */
    public static String normalizeId(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        int separator = id.indexOf('_');
        return separator < 0 ? id : id.substring(0, separator);
    }
}
