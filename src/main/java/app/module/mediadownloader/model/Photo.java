package app.module.mediadownloader.model;

/** A photo row of the media downloader: its thumbnail, its full-size image and its like count. */
public class Photo {
    public String thumbUrl;
    public String fullUrl;
    public int likes;
}
