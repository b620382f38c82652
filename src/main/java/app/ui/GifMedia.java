/*
 * Holds one GIF rendition's id, address, pixel size and sticker flag, with a factory that checks
 * the address first and a field-by-field copy.
 */
package app.ui;

import java.net.URI;
import java.net.URISyntaxException;

// One rendition of a GIF from the gif search: its id, address and size.
public final class GifMedia {
    public final String id;
    public final String url;
    public final int width;
    public final int height;
    public final boolean isSticker;

    public GifMedia(String id, String url, int width, int height, boolean isSticker) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.isSticker = isSticker;
    }

    public static GifMedia create(String id, String url, int width, int height, boolean isSticker) throws URISyntaxException {
        // The URI is built only for its check: a malformed address throws URISyntaxException, and
        // no GifMedia is made.
        new URI(url);
        return new GifMedia(id, url, width, height, isSticker);
    }

    /**
     * Strings are immutable, so the copy can share them with the original.
     */
    public static GifMedia copy(GifMedia media) {
        return new GifMedia(media.id, media.url, media.width, media.height, media.isSticker);
    }
}
