package app.ui;

// A post's id is its pk, then an underscore and its owner's id: the pk is the part before the underscore.
public final class MediaIdUtil {
    private MediaIdUtil() {
    }

    public static String extractMediaPk(String mediaId) {
        if (mediaId == null) {
            return null;
        }
        int separator = mediaId.indexOf('_');
        return separator < 0 ? mediaId : mediaId.substring(0, separator);
    }
}
