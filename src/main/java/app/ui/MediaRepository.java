package app.ui;

// Stand-in for the story video renderer, which is not rebuilt: storing a story item gives it its own file (the picture
// drawn for it) as its rendered output.
public final class MediaRepository {
    public MediaRepository(android.content.Context context) {
    }

    public void store(MediaItem item, MediaSourceType source) {
        item.outputPath = item.filePath;
    }
}
