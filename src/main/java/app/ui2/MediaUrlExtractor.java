/*
 * Extracts URLs, type and related values from an object that is either a Media or, in every other
 * case, treated as a FeedItem. getLargestMediaUrl uses getMediaType to choose between the video
 * URL and the largest photo candidate. getCarouselItems copies a carousel's children. Failures are
 * caught, and the methods return null or an empty string.
 */
package app.ui2;

import app.ui.FeedItem;
import app.ui.ImageCandidate;
import app.ui.Media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaUrlExtractor {
    public static String getLargestMediaUrl(Object media) {
        try {
            String result = null;
            long size = 0;
            // getMediaType returns "" on failure, so neither branch matches and the method returns
            // null.
            Object mediaType = getMediaType(media);
            if (mediaType.toString().toUpperCase().equals("VIDEO")) {
                // A FeedItem's video URL is taken from its nested media field.
                Media video = media instanceof Media ? (Media) media : ((FeedItem) media).media;
                result = video != null ? video.videoUrl : null;
                if (result != null && !result.isEmpty())
                    return result;
            } else if (mediaType.toString().toUpperCase().equals("PHOTO")) {
                if (media instanceof Media)
                    return ((Media) media).imageUrl;
                // Keeps the candidate with the largest width times height. Because the comparison
                // is strict, a tie keeps the earlier one, and candidates with zero area are never
                // chosen. For example, 640x640 (409600) against 1080x1080 (1166400) picks the 1080
                // URL.
                List<ImageCandidate> list = ((FeedItem) media).candidates;
                String url;
                int width, height;
                for (ImageCandidate img: list) {
                    url = img.url;
                    width = img.width;
                    height = img.height;
                    if (width*height > size) {
                        size = width * height;
                        result = url;
                    }
                }

                if (result != null && !result.isEmpty())
                    return result;
            }
            return null;
        } catch (Exception ignore) {
            // A null candidate list, or an object that is neither Media nor FeedItem, ends here
            // with null.
            return null;
        }
    }



    public static String getMediaType(Object media) {
        String type = "";
        try {
            // Any object that is not a Media is cast to FeedItem. Other types throw
            // ClassCastException, which is logged, and "" is returned.
            type = (media instanceof Media ? ((Media) media).mediaType : ((FeedItem) media).getMediaType()).toString().toUpperCase();
        } catch (Exception e) {
            Logger.error(e);
        }
        return type;
    }

    public static String getMediaSourceUrl(Object media) {
        String result = "";
        try {
            // Returns the FeedItem's caption field. A non-FeedItem is logged and gives "".
            result = ((FeedItem) media).caption;
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Returns null unless the type is "CAROUSEL".
     */
    public static List<Object> getCarouselItems(Object media) {
        String mediaType = getMediaType(media);
        if (mediaType.equals("CAROUSEL")) {
            List list;
            try {
                // Copies the children into a new list, so changes the caller makes do not touch
                // the FeedItem's list. Null children throw inside the try, and the method returns
                // null.
                list = new ArrayList<Object>(((FeedItem) media).children);
                return list;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return null;
    }

    public static String getMediaCaption(Object media) {
        String caption = "";
        try {
            // Reads the "broadcast" field and then its "dashManifest" string, both by reflection.
            // Returns "" if either step throws.
            Object caption2 = ReflectUtil.getFieldValue(media, "broadcast");
            caption = (String)ReflectUtil.getFieldValue(caption2, "dashManifest");
        } catch (Exception e) {
            Logger.error(e);
        }
        return caption;
    }
}
