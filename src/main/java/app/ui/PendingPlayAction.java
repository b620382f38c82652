/*
 * When run, binds one canvas item to its video view on the controller's player and starts it,
 * passing the source string as the play reason.
 */
package app.ui;

// Starts a canvas video on its view once the player is free.
public final class PendingPlayAction implements Runnable {
    public final CanvasVideoController controller;
    public final CanvasVideoItem videoItem;
    public final CanvasVideoView videoView;
    public final int position;
    public final String source;

    public PendingPlayAction(CanvasVideoController controller, CanvasVideoItem videoItem, CanvasVideoView videoView, int position, String source) {
        this.controller = controller;
        this.videoItem = videoItem;
        this.videoView = videoView;
        this.position = position;
        this.source = source;
    }

    @Override
    public void run() {
        // A new holder is made on each run, and the audio setting is read when the action runs,
        // not when it is built.
        CanvasVideoViewHolder holder = new CanvasVideoViewHolder(this.videoItem, this.videoView.mediaHolder);
        holder.audioEnabled = VolumeManager.instance.isAudioEnabled();
        // The controller records the holder first; the player then gets the view, the item and the
        // play call, in that order.
        this.controller.currentHolder = holder;
        this.controller.videoPlayer.setDisplay(this.videoView);
        this.controller.videoPlayer.setItem(holder);
        this.controller.videoPlayer.playWithReason(this.source);
    }
}
