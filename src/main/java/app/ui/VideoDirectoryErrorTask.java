/*
 * Runnable that shows the toast for failing to create the video directories when it runs.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class VideoDirectoryErrorTask implements Runnable {
    public VideoDirectoryErrorTask(VideoDirectoryHost videoDirectoryHost) {
    }

    @Override
    public final void run() {
        ToastHelper.showToast(R.string.failed_to_create_video_directories);
    }
}
