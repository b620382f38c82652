package app.ui;

// A canvas video as it is shown: its thumbnail and the address of its video.
public final class VideoViewModel {
    public final CanvasImage thumbnail;
    public final String videoUrl;

    public VideoViewModel(VideoComponent video) {
        this.thumbnail = video.component.image;
        this.videoUrl = video.component.videoUrl;
    }
}
