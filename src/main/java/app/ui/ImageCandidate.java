package app.ui;

// One size of an image: its url and pixel size.
public class ImageCandidate {
    public String url;
    public int width;
    public int height;

    public ImageCandidate() {
    }

    public ImageCandidate(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
