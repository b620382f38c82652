package app.ui;

// One size of an image: its url, pixel size and the key its bitmap is cached under.
public class ImageCandidate {
    public String url;
    public int width;
    public int height;
    public String cacheKey;

    public ImageCandidate() {
    }

    public ImageCandidate(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        // The same image under another size or signed query shares its key: the address without its query.
        this.cacheKey = url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url;
    }

    public String getUrl() {
        return this.url;
    }
}
