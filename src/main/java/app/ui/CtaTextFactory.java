package app.ui;

/** Makes the call to action of a post or a carousel page from what the post carries: its link and label. */
public class CtaTextFactory {

    public static CtaTextInfo create(Object item, Object context) {
        return create(item, null, context);
    }

    public static CtaTextInfo create(Object item, Object selected, Object context) {
        Media media = item instanceof FeedItem ? ((FeedItem) item).getMedia() : item instanceof Media ? (Media) item : null;
        if (media == null) {
            return null;
        }
        if (selected instanceof Integer && (Integer) selected >= 0 && (Integer) selected < media.carouselMedia.size()
                && media.carouselMedia.get((Integer) selected).getCtaLink() != null) {
            media = media.carouselMedia.get((Integer) selected);
        }
        if (media.getCtaLink() == null) {
            return null;
        }
        CtaTextInfo info = new CtaTextInfo();
        info.linkUrl = media.getCtaLink();
        // An http(s) link leads to the web.
        info.destination = info.linkUrl.startsWith("http") ? AdDestinationType.AD_DESTINATION_WEB.name() : null;
        info.appLinkEnabled = Boolean.FALSE;
        return info;
    }

    public static ProfileCtaDescription forOwner(Object owner, Object context) {
        return null;
    }

    public static ProfileCtaDescription forMedia(Object media, Object carouselIndex, Object context) {
        return null;
    }
}
